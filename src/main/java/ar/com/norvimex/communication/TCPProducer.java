/*
 * Sends OutputMessages over TCP. startListen records any TCPSocket already registered for the port
 * and copies the port, interpreter and itself into its writer, which must be a TCPWriter. It then
 * runs the writer's listen on a new thread, which creates or reuses the port's TCPSocket and
 * attaches the write interpreter. sendOutputMessage passes each message to the writer.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.LicenseNT;

public class TCPProducer extends AbstractProducer implements ConstantsComunication {
	
	protected int iPort = 2153;
	protected String ipAddressString;
	
	protected TCPInterpreter tcpInterpreter = null;	

	/**
	 * Constructor for TCPProducer.
	 */
	public TCPProducer() {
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

	public void startListen() {
		
		// This is null when no socket exists yet for the port; the socket itself is created by the
		// writer thread started below.
		tcpSocket = application.getTCPSocket(iPort);
		tcpWriter = (TCPWriter)writer;
		tcpWriter.setPort(iPort);
		tcpWriter.setInterpreter(interpreter);
		tcpWriter.setProducer(this);
		
		Thread thread = new Thread(tcpWriter,"TCPWriter");
		thread.start();

	}

	protected TCPSocket tcpSocket = null;
	protected TCPWriter tcpWriter = null;

	public ar.com.norvimex.pos.security.License getLicense() {
		return new LicenseNT();
	}

	public void initProducer() {
	}

	public void sendOutputMessage(Object outputMessage) {
		writer.sendOutputMessage(outputMessage);
	}

}
