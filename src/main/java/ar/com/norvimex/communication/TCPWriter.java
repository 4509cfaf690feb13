package ar.com.norvimex.communication;

import java.net.ServerSocket;
import java.net.Socket;

public class TCPWriter extends AbstractWriter implements Runnable {

	protected int iPort = 2153;
	protected ServerSocket serverSocket = null;

	/**
	 * Uses the same lookup-or-create on the shared per-port TCPSocket as TCPReader.listen, but
	 * attaches the write interpreter.
	 */
	public void listen() {

		synchronized (application) {
			TCPSocket tcpSocket = application.getTCPSocket(iPort);
			
			if(tcpSocket == null) {
				tcpSocket = new TCPSocket(iPort);
				application.setTCPSocket(iPort,tcpSocket);
			}

			tcpSocket.setWriteInterpreter(interpreter);
		}
		
	}

	/**
	 * Runnable implementation
	 */
	public void run() {
		listen();
	}

	/** 
	 * @param newPort
	 */
	public void setPort(int newPort) {
		iPort = newPort;
	}

	protected Socket socket = null;

	public Socket getSocket() {
		return socket;
	}

	public void sendOutputMessage(Object message) {
		// Registers the port's TCPSocket and its write interpreter through listen() if they are not
		// there yet. The message must be an OutputMessage.
		TCPSocket tcpSocket = application.getTCPSocket(iPort);
		if(tcpSocket == null || tcpSocket.getWriteInterpreter() == null) {
			listen();
			tcpSocket = application.getTCPSocket(iPort);
		}
		tcpSocket.sendOutputMessage((OutputMessage)message);
	}
	/** 
	 * @param newSocket
	 */
	public void setSocket(Socket newSocket) {
		socket = newSocket;
	}

}
