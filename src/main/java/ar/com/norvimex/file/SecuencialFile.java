/*
 * Reads and writes line-oriented files through buffered byte streams, turning each input line into
 * a Record whose layout comes from a RecordStructure built from an XML Document. A constructor
 * opens only one stream: output when the mode contains "w", input otherwise. It also stores the
 * key that createStructure later passes to RecordStructure.createDynamicStructure. readRecord
 * needs recordStructure set beforehand, which createStructure does, because it picks fixed or
 * delimited records from its size. When bSleep is true, reads wait for bytes to become available,
 * polling every TIMESLEEP milliseconds.
 */
package ar.com.norvimex.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.w3c.dom.Document;

public class SecuencialFile extends AbstractFile {
	protected BufferedInputStream bufferedInputStream = null;
	protected BufferedOutputStream bufferedOutputStream = null;
	protected int iRecordSize = 0;
	protected byte[] aRecord = null;
	protected int iPosition = 0;
	protected String fileString = "";
	protected boolean bSleep = false;
	
	public final static int BLOCKLSIZE = 512;
	public final static int DEFAULTLINELENGTH = 80;
	public final static int TIMESLEEP = 100;
	public static String structureFileString = "c:\\trabajos\\Structure.xml";
	
	
	
	public SecuencialFile (File _file) throws IOException {
		this(_file, "r");
	}
	
	public SecuencialFile(String _string) throws IOException {
		this(new File(_string), "r");
	}
	
	public SecuencialFile(String _string, String _modeString) throws IOException {
		this(new File(_string), _modeString);
	}

	public SecuencialFile(File _file, String _modeString) throws IOException {
		this(_file, _modeString, null);
	}
	
	public SecuencialFile(String _fileString, String _modeString, String _idString) throws IOException {
		this(new File(_fileString), _modeString, _idString);
	}
	
