package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.LicenseNT;

public class PipeXMLProducer extends AbstractXMLProducer {

	String pipeNameString = "PI:STSGUI"; 
	int iSize = 64000;
	PipeWriter pipeWriter = null;
	
	public PipeXMLProducer() {
		super();
	}
	
	public ar.com.norvimex.pos.security.License getLicense() {
		return new LicenseNT();
	}

	/** 
	 * @return Returns the pipeNameString.
	 */
	public String getPipeNameString() {
		return pipeNameString;
	}
	/** 
	 * @return Returns the iSize.
	 */
	public int getSize() {
		return iSize;
	}
	/** 
	 * @param string The pipeNameString to set.
	 */
	public void setPipeNameString(String string) {
		pipeNameString = string;
	}
	/** 
	 * @param i The iSize to set.
	 */
	public void setSize(int i) {
		iSize = i;
	}

	/**
	 * The inherited writer must be a PipeWriter or the cast throws ClassCastException. This only
	 * wires the pipe name, the interpreter and this producer into it and starts no thread.
	 */
	public void startListen() {
		
		pipeWriter = (PipeWriter) writer;		
		pipeWriter.pipeNameString = pipeNameString;
		pipeWriter.setInterpreter(interpreter);
		pipeWriter.setProducer(this);
		
	}

	public void initProducer() {
		
	}

}
