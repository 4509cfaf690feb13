/*
 * Looks up fixed-size records in a hashed file by exact key, reading only the header block and the
 * one block the key hashes to. The constructors open the file read-only, and initialize decodes
 * the 512-byte header through a fixed field layout into the record size, bucket count, key size
 * and algorithm. It rejects unsupported or inconsistent values, and the constructors then close
 * the file. readRecord(byte[]) hashes the key with two CRCs, seeks to that block and lets
 * readBytes scan its slots. main shows the order of calls: createStructure with a document, then
 * setStructure, then readRecord.
 */
package ar.com.norvimex.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.w3c.dom.Document;

/**
 * KeyedFile reads the records of a hashed file by key
 */
public class KeyedFile extends AbstractFile {
	
	protected RandomAccessFile		randomAccessFile	= null;
	protected boolean				bFirstTime			= true;
	protected byte[]				aCurrentBlockByte                = null;
	protected int					iPosition			= 0;
	protected String				fileString			= "";
	protected RecordStructure initRecordStructure = null;

	protected int iRecordSize= 0;
	protected int iKeySize= 0;
	protected int iRamdomize= 0;
	protected int iAlgorithm= 0;
	protected int iAbsolute= 0;

	public static final int SKIPBYTES      = 512;
	public static final int BLOCKLSIZE     = SKIPBYTES;
	public static final int SKIPBYTESBLOCK = 4;

	/**
	 * Structure File for values of fixed File
	 */
	public static String	structureFileString	= "Structure.xml";
	public String nameString= "EAMITEMR";

	/**
	 * This variant leaves fileString empty; createStructure looks up the layout by _nameString,
	 * not by the file name.
	 */
	public KeyedFile(File _file, String _nameString) throws IOException, RecordException {
		boolean _bInitialized= false;
		try {
			nameString= _nameString;
			this.randomAccessFile = new RandomAccessFile(_file, "r");
			initialize();
			_bInitialized= true;
		}
		catch (IOException _ioException) {
			_ioException.printStackTrace();
			throw _ioException;
		}
		finally {
			// Runs on any failure, including a RecordException or runtime exception that the catch
			// does not handle, so a rejected header does not leave the file open.
			if ( !_bInitialized ) {
				closeAfterFailedInit();
			}
		}
	}

	public KeyedFile(String _string, String _nameString) throws IOException, RecordException {
		boolean _bInitialized= false;
		try {
			nameString= _nameString;
			this.randomAccessFile = new RandomAccessFile(_string, "r");
			this.fileString = getFileName(_string);
			initialize();
			_bInitialized= true;
		}
		catch (IOException _ioException) {
			_ioException.printStackTrace();
			throw _ioException;
		}
		finally {
			if ( !_bInitialized ) {
				closeAfterFailedInit();
			}
		}
	}

	/**
	 * Swallows its own close error so that the exception from opening or initialize is the one
	 * that propagates.
	 */
	private void closeAfterFailedInit() {
		if ( this.randomAccessFile != null ) {
			try {
				this.randomAccessFile.close();
			}
			catch (IOException _closeException) {
				// the original failure is the one reported
			}
		}
	}

	public void close() throws IOException {
		try {
			this.randomAccessFile.close();
		}
		catch (IOException _ioException) {
			throw _ioException;
		}
	}

	public RecordStructure createStructure(Document _document) throws Exception {
		this.recordStructure = RecordStructure.createDynamicStructure(_document, nameString);
		return this.recordStructure;
	}

	public boolean isFirstTime() {
		return bFirstTime;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		KeyedFile _keyedFile= new KeyedFile(args[0],"EAMITEMR");
		byte[] _aiKey=new byte[6];
		_aiKey[0]= (byte) 0x20;
		_aiKey[1]= (byte) 0x00;
		_aiKey[2]= (byte) 0x00;
		_aiKey[3]= (byte) 0x09;
		_aiKey[4]= (byte) 0x87;
		_aiKey[5]= (byte) 0x66;
		
		// The key comes from args[1] encoded by Pack; its byte length must equal the header's
		// KEYSIZE, or readRecord throws.
		Pack _pack= new Pack(args[1]);
		_aiKey= _pack.writeValue();
		Document _document = _keyedFile.getDocument("..\\arts\\transaction.xml");
		_keyedFile.setStructure(_keyedFile.createStructure(_document));

		Record _record= null;
		_record = _keyedFile.readRecord(_aiKey);

		if ( _record == null )
		{
			return;
		}
		System.out.println("Codigo Barras \t" + _record.getString("ITEMCODE"));
		System.out.println("Precio \t" + _record.getString("SALEPRIC"));
		System.out.println("Descripcion \t" + _record.getString("ITEMNAME"));
	}

