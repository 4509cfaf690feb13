package ar.com.norvimex.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.w3c.dom.Document;

/**
 * KeyFile reads the records of a keyed file sequentially, skipping empty slots
 */
public class KeyFile extends AbstractFile {
	
	protected BufferedInputStream	bufferedInputStream	= null;
	protected boolean				bFirstTime			= true;
	protected byte[]				aCurrentBlockByte                = null;
	protected int					iPosition			= 0;
	protected String				fileString			= "";

	/**
	 * Layout: a 512-byte header skipped once, then 512-byte blocks whose first 4 bytes precede the
	 * record slots.
	 */
	public static final int SKIPBYTES      = 512;
	public static final int BLOCKLSIZE     = SKIPBYTES;
	public static final int SKIPBYTESBLOCK = 4;

	/**
	 * Structure File for values of fixed File
	 */
	public static String	structureFileString	= "Structure.xml";

	/**
	 * createStructure looks up the structure by the file name, as with a path.
	 */
	public KeyFile(File _file) throws IOException {
		try {
			this.bufferedInputStream = new BufferedInputStream(new FileInputStream(_file));
			this.fileString = getFileName(_file.getPath());
		}
		catch (IOException _ioException) {
			_ioException.printStackTrace();
			throw _ioException;
		}
	}

	public KeyFile(String _string) throws IOException {
		try {
			this.bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(_string)));
			// Only the file name is kept as the structure name.
			this.fileString = getFileName(_string);
		}
		catch (IOException _ioException) {
			_ioException.printStackTrace();
			throw _ioException;
		}
	}

	public void close() throws IOException {
		try {
			this.bufferedInputStream.close();
		}
		catch (IOException _ioException) {
			throw _ioException;
		}
	}

	public RecordStructure createStructure(Document _document) throws Exception {
		this.recordStructure = RecordStructure.createDynamicStructure(_document, fileString);
		return this.recordStructure;
	}

	public boolean isFirstTime() {
		return bFirstTime;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		// Used when no argument is given; the empty catch absorbs the missing args[0].
		String _fileSourceString = "c:\\doc\\sucesion_real";
		try
		{
			_fileSourceString = args[0];
		}
		catch( Exception _exception)
		{
		}

		KeyFile _keyFile = null;
		// for speed measure
		long startTime = System.currentTimeMillis();
		int recordCount = 0;

		try {
			_keyFile = new KeyFile(_fileSourceString);
			Document _document = _keyFile.getDocument("structure.xml");

			_keyFile.setStructure(_keyFile.createStructure(_document));

			Record record = _keyFile.readRecord();

			while (record != null) {
				recordCount ++;

				for (int fieldIndex = 0; fieldIndex < _keyFile.recordStructure.getLength(); fieldIndex++) {
					 System.out.print(record.getString( fieldIndex) + "\t");
				}
			
				record = _keyFile.readRecord();
			}
			System.out.println( "Tiempo " + (System.currentTimeMillis() - startTime));
			System.out.println( "Tiempo por Registro " + (float) (recordCount == 0 ? 0 : (System.currentTimeMillis() - startTime) / recordCount));
			System.out.println( "Registro " + recordCount);
		}
		catch (Exception _Exception) {

			System.out.println( "Tiempo " + (System.currentTimeMillis() - startTime));
			System.out.println( "Tiempo por Registro " + (float) (recordCount == 0 ? 0 : (System.currentTimeMillis() - startTime) / recordCount));
			System.out.println( "Registro " + recordCount);
			_Exception.printStackTrace();
		}
		finally
		{
			try
			{
				// _keyFile is null if the constructor threw; the resulting NullPointerException is
				// caught below.
				_keyFile.close();
			}
			catch (Exception _Exception) {
				_Exception.printStackTrace();
			}
		}
	}

	/**
	 * @see ar.com.norvimex.file.AbstractFile#readRecord()
	 */
	public Record readRecord() throws IOException, RecordException {

		// for discriminate the null record
		boolean _bNullRecord	= true;
		boolean _bisNullRecord	= true;

		// The structure must be set before the first call, or recordStructure is null here.
		byte[] _aRecord = new byte[ this.recordStructure.getRecordSize() ];

		if (isFirstTime()) {
			// skip out bytes
			this.bufferedInputStream.skip(SKIPBYTES);
			bFirstTime = false;
		}

		// With a record size of 100, slots start at 4, 104, 204, 304 and 404; at 504 a new block
		// is loaded, so 5 records per block. A slot that ends exactly at the block's end is read.
		if ( ( aCurrentBlockByte == null ) || 
				( ( iPosition + this.recordStructure.getRecordSize() ) > BLOCKLSIZE)) {
			aCurrentBlockByte = new byte[BLOCKLSIZE];
			// A short read leaves the rest of the new block zero, and those slots then count as
			// empty.
			if (this.bufferedInputStream.read(aCurrentBlockByte) == -1) {
				return null;
			}

			iPosition = SKIPBYTESBLOCK;
		}

		// Advances past slots whose key bytes are all zero; only the first getKeySize() bytes are
		// tested.
		while( _bisNullRecord )
		{
			// If every byte of the key is zero the record is empty and
			// I skip it
			_bNullRecord	= true;
			for (int _iIndex = 0; _iIndex < this.recordStructure.getKeySize(); _iIndex++)
			{
				if ( aCurrentBlockByte[ iPosition + _iIndex] != 0)
				{
					_bNullRecord &= false;
				}
			}
			_bisNullRecord = true;

			if ( ! _bNullRecord )
			{
				_bisNullRecord = false;

				// Copies the whole record, key included.
				System.arraycopy( aCurrentBlockByte, iPosition, _aRecord, 0, recordStructure.getRecordSize() );
				iPosition += recordStructure.getRecordSize();

			} else {
				
				iPosition += recordStructure.getRecordSize();
				if ( ( iPosition + this.recordStructure.getRecordSize() ) > BLOCKLSIZE)
				{
					aCurrentBlockByte = new byte[BLOCKLSIZE];
					
					if (this.bufferedInputStream.read(aCurrentBlockByte) == -1) {
						return null;
					}
					iPosition = SKIPBYTESBLOCK;
				}
			}
		}

		Record _record = new FixedRecord( recordStructure.getRecordSize() ); 
		_record.setBytes( _aRecord );
		_record.setStructure( this.recordStructure );
		return _record;
	}

}
