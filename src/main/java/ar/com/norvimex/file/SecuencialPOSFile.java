/*
 * Wraps a 4690 POSFile so its contents can be read and written as Record objects. Each constructor
 * opens the POSFile with the given mode, access and creation values, and sets fileString as the
 * structure key. createStructure uses that key to build recordStructure, which readRecord needs to
 * choose between delimited and fixed records. Reading goes through the overload that takes a
 * caller buffer, offset, reference and method, while the no-argument readRecord returns null.
 * writeRecord appends each record at the end of the file.
 */
package ar.com.norvimex.file;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.POSFile;

import java.io.File;

import org.w3c.dom.Document;

public class SecuencialPOSFile extends AbstractFile {
	protected POSFile posFile = null;
	protected String fileString = "";
	protected boolean bSleep = false;
	
	public final static int BLOCKLSIZE = 512;
	public final static int DEFAULTLINELENGTH = 80;
	public final static int TIMESLEEP = 100;

	
	
	/**
	 * fileString, which createStructure uses to pick the record layout, is the file name; the
	 * whole name given with a file type and distribution method; or the type given to the last
	 * constructor.
	 */
	public SecuencialPOSFile (File _file) throws FlexosException, InvalidParameterException {
		 posFile = new POSFile(_file, "r", 48);
		fileString = getFileName(_file.getPath());
			
	}
	
	public SecuencialPOSFile (File _file, String _string, int _iAccess) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_file, _string, _iAccess);
		fileString = getFileName(_file.getPath());
	}
	
	public SecuencialPOSFile (String _fileNameString, String _string, int _iAccess) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_fileNameString, _string, _iAccess);
		fileString = getFileName(_fileNameString);
	}
	
	public SecuencialPOSFile (File _file, String _string, int _iAccess, int _iFileSize) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_file, _string, _iAccess, _iFileSize);
		fileString = getFileName(_file.getPath());
	}
	
	public SecuencialPOSFile (String _fileNameString, String _string, int _iAccess, int _iFileSize) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_fileNameString, _string, _iAccess, _iFileSize);
		fileString = getFileName(_fileNameString);
	}
	
	public SecuencialPOSFile (File _file, String _string, int _iAccess, int _iFileSize, short _iFileType, byte _iDistributionMethod) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_file, _string, _iAccess, _iFileSize, _iFileType, _iDistributionMethod);
		fileString = getFileName(_file.getPath());
	}
	
	public SecuencialPOSFile (String _fileNameString, String _string, int _iAccess, int _iFileSize, short _iFileType, byte _iDistributionMethod) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_fileNameString, _string, _iAccess, _iFileSize, _iFileType, _iDistributionMethod);
		this.fileString = _fileNameString;
	}
	
	public SecuencialPOSFile (String _fileNameString, String _typeString, String _string, int _iAccess, int _iFileSize, short _iFileType, byte _iDistributionMethod) throws FlexosException, InvalidParameterException {
		posFile = new POSFile(_fileNameString, _string, _iAccess, _iFileSize, _iFileType, _iDistributionMethod);
		this.fileString = _typeString;
	}
	

	 
	  /**
	   * Calls closeFull only when a POSFile was opened and passes any FlexosException on to the
	   * caller.
	   */
	  public void close() throws FlexosException { 
		  try { 
			  if (posFile != null) {
				  posFile.closeFull(); 
			  }
		  } 
		  catch (FlexosException _flexosException) { 
			  throw _flexosException; 
		  } 
	  } 
	
	public RecordStructure createStructure (Document _document) throws Exception {
		recordStructure = RecordStructure.createDynamicStructure (_document, fileString);
		return recordStructure;
	}
	
	
	public boolean isBSleep() {
		return this.bSleep;
	}
	

	/**
	 * Passes all arguments straight to POSFile.read.
	 */
	protected void read (byte [] _aByte, int _iOffset, int _iOffsetReference, int _iMethod, int _iLength) throws FlexosException {
		posFile.read(_aByte, _iOffset, _iOffsetReference, _iMethod, _iLength);
	}
	
	
	public Record readRecord () {
		return null;
		
	}
	
	/**
	 * The value POSFile.read returns is used as a byte count, and -1 yields null. Otherwise the
	 * first n bytes of _aByte, counted from index 0, become the record: a read of 20 bytes gives a
	 * 20-byte record, whose type is chosen by the structure record size as in SecuencialFile.
	 */
	public Record readRecord (byte[] _aByte, int _iOffset, int _OffsetReference, int _iReadMethod, int _iLength) throws FlexosException, RecordException {
		
		int _iChar = 0;
		_iChar = posFile.read(_aByte, _iOffset,  _OffsetReference, _iReadMethod, _iLength);
		if (_iChar != -1){
			byte [] _aReturnRecord = new byte [_iChar];
			System.arraycopy(_aByte, 0, _aReturnRecord, 0, _iChar);
			Record _record = null;
			if (recordStructure.getRecordSize() == 0) {
				_record = new DelimitedRecord(0);
			} else {
				_record = new FixedRecord(recordStructure.getRecordSize());
			} 
			_record.setBytes(_aReturnRecord);
			_record.setStructure(recordStructure);
			return _record;
		}
		else
			return null;
	}

	

	/**
	 * Appends the whole byte array of the record, using its full length, after the current end of
	 * the file.
	 */
	public void writeRecord (Record _record) throws FlexosException, RecordException {
		byte [] _aByte = _record.getByte();
		int _iLength = _aByte.length;
		posFile.writeAppend(_aByte,_iLength);
	}

	public void setBSleep(boolean newBSleep) {
		this.bSleep = newBSleep;
	}
	
}
