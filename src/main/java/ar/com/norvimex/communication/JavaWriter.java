package ar.com.norvimex.communication;

import ar.com.norvimex.pos.compatibility.KeyboardListener;

/**
 * Escritor que envia un output message.
 */
public class JavaWriter extends AbstractWriter {

	
	/**
	 * @see ar.com.norvimex.communication.Writer#sendOutputMessage(java.lang.Object)
	 * 
	 * @param _message - mensaje de salida
	 */
	public void sendOutputMessage(Object _message) {
	    KeyboardListener _keyboardListener = KeyboardListener.getInstance();
        
	    // When direct communication is off, the message is dropped without notice.
	    if(_keyboardListener.isDirectCommunication()){
	        // Only OutputMessage is accepted here; any other type throws ClassCastException.
	        _keyboardListener.getSuiteKBReference().receiveKeySequence(((OutputMessage)_message).getKeySequence());
	    }
        
	}

}
