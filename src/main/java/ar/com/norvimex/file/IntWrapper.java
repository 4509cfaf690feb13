/*
 * Holds a single int that can be built directly or from a decimal string, with or without a
 * fallback default, and compares, hashes and prints by that value. convertID turns the value into
 * an ID.
 */
package ar.com.norvimex.file;

import java.io.Serializable;

/**
 * This class implement like a Integer class but whit a serializable
 * object
 */

public class IntWrapper extends Types implements Serializable {
	private static final long serialVersionUID = 1L;
	protected int iIntWrapper;

  public IntWrapper(int _iIntWrapper) {
    iIntWrapper = _iIntWrapper;
  }

  public IntWrapper(String _string) throws NumberFormatException {
    this(Integer.parseInt(_string));
  }

  /**
   * Any text Integer.parseInt rejects, such as "12a", an empty string or null, leaves the wrapper
   * holding _iDefaultValue instead of throwing.
   */
  public IntWrapper(String _string, int _iDefaultValue) {
    try {
      iIntWrapper = Integer.parseInt(_string);
    }
    catch (NumberFormatException _numberFormatException) {
      iIntWrapper = _iDefaultValue;
    }
  }

  public void setValue(int _iIntWrapper) {
    iIntWrapper = _iIntWrapper;
  }

  public int getValue() {
    return iIntWrapper;
  }

   public String getStringValue() {
    return Integer.toString(getValue());
  }

  /**
   * A null argument passes the cast but fails at getValue, and an object of another type fails the
   * cast; both land in the catch and give false.
   */
  public boolean equals(Object _object) {
    try {
      IntWrapper _intWrapper = (IntWrapper) _object;
      return (getValue() == _intWrapper.getValue());
    }
    catch (Exception _exception) {
      return false;
    }
  }

  public String setStringValue(  byte[] _aByte )
  {
    return null;
  }

  public Object setValue(  byte[] _aByte )
  {
    return null;
  }

  public byte[] writeValue()
  {
    return null;
  }
  public byte[] writeValue( Object _object ) {
    return null;
  }

  public String toString() {
    return new StringBuffer().append(" IntWrapper[value:").append(getValue()).append("]").toString();
  }

  /**
   * Integer's hash of an int is the int itself, so wrappers that are equal by value hash alike.
   */
  public int hashCode() {
    return new Integer(getValue()).hashCode();
  }

  public ID convertID() {
    return new ID(getValue());
  }

}
