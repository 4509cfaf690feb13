/*
 * Receives messages over TCP. startListen copies this consumer's port, interpreter and itself into
 * its reader, which must be a TCPReader. The reader's listen then attaches that interpreter to the
 * application's shared TCPSocket for the port.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.LicenseNT;

public class TCPConsumer extends AbstractConsumer implements ConstantsComunication {	

	protected int iPort = 2153;
	protected String ipAddressString;

	protected TCPReader tcpReader = null;	
	protected TCPInterpreter tcpInterpreter = null;	

	/**
	 * Constructor for TCPConsumer.
	 */
	public TCPConsumer() {
		super();
	}

	public int getPort() {
		return iPort;
	}

	/**
	 * @param string
	 */
	public void setIPAddressString(String string) {
		ipAddressString = string;
	}

	/**
	 * @param i
	 */
	public void setPort(int i) {
		iPort = i;
	}

	/**
	 * Call setPort before this, because the port is copied into the reader here and later changes
	 * do not reach it.
	 */
	public void startListen() {
		
		tcpReader = (TCPReader)reader;	
		tcpReader.setPort(getPort());
		tcpReader.setInterpreter(interpreter);
		tcpReader.setConsumer(this);
		
		tcpReader.listen();

	}

	public ar.com.norvimex.pos.security.License getLicense() {
		return new LicenseNT();
	}


	public void initConsumer() {
		
	}

}
