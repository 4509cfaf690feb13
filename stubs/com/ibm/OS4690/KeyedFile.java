/* Stand-in for IBM 4690 OS class com.ibm.OS4690.KeyedFile: a keyed terminal file read by key, kept here as an ordinary local file (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The file has the layout that ar.com.norvimex.file.KeyedFile reads: a 512-byte header with the
 * record size (2 bytes, little-endian) at offset 46 and the key size at offset 54, then 512-byte
 * blocks whose record slots start after 4 bytes. The stand-in looks for a key in every block in
 * turn instead of hashing it. Names are mapped as in POSFile.
 */
public class KeyedFile {

	protected static final int BLOCKSIZE = 512;
	protected static final int BLOCKHEADER = 4;

	protected RandomAccessFile randomAccessFile = null;
	protected int iRecordSize = 0;
	protected int iKeySize = 0;

	public KeyedFile(File _file, String _modeString, int _iAccess) throws FlexosException {
		randomAccessFile = POSFile.open(_file.getPath(), _modeString);
		try {
			byte[] _aHeader = new byte[BLOCKSIZE];
			randomAccessFile.readFully(_aHeader);
			iRecordSize = (_aHeader[46] & 0xFF) | ((_aHeader[47] & 0xFF) << 8);
			iKeySize = (_aHeader[54] & 0xFF) | ((_aHeader[55] & 0xFF) << 8);
		} catch (IOException _ioException) {
			throw new FlexosException(_file.getPath() + ": " + _ioException.getMessage());
		}
		if (iRecordSize <= 0 || iRecordSize > BLOCKSIZE - BLOCKHEADER || iKeySize > iRecordSize) {
			throw new FlexosException(_file.getPath() + ": not a keyed file");
		}
	}

	/**
	 * The key is the first key-size bytes of _aRecord. The record with that key replaces the
	 * content of _aRecord (as much of it as fits).
	 *
	 * @return the record size
	 * @exception FlexosException when no record has the key
	 */
	public int read(byte[] _aRecord, int _iFlags) throws FlexosException {
		try {
			byte[] _aBlock = new byte[BLOCKSIZE];
			for (long _lBlock = BLOCKSIZE; _lBlock + BLOCKSIZE <= randomAccessFile.length(); _lBlock += BLOCKSIZE) {
				randomAccessFile.seek(_lBlock);
				randomAccessFile.readFully(_aBlock);
				for (int _iSlot = BLOCKHEADER; _iSlot + iRecordSize <= BLOCKSIZE; _iSlot += iRecordSize) {
					int _iIndex = 0;
					while (_iIndex < iKeySize && _aBlock[_iSlot + _iIndex] == _aRecord[_iIndex]) {
						_iIndex++;
					}
					if (_iIndex == iKeySize) {
						System.arraycopy(_aBlock, _iSlot, _aRecord, 0, Math.min(iRecordSize, _aRecord.length));
						return iRecordSize;
					}
				}
			}
		} catch (IOException _ioException) {
			throw new FlexosException(_ioException.getMessage());
		}
		throw new FlexosException("Record not found");
	}

	public void closeFull() throws FlexosException {
		try {
			randomAccessFile.close();
		} catch (IOException _ioException) {
			throw new FlexosException(_ioException.getMessage());
		}
	}
}
