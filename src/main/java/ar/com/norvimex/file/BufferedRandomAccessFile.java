/*
 * Adds a read buffer to RandomAccessFile. aBuffer holds bytes that start at file offset
 * iFilePointer; iPosition is the next unread index and iCount the number of valid bytes.
 * fillBuffer reloads that window from the real file pointer, and getFilePointer reports
 * iFilePointer + iPosition as the logical position. seek and every write bring the real pointer
 * and the window back in step. Writes go straight to the file and empty the window, so a read
 * after a write reloads from the new position.
 */
package ar.com.norvimex.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;


public class BufferedRandomAccessFile extends RandomAccessFile {

	protected byte[] aBuffer;

	protected int iCount;


	private static int iDefaultBufferSize = 2048;


	protected int iPosition;


	protected long iFilePointer = 0;


	public BufferedRandomAccessFile(String _nameString, String _modeString)
			throws FileNotFoundException, IOException {
		this(_nameString, _modeString, iDefaultBufferSize);
	}


	public BufferedRandomAccessFile(String _nameString, String _modeString,
			int _iSize) throws FileNotFoundException, IOException {
		super(_nameString, _modeString);
		if (_iSize <= 0) {
			throw new IllegalArgumentException("Buffer size <= 0");
		}
		aBuffer = new byte[_iSize];
	}


	public BufferedRandomAccessFile(File _file, String _modeString)
			throws IOException {
		this(_file.getPath(), _modeString);
	}


	/**
	 * Chains to the two-argument constructor, which first allocates a 2048-byte buffer; that
	 * buffer is then replaced with one of _iSize bytes.
	 */
	public BufferedRandomAccessFile(File _file, String _modeString, int _iSize)
			throws IOException {
		this(_file.getPath(), _modeString);
		if (_iSize <= 0) {
			throw new IllegalArgumentException("Buffer size <= 0");
		}
		aBuffer = new byte[_iSize];
	}

	public int read() throws IOException {
		if (iPosition >= iCount) {
			fillBuffer();
			if (iPosition >= iCount) {
				return -1;
			}
		}
		// Masking to 0-255 keeps a stored byte of -1 from being mistaken for end of file.
		return (aBuffer[iPosition++] & 0xFF);
	}

	/**
	 * Reads at most one buffer from the real pointer, clamped to the bytes left: with a 2048-byte
	 * buffer, pointer 1000 and length 1500, it asks for 500. A read error or end of file leaves
	 * iCount at 0, which callers take as no data. After the read, the real pointer sits past the
	 * window while iFilePointer keeps the window's start.
	 */
	private void fillBuffer() throws IOException {
		int _iLength;

		iPosition = 0;
		iCount = 0;
		iFilePointer = super.getFilePointer();

		_iLength = aBuffer.length;
		if ((iFilePointer + aBuffer.length) > super.length()) {
			_iLength = (int) Math.max(0, super.length() - iFilePointer);
		}

		int _iCount = 0;
		try {
			_iCount = super.read(aBuffer, iPosition, _iLength);
		} catch (IOException _exception) {
		}

		if (_iCount >= 0) {
			iCount = _iCount;
		}
	}

	/**
	 * Copies up to iLength bytes from the window, reloading once if it is empty. Returns -1 only
	 * when the reload yields nothing.
	 */
	private int readBytesFromBuffer(byte aByte[], int iOffset, int iLength)
			throws IOException {
		int _iCount;

		int iAvailable = iCount - iPosition;

		iAvailable = iCount - iPosition;
		if (iAvailable <= 0) {
			fillBuffer();
			iAvailable = iCount - iPosition;
			if (iAvailable <= 0) {
				return -1;
			}
		}
		_iCount = (iAvailable < iLength) ? iAvailable : iLength;
		System.arraycopy(aBuffer, iPosition, aByte, iOffset, _iCount);
		iPosition += _iCount;
		return _iCount;
	}

