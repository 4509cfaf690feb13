/*
 * Holds a string value as a Types member, filled from raw bytes by setValue and turned back into
 * bytes by writeValue. Equality and hashing both read the value through getStringValue, so equal
 * objects get equal hash codes.
 */
package ar.com.norvimex.file;

import ar.com.norvimex.util.StringUtilities;

public class StringType extends Types {
	String valueString = null;
	private static final long serialVersionUID = 1;

	public StringType() {
		super();
	}
	
	public StringType(String _string) {
		super();
		valueString = _string;
	}

	/**
	 * An argument that is not a StringType makes the cast throw ClassCastException, and a null
	 * argument throws NullPointerException.
	 */
	public boolean equals(Object _object) {
		StringType _stringType = (StringType) _object;
		String _value = this.getStringValue();
		if (_value == null ? _stringType.getStringValue() == null : _value.equals(_stringType.getStringValue())) {
			return true;
		}
		return false;
	}
	
	public int hashCode() {
		String _value = this.getStringValue();
		return _value == null ? 0 : _value.hashCode();
	}
	
	public String getStringValue () {
		return StringUtilities.trimIfNotNull(valueString);
	}
	
	public void setStringValue (String _string) {
		valueString = _string;
	}
	
	public String setStringValue (byte [] _aByte) {
		return ((StringType) setValue(_aByte)).getStringValue();
	}
	
	/**
	 * Decodes the bytes with the platform default charset, stores the result in this object and
	 * also returns a new StringType holding the same string.
	 */
	public Object setValue (byte [] _aByte) {
		valueString = new String (_aByte);
		return new StringType (valueString);
	}
	
	public byte[] writeValue () {
		// Encodes with the platform default charset and throws NullPointerException while no value
		// has been set.
		return valueString.getBytes();
	}
	
	public byte[] writeValue (Object _object) {
		return ((StringType) _object).valueString.getBytes();
	}
	
	public String toString () {
		return "[" + "valueString:" + valueString + "]";
	}
}