	/**
	 * A mode such as "rw" also contains "w", so only the output stream is opened and the input
	 * stream stays null.
	 */
	public SecuencialFile(File _file, String _modeString, String _idString) throws IOException {
		try {
			// Mode is a String, so search for some character in order to define how we open the file's channels.
			if (_modeString.indexOf("w") != -1) {
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(_file));
			} else {
				bufferedInputStream = new BufferedInputStream(new FileInputStream(_file));
			}
			
			// _idString is the string that represents the structure of the file.
			// It can be or not declared. In the last case, the name of the file will serve to identify the file's structure.
			if ((_idString == null) || (_idString.trim().length() == 0)) {
				// Without an id, the structure key is the file name: "c:\trabajos\ticket.txt" gives
				// "ticket.txt".
				_idString = getFileName(_file.toString());
			}

			fileString = _idString;
			
		} catch (IOException _ioException) {
			// The stack trace is printed here and the same exception is still rethrown to the
			// caller.
			_ioException.printStackTrace();
			throw _ioException;
		}
	}
	
	/**
	 * Closes whichever of the two streams the constructor opened; closing the output stream also
	 * flushes any buffered bytes written by writeRecord.
	 */
	public void close () throws IOException {
		try {
			if (bufferedInputStream != null) bufferedInputStream.close();
			if (bufferedOutputStream != null) bufferedOutputStream.close();
		} catch (IOException _ioException) {
			throw _ioException;
		}
	}

	
	public RecordStructure createStructure (Document _document) throws Exception {
		System.out.println("fileString" + fileString);
		recordStructure = RecordStructure.createDynamicStructure (_document, fileString);
		return recordStructure;
	}
	
	/**
	 * Grows the buffer to (length + 1) * 2, so 80 becomes 162, and copies only the first iPosition
	 * bytes, so iPosition must hold the current fill count when this is called.
	 */
	private byte[] expandCapacity (byte[] _aRecord) {
		int _iNewCapacity = (_aRecord.length + 1) * 2;
		byte[] _aNewRecord = new byte[_iNewCapacity];
		
		System.arraycopy(_aRecord,	0,	_aNewRecord,	0,	iPosition);
		
		return _aNewRecord;
	}
	
	public boolean isBSleep() {
		return this.bSleep;
	}
	

	/**
	 * Prints every field of every record, tab-separated, and then reports the elapsed time and the
	 * record count.
	 */
	public static void main(String[] args) {
		String _fileSourceString = "c:\\trabajos\\ticket.txt";
		
		try {
			// With no arguments, args[0] throws ArrayIndexOutOfBoundsException, which is caught so
			// the default path is kept.
			_fileSourceString = args[0];
		} catch (Exception _exception) {
			
		}
		
		SecuencialFile _keyFile = null;
		long p = 0;
		int i = 0;
		Record record = null;
		
		try {
			_keyFile = new SecuencialFile(_fileSourceString);
			Document _document = _keyFile.getDocument(structureFileString);
			_keyFile.setStructure(_keyFile.createStructure(_document));
			p = System.currentTimeMillis();
			
			// The loop has no exit condition of its own; it ends on any exception, such as calling
			// getString on the null that readRecord returns at end of input.
			while (true) {
				record = _keyFile.readRecord();
				i = i + 1;
				for (int j = 0; j < _keyFile.recordStructure.getLength(); j++) {
					System.out.print(record.getString(j) + "\t");
				}
			}
			
		} catch (Exception _exception) {
			System.out.println ("Tiempo " + (System.currentTimeMillis() - p));
			// The division is done in long arithmetic before the float cast, so 1000 ms over 3
			// records prints 333.0; the i == 0 test avoids dividing by zero.
			System.out.println ("Tiempo por Registro " + (float) (i == 0 ? 0 : (System.currentTimeMillis() - p) / i));
			System.out.println ("Registro " + i);
			_exception.printStackTrace();
		} finally {
			try {
				_keyFile.close();
			} catch (Exception _exception) {
				_exception.printStackTrace();
			}
		}
	}
	
	
	protected void read (byte [] _aByte) throws IOException {
		bufferedInputStream.read(_aByte);
	}
	
	protected void read (byte [] _aByte, int _iOffset, int _iLength) throws IOException {
		bufferedInputStream.read(_aByte, _iOffset, _iLength);
	}
	
	/**
	 * The record holds the bytes before the line-feed byte (10); a carriage return is kept, so
	 * "AB\r\n" yields the three bytes A, B and CR. Only valid on a file opened for reading.
	 */
	public Record readRecord () throws IOException, RecordException {
		byte [] _aRecord = new byte [SecuencialFile.DEFAULTLINELENGTH];
		int _iChar = 0;

		// A record ends at a new line character or at end of stream; null is returned only when
		// nothing is left to read.
		iPosition = 0;
		// Waiting before the first read lets a follow-mode reader block until the next line starts
		// arriving.
		sleep();
		for (_iChar = bufferedInputStream.read(); _iChar != -1; _iChar = bufferedInputStream.read()) {
			if ((char) _iChar == 10) break;
			sleep();
			if (iPosition >= _aRecord.length) _aRecord = expandCapacity(_aRecord);
			_aRecord [iPosition] = (byte) _iChar;
			iPosition++;
		}

		if (_iChar == -1 && iPosition == 0) return null;

		// Copies the bytes into an array of exactly the bytes read, so the record never carries
		// the spare buffer capacity.
		byte [] _aReturnRecord = new byte [iPosition];
		System.arraycopy(_aRecord, 0, _aReturnRecord, 0, iPosition);
		
		Record _record = null;
		// A structure record size of 0 means a delimited layout; any other size gives a fixed
		// record of that size.
		if (recordStructure.getRecordSize() == 0) {
			_record = new DelimitedRecord(0);
		} else {
			_record = new FixedRecord(recordStructure.getRecordSize());
		} 
		_record.setBytes(_aReturnRecord);
		_record.setStructure(recordStructure);

		return _record;
	}

	

	/**
	 * Writes the record bytes unchanged, adding no line separator; the bytes stay buffered until
	 * the stream flushes or close is called.
	 */
	public void writeRecord (Record _record) throws IOException, RecordException {
		byte [] _aByte = _record.getByte();
		bufferedOutputStream.write(_aByte);
	}

	public void setBSleep(boolean newBSleep) {
		this.bSleep = newBSleep;
	}
	
	/**
	 * Polls available() with no time limit; if polling throws, the trace is printed and reading
	 * continues without waiting.
	 */
	protected void sleep() {
		if (bSleep) {
			try {
				while (bufferedInputStream.available() == 0) {
					Thread.sleep(SecuencialFile.TIMESLEEP);
				}
			} catch (Exception _exception) {
				_exception.printStackTrace();
			}
		}
	}
	
}
