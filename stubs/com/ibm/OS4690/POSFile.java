/* Stand-in for IBM 4690 OS class com.ibm.OS4690.POSFile: a terminal file, kept here as an ordinary local file (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A 4690 name is used as a local path with its backslashes turned into '/', so
 * "C:\ADX_IDT1\X.DAT" is the file "C:/ADX_IDT1/X.DAT" relative to the working directory. The mode
 * is "r" (read only) or "w"/"rw" (read and write, created when missing). The access flags, size,
 * file type and distribution method only matter to the real operating system and are ignored.
 */
public class POSFile {

	protected RandomAccessFile randomAccessFile = null;

	public POSFile(File _file, String _modeString, int _iAccess) throws FlexosException, InvalidParameterException {
		this(_file.getPath(), _modeString, _iAccess, 0, (short) 0, (byte) 0);
	}

	public POSFile(String _nameString, String _modeString, int _iAccess) throws FlexosException, InvalidParameterException {
		this(_nameString, _modeString, _iAccess, 0, (short) 0, (byte) 0);
	}

	public POSFile(File _file, String _modeString, int _iAccess, int _iFileSize) throws FlexosException, InvalidParameterException {
		this(_file.getPath(), _modeString, _iAccess, _iFileSize, (short) 0, (byte) 0);
	}

	public POSFile(String _nameString, String _modeString, int _iAccess, int _iFileSize) throws FlexosException, InvalidParameterException {
		this(_nameString, _modeString, _iAccess, _iFileSize, (short) 0, (byte) 0);
	}

	public POSFile(File _file, String _modeString, int _iAccess, int _iFileSize, short _iFileType, byte _iDistributionMethod) throws FlexosException, InvalidParameterException {
		this(_file.getPath(), _modeString, _iAccess, _iFileSize, _iFileType, _iDistributionMethod);
	}

	public POSFile(String _nameString, String _modeString, int _iAccess, int _iFileSize, short _iFileType, byte _iDistributionMethod) throws FlexosException, InvalidParameterException {
		if (!"r".equals(_modeString) && !"w".equals(_modeString) && !"rw".equals(_modeString)) {
			throw new InvalidParameterException("Invalid mode " + _modeString);
		}
		randomAccessFile = open(_nameString, _modeString);
	}

	/**
	 * Opens the local file of a 4690 name: read only unless the mode has a 'w'.
	 */
	static RandomAccessFile open(String _nameString, String _modeString) throws FlexosException {
		try {
			return new RandomAccessFile(new File(_nameString.replace('\\', '/')), _modeString.indexOf('w') < 0 ? "r" : "rw");
		} catch (IOException _ioException) {
			throw new FlexosException(_nameString + ": " + _ioException.getMessage());
		}
	}

	/**
	 * Reads up to _iLength bytes into the start of _aByte. The bytes start _iOffset bytes from the
	 * reference point: 0 the start of the file, 1 the current position, 2 the end. The read method
	 * is not used here: the bytes are always read as they are.
	 *
	 * @return the count of bytes read, or -1 at the end of the file
	 */
	public int read(byte[] _aByte, int _iOffset, int _iOffsetReference, int _iMethod, int _iLength) throws FlexosException {
		try {
			long _lBase = 0;
			if (_iOffsetReference == 1) {
				_lBase = randomAccessFile.getFilePointer();
			} else if (_iOffsetReference == 2) {
				_lBase = randomAccessFile.length();
			}
			randomAccessFile.seek(_lBase + _iOffset);
			return randomAccessFile.read(_aByte, 0, _iLength);
		} catch (IOException _ioException) {
			throw new FlexosException(_ioException.getMessage());
		}
	}

	/**
	 * Appends the first _iLength bytes of _aByte at the end of the file.
	 */
	public void writeAppend(byte[] _aByte, int _iLength) throws FlexosException {
		try {
			randomAccessFile.seek(randomAccessFile.length());
			randomAccessFile.write(_aByte, 0, _iLength);
		} catch (IOException _ioException) {
			throw new FlexosException(_ioException.getMessage());
		}
	}

	public void closeFull() throws FlexosException {
		try {
			randomAccessFile.close();
		} catch (IOException _ioException) {
			throw new FlexosException(_ioException.getMessage());
		}
	}
}
