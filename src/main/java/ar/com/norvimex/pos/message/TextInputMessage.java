package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion TextAction
 * 
 */
public class TextInputMessage extends InputMessage {

	/**
	 * Propiedades de la clase
	 */
	protected String textString = "";
	/**
	 * String con el color de fondo
	 */
	protected String backgroundString = "";
	/**
	 * String con el color del texto
	 */
	protected String foregroundString = "";
	/**
	 * Int con el tamaño de la fuente
	 */
	protected int iFont = 0;
	/**
	 * String con el nombre de la fuente
	 */
	protected String fontTypeString = "";
	/**
	 * String con la accion
	 */
	protected String actionString = "";

	/**
	 * Metodo que devuelve el String actionString
	 * 
	 * @return String string que representa la accion a ejecutar
	 */
	public String getActionString() {
		// Every string field here starts as empty text rather than null, and iFont starts at 0.
		// Getters return non-null until a setter is passed null.
		return actionString;
	}

	/**
	 * Metodo que devuelve el String backgroundString
	 * 
	 * @return String el color de fondo
	 */
	public String getBackgroundString() {
		return backgroundString;
	}

	/**
	 * Metodo que devuelve el Int iFont
	 * 
	 * @return int El tamaño de la fuente
	 */
	public int getFontSize() {
		// Returns 0 until setFontSize is called.
		return iFont;
	}

	/**
	 * Metodo que devuelve el String fontTypeString
	 * 
	 * @return String El nombre de la fuente
	 */
	public String getFontTypeString() {
		return fontTypeString;
	}

	/**
	 * Metodo que devuelve el String foregroundString
	 * 
	 * @return String El color del texto
	 */
	public String getForegroundString() {
		return foregroundString;
	}

	/**
	 * Metodo que devuelve el valor del String textString
	 * 
	 * @return String El valor del texto
	 */
	public String getTextString() {
		return textString;
	}

	/**
	 * Metodo newInstance
	 * 
	 * @return InputMessage Un nuevo mensaje de entrada TextInputMessage
	 */
	public InputMessage newInstance() {
		// A new object with the defaults above. Nothing is copied from this instance.
		return new TextInputMessage();
	}

	/**
	 * Metodo que establece la accion a ejecutar
	 * 
	 * @param newActionString
	 *            El String con la accion a ejecutar
	 */
	public void setActionString(String newActionString) {
		actionString = newActionString;
	}

	/**
	 * Metodo que establece el color de fondo
	 * 
	 * @param newBackgroundString
	 *            String con el color de fondo
	 */
	public void setBackgroundString(String newBackgroundString) {
		backgroundString = newBackgroundString;
	}

	/**
	 * Metodo que establece el tamaño de la fuente
	 * 
	 * @param newIFont
	 *            El tamaño de la fuente
	 */
	public void setFontSize(int newIFont) {
		// No range check is made; zero or negative sizes are stored as given.
		iFont = newIFont;
	}

	/**
	 * Metodo que establece el tipo de fuente
	 * 
	 * @param newFontTypeString
	 *            El String con la fuente
	 */
	public void setFontTypeString(String newFontTypeString) {
		fontTypeString = newFontTypeString;
	}

	/**
	 * Metodo que establece el color del texto
	 * 
	 * @param newForegroundString
	 *            String con el color del texto
	 */
	public void setForegroundString(String newForegroundString) {
		foregroundString = newForegroundString;
	}

	/**
	 * Metodo que establece el valor del texto a enviar
	 * 
	 * @param newTextString
	 *            El String con el texto a enviar
	 */
	public void setTextString(String newTextString) {
		// Null is stored as given and then returned by getTextString.
		textString = newTextString;
	}
}
