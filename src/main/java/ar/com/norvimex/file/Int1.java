package ar.com.norvimex.file;

/**
 * This type handles an unsigned 1-byte value 
 */
public class Int1 extends Types {
	/**
	 * Holds one byte; setValue(byte[]) reads exactly _aByte[0] and writeValue() emits a 1-element
	 * array.
	 */
	private static final long serialVersionUID = 1L;
	
	protected static final int SIZE = 1;

	protected int iValue= 0;
	
	/**
	 * Constructor for Int
	 */
	public Int1() {
		super();
	}

	/**
	 * Constructor for Int
	 */
	public Int1(int _iValue) {
		super();
		iValue= _iValue;
	}

	public boolean equals(Object _object)
	{
		Int1 _Int1= (Int1) _object;
		if (getValue() == _Int1.getValue())
		{
			return true;
		} else {
			return false;
		}
	}

	public int getValue() {
		return iValue;		
	}

	public void setValue(int iValue) {
		this.iValue= iValue;
	}

	public String getStringValue() {
		return String.valueOf(iValue);		
	}

	public String setStringValue(  byte[] _aByte )
	{
		// Parses into a new Int1 and returns its text; the local in setValue shadows the field, so
		// this object's value is unchanged.
		return ( ((Int1)  setValue( _aByte ) ).toString() );
	}

	public Object setValue(  byte[] _aByte )
	{
		int iValue= 0;

		// An empty array throws ArrayIndexOutOfBoundsException at _aByte[0].
		if ( _aByte.length > 1 )
		{
			throw new java.lang.NumberFormatException();
		} 

		if ( (_aByte[0] & 0x08) == 0 )
		{
			iValue= (_aByte[0] & 0xFF);
		} else {
			iValue= ~(_aByte[0] & 0xFF);
			// For 0x0F: ~15 = -16, then (-16 + 1) * -1 = 15.
			iValue= (iValue + 1) * -1;
		}

		return new Int1( iValue );
	}

	/**
	 * Returns a string representation of the object.
	 *
	 * @return a string representation of the object.
	 */
	public String toString()
	{
		return  String.valueOf(iValue);
	}

	/**
	 * write 0x7A and return {0x7A}
	 */
	public byte[] writeValue()
	{
		byte[] _aByte= new byte[1];

		if ( iValue < 0 )
		{
			// -5 becomes 4, then ~4 = -5, written as 0xFB.
			iValue= iValue * -1 - 1;
			iValue= ~iValue;
		}
		// Only the low 8 bits survive the cast: 300 (0x12C) is written as 0x2C.
		_aByte[0]= (byte) iValue; 

		return _aByte;
	}
	
	public byte[] writeValue(  Object _object )
	{
		return ((Int1) _object).writeValue();
	}
	
}
