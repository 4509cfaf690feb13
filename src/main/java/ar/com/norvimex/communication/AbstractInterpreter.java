/*
 * Defines how messages are read from an input stream and written to an output stream. Consumers
 * and producers attach themselves through setConsumer or setProducer before calling initialize.
 */
package ar.com.norvimex.communication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public abstract class AbstractInterpreter {
	protected AbstractConsumer consumer = null;
	protected AbstractProducer producer = null;
	
	public abstract void readMessage(InputStream _inputStream);
	
	public abstract void writeMessage(OutputStream _outputStream, OutputMessage _outputMessage) throws SocketException;
	
	public void setConsumer(AbstractConsumer consumer) {
		this.consumer = consumer;
	}
	
	public void setProducer(AbstractProducer producer) {
		this.producer = producer;
	}
	
	public abstract void initialize();
}
