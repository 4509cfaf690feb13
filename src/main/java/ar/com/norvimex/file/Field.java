/*
 * Describes one field of a record layout: a name, a Types value, and a location. The location is a
 * fixed offset and length, or a position for delimited records. A structure field also holds a
 * Vector of Structure alternatives chosen by condition text. setCondition picks the alternative
 * whose condition equals the trimmed text and stores its index in iStructure; for fixed fields it
 * also swaps that alternative's nonzero offset and length in over the defaults saved at
 * construction. getRecordStructure then returns the chosen alternative's nested layout.
 */
package ar.com.norvimex.file;

import java.util.Vector;

public class Field
{
protected Types types = null;
protected int iLength = 0,  iOffset = 0, iDefaultLength = 0, iDefaultOffset = 0, iPosition = 0;
protected String nameString = "";
protected Vector vector = null;
protected boolean bStructure = false;
protected int iStructure = 0;
protected int iCount = 0;
protected char cFiller = ' ';	
protected String justifyString = "";
protected Vector defaultVector = null;
protected boolean bFiller = false;
protected String descriptionString="";


/**
 * Structure field located by position. Its defaults stay 0, so setCondition leaves iOffset and
 * iLength untouched.
 */
public Field (Types _types, String _nameString, int _iPosition, int _iCount, Vector _vector)
{
	vector = _vector;
	types = _types;
	nameString = _nameString;
	iCount = _iCount;
	bStructure = true;
	 iPosition = _iPosition;
}

public Field (Types _types, String _nameString)
{
	types = _types;
	nameString = _nameString;
}

public Field (Types _types, String _nameString, int _iPosition)
{
	types = _types;
	iPosition = _iPosition;
	nameString = _nameString;
}

/**
 * Fixed field; the offset and length are also saved as defaults so setCondition can restore them
 * before trying each alternative.
 */
public Field (Types _types, String _nameString, int _iOffset, int _iLength)
{
	types = _types;
	iLength = _iLength;
	iOffset = _iOffset;
	nameString = _nameString;
	
	iDefaultLength = _iLength;
	iDefaultOffset = _iOffset;
}

public Field (Types _types, String _nameString, int _iOffset, int _iLength,  int _iCount, Vector _vector)
{
	types = _types;
	iLength = _iLength;
	iOffset = _iOffset;
	nameString = _nameString;
	vector = _vector;
	iCount = _iCount;
	bStructure = true;
	
	iDefaultLength = _iLength;
	iDefaultOffset = _iOffset;
}


public int getLength ()
{
	return iLength;
}


public void setLength ( int _iLength)
{
	iLength = _iLength;
}


public int getDefaultLength ()
{
	return iDefaultLength;
}


public String getName ()
{
	return nameString;
}

public String getDescription ()
{
	return descriptionString;
}
public void setDescription ( String _descriptionString)
{
	descriptionString = _descriptionString;
}

public int getOffset ()
{
	return iOffset;
}

public int getDefaultOffset ()
{
	return iDefaultOffset;
}


public void setOffset (int _iOffset)
{
	iOffset = _iOffset;
}
public int getPosition ()
{
	return iPosition;
}
public int getCount ()
{
	return iCount;
}
public Types getType ()
{
	return types;
}


public Vector getVector ()
{
	return vector;
}


public boolean isStructure ()
{
	return bStructure;
}

public char getFiller ()
{
	return cFiller;
}

/**
 * Setting any filler, even a space, marks it as explicit, so isFiller tells a chosen filler from
 * the default.
 */
public void setFiller (char _cFiller)
{
	cFiller = _cFiller;
	bFiller = true;

	}

public boolean isFiller ()
{
	return bFiller;
}

public String getJustifyString ()
{
	return justifyString;
}

public void setJustifyString (String _justifyString)
{
	justifyString = _justifyString;
	}

/**
 * Tries the alternatives in order, reading the condition text from the record at each
 * alternative's own offset and length. With defaults offset 0 and length 2, an alternative with
 * offset 4 and length 0 reads bytes 4-5. The first match wins. With no match, a RecordException is
 * thrown and the offsets may be left at the last alternative's values.
 */
public void setCondition (byte[] _aByte) throws RecordException
{
	int _iLength = vector.size ();		
	String _string = "";

	
	for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
	{
		Structure _structure = (Structure) vector.elementAt (_iIndex);

		if (iDefaultLength != 0 || iDefaultOffset != 0)
		{
			iLength = iDefaultLength;
			iOffset = iDefaultOffset;
	
			if (_structure.getLength () != 0)
				iLength = _structure.getLength ();
			if (_structure.getOffset () != 0)
				iOffset = _structure.getOffset ();
			
		}
		
			// When both defaults are 0, the current iOffset and iLength are used unchanged.
			_string = new String (_aByte, iOffset, iLength);
			if (_string != null && _structure.getCondition ().equals ( _string.trim ()))
		{
			iStructure = _iIndex;
			return;
		}
	}

		throw new RecordException ("Condision no encontrada: " + _string);
}

/**
 * Matches text that has already been extracted; a field that is not a structure returns at once.
 * Offsets change only for the matching alternative.
 */
public void setCondition (String _string) throws RecordException
{

	if (!isStructure())
		return;
		
	int _iLength = vector.size ();		
	
	
	for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
	{
		Structure _structure = (Structure) vector.elementAt (_iIndex);

		if (_structure.getCondition ().equals (_string.trim ()))
		{
			if (iDefaultLength != 0 || iDefaultOffset != 0)
			{
				iLength = iDefaultLength;
				iOffset = iDefaultOffset;
		
				if (_structure.getLength () != 0)
					iLength = _structure.getLength ();

				if (_structure.getOffset () != 0)
					iOffset = _structure.getOffset ();
			}
			
			iStructure = _iIndex;
			return;
		}
	}

	throw new RecordException ("Condicion no encontrada: " + _string);
}

/**
 * For a structure field, this reflects the last successful setCondition, or the first alternative
 * if none has run.
 */
public RecordStructure getRecordStructure()
{
	if (isStructure())
		return ((Structure)vector.elementAt (iStructure)).getRecordStructure();

	return null;
}

/**
 * Creates the list on first use, so getDefault returns null until then; duplicate ids are kept.
 */
public void addDefault(String InstStructureID) {
	if (defaultVector == null)
	{
		defaultVector = new Vector();
	}
		defaultVector.addElement(InstStructureID);
}

public Vector getDefault() {
	return defaultVector;
}
	
public String toString ()
{
return 	"Field [name="+  nameString + " position="+ iPosition + " Length="+ iLength + " Offset="+ iOffset +  " Strucuture=("+ bStructure +", " + 	iStructure +", Count="+ iCount +") " + defaultVector  +"]";
}
}