	/**
	 * Sequential reading is not supported, always returns null
	 * @see ar.com.norvimex.file.AbstractFile#readRecord()
	 */
	public Record readRecord() throws IOException, RecordException {
		return null;
	}

	public Record readRecord( byte[] _aiKeyByte ) throws IOException, RecordException {

		// With KEYSIZE 6, a 5- or 7-byte key is rejected here, before any seek.
		if ( _aiKeyByte.length != iKeySize )
		{
			throw new RecordException("El tama\ufffdo de la clave es incorrecto");
		}

		long _iBlock= hash( _aiKeyByte );

		// hash() gives 0 to iRamdomize - 1; the header takes the first 512 bytes, so block n
		// begins at byte (n + 1) * 512.
		randomAccessFile.seek((_iBlock + 1) * BLOCKLSIZE);
				
		byte[] _aiReadByte= new byte[BLOCKLSIZE];

		// One read of one block; if the file ends early, the rest of the buffer stays zero, and
		// only this block is searched.
		randomAccessFile.read( _aiReadByte );

		byte[] _aiByte= readBytes( _aiReadByte, _aiKeyByte);

		if ( _aiByte == null )
		{
			return null;
		} 

		Record _record = new FixedRecord( iRecordSize  ); 
		_record.setBytes( _aiByte );
		_record.setStructure( recordStructure );
		return _record;
	}

	/**
	 * Looks in a block for the record whose key matches, null if none
	 */
	public byte[] readBytes( byte[] _aReadByte, byte[] _aiKeyByte )
	{
		// Slots start 4 bytes into the block and must fit whole: with a record size of 100 they
		// sit at 4, 104, 204, 304 and 404, since 504 + 100 passes 512.
		for( int _iPosition= SKIPBYTESBLOCK; (_iPosition + iRecordSize) <= BLOCKLSIZE; 
					_iPosition += iRecordSize )
		{
			byte[] _aiByte= new byte[iKeySize];

			System.arraycopy( _aReadByte, _iPosition, _aiByte, 0, iKeySize );

			boolean _bEquals= true;

			// The key is the first iKeySize bytes of the slot; the comparison stops at the first
			// differing byte.
			for( int _iIndex= 0; (_iIndex < iKeySize) && _bEquals; _iIndex++ )
			{
				if ( _aiByte[_iIndex] != _aiKeyByte[_iIndex] )
				{
					_bEquals &= false;
				}
			} 

			if ( _bEquals )
			{
				// The copy holds the whole record, key included, and the first matching slot wins.
				byte[] _aiReturnByte= new byte[iRecordSize];
				System.arraycopy( _aReadByte, _iPosition , _aiReturnByte, 0, iRecordSize );
	
				return _aiReturnByte;
			}
		}
		return null;
	}

