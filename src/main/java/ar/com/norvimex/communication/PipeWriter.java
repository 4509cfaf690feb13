package ar.com.norvimex.communication;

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
			producer.getApplication().log(10000, "Pipe " + pipeNameString);
			posPipeOutputStream = new POSPipeOutputStream(pipeNameString);
			producer.getApplication().log(10000, "Pipe " + pipeNameString + " creado ");
			try{
				interpreter.writeMessage(posPipeOutputStream, (OutputMessage)_message);
			}
			finally {
				posPipeOutputStream.close();
			}
		}
		catch(FlexosException _flexosException) {
			producer.getApplication().log(50000, _flexosException);
		}
		catch(Exception _exception) {
			producer.getApplication().log(50000, _exception);
		}
	}

}
//end-class
