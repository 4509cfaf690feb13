/*
 * Static string helpers for padding on either side, null-aware trimming, stripping leading zeros,
 * printing byte arrays, and appending a check digit to a 12-digit code. The protected constructor
 * keeps callers from creating instances, except through subclasses.
 */
package ar.com.norvimex.util;

public class StringUtilities
{

	protected StringUtilities ()
	{
	}


	/**
	 * 
	 * @param _string String to fill
	 * @param _cFill Character fill
	 * @param _iLengthMax Max length of the result
	 */
	public static String fillLeft (String _string, char _cFill, int _iLengthMax)
	{

		String _stringFill;

		if (_string == null) _string = "";
		int _iLength = _string.length ();
		// An over-long string is cut to _iLengthMax - 1 characters, and the loop below then adds
		// one fill character on the left. For example, "12345" with a maximum of 3 becomes "12"
		// and then "012". A maximum of 0 with a non-empty string throws
		// StringIndexOutOfBoundsException.
		if (_iLength > _iLengthMax)
			{
				_string = _string.substring (0, _iLengthMax - 1);
			}

		_iLength = _string.length ();
		while (_iLength < _iLengthMax)
			{
				_stringFill = _cFill + _string;
				_string = _stringFill;
				_iLength = _string.length ();
			}

		return _string;

	}


	public static String convertEAM13 (String _string) throws NotValidException
	{

		// Only exactly 12 characters are accepted, and a null string throws NullPointerException
		// here.
		int _iLength = _string.length ();

		if (_iLength != 12) throw new NotValidException ("Error en el formato [" + _string + "]");

		int _iTotal = 0;
		int _iInt;
		for (int _iIndex = _iLength - 1; _iIndex >= 0; _iIndex--)
			{
				char _cChar = _string.charAt (_iIndex);
				_iInt = Character.digit (_cChar, 10);
				if (_iInt == -1) throw new NotValidException ("Error en el formato [" + _string + "] caracter invalido.");

				// Weights by 1-based position: odd positions count once, even positions three
				// times. For "200000072414" the total is 2+21+2+12+1+12 = 50, so the check digit
				// is 0 and the result is "2000000724140".
				if (((_iIndex + 1) % 2) == 0)
					{
						_iInt *= 3;
					}
				else
					{
						_iInt *= 1;
					}
				_iTotal += _iInt;
			}

		// The outer % 10 turns a total that is a multiple of 10 into check digit 0 instead of 10.
		return _string + ((10 - (_iTotal % 10)) % 10);

	}


	public static String fillRight (String _string, char _cFill, int _iLengthMax)
	{

		// Unlike fillLeft, this method never shortens a string that is already long enough.
		if (_string == null) _string = "";
		int _iLength = _string.length ();
		while (_iLength < _iLengthMax)
			{
				_string += _cFill;
				_iLength = _string.length ();
			}

		return _string;

	}


	/**
	 * Prints a fixed sample and then the converted code, so the two can be compared by eye.
	 */
	public static void main (String[] args) throws NotValidException
	{

		String _string = "EAM0000724140";
		System.out.println ("[" + _string + "}");

		_string = convertEAM13 ("200000072414");
		System.out.println ("[" + _string + "}");

	}


	/**
	 * Rritma el String asegurandose que no sea nulo.
	 * 
	 * @param _string String a rritmar.
	 */
	public static String trimIfNotNull (String _string)
	{
		// Null is returned unchanged rather than turned into an empty string.
		if (_string == null)
			{
				return _string;
			}

		return _string.trim ();
	}


	/**
	 * Writes each byte as a signed decimal followed by a comma, trailing comma included; {1, -2}
	 * gives "1,-2,".
	 */
	public static String arrayByte (byte[] _aByte)
	{

		StringBuffer _stringBuffer = new StringBuffer ();

		for (int _iIndex = 0; _iIndex < _aByte.length; _iIndex++)
			{
				_stringBuffer.append (_aByte[_iIndex]).append (",");
			}

		return _stringBuffer.toString ();

	}


	public static String trimZero (String _string)
	{

		byte[] _aByte = _string.getBytes ();
		int _iPackLength = _aByte.length;

		int _iIndex;
		// The loop stops before the last byte, so at least one character remains: "000" gives "0"
		// and "0012" gives "12", while an empty string gives "".
		for (_iIndex = 0; _iIndex < _iPackLength - 1 && _aByte[_iIndex] == '0'; _iIndex++)
			{
			}

		return new String (_aByte, _iIndex, _iPackLength - _iIndex);

	}

}
