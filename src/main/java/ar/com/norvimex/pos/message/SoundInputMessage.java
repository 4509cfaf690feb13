package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Clase que representa el mensaje a enviar al ejecutar la accion SoundAction
 * 
 */
public class SoundInputMessage extends InputMessage {

	/**
	 * String que indica la accion a ejecutar
	 */
	private String actionString = null;

	/**
	 * String con el nombre del archivo de audio
	 */
	private String audioTrack = null;
	
	/**
	 * Valor del volumen
	 */
	private double value;

	/**
	 * Constructor
	 */
	public SoundInputMessage() {
		super();
	}

	/**
	 * Metodo que devuelve la accion a ejecutar
	 * 
	 * @return actionString
	 */
	public String getActionString() {
		return actionString;
	}

	/**
	 * Metodo que devuelve el archivo de audio a ejecutar
	 * 
	 * @return audioTrack
	 */
	public String getAudioTrack() {
		return audioTrack;
	}

	/**
	 * Funcion newInstance
	 * 
	 * @return InputMessage con objeto de clase SoundInputMessage
	 */
	public InputMessage newInstance() {
		return new SoundInputMessage();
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
	 * Metodo que establece el nombre del archivo de audio a ejecutar
	 * 
	 * @param newAudioTrack
	 *            El String con el archivo de audio
	 */
	public void setAudioTrack(String newAudioTrack) {
		audioTrack = newAudioTrack;
	}
	
	/**
	 * @return Volumen
	 */
	public double getValue() {
		// Returns 0.0 until setValue has been called successfully.
		return value;
	}

	/**
	 * @param parm Volumen
	 */
	public void setValue(String parm) {
		// Surrounding spaces are accepted, e.g. " 0.5 " gives 0.5. A null parm throws
		// NullPointerException and non-numeric text throws NumberFormatException; in both cases
		// the previous value stays.
		this.value = Double.parseDouble(parm);
	}
}
