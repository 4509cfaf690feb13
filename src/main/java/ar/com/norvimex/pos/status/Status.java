/*
 * Defines status values as a code string paired with a display text, with shared constants for the
 * running states, the license-reading states and the error states. toString joins code and text
 * into one line for display or logging. Instances can be changed through setCodeString and
 * setException.
 */
package ar.com.norvimex.pos.status;

public class Status
{

	protected String statusString = null;
	protected String codeString = null;
	protected Exception exception = null;

	/**
	 * Each constant is a single shared instance, so calling setCodeString or setException on one
	 * changes it for every holder of that constant.
	 */
	public final static Status ACTIVE = new Status ("01", "Activo");
	public final static Status INITIALIZE = new Status ("02", "Inicializando BridgeGui");
	public final static Status RELOAD = new Status ("03", "Recargando Configuracion");

	public final static Status FILENOTFOUNDLICENSE = new Status ("103", "Archivo de Licencia No Encontrado");
	public final static Status INVALIDLICENSE = new Status ("104", "Licencia Invalida ");
	public final static Status READINGLICENSE = new Status ("105", "Leyendo Licencia ");
	public final static Status READINGDONELICENSE = new Status ("106", "Licencia Habilitada ");

    	public final static Status ERROR = new Status ("200", "Error");
    	public final static Status FATAL = new Status ("201", "Fatal Error");


	/**
	 * Code comes first and text second; for example ERROR, built from ("200", "Error"), prints as
	 * "Status: 200  Error" with two spaces.
	 */
	public Status (String _codeString, String _statusStirng)
	{
		codeString = _codeString;
		statusString = _statusStirng;
	}


	public String getCodeString () {return codeString;}
	public String getStatus () {return statusString;}
	public void setCodeString (String newCodeString) {codeString = newCodeString;}
	public void setException (Exception _exception) {exception = _exception;}


	public String toString ()
	{
		return "Status: " + codeString + "  " + statusString;
	}

}
