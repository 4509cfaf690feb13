/*
 * Attaches a read interpreter to the application's TCPSocket for a port. When no socket exists for
 * that port, it creates one and registers it; creating it starts accepting connections at once.
 * TCPThread would pass one socket's input to the interpreter, but nothing in this class starts it.
 */
package ar.com.norvimex.communication;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class TCPReader extends AbstractReader implements Runnable {

	protected int iPort = 2153;
	protected ServerSocket serverSocket = null;

	/**
	 * Constructor for TCPReader.
	 */
	public TCPReader() {
		super();
		iPort = 2153;
	}

	/**
	 * Hands the input of a socket to the interpreter.
	 */
	public class TCPThread extends Thread {
		
		Socket socket = null;
		
		TCPThread(Socket newSocket) {
			super("TCPThread");
			socket = newSocket;
		}
		
		public void run() {
			try {

				InputStream inputStream = socket.getInputStream();
				interpreter.readMessage(inputStream);

			} catch (IOException ioException) {
				ioException.printStackTrace();
			}
		}		
	}

	
	public void listen() {
		
		// TCPWriter.listen locks the same application object, so a reader and a writer on one port
		// end up sharing a single TCPSocket.
		synchronized (application) {
			TCPSocket tcpSocket = application.getTCPSocket(iPort);
			
			if(tcpSocket == null) {
				tcpSocket = new TCPSocket(iPort);
				application.setTCPSocket(iPort,tcpSocket);
			}	

			// An existing socket has its read interpreter replaced, so the last reader to listen
			// on a port receives its messages.
			tcpSocket.setReadInterpreter(interpreter);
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
}
