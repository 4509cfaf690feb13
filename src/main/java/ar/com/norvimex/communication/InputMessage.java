package ar.com.norvimex.communication;

/**
 * Se define la clase abstracta que deben implementar los mensajes.
 */

public abstract class InputMessage implements Message{

	/**
	 * Identificador que permite realizar el ruteo del mensaje.
	 */
	protected String idString=null;
	
	/**
	 * nombre del componente.
	 */
	protected String componentNameString=null;
	
	/**
	 * estado de autorizado.
	 */
	protected boolean bAuthorize=false;
	
	/**
	 * @see java.lang.Object#toString()
	 * 
	 * @return String. String con los datos del objeto
	 */
	public String toString() {
		// Appends Object.toString() of this instance, so two messages with equal fields still
		// print differently. The authorization flag is left out.
		return new StringBuffer().append(" InputMessage: ").append(  super.toString()).append(
				"\t idString: ").append( idString).append("\t ComponentNameString: ").append(componentNameString).toString();
	}

	/** 
	 * Devuelve una nueva instancia.
	 * 
	 * @return InputMessage - nueva instancia del objeto
	 */
	public abstract InputMessage newInstance();

	/**
	 * Devuelve el estado de autorizado.
	 * @see ar.com.norvimex.communication.Message#isAuthorize()
	 * 
	 * @return boolean - true si el componente esta autorizado o false sino esta autorizado
	 */
	public boolean isAuthorize(){
		return bAuthorize;
	}
	
	/**
	 * Establece el estado de autorizado.
	 * @see ar.com.norvimex.communication.Message#setAuthorize(boolean)
	 * 
	 * @param newAuthorize - nuevo estado de autorizado
	 */
	public void setAuthorize(boolean newAuthorize){
		// A message starts unauthorized, since the field defaults to false, and stays so until
		// this is called with true.
		bAuthorize=newAuthorize;
	}
	
	/**
	 * Devuelve el id.
	 * @see ar.com.norvimex.communication.Message#getId()
	 * 
	 * @return String - id del objeto
	 */
	public String getId() {
		return idString;
	}

	/**
	 * Establece el id.
	 * @see ar.com.norvimex.communication.Message#setId(java.lang.String)
	 * 
	 * @param _idString - nuevo id del objeto
	 */
	public void setId(String _idString) {
		// The id is not checked. Null is accepted, and null is also the initial value.
		idString=_idString;
	}

	/**
	 * @return Devuelve componentNameString.
	 */
	public String getComponentNameString() {
		return componentNameString;
	}
	
	/**
	 * Estable el nombre del componente.
	 * 
	 * @param _componentNameString - nuevo nombre del componente.
	 */
	public void setComponentNameString(String _componentNameString) {
		componentNameString= _componentNameString;
	}
}
