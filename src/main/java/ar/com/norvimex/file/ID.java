/*
 * An IntWrapper used as an identifier. The value, text, equality and hash methods delegate to
 * IntWrapper, and the byte conversion methods return null.
 */
package ar.com.norvimex.file;


public class ID extends IntWrapper {
	private static final long serialVersionUID = 1L;

	public ID(int _iID) {
		super(_iID);
	}

	public ID(String _string) throws NumberFormatException {
		super(_string);
	}

	public void setValue(int _iID) {
		super.setValue(_iID);
	}

	public int getValue() {
		return super.getValue();
	}

	public String getStringValue() {
		return super.getStringValue();
	}

	/**
	 * Delegating equals and hashCode to IntWrapper keeps equal IDs hashing alike.
	 */
	public boolean equals(Object _object) {
		return super.equals(_object);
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
		return " ID[value:" + getValue() + "]";
	}

	public int hashCode() {
		return super.hashCode();
	}
}
