/*
 * Sends each output message through a new POS pipe output stream, which the interpreter writes to
 * and which is closed afterwards even when writing throws. Every failure is logged as FATAL and
 * not passed to the caller.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.POSPipeOutputStream;

public class PipeWriter extends AbstractWriter {
	String pipeNameString = "PI:OUTGUI"; 
	int iSize = 64000;
	POSPipeOutputStream posPipeOutputStream = null;

	public PipeWriter() {
	}

	public void sendOutputMessage(Object _message) {
		try{
			producer.getApplication().log(Priority.DEBUG, "Pipe " + pipeNameString);
			posPipeOutputStream = new POSPipeOutputStream(pipeNameString);
			producer.getApplication().log(Priority.DEBUG, "Pipe " + pipeNameString + " creado ");
			try{
				// The message must be an OutputMessage; anything else fails the cast and is
				// logged.
				interpreter.writeMessage(posPipeOutputStream, (OutputMessage)_message);
			}
			finally {
				posPipeOutputStream.close();
			}
		}
		catch(FlexosException _flexosException) {
			producer.getApplication().log(Priority.FATAL, _flexosException);
		}
		catch(Exception _exception) {
			producer.getApplication().log(Priority.FATAL, _exception);
		}
	}

}
//end-class
