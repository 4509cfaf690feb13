/*
 * A record whose fields are separated by the structure's delimiter byte, with positions numbered
 * from 1. Reading moves forward lazily: getArrayByte scans from iPositionByte up to the wanted
 * field, caching each field it passes in aiOffset and aiLength, so earlier fields are later copied
 * from the cache. setArrayByte appends each value followed by a delimiter, and setCRLF ends the
 * line. setStructure allocates the tables, so it must run before getArrayByte.
 */
package ar.com.norvimex.file;

public class DelimitedRecord extends Record {



	protected int iPosition = 1;
	protected int iPositionByte = 0;
	protected int[] aiOffset = null;
	protected int[] aiLength = null;


	public DelimitedRecord(int _iSize) {
		super(_iSize);
	}

	/**
	 * Each call replaces the tables, dropping any offsets cached so far; the tables hold 100
	 * slots.
	 */
	public void setStructure(RecordStructure _recordStructure) {
		super.setStructure(_recordStructure);
		
		 
		
		aiOffset = new int[100];
		aiLength = new int[100];
		
	}
	public byte[] getArrayByte(Field _field) throws RecordException
	{
		byte iByte = (byte) recordStructure.getDelimiter();

		
		int _iLength = 0;

		// Fields already passed are copied from the cache instead of being scanned again.
		if (iPosition > _field.getPosition())
		{
			int _fieldPosition = _field.getPosition();
			
			byte _aByte[] = new byte[aiLength[_fieldPosition]];
			System.arraycopy(aByte, aiOffset[_fieldPosition], _aByte, 0, aiLength[_fieldPosition]);
			
			return _aByte;
		}

		// With delimiter ';' and bytes "ab;c;def", asking for field 3 caches field 1 at offset 0
		// length 2 and field 2 at offset 3 length 1. That leaves iPositionByte at 5, and field 3
		// is then read as "def".
		while (iPosition < _field.getPosition())
		{
			while (aByte.length > iPositionByte + _iLength && aByte[iPositionByte + _iLength] != iByte)
				_iLength++;
	
			aiOffset[iPosition] = iPositionByte;
			aiLength[iPosition] = _iLength;
			
			
			
			
			       			
			iPositionByte += _iLength + 1;
		
			iPosition++;
		
			_iLength = 0;
		}
		
		_iLength = 0;
		try{
			while (aByte[iPositionByte + _iLength] != iByte && aByte.length > iPositionByte + _iLength)
				_iLength++;
		}catch(ArrayIndexOutOfBoundsException _arrayIndexOutOfBoundsException){
			if (aByte.length < iPositionByte + _iLength)
				_iLength=_iLength-1;
		}
// An empty field, such as one between two adjacent delimiters, records its offset with length 0
// and returns null without advancing iPosition.
if(_iLength>0){			
		byte[] _aByte = null;

		try {
			_aByte = new byte[_iLength];
			System.arraycopy(aByte, iPositionByte, _aByte, 0, _iLength);

			aiOffset[iPosition] = iPositionByte;
			aiLength[iPosition] = _iLength;

			iPositionByte += (_iLength + 1);

			iPosition++;

			return _aByte;
		} catch (ArrayIndexOutOfBoundsException _arrayIndexOutOfBoundsException) {
			_arrayIndexOutOfBoundsException.printStackTrace();
			return null;

		}
}
		
		aiOffset[iPosition] = iPositionByte;
		aiLength[iPosition] = _iLength;
		
		return null;
	}

	/**
	 * _field is not used: values are appended in call order, so they must be written in position
	 * order. Writing "ab" then "c" with ';' gives "ab;c;". The first call, while iPosition is 1,
	 * builds a new array instead of appending.
	 */
	public void setArrayByte(Field _field, byte[] _aByte) throws RecordException
	{
		int _iOldLength = aByte.length;
		
		int _iLength = _iOldLength + _aByte.length + 1;
		
		if (iPosition == 1)
		{
			aByte = new byte[_iLength];
			
			System.arraycopy(_aByte, 0, aByte, 0, _iLength - 1);

			aByte[_iLength - 1] = (byte) recordStructure.getDelimiter();
			
			iPosition++;
			
			return;
		}
		
		byte[] _aiNewByte = new byte[_iLength];
		
		System.arraycopy(aByte, 0, _aiNewByte, 0, _iOldLength);

		System.arraycopy(_aByte, 0, _aiNewByte, _iOldLength, _aByte.length);
		
		aByte = _aiNewByte;
		
		aByte[_iLength - 1] = (byte) recordStructure.getDelimiter();

		iPosition++;
	}
	
	/**
	 * Appends CR (13) and LF (10) after the last delimiter.
	 */
	public void setCRLF()
	{
		int _iLength = aByte.length + 2;
		
		byte[] _aiNewByte = new byte[_iLength];
		
		System.arraycopy(aByte, 0, _aiNewByte, 0, aByte.length);

		aByte = _aiNewByte;

		aByte[_iLength - 2] = 13;
		aByte[_iLength - 1] = 10;
	}
}
