package ar.com.norvimex.communication;

/**
 * Abstract class for interpreter of device that manage the message using XML
 * 
 *
 */
public abstract class AbstractXMLInterpreter extends AbstractInterpreter {
	
	/**
	 * It is the OutputBuilder used by the interpreter
	 */
	public OutputBuilder outputBuilder = null;
	
	/**
	 * Gets the OutputBuilder of the instance
	 */
	public OutputBuilder getOutputBuilder() {
		return outputBuilder;
	}

	/**
	 * AbstractXMLConsumer.addInterpreter sets this before initialize runs.
	 */
	public void setOutputBuilder(OutputBuilder outputBuilder) {
		this.outputBuilder = outputBuilder;
	}
	
}
