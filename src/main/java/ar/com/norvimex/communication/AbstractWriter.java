package ar.com.norvimex.communication;

/**
 * <p>
 * A AbstractWriter is used to send the information to the device.
 * </p>
 * It could be Display, Impressor, CPU Writer. 
 * <p>
 * Each AbstractWriter has an AbstractProducer that send information to write.
 * </p>
 * <p>
 * Every abstract method is used to initialize the AbstractWriter
 * or another method is used to finalize the AbstractWriter.
 * </p>
 * <p>
 * Each writer is responsable to send any information to the produce
 * device.
 * </p>
 * 
 * @see AbstractReader
 * @see AbstractProducer
 * @stereotype abstract
 */
public abstract class AbstractWriter implements ConstantsComunication {

	/**
	 * These fields are package-private. Subclasses outside the package must use the getters and
	 * setters.
	 */
	AbstractInterpreter interpreter = null;
	
	/**
	 * Each writer has its producer.
	 * The producer sends the output message to this writer.
	 */
	AbstractProducer producer = null;
	
	/**
	 * Contains the error message that are send to the log
	 */
	Application application = null;
	
	/**
	 * Gets the object that handles the exception in the producer.
	 * 
	 * @return The application reference. 
	 */
	public Application getApplication() {
		return application;
	}
	
	public AbstractInterpreter getInterpreter() {
		return interpreter;
	}
	
	/**
	 * Gets the producer that send the information to the writer.
	 * 
	 * @return The Producer reference. 
	 */
	public AbstractProducer getProducer() {
		return producer;
	}
	
	/**
	 * Sets the object that handles the exception in the producer.
	 * 
	 * @param newApplication New Application object reference.
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}
	
	/**
	 * Only stored here; subclasses read it through getInterpreter.
	 */
	public void setInterpreter(AbstractInterpreter _interpreter) {
		interpreter = _interpreter;
	}
	
	/**
	 * Sets the producer of the writer.
	 * It could be a producer or server.
	 * Each writer should overwrite this method to perform 
	 * the specific operations.
	 * @param _producer
	 */
	public void setProducer(AbstractProducer _producer) {
		// The producer's application is copied at call time, so set it on the producer first. A
		// null producer throws NullPointerException.
		producer = _producer;
		application = producer.getApplication();
	}
	
	/**
	 * This method should send a message to the device wrapped in the method
	 * @param _outputMessage An OutputMessage reference
	 */
	public abstract void sendOutputMessage(Object _outputMessage);
}
