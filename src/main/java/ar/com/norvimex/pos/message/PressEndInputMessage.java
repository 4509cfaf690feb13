package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion EndKeyAction
 * 
 */
public class PressEndInputMessage extends InputMessage {

	/**
	 * Metodo que crea un objeto PressEndInputMessage y lo devuelve
	 * 
	 * @return InputMessage con el objeto PressEndInputMessage
	 */
	public InputMessage newInstance() {
		// A new object on every call; no instance is returned twice.
		return new PressEndInputMessage();
	}
}
