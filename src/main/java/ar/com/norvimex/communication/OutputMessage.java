package ar.com.norvimex.communication;

import ar.com.norvimex.pos.component.KeySequence;

public abstract class OutputMessage implements Message{
	protected String idString = null;
	protected String producerString = null;
	protected String componentString = null;
	protected KeySequence[] keySequence = null;

	/**
	 * Returns the component name.
	 * @return String
	 */
	public String getComponentString() {
		return componentString;
	}


	/**
	 * Returns the id.
	 * @return String
	 */
	public String getId() {
		return idString;
	}


	/**
	 * Returns the nombreProductor.
	 * @return String
	 */
	public String getProducerString() {
		return producerString;
	}


	/**
	 * Sets the component name.
	 * @param newComponentString The name to set
	 */
	public void setComponentString(String newComponentString) {
		componentString = newComponentString;
	}


	/**
	 * Sets the id.
	 * @param _idString The id to set
	 */
	public void setId(String _idString) {
		idString = _idString;
	}


	/**
	 * Sets the nombreProductor.
	 * @param newProducerString The nombreProductor to set
	 */
	public void setProducerString(String newProducerString) {
		producerString = newProducerString;
	}

	protected boolean bAuthorize = false;
public boolean isAuthorize() {
	return bAuthorize;
}

/**
 * Crea una nueva instancia del mensaje.
 * @return OutputMessage
 */
public abstract OutputMessage newInstance();

	/**
	 * Sets the bAuthorize.
	 * @param newAuthorize The bAuthorize to set
	 */
	public void setAuthorize(boolean newAuthorize) {
		bAuthorize = newAuthorize;
	}

	public KeySequence[] getKeySequence() {
		return keySequence;
	}

	public void setKeySequence(KeySequence[] keySequence) {
		this.keySequence = keySequence;
	}

}
