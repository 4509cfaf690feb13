package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion TableAction
 * 
 */
public class TableInputMessage extends InputMessage {

	/**
	 * Propiedades de la clase
	 */
	protected String textString = "";
	/**
	 * Unlike textString, which starts as empty text, the colour, font, action and code strings
	 * start null. Readers must handle null.
	 */
	protected String backgroundString = null;
	protected String foregroundString = null;
	/**
	 * Stays 0 until setFontSize is called.
	 */
	protected int iFont = 0;
	
	protected String fontTypeString = null;
	protected String actionString = null;
	/**
	 * The actions in this package set X to a row number and Y to 1. AddItemAction uses row count
	 * plus one, e.g. 3 rows gives X 4.
	 */
	protected int iXPosition = 0;
	protected int iYPosition = 0;
	protected String codeString = null;
	
	/**
	 * ChangeItemAction sets this true when it supplies a non-blank foreground colour, and false
	 * otherwise.
	 */
	protected boolean color = false;

	/**
	 * Metodo actionString
	 * 
	 * @return String El String con el actionString
	 */
	public String getActionString() {
		return actionString;
	}

	/**
	 * Metodo backgroundString
	 * 
	 * @return String El String con el backgroundString
	 */
	public String getBackgroundString() {
		return backgroundString;
	}

	/**
	 * Metodo codeString
	 * 
	 * @return String El String con el codeString
	 */
	public String getCodeString() {
		return codeString;
	}

	/**
	 * Metodo iFont
	 * 
	 * @return int El tamaño de la fuente
	 */
	public int getFontSize() {
		return iFont;
	}

	/**
	 * Metodo fontTypeString
	 * 
	 * @return String El String con el fontTypeString
	 */
	public String getFontTypeString() {
		return fontTypeString;
	}

	/**
	 * Metodo foregroundString
	 * 
	 * @return String El String con el foregroundString
	 */
	public String getForegroundString() {
		return foregroundString;
	}

	/**
	 * Metodo textString
	 * 
	 * @return String El String con el textString
	 */
	public String getTextString() {
		return textString;
	}

	/**
	 * Metodo iXPosition
	 * 
	 * @return int La posicion x
	 */
	public int getXPosition() {
		return iXPosition;
	}

	/**
	 * Metodo iYPosition
	 * 
	 * @return int La posicion y
	 */
	public int getYPosition() {
		return iYPosition;
	}

	/**
	 * Metodo newInstance
	 * 
	 * @return InputMessage El mensaje de entrada
	 */
	public InputMessage newInstance() {
		// A fresh object with the defaults above. No field is copied from this instance.
		return new TableInputMessage();
	}

	/**
	 * Metodo setActionString
	 * 
	 * @param newActionString
	 *            El String con el actionString
	 */
	public void setActionString(String newActionString) {
		actionString = newActionString;
	}

	/**
	 * Metodo setBackgroundString
	 * 
	 * @param newBackgroundString
	 *            El String con el backgroundString
	 */
	public void setBackgroundString(String newBackgroundString) {
		backgroundString = newBackgroundString;
	}

	/**
	 * Metodo setCodeString
	 * 
	 * @param newCodeString
	 *            El String con el codeString
	 */
	public void setCodeString(String newCodeString) {
		codeString = newCodeString;
	}

	/**
	 * Metodo setFontSize
	 * 
	 * @param newFont
	 *            El int con el tamaño de la fuente
	 */
	public void setFontSize(int newFont) {
		iFont = newFont;
	}

	/**
	 * Metodo setFontTypeString
	 * 
	 * @param newFontTypeString
	 *            El String con el fontTypeString
	 */
	public void setFontTypeString(String newFontTypeString) {
		fontTypeString = newFontTypeString;
	}

	/**
	 * Metodo setForegroundString
	 * 
	 * @param newForegroundString
	 *            El String con el foregroundString
	 */
	public void setForegroundString(String newForegroundString) {
		foregroundString = newForegroundString;
	}

	/**
	 * Metodo setTextString
	 * 
	 * @param newTextString
	 *            El String con el textString
	 */
	public void setTextString(String newTextString) {
		// Null is stored as given and replaces the initial empty text.
		textString = newTextString;
	}

	/**
	 * Metodo setXPosition
	 * 
	 * @param newXPosition
	 *            El int con la nueva posicion x
	 */
	public void setXPosition(int newXPosition) {
		iXPosition = newXPosition;
	}

	/**
	 * Metodo setYPosition
	 * 
	 * @param newYPosition
	 *            El int con la nueva posicion y
	 */
	public void setYPosition(int newYPosition) {
		iYPosition = newYPosition;
	}

	public boolean isColor() {
		return color;
	}

	public void setColor(boolean color) {
		this.color = color;
	}
}
