/*
 * Extends the XML producer for TCP, with a port that defaults to 2153 and an address string.
 * startListen gets the TCPSocket for that port from application, then hands the writer field (cast
 * to TCPWriter) the port, the interpreter and this producer, and starts it on a new thread named
 * TCPWriter. Call setPort before startListen: the socket and the writer both read iPort only at
 * that moment. getLicense builds a new LicenseNT on each call. main is a standalone client that
 * sends XML frames through TCPXMLConsumer.send.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.LicenseNT;

import java.io.ByteArrayOutputStream;
import java.net.Socket;

public class TCPXMLProducer extends AbstractXMLProducer {

	protected int iPort = 2153;
	protected String ipAddressString;
	protected TCPInterpreter tcpInterpreter = null;

	public int getPort() {
		return iPort;
	}

	/**
	 * Test client: 50 rounds, each opening two connections one second apart, each sending one
	 * frame (see TCPXMLConsumer.send). It uses port args[1], or 2153, and falls back to loopback
	 * when no address argument is given.
	 */
	public static void main(String[] args) {
		Socket _socket;
		ByteArrayOutputStream _outputStream;
		String _ipString = "127.0.0.1";
		int _port = 2153;
		// If args[0] is present but args[1] is missing or not a number, the address is kept and
		// the port stays 2153.
		try {
			_ipString = args[0];
			_port = Integer.parseInt(args[1]);
		} catch (Exception _exception) {
		}

		try {
			for (int in = 0; in < 50; in++) {
				_socket = new Socket(_ipString, _port);
				_outputStream = new ByteArrayOutputStream();
				_outputStream.write("<?xml version=\"1.0\"?><messages>"
						.getBytes());
				_outputStream
						.write("<message id=\"FOCUS\" component=\"MAIN\" />"
								.getBytes());
				// The image path cycles through ten names, so round 13 sends july3.jpg.
				_outputStream
						.write(("<message id=\"GRAPHICS\" component=\"GRAFICO\" action=\"show\" name=\"Hola\" path=\"e:\\webvtol\\july"
								+ (in % 10) + ".jpg\" />").getBytes());
				_outputStream.write(("Esto es una  &#241; &#193;   hola  " + in)
						.getBytes());
				_outputStream.write("</messages>".getBytes());
				// Each frame goes over its own connection, which is closed right after sending.
				TCPXMLConsumer.send(_socket, _outputStream);
				_socket.close();
				Thread.sleep(1000);

				_socket = new Socket(_ipString, _port);
				_outputStream = new ByteArrayOutputStream();
				_outputStream.write("<?xml version=\"1.0\"?><messages>"
						.getBytes());
				_outputStream
						.write("<message id=\"FOCUS\" component=\"MAIN\" />"
								.getBytes());
				_outputStream.write("</messages>".getBytes());
				TCPXMLConsumer.send(_socket, _outputStream);
				_socket.close();
				Thread.sleep(1000);

			}
		} catch (Exception _exception) {
			_exception.printStackTrace();
		}
	}

	public void setIPAddressString(String _ipAddressString) {
		ipAddressString = _ipAddressString;
	}

	public void setPort(int _iPort) {
		iPort = _iPort;
	}

	public void startListen() {
		tcpSocket = application.getTCPSocket(iPort);
		// The cast throws ClassCastException unless writer already holds a TCPWriter. The writer
		// runs on its own thread, so startListen returns at once, and each call starts another
		// thread.
		tcpWriter = (TCPWriter) writer;
		tcpWriter.setPort(iPort);
		tcpWriter.setInterpreter(interpreter);
		tcpWriter.setProducer(this);
		(new Thread(tcpWriter, "TCPWriter")).start();
	}

	protected TCPSocket tcpSocket = null;
	protected TCPWriter tcpWriter = null;

	public ar.com.norvimex.pos.security.License getLicense() {
		return new LicenseNT();
	}

	public void initProducer() {
	}

}
