/*
 * Reads newline-ended text lines from an OS4690 POSPipeInputStream opened on the given name and
 * size. Each line becomes a DelimitedRecord bound to the recordStructure field. createStructure
 * builds that layout from an XML Document through RecordStructure.createDynamicStructure, keyed by
 * the pipe name. close closes the pipe and passes on any IOException.
 */
package ar.com.norvimex.file;

import com.ibm.OS4690.POSPipeInputStream;

import java.io.IOException;
import java.util.Hashtable;

import org.w3c.dom.Document;

public class ConditionalPipeInputStream extends AbstractFile
{
	protected int iRecordSize = 0, iPosition = 0, iSize = 0;		
	protected byte[] aRecord = null;
	protected String nameString = "";
	protected POSPipeInputStream posPipeInputStream = null;
	protected Hashtable hashtable = new Hashtable ();
	protected char cDelimiter = ' ';


	public static final int BLOCKLSIZE 			= 	512;
	public static final int DEFAULTLINELENGTH	=	120;
	public static final int	TIMESLEEP			=	100;
	public static final int EOF 				=	130;
	public static final char NEWLINE 			=	'\n';
	public static String structureFileString = "c:\\trabajos\\Structure.xml";
	/**
	 * The pipe is opened during construction; the name is also kept so that createStructure can
	 * use it.
	 */
	public ConditionalPipeInputStream (String _string, int _iSize) throws IOException {
		super ();

		nameString = _string;
		iSize = _iSize;
		
		posPipeInputStream = new POSPipeInputStream (_string, _iSize);
	}
public void close () throws IOException
{
	try
	{
		posPipeInputStream.close ();
	}
	catch (IOException _ioException)
	{
		throw _ioException;
	}
}
public RecordStructure createStructure (Document _document) throws Exception
{
	return RecordStructure.createDynamicStructure (_document, nameString);
}
public static void main (String[] args)
{
}

/**
 * Reads until a newline, the value EOF (130) or the end of the stream (-1). The newline is not kept.
 * At EOF or the end, null is returned and any partial line is dropped.
 */
public Record readRecord () throws IOException,RecordException 
{

	byte[] _aRecord = new byte[DEFAULTLINELENGTH];
	int _iChar = 0;
	
	iPosition = 0;

	_iChar = posPipeInputStream.read ();
	while (_iChar != -1 && _iChar != EOF && (char) _iChar != NEWLINE)

	{
		// When the index reaches the buffer's length, the buffer is replaced with the result of
		// expandCapacity before the byte is stored.
		if (iPosition >= _aRecord.length)
			_aRecord = expandCapacity (_aRecord, iPosition);

		_aRecord[iPosition] = (byte) _iChar;

		iPosition++;

		_iChar = posPipeInputStream.read ();
	}
	
	if (_iChar == -1 || _iChar == EOF)
		return null;
	
	// Trims to the bytes actually read, so the line "AB\n" yields a two-byte record and an empty
	// line yields a zero-length one.
	byte[] _aReturnRecord = new byte[iPosition];
	System.arraycopy (_aRecord, 0, _aReturnRecord, 0, iPosition);
	
	DelimitedRecord _record = new DelimitedRecord (0);

	_record.setBytes(_aReturnRecord);

// setStructure runs last, and it also gives the record fresh 100-slot offset and length tables.
_record.setStructure (recordStructure);


	return _record;

}	
}
