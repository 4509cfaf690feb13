/*
 * A Pack whose text form is binary: both getStringValue and setStringValue return base-2 digits,
 * so a stored 5 reads as "101".
 */
package ar.com.norvimex.file;

public class BinaryPack extends Pack
{
	private static final long serialVersionUID = 1L;

public BinaryPack () {

}

public BinaryPack (int _iValue) {
	super (_iValue);
}	

public BinaryPack (String _string) {
	super (_string);
}


public String getStringValue () {
	return Long.toBinaryString(iValue);
}
/**
 * The decimal text produced by Pack is parsed and re-rendered in base 2; text that is not a number
 * throws NumberFormatException.
 */
public String setStringValue (byte[] _aByte) {
	String _valueString = super.setStringValue (_aByte);
	
	return Long.toBinaryString(Long.parseLong(_valueString));
}
}
