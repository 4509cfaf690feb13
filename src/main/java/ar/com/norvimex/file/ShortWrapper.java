/*
 * Holds a single short value as a Types member, with equality, hashing and text based on that
 * value, while the byte conversion methods return null.
 */
package ar.com.norvimex.file;

public class ShortWrapper extends Types {
	protected short iShortWrapper;
	private static final long serialVersionUID = 1;

	public ShortWrapper(short _iShortWrapper) {
		super ();
		this.iShortWrapper = _iShortWrapper;
	}

	public void setValue (short _iShortWrapper) {
	 	this.iShortWrapper = _iShortWrapper;
	}
	
	/**
	 * Widens the short to int, so -5 stays -5.
	 */
	public int getValue () {
		return this.iShortWrapper;
	}

	public short getShortValue () {
		return this.iShortWrapper;
	}
	
	public String getStringValue () {
		return Short.toString(this.getShortValue());
	}
	

	/**
	 * A null argument or one of another class makes the cast or the call throw, and that exception
	 * is turned into false.
	 */
	public boolean equals(Object _object) { 
		try {
			ShortWrapper _shortWrapper = (ShortWrapper) _object;
			return (this.getShortValue() == _shortWrapper.getShortValue());
		} catch (Exception _exception) {
			return false;
		}
	}
	
	public String setStringValue (byte [] _aByte) {
		return null;
	}
	
	public Object setValue (byte [] _aByte) {
		return null;
	}
	
	public byte[] writeValue () {
		return null;
	}
	
	public byte[] writeValue (Object _object) {
		return null;
	}
	
	public String toString () {
		return " ShortWrapper[value:" + this.getShortValue() + "]";
	}
	
	/**
	 * Hashes through Short, so equal values give equal hash codes.
	 */
	public int hashCode() { 
		return (new Short(this.getShortValue()).hashCode()); 
	} 
}
