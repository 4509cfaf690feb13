package ar.com.norvimex.file;

import java.io.Serializable;

/**
 * <p>
 * The class Types is the general superclass of a series of subclasses that define the types
 * of data that can be managed by the <code>Record</code> class. The Types includes the
 * respective method for both the values and the representations that the Types can
 * support. Every data type has to have method to read a data in form of string or value and to respond in form
 * of string, value or byte array.
 * </p>
 */
public abstract class Types implements Serializable {
	/**
	 * Subclasses must define equals and the byte conversions. The int accessors default to 0 and
	 * ignore what is set.
	 */
	public abstract boolean equals(Object _object);
	public abstract String setStringValue (byte [] _aByte);
	public abstract Object setValue (byte [] _aByte);
	public abstract byte[] writeValue ();
	public abstract byte[] writeValue (Object _object);

	public String getStringValue () { return null; }
	public void setStringValue (String _string) {}
	public void setValue (int _iValue) {}
	public int getValue () { return 0; }
	/**
	 * Widens getValue, so a subclass overriding only getValue gets a matching long. The default is
	 * 0.
	 */
	public long getLongValue () { return this.getValue(); }

}
