package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje PressUpInputMessage
 * 
 */
public class PressUpInputMessage extends InputMessage {

	/**
	 * Metodo newInstance
	 * 
	 * @return InputMessage El mensaje de entrada
	 */
	public InputMessage newInstance(){
		// A new object on every call; nothing is reused.
		return new PressUpInputMessage();
	}
}