	/**
	 * After the bounds checks it loops until iLength bytes are copied or the file ends. From an
	 * empty 2048-byte window, a 5000-byte request takes passes of 2048, 2048 and 904 bytes. It
	 * returns -1 only when no byte was read at all.
	 */
	private int readBytes(byte aByte[], int iOffset, int iLength)
			throws IOException {

		if ((iOffset < 0) || (iOffset > aByte.length) || (iLength < 0)
				|| ((iOffset + iLength) > aByte.length)
				|| ((iOffset + iLength) < 0)) {
			throw new IndexOutOfBoundsException();
		}
		else if (iLength == 0) {
			return 0;
		}

		int iCount = readBytesFromBuffer(aByte, iOffset, iLength);
		if (iCount <= 0) {
			return iCount;
		}

		for (int iMoreCount; iCount < iLength; iCount += iMoreCount) {
			iMoreCount = readBytesFromBuffer(aByte, iOffset + iCount, iLength
					- iCount);
			if (iMoreCount <= 0) {
				break;
			}
		}

		return iCount;
	}


	public int read(byte _aByte[], int _iOffset, int _iLength)
			throws IOException {
		return readBytes(_aByte, _iOffset, _iLength);
	}


	public int read(byte aByte[]) throws IOException {
		return readBytes(aByte, 0, aByte.length);
	}

	/**
	 * While the window holds data, the skip is capped at what remains in it, so a call may skip
	 * fewer bytes than asked. With an empty window it seeks instead, capped at the file length.
	 */
	public int skipBytes(int iIndex) throws IOException {
		long iAvailable = iCount - iPosition;

		if (iIndex <= 0) {
			return 0;
		}
		else if (iAvailable <= 0) {
			long iPosition = getFilePointer();
			long len = length();
			long newpos = iPosition + iIndex;
			if (newpos > len) {
				newpos = len;
			}
			seek(newpos);

			return (int) (newpos - iPosition);
		}

		long iSkipped = (iAvailable < iIndex) ? iAvailable : iIndex;
		iPosition += iSkipped;

		return ((int) iSkipped);
	}

	/**
	 * Reloading right after the move sets iFilePointer to the new position, so getFilePointer is
	 * correct at once.
	 */
	public void seek(long iPosition) throws IOException {
		super.seek(iPosition);
		fillBuffer();
	}

	public long getFilePointer() throws IOException {
		long l = iFilePointer + iPosition;
		return l;
	}

	/**
	 * The real pointer is moved to the logical position first: after buffered reads it sits at the
	 * end of the window, not where the caller last read.
	 */
	public void write(int _iByte) throws IOException {
		super.seek(getFilePointer());
		super.write(_iByte);
		resetWindow();
	}

	public void write(byte _aByte[]) throws IOException {
		write(_aByte, 0, _aByte.length);
	}

	public void write(byte _aByte[], int _iOffset, int _iLength)
			throws IOException {
		super.seek(getFilePointer());
		super.write(_aByte, _iOffset, _iLength);
		resetWindow();
	}

	/**
	 * Emptying the window forces the next read to reload from the file, so that read sees the
	 * bytes just written.
	 */
	private void resetWindow() throws IOException {
		iFilePointer = super.getFilePointer();
		iPosition = 0;
		iCount = 0;
	}

	/**
	 * Test driver: opens buffer.txt read-only with a 50-byte buffer, seeks to offset 90 and prints
	 * each byte as a character.
	 */
	public static void main(String[] _aArgumentString) throws Exception {

		BufferedRandomAccessFile _bufferedRandomAccessFile = new BufferedRandomAccessFile(
				"buffer.txt", "r", 50);
		_bufferedRandomAccessFile.seek(90);

		for (;;) {
			int _iByte = _bufferedRandomAccessFile.read();
			System.out.print((char) _iByte);
			while (_iByte == -1) {
				_iByte = _bufferedRandomAccessFile.read();
			}
		}
	}
}
