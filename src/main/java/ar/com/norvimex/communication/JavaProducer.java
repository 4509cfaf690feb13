package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.License;

/**
 * Implementacion de la clase productor.
 */
public class JavaProducer extends AbstractProducer {

	/**
	 * @see ar.com.norvimex.communication.Producer#getLicense()
	 * 
	 * @return License - licencia
	 */
	public License getLicense() {
		// Always returns null, so callers of getLicense must accept a missing license.
		return null;
	}

	/**
	 * @see ar.com.norvimex.communication.Producer#startListen()
	 */
	public void startListen() {
	}

	/**
	 * @see ar.com.norvimex.communication.Producer#initProducer()
	 */
	public void initProducer() {
	}

	/**
	 * @see ar.com.norvimex.communication.Producer#sendOutputMessage(java.lang.Object)
	 * 
	 * @param _outputMessage - mensaje de salida
	 */
	public void sendOutputMessage(Object _outputMessage) {
		// Delegates without a check, so writer must be set before any message is sent.
		writer.sendOutputMessage(_outputMessage);
	}

}
