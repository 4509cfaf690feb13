/*
 * Record with fixed-width fields copied by byte offset and length, so offset 10 with length 4
 * covers bytes 10-13.
 */
package ar.com.norvimex.file;

public class FixedRecord extends Record
{
	public FixedRecord (int _iSize)
	{
		super (_iSize);
	}
public byte[] getArrayByte (Field _field) throws RecordException
{	
	// A structure field first picks its alternative from this record's bytes, which can change the
	// offset and length used next.
	if (_field.isStructure ())
		_field.setCondition (aByte);
	int _iOffset = _field.getOffset ();
	int _iLength = _field.getLength ();

	byte[] _aByte = new byte[_iLength];

	System.arraycopy (aByte, _iOffset, _aByte, 0, _iLength);

	return _aByte;
}
public void setArrayByte (Field _field, byte[] _aByte) throws RecordException
{
	int _iOffset = _field.getOffset ();
	int _iLength = _field.getLength ();
	
	// The value's own length wins: a shorter value overwrites fewer bytes and leaves the rest as
	// they were.
	if (_iLength != _aByte.length)
		_iLength = _aByte.length;

	System.arraycopy (_aByte, 0, aByte, _iOffset, _iLength);

}
}
