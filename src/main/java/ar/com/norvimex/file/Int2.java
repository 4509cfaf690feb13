package ar.com.norvimex.file;

/**
 * This type handle  an unsigned 2-byte value 
 */
public class Int2 extends Types {
	private static final long serialVersionUID = 1L;
	
	protected static final int SIZE = 2;

	protected int iValue= 0;
	
	/**
	 * Constructor for Int
	 */
	public Int2() {
		super();
	}

	/**
	 * Constructor for Int
	 */
	public Int2(int _iValue) {
		super();
		iValue= _iValue;
	}

	public boolean equals(Object _object)
	{
		Int2 _Int2= (Int2) _object;
		if (getValue() == _Int2.getValue())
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
		// Returns the text of a new Int2; the local iValue in setValue shadows the field, so this
		// object keeps its value.
		return ( ((Int2)  setValue( _aByte ) ).toString() );
	}

	public Object setValue(  byte[] _aByte )
	{
		int iValue= 0;

		// Arrays shorter than 2 throw ArrayIndexOutOfBoundsException when _aByte[1] is read.
		if ( _aByte.length > Int2.SIZE )
		{
			throw new java.lang.NumberFormatException();
		} 

		if ( (_aByte[1] & 0x08) == 0 )
		{
			// Little-endian, byte 0 low and byte 1 high: {0x7A, 0x01} gives 0x017A = 378.
			iValue= ((_aByte[1] & 0xFF) << 8) | (_aByte[0] & 0xFF );
		} else {
			iValue= ~(((_aByte[1] & 0xFF) << 8) | (_aByte[0] & 0xFF ));
			iValue= (iValue + 1) * -1;
		}

		return new Int2( iValue );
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
	 * write 0x7A and return {0x7A, 0x00}
	 */
	public byte[] writeValue()
	{
		byte[] _aByte= new byte[Int2.SIZE];

		if ( iValue < 0 )
		{
			iValue= iValue * -1 - 1;
			iValue= ~iValue;
		}
		// Low byte first, and bits above 16 are dropped: 70000 (0x11170) is written as {0x70,
		// 0x11}.
		_aByte[0]= (byte) ((iValue ) & 0xFF); 
		_aByte[1]= (byte) ((iValue >> 8) & 0xFF); 

		return _aByte;
	}
	
	/**
	 * @see ar.com.norvimex.file.Types#writeValue(java.lang.Object)
	 */
	public byte[] writeValue(  Object _object )
	{
		iValue= ((Int2) _object).getValue();
		return writeValue();
	}
	
}
