/*
 * Serves one TCP port shared by a reader and a writer. The constructor starts this thread, whose
 * listen loop accepts connections forever and gives each its own TCPReadThread. The newest
 * accepted socket is kept in socket, and sendOutputMessage writes replies to that socket through
 * writeInterpreter. Read threads pass input to readInterpreter and first unwrap length-prefixed
 * frames when that interpreter is an XML one. Read threads log through application, so
 * setApplication must be called before the first client connects.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.util.StringUtilities;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class TCPSocket extends Thread implements ConstantsComunication {

	protected int iPort = 2153;
	protected ServerSocket serverSocket = null;
	protected Socket socket = null;

	/**
	 * Constructor for TCPSocket.
	 */
	public TCPSocket(int newPort) {
		super();
		iPort = newPort;
		// Accepting starts as soon as the object is built, before the application or either
		// interpreter has been set.
		start();
	}

	/**
	 * Reads an accepted socket and hands each incoming message to the read interpreter.
	 */
	public class TCPReadThread extends Thread {
		
		Socket socket = null;
		
		TCPReadThread(Socket newSocket) {
			super("TCPReadThread");
			socket = newSocket;
		}
		
		public void run() {
			try {
				application.log(Priority.INFO," Waiting Message");
				// Blocks until a byte arrives and pushes it back before the interpreter reads.
				// The loop ends when the client closes the connection or an exception is thrown,
				// which is logged.
				PushbackInputStream pushbackInputStream = new PushbackInputStream(socket.getInputStream());
				while(true) {
					int firstByte = pushbackInputStream.read();
					if(firstByte < 0) {
						break;
					}
					pushbackInputStream.unread(firstByte);
					InputStream inputStream = pushbackInputStream;
					// After unread, available() counts the pushed-back byte, so this test is at
					// least 1 here.
					if(inputStream.available()>0) {
						// An XML interpreter gets one frame at a time, copied into memory, so the
						// parser cannot read past the frame into the next message.
						if(readInterpreter instanceof AbstractXMLInterpreter) {
							inputStream = toByteArrayInputStream(inputStream);
						}
						// For an XML interpreter the frame is consumed completely before the loop
						// looks for the next byte. Other interpreters read the raw stream, and the
						// loop resumes wherever they stop.
						readInterpreter.readMessage(inputStream);
						application.log(Priority.DEBUG," Message Sent. ");
						application.log(Priority.INFO," Waiting Message");
					}
					Thread.yield();
				}
			} catch (Exception exception) {
				application.log(Priority.INFO,exception);
			} finally {
				try {
					socket.close();
				} catch (IOException ioException) {
				}
			}
		}		
	}

	/**
	 * The accept loop never returns, so this method holds the object's monitor for the life of the
	 * thread; any other synchronized method added here would block.
	 */
	public synchronized void listen() {
		
		try {
			// A second call does nothing once the server socket exists. If binding the port fails,
			// the trace is printed and the thread ends.
			if(serverSocket == null) {
				serverSocket = new ServerSocket(iPort);

				while(true) {	
					// Each accept overwrites socket, so replies go only to the most recently
					// connected client.
					socket = serverSocket.accept();
					TCPReadThread tcpThread = new TCPReadThread(socket);
					tcpThread.start();				
				}

			}
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		
	}
		
	/**
	 * Runnable implementation
	 */
	public void run() {
		listen();
	}
	
	/** 
	 * Waits until a client has connected.
	 */
	public Socket getSocket() {
		// Polls every 100 ms with no timeout and ignores interrupts, so this returns only after
		// the first connection is accepted.
		while(socket == null) {
			try {
				sleep(100);
			} catch (InterruptedException interruptedException) {
			}
		}
		return socket;
	}
	
	protected static Object lockObject = new Object();
	
	protected AbstractInterpreter readInterpreter = null;
	protected AbstractInterpreter writeInterpreter = null;

	public AbstractInterpreter getReadInterpreter() {
		return readInterpreter;
	}
	/** 
	 * Reads a message prefixed by its length in 4 digits.
	 * @return ByteArrayInputStream
	 */
	private ByteArrayInputStream toByteArrayInputStream(InputStream inputStream) {

		ByteArrayInputStream byteArrayInputStream = null;

		try {
			byte abyte[] = new byte[4];
			
			// readFully blocks until all four prefix bytes arrive, or throws EOFException if the
			// stream ends first.
			new DataInputStream(inputStream).readFully(abyte,0,4);
			String length = new String(abyte);
			
			// For example, the prefix "0057" gives 57, and the loop below then reads exactly 57
			// bytes, however many reads that takes.
			int i = Integer.parseInt(StringUtilities.trimZero(length));
			if(i < 0) {
				throw new NumberFormatException("Invalid message length: " + length);
			}
			int currentread = 0;
			abyte = new byte[i];
			while(currentread < i) {
				int read = inputStream.read(abyte,currentread,i - currentread);
				if(read < 0) {
					throw new EOFException();
				}
				currentread += read;
			}
			byteArrayInputStream = new ByteArrayInputStream(abyte);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayInputStream;

	}

	public AbstractInterpreter getWriteInterpreter() {
		return writeInterpreter;
	}

	/**
	 * Writes to the newest accepted client. With no client yet it only logs, and the write
	 * interpreter must already be set.
	 */
	public void sendOutputMessage(OutputMessage outputMessage) {
		try {
			if(socket == null) {
				application.log(Priority.INFO," No se ha iniciado una conexi\ufffdn ");
			}
			else {
				OutputStream outputStream = socket.getOutputStream();
				writeInterpreter.writeMessage(outputStream,outputMessage);
				outputStream.flush();
			}
		}
		catch(SocketException socketException) {
			application.log(Priority.INFO," No hay un cliente conectado ");
		}
		catch(IOException exception) {
			exception.printStackTrace();
		}
		
	}

	/** 
	 * @param newReadInterpreter
	 */
	public void setReadInterpreter(AbstractInterpreter newReadInterpreter) {
		readInterpreter = newReadInterpreter;
	}
	/** 
	 * @param newWriteInterpreter
	 */
	public void setWriteInterpreter(AbstractInterpreter newWriteInterpreter) {
		writeInterpreter = newWriteInterpreter;
	}
	
	protected Application application = null;
	public Application getApplication() {
		return application;
	}
		
	/**
	 * @param newApplication
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}

}
