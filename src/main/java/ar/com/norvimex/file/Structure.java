package ar.com.norvimex.file;

/**
 * Estructura condicional de un campo: the sub-layout used when the field's value equals the
 * condition. A nonzero length or offset replaces the field's own when the alternative is chosen.
 */
public class Structure
{
	protected String conditionString = null;
	protected RecordStructure recordStructure = null;
	protected int iLength = 0, iOffset = 0, iRecordLength = 0;

	public Structure (String _conditionString, RecordStructure _recordStructure)
	{
		conditionString = _conditionString;
		recordStructure = _recordStructure;
	}

	public String getCondition ()
	{
		return conditionString;
	}

	public RecordStructure getRecordStructure ()
	{
		return recordStructure;
	}

	public int getLength ()
	{
		return iLength;
	}

	public void setLength (int _iLength)
	{
		iLength = _iLength;
	}

	public int getOffset ()
	{
		return iOffset;
	}

	public void setOffset (int _iOffset)
	{
		iOffset = _iOffset;
	}

	/**
	 * The sub-layout already takes the same record length as its record size.
	 */
	public void setRecordLength (int _iRecordLength)
	{
		iRecordLength = _iRecordLength;
	}
}
