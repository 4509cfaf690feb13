package ar.com.norvimex.file;

/**
 * This type handle  a 4-byte value 
 */
public class Int4 extends Types {
	private static final long serialVersionUID = 1L;
	
	protected static final int SIZE = 4;

	/**
	 * Kept as long; getValue() truncates to int, getLongValue() does not.
	 */
	protected long iValue= 0;
	
	/**
	 * Constructor for Int
	 */
	public Int4() {
		super();
	}

	/**
	 * Constructor for Int
	 */
	public Int4(long _lValue) {
		super();
		iValue= _lValue;
	}

	public boolean equals(Object _object)
	{
		Int4 _Int4= (Int4) _object;
		return getLongValue() == _Int4.getLongValue();
	}

	/**
	 * Returns the value truncated to int, see getLongValue()
	 */
	public int getValue() {
		return (int) iValue;		
	}

	public void setValue(int iValue) {
		this.iValue= iValue;
	}

	public String getStringValue() {
		return String.valueOf(iValue);		
	}
	
	public long getLongValue()
	{
		return iValue;
	}

	public String setStringValue(  byte[] _aByte )
	{
		return ( ((Int4) setValue( _aByte ) ).toString() );
	}

	/**
	 * No local is declared here, so this call also overwrites this object's iValue before
	 * returning a new Int4 with the same value.
	 */
	public Object setValue(  byte[] _aByte )
	{
		if ( _aByte.length > Int4.SIZE )
		{
			throw new java.lang.NumberFormatException();
		} 

		// Byte 3 is the most significant byte in this little-endian layout.
		if ( (_aByte[Int4.SIZE -1] & 0x08) == 0 )
		{
			// The OR is computed as int and then widened, so a byte 3 of 0x80 or more yields a
			// negative long. {0x7A, 0, 0, 0} gives 122.
			iValue= ((_aByte[3] & 0xFF) << 24) | 
					((_aByte[2] & 0xFF) << 16) | 
					((_aByte[1] & 0xFF) << 8) | 
					(_aByte[0] & 0xFF );
		} else {
			iValue= ~(((_aByte[3] & 0xFF) << 24) |
						((_aByte[2] & 0xFF) << 16) | 
						((_aByte[1] & 0xFF) << 8) | 
						(_aByte[0] & 0xFF ));
			iValue= (iValue + 1) * -1;
		}

		return new Int4( iValue );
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
	 * write 0x7A and return {0x7A, 0x00, 0x00, 0x00}
	 */
	public byte[] writeValue()
	{
		byte[] _aByte= new byte[Int4.SIZE];

		if ( iValue < 0 )
		{
			iValue= iValue * -1 - 1;
			iValue= ~iValue;
		}
		// Low byte first; only the low 32 bits of the long are written.
		_aByte[0]= (byte) (iValue  & 0xFF); 
		_aByte[1]= (byte) ((iValue >> 8) & 0xFF); 
		_aByte[2]= (byte) ((iValue >> 16) & 0xFF); 
		_aByte[3]= (byte) ((iValue >> 24) & 0xFF); 
		return _aByte;
	}

	/**
	 * @see ar.com.norvimex.file.Types#writeValue(java.lang.Object)
	 */
	public byte[] writeValue(  Object _object )
	{
		// Copies the argument through getValue(), so it is truncated to int first, and this
		// object's value is overwritten.
		iValue= ((Int4) _object).getValue();
		return writeValue();
	}

}
