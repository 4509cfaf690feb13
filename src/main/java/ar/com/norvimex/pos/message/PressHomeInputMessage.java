package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion
 * HomeKeyAction
 * 
 */
public class PressHomeInputMessage extends InputMessage {

	/**
	 * Metodo que crea un objeto PressHomeInputMessage y lo devuelve
	 *  
	 * @return InputMessage con el objeto PressHomeInputMessage
	 */
	public InputMessage newInstance() {
		// A new object on every call; no instance is returned twice.
		return new PressHomeInputMessage();
	}

}
