package ar.com.norvimex.communication;

/**
 * An abstractReader is used to get the information from the device.
 * <p>
 * It should be an assynchronous listener.
 * </p>
 * <p>
 * When the information get from the device must to be written to a 
 * destination it can use a writer.
 * </p>
 * <p>
 * It could be Input Reader, Intermec Reader, CPU Reader, Scale Reader 
 * or AN Display
 * <p>
 * The method setConsumer() is used to set the Object AbstractConsumer
 * that it used to send InputMessage produced by the reader. 
 * </p>
 * <p>
 * When a new InputMessage is received the AbstractReader send 
 * the InputMessage to the AbstractConsumer.
 * </p>
 * <p>
 * Is responsability of the AbstractReder to create a new InputMessage 
 * and send it to the AbstractConsumer. 
 * </p>
 * @see AbstractWriter
 * @see AbstractConsumer
 * @stereotype abstract
 */
public abstract class AbstractReader implements ConstantsComunication {
	
	/**
	 * ANDisplayXMLConsumer.startListen sets it to the consumer's own interpreter.
	 */
	protected AbstractInterpreter interpreter = null;
	/**
	 * It is used to send the input message to the readed device.
	 * Each real movil should overwrite the setConsumer()
	 * to perform the consumer specific initialization
	 * This consumer is the recipient of the message readed from
	 * the device.
	 * 
	 */
	protected AbstractConsumer consumer = null;
	
	/**
	 * Contains the error message that are send to the log
	 */
	protected Application application = null;
	
	/**
	 * Gets the object that handles the exception in the consumer.
	 * 
	 * @return The application reference. 
	 */
	public Application getApplication() {
		return application;
	}
	
	/**
	 * <p>
	 * This method is called to register the reader to a device
	 * </p>
	 * <p>
	 * Every listener of the device waits for a notification and then 
	 * </p>
	 * Each reader is responsible to read data and construct the input message
	 */
	public abstract void listen();
	
	/**
	 * Sets the object that handles the exception in the consumer.
	 * 
	 * @param newApplication New Application object reference.
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}
	
	/**
	 * Method is used to set the consumer to send the
	 * Input message.
	 * @param _consumer The AbstractConsumer
	 */
	public void setConsumer(AbstractConsumer _consumer) {
		// The application is copied now. A later setApplication on the consumer is not seen here.
		// A null consumer throws NullPointerException.
		consumer = _consumer;
		application = consumer.getApplication();
	}
	
	/**
	 * ANDisplayReader.write passes each built message to this interpreter, so it must be set
	 * before writing.
	 */
	public void setInterpreter(AbstractInterpreter _interpreter) {
		interpreter = _interpreter;
	}
}
