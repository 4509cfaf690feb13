/*
 * Starts pipe reading for an XML consumer. It switches the terminal to the Java screen, then
 * configures the PipeReader supplied as its reader with this consumer's pipe name, size and
 * interpreter. It then runs that reader on its own thread.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.License4690;

import com.ibm.OS4690.TerminalApplicationServices;

public class PipeXMLConsumer extends AbstractXMLConsumer {
	String pipeNameString = "PI:STSGUI";
	int iSize = 64000;
	PipeReader pipeReader = null;

	public PipeXMLConsumer() {
	}

	public ar.com.norvimex.pos.security.License getLicense() {
		return new License4690();
	}

	public void initConsumer() {
	}

	public String getPipeNameString() {
		return pipeNameString;
	}

	public int getSize() {
		return iSize;
	}

	public void setPipeNameString(String newPipeNameString) {
		pipeNameString = newPipeNameString;
	}

	public void setSize(int newSize) {
		iSize = newSize;
	}

	public void startListen() {
		/** 
		 * Si el browser se ejecuta bajo tc2000
		 * debemos inicializar el switcheo de pantallas
		 * para que nosotros podamos usar la pantalla java 
         */
		try {
			// Any failure of the screen switch is ignored, and listening starts anyway.
			TerminalApplicationServices.switchToJavaScreen();
		}
		catch(Exception _exception) {
		}
		
		// The reader must be a PipeReader. The setters come before start because listen reads the
		// name and size when the thread begins.
		pipeReader = (PipeReader)reader;
		pipeReader.setPipeNameString(pipeNameString);
		pipeReader.setSize(iSize);
		pipeReader.setInterpreter(interpreter);
		pipeReader.setConsumer(this);
		new Thread(pipeReader, "PipeXMLConsumer").start(); 
	}
}
//end-class
