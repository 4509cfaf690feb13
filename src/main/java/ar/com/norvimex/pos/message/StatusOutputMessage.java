package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion StatusAction
 * 
 */
public class StatusOutputMessage extends OutputMessage {

	/**
	 * Codigo del estado
	 */
	protected String codeString = null;
	/**
	 * Descripcion del estado
	 */
	protected String descriptionString = null;

	/**
	 * Metodo que devuelve el String codeString
	 * 
	 * @return String El String con el codigo que se devuelve
	 */
	public String getCodeString() {
		// Returns null until setCodeString is called.
		return codeString;
	}

	/**
	 * Metodo que devuelve el String descriptionString
	 * 
	 * @return String El String con la descripcion que se devuelve
	 */
	public String getDescriptionString() {
		return descriptionString;
	}

	/**
	 * Metodo newInstance
	 * 
	 * @return OutputMessage El mensaje de salida
	 */
	public OutputMessage newInstance() {
		// The new instance starts with codeString and descriptionString both null. Nothing is
		// copied from this one.
		return new StatusOutputMessage();
	}

	/**
	 * Metodo setCodeString
	 * 
	 * @param newCodeString
	 *            El String con el codigo
	 */
	public void setCodeString(String newCodeString) {
		// Stored as given. Null is accepted, and getCodeString then returns it unchanged.
		codeString = newCodeString;
	}

	/**
	 * Metodo setDescriptionString
	 * 
	 * @param newDescriptionString
	 *            El String con la descripcion
	 */
	public void setDescriptionString(String newDescriptionString) {
		descriptionString = newDescriptionString;
	}
}
