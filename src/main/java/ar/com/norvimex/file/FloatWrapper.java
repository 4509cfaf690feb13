/*
 * Wraps a float as a Types value. getStringValue uses an ArtsDecimalFormat when a pattern was
 * given and Float.toString otherwise, and format applies a pattern with a multiplier. The byte
 * conversion methods return null.
 */
package ar.com.norvimex.file;

import ar.com.norvimex.util.ArtsDecimalFormat;

public class FloatWrapper extends Types {
	private static final long serialVersionUID = 1L;

	protected float fFloatWrapper;

	protected String patternString = null;

	public FloatWrapper(float _fFloatWrapper) {
		fFloatWrapper = _fFloatWrapper;
	}

	public FloatWrapper(float _fFloatWrapper, String _patternString) {
		fFloatWrapper = _fFloatWrapper;
		patternString = _patternString;
	}

	/**
	 * Text that does not parse yields 0 instead of throwing, and no pattern is set.
	 */
	public FloatWrapper(String _string) throws NumberFormatException {
		try {
			fFloatWrapper = Float.valueOf(_string).floatValue();
		}
		catch (NumberFormatException _exception) {
			fFloatWrapper = 0;
		}
	}

	public void setValue(float _fFloatWrapper) {
		fFloatWrapper = _fFloatWrapper;
	}

	public float getFloatValue() {
		return fFloatWrapper;
	}

	public String getStringValue() {
		if (patternString != null) {
			ArtsDecimalFormat _decimalFormat = new ArtsDecimalFormat(patternString);
			return _decimalFormat.format(getFloatValue());
		}

		return Float.toString(getFloatValue());
	}

	/**
	 * Anything that is not a FloatWrapper, null included, compares unequal because the failed cast
	 * or call is caught. The comparison uses ==, so NaN never equals itself and 0.0 equals -0.0.
	 */
	public boolean equals(Object _object) {
		try {
			FloatWrapper _floatWrapper = ((FloatWrapper) _object);
			return (getFloatValue() == _floatWrapper.getFloatValue());
		}
		catch (Exception _exception) {
			return false;
		}
	}

	public String setStringValue(byte[] _aByte) {
		return null;
	}

	public Object setValue(byte[] _aByte) {
		return null;
	}

	public byte[] writeValue() {
		return null;
	}

	public byte[] writeValue(Object _object) {
		return null;
	}

	public String toString() {
		return " FloatWrapper[value:" + getFloatValue() + "]";
	}

	/**
	 * Maps -0.0 to 0.0 first, so the two zeros that equals treats as equal also share a hash code.
	 */
	public int hashCode() {
		return (new Float(getFloatValue() == 0.0f ? 0.0f : getFloatValue())).hashCode();
	}

	/**
	 * Builds a new formatter on each call and leaves patternString untouched.
	 */
	public String format(String _patternString, int _iMultiplier) {
		ArtsDecimalFormat _decimalFormat = new ArtsDecimalFormat(_patternString);
		_decimalFormat.setMultiplier(_iMultiplier);
		return _decimalFormat.format(getFloatValue());
	}

}
