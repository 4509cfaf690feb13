package ar.com.norvimex.communication;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interprete sin procesamiento: sus operaciones no realizan ninguna accion.
 */
public class JavaInterpreter extends AbstractInterpreter {

	/**
	 * @see ar.com.norvimex.communication.Interpreter#initialize()
	 */
	public void initialize() {
		
	}

	/**
	 * No realiza ninguna accion.
	 * @see ar.com.norvimex.communication.Interpreter#readMessage(java.io.InputStream)
	 * 
	 * @param _inputStream - stream de entrada
	 */
	public void readMessage( InputStream _inputStream) {
		
	}

	/**
	 * @see ar.com.norvimex.communication.Interpreter#writeMessage(java.io.OutputStream, ar.com.norvimex.communication.OutputMessage)
	 * 
	 * @param _outputStream - stream de salida.
	 * @param outputMessage - mensaje de salida.
	 */
	public void writeMessage(OutputStream _outputStream, OutputMessage outputMessage) {
		
	}

}