	/**
	 * 16-bit CRC of the given bytes
	 */
	public int crc( byte[] _aiByte )
	{
// Two 8-bit registers start at 0xFF (byte -1), and each input byte is folded into them by shifts
// and XORs.
int _iLength   = _aiByte.length;
byte _iCrc1   = -1;
byte _iCrc2   = -1;
byte _irl     = 0;

		for(int _iIndex= 0; _iIndex < _iLength; _iIndex++)
		{

			_irl= (byte) (_aiByte[_iIndex] ^ _iCrc2);
			_irl= (byte) (((_irl << 4) & 0xF0) ^ _irl);
			// Bytes are signed, so >> copies the sign bit in; the 0x0F and 0x07 masks drop those
			// copied bits.
			_iCrc2= (byte) ( ((_irl << 4) & 0xF0) | ( (_irl >> 4) & 0x0F) );
			_iCrc2= (byte) ( (_iCrc2 & 0xF) ^ _iCrc1 );
			_iCrc1= _irl;
			_irl= (byte) (((_irl << 3) & 0xF8) | ((_irl >> 5) & 0x07));
			_iCrc2= (byte) (_iCrc2 ^ ( _irl & 0xF8 & 0xFF));
			_iCrc1= (byte) (_iCrc1 ^ (_irl & 0x07 & 0xFF));
		}
int _iResult;

		// The high byte of the result is the complement of the first register and the low byte is
		// that of the second, giving 0 to 65535. An empty array leaves both registers at -1 and
		// yields 0.
		_iResult= _iCrc1 ;

		_iResult= (~_iResult) & 0xFF; 
		_iResult= _iResult << 8;

		_iResult= _iResult | (~_iCrc2 & 0xFF);
		return _iResult;
	}

	/**
	 * Block number of a key, built from the CRCs of the key and of the reversed key
	 */
	public long hash( byte[] _aiByte )
	{

long _iHash;

		int _iCrc= crc( _aiByte );
		int _iLength= _aiByte.length;
		byte[] _aiReverse= new byte[ _iLength ];

		for(int _iIndex=0; _iIndex < _iLength; _iIndex++)
		{
			_aiReverse[ _iLength - (1 + _iIndex) ]= _aiByte[_iIndex];
		}

		int _iReverseCrc= crc( _aiReverse );

		// At most 15 bits of the reversed CRC move to bits 16 to 30, so the int stays non-negative
		// and the remainder runs from 0 to iRamdomize - 1, which initialize requires to be
		// positive.
		_iHash= 	((_iReverseCrc & 0x07FFF) << 16) | _iCrc;
		return _iHash % iRamdomize;
	}

	private void initialize() throws IOException, RecordException {

		initRecordStructure = initRecordStrcuture();
		byte[] _aiByte = new byte[BLOCKLSIZE];
		// The file has just been opened, so this reads the header block from byte 0.
		randomAccessFile.read(_aiByte);
		Record _record= new FixedRecord( this.initRecordStructure.getRecordSize() ); 
		_record.setStructure( this.initRecordStructure );
		_record.setBytes(_aiByte);
		iRecordSize= _record.getInt("RECORDSIZE");
		iRamdomize= _record.getInt("RAMDOMIZE");
		iKeySize= _record.getInt("KEYSIZE");
		iAlgorithm= _record.getInt("ALGORITHM");
		iAbsolute= _record.getInt("ABSOLUTE");
	
		// Only algorithm 2 is accepted; any other value is rejected before the sizes are checked.
		if ( iAlgorithm != 2 )
		{
			throw new RecordException("Algoritmo no contemplado");
		}

		// A record must fit in a block after its 4-byte prefix (at most 508 bytes), the key must
		// fit in the record, and the bucket count must be positive for the modulo in hash.
		if ( iRecordSize <= 0 || iRecordSize > BLOCKLSIZE - SKIPBYTESBLOCK
				|| iKeySize < 0 || iKeySize > iRecordSize
				|| iRamdomize <= 0 )
		{
			throw new RecordException("Cabecera de archivo incorrecta");
		}
	}

	private RecordStructure initRecordStrcuture()
	{
		// The structure is sized as a full block so the 512 header bytes can be set as one record;
		// the setValue methods of Int2 and Int4 decode their bytes low byte first.
		RecordStructure _recordStructure = new RecordStructure(BLOCKLSIZE);
		_recordStructure.addField(new Field(new Int4(), "BLOCK",      42, 4));
		_recordStructure.addField(new Field(new Int2(), "RECORDSIZE", 46, 2));
		_recordStructure.addField(new Field(new Int4(), "RAMDOMIZE",  48, 4));
		_recordStructure.addField(new Field(new Int2(), "KEYSIZE",    54, 2));
		_recordStructure.addField(new Field(new Int1(), "ALGORITHM", 179, 1));
		_recordStructure.addField(new Field(new Int2(), "ABSOLUTE",  180, 2));
		return _recordStructure;
	}
}
