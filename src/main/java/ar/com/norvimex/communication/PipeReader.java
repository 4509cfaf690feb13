/*
 * Reads length-prefixed messages from a POS input pipe without end and passes each payload to the
 * interpreter. Each frame is a 4-byte length, decoded by Int4, followed by that many bytes.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.file.Int4;
import ar.com.norvimex.pos.log.Priority;

import com.ibm.OS4690.POSPipeInputStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

public class PipeReader extends AbstractReader implements Runnable {
	String pipeNameString = "PI:STSGUI";
	int iSize = 64000;
	POSPipeInputStream posPipeInputStream = null;

	public PipeReader() {}

	public String getPipeNameString() {
		return pipeNameString;
	}

	public int getSize() {
		return iSize;
	}

	public void listen() {
		try {
			posPipeInputStream = new POSPipeInputStream(getPipeNameString(), getSize());
		} catch(Exception _exception) {
			consumer.handleError(_exception);
		}
		// If the pipe could not be opened, the error has already gone to the consumer and nothing
		// is read.
		if (posPipeInputStream == null)	return;
		while(true) {
			try {
				application.log(Priority.INFO, "Waiting Message");
				
				byte[] _aLength = new byte[4];
				
				int _iHead = 0;
				while(_iHead < 4) {
					// read may return fewer bytes than asked, so the loop keeps reading until all
					// four arrive; end of stream raises EOFException.
					int _iCount = posPipeInputStream.read(_aLength, _iHead, 4 - _iHead);
					if (_iCount < 0) throw new EOFException();
					_iHead = _iHead + _iCount;
				}
				Int4 _int4 = new Int4();
				 
				int _iLength = ((Int4)_int4.setValue(_aLength)).getValue();

				application.log(Priority.DEBUG, " Message Length " + _iLength);
				// A negative length fails here. Like every error in this loop, it is only logged
				// at DEBUG and reading goes on with the next frame.
				byte[] _aiByte = new byte[_iLength];
				int _iRead = 0;
				while(_iRead < _iLength) {
					int _iCount = posPipeInputStream.read(_aiByte, _iRead, _iLength - _iRead);
					if (_iCount < 0) throw new EOFException();
					_iRead = _iRead + _iCount;
				}
				application.log(Priority.DEBUG, "Message [" + new String(_aiByte) + "]");
				ByteArrayInputStream _byteArrayInputStream = new ByteArrayInputStream(_aiByte);
				// The payload is passed on as a ByteArrayInputStream over exactly the bytes of
				// this frame.
				interpreter.readMessage(_byteArrayInputStream);
			} //end-try
			catch(Exception _exception) {
				application.log(Priority.DEBUG, _exception);
			} //end-try
		} //end-while
	}

	/**
	 * Flujo principal de la aplicacion
	 */
	public void run() {
		listen();
	} //end-method

	public void setPipeNameString(String newPipeNameString) {
		pipeNameString = newPipeNameString;
	}

	public void setSize(int newSize) {
		iSize = newSize;
	}

}
//end-class
