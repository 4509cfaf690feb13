/* Stand-in for IBM 4690 OS class com.ibm.OS4690.POSPipeOutputStream: the writing end of a terminal pipe, kept here as a local file (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Every write is appended to the pipe's file (see POSPipeInputStream for the name mapping), which
 * is created when missing.
 */
public class POSPipeOutputStream extends OutputStream {

	protected FileOutputStream fileOutputStream = null;

	public POSPipeOutputStream(String _nameString) throws FlexosException {
		try {
			fileOutputStream = new FileOutputStream(POSPipeInputStream.pipeFile(_nameString), true);
		} catch (IOException _ioException) {
			throw new FlexosException(_nameString + ": " + _ioException.getMessage());
		}
	}

	public void write(int _iByte) throws IOException {
		fileOutputStream.write(_iByte);
	}

	public void write(byte[] _aByte, int _iOffset, int _iLength) throws IOException {
		fileOutputStream.write(_aByte, _iOffset, _iLength);
	}

	public void close() throws IOException {
		fileOutputStream.close();
	}
}
