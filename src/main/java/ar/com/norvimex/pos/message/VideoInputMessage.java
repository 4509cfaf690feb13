package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion
 * VideoAction
 * 
 */
public class VideoInputMessage extends InputMessage {

	/**
	 * String que indica la accion a ejecutar
	 */
	private String actionString = null;

	/**
	 * String con el nombre del archivo de video
	 */
	private String videoFile = null;

	/**
	 * Constructor
	 */
	public VideoInputMessage() {
		super();
	}

	/**
	 * Metodo que devuelve la accion a ejecutar
	 * 
	 * @return actionString
	 */
	public String getActionString() {
		// Returns null until setActionString is called.
		return actionString;
	}

	/**
	 * Metodo que devuelve el archivo de video a ejecutar
	 * 
	 * @return videoFile
	 */
	public String getVideoFileString() {
		// Getter and setter are named VideoFileString, but both read and write the videoFile
		// field. It is null until set.
		return videoFile;
	}

	/**
	 * Funcion newInstance
	 * 
	 * @return InputMessage con objeto de clase VideoInputMessage
	 */
	public InputMessage newInstance() {
		// The new object has action and file both null.
		return new VideoInputMessage();
	}

	/**
	 * Metodo que establece la accion a ejecutar
	 * 
	 * @param newActionString
	 *            El String con el nombre de la accion
	 */
	public void setActionString(String newActionString) {
		actionString = newActionString;
	}

	/**
	 * Metodo que establece el nombre del archivo de video a ejecutar
	 * 
	 * @param newVideoFileString
	 *            El String con el archivo de video
	 */
	public void setVideoFileString(String newVideoFileString) {
		videoFile = newVideoFileString;
	}

}
