package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

/**
 * Abstract class for consumer of device that manage the message using XML
 * 
 *
 */
public abstract class AbstractXMLConsumer extends AbstractConsumer implements ConstantsComunication {
	
	/**
	 * Create the OutputMessageBuilder for the instance
	 */
	public void addInterpreter(AbstractInterpreter _interpreter) {
		// A new builder is created on each call. Only an AbstractXMLInterpreter receives it, and
		// it gets it before initialize so initialize can use it.
		try {
			//creates the element that creates the output message 
			OutputMessageBuilder _outputMessageBuilder = new OutputMessageBuilder(); 
			//sets the outputVisitor in the builder
			_outputMessageBuilder.setOutputVisitor(new OutputMessageVisitor());
			
			interpreter = _interpreter;
			interpreter.setConsumer(this);
			
			if (interpreter instanceof AbstractXMLInterpreter) {
				((AbstractXMLInterpreter)interpreter).setOutputBuilder(_outputMessageBuilder);
			}
			
			interpreter.initialize();
		} catch (Exception _exception) {
			// The application must be set before this call, because failures are logged through
			// it.
			getApplication().log(Priority.FATAL, _exception);
			
			_exception.printStackTrace();
		}
	}
	
}
