/* Stand-in for IBM 4690 OS class com.ibm.OS4690.POSPipeInputStream: the reading end of a terminal pipe, kept here as a local file (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

/**
 * A pipe such as "PI:STSGUI" is the file PI_STSGUI (the name in upper case, ':' replaced by '_')
 * in the folder of the system property os4690.pipes, by default java.io.tmpdir. Opening creates
 * the file when missing. The stream returns, from the start of the file, whatever has been
 * appended to it (by POSPipeOutputStream or anything else), and a read waits until there is data:
 * like a pipe, it never reaches an end. The pipe size is not used.
 */
public class POSPipeInputStream extends InputStream {

	protected static final int POLLTIME = 20;

	protected RandomAccessFile randomAccessFile = null;
	protected long lPosition = 0;

	public POSPipeInputStream(String _nameString, int _iSize) throws FlexosException {
		try {
			randomAccessFile = new RandomAccessFile(pipeFile(_nameString), "rw");
		} catch (IOException _ioException) {
			throw new FlexosException(_nameString + ": " + _ioException.getMessage());
		}
	}

	/**
	 * The local file of a pipe name.
	 */
	static File pipeFile(String _nameString) {
		return new File(System.getProperty("os4690.pipes", System.getProperty("java.io.tmpdir")), _nameString.toUpperCase().replace(':', '_'));
	}

	public int available() throws IOException {
		return (int) Math.max(0, randomAccessFile.length() - lPosition);
	}

	public int read() throws IOException {
		byte[] _aByte = new byte[1];
		read(_aByte, 0, 1);
		return _aByte[0] & 0xFF;
	}

	/**
	 * Waits until at least one byte is there, then reads what there is, up to _iLength bytes.
	 */
	public int read(byte[] _aByte, int _iOffset, int _iLength) throws IOException {
		if (_iLength == 0) {
			return 0;
		}
		while (available() == 0) {
			try {
				Thread.sleep(POLLTIME);
			} catch (InterruptedException _interruptedException) {
				throw new InterruptedIOException();
			}
		}
		randomAccessFile.seek(lPosition);
		int _iRead = randomAccessFile.read(_aByte, _iOffset, Math.min(_iLength, available()));
		lPosition += _iRead;
		return _iRead;
	}

	public void close() throws IOException {
		randomAccessFile.close();
	}
}
