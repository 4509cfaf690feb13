package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import java.util.Hashtable;

/**
 * An AbstractConsumer is the superclass of all clases that implements a consumer o copmonent 
 * in this application environment.
 * 
 * The AbstractConsumer receives the InputMessage from a reader and passes them to the eventDispatcher
 * to sends this message to all registered servers.
 * 
 */
public abstract class AbstractConsumer {
	

	
	/**
	 * <p>
	 * AbstractReader is used to read the message sends by the application/bridge.
	 * </p>
	 * <p>
	 * It could be Input Reader, Intermec Reader, CPU Reader, Scale Reader
	 * or AN Display.
	 * <p>
	 * <p>
	 * An object of AbstractReader send the InputMessage to 
	 * the AbstractConsumer when a new one has been read.
	 * </p>
	 * <p>
	 * The AbstractReader is set by the method addReader()
	 * </p>
	 */
	protected AbstractReader reader = null;
	
	protected AbstractInterpreter interpreter = null;
	
	/**
	 * Contains the messages that the consumer can handle.
	 * <p>
	 * The Hashtable contains the ID and the name of the class of the 
	 * messages in the consumer.
	 * </p>
	 */
	protected Hashtable messageHashtable = new Hashtable();
	
	/**
	 * <p>
	 * The eventDispatcher is a special server/consumer.  This consumer is connected to 
	 * the output producer or bridge.  This object send the received message from 
	 * the reader to registered servers.
	 * </p>
	 * <p>
	 * The serevrs of eventDispatcher are end clases that can process 
	 * the message and write thir results to a messager register by this producer.
	 * </p>
	 * @see EventDispatcher
	 */
	protected EventDispatcher eventDispatcher = null;
	
	/**
	 * Contains the full path of the license file
	 */
	protected String licenseFileString = null;
	
	/**
	 * Handles the Exception that can be in the component
	 * Exceptions are send to the log of the Application
	 */
	protected Application application = null;
	
	/**
	 * True by default. This class only stores it; callers read it through isAuthorize.
	 */
	protected boolean bAuthorize = true;
	
	/** 
	 * <p>
	 * This method is called to start the listening of the device.
	 * </p>
	 * <p>
	 * This method calls to the ABSTRACT method startListen() that is the one that really does the listening.
	 * </p>
	 * @see #startListen()
	 */
	public void listen() {
		// Subclasses do the actual listening in startListen.
		startListen();
	}
	
	/**
	 * The channel method is called to dispatch the recived message.
	 *  
	 * @param _inputMessage The InputMessage received from the device.
	 */
	public void receiveInputMessage(InputMessage _inputMessage) {
		// The application and eventDispatcher must be set before messages arrive, because neither
		// is null-checked here. Code 10000 is used for message traces and 50000 for exceptions.
		application.log(Priority.DEBUG, "Receive Message " + _inputMessage);
		
		eventDispatcher.receiveMessage(_inputMessage);
	}
	
	/**
	 * Gets the license of the consumer
	 */
	public abstract ar.com.norvimex.pos.security.License getLicense();
	
	/**
	 * start the listening of the device.
	 */
	public abstract void startListen();
	
	public abstract void initConsumer();
	
	/**
	 * <p>
	 * This method is called to set the reader that
	 *  is used to read the device.
	 *  </p>
	 * @param _reader
	 * @see AbstractReader
	 */
	public void addReader(AbstractReader _reader) {
		// setConsumer copies this consumer's application into the reader, so call setApplication
		// before addReader.
		reader = _reader;
		reader.setConsumer(this);
	}
	
	/**
	 * The back-reference is set before initialize so that initialize can reach this consumer.
	 * Failures are logged through getApplication, so the application must already be set.
	 */
	public void addInterpreter(AbstractInterpreter _interpreter) {
		try {
			interpreter = _interpreter;
			interpreter.setConsumer(this);
			
			interpreter.initialize();
		} catch (Exception _exception) {
			getApplication().log(Priority.FATAL, _exception);
			
			_exception.printStackTrace();
		}
	}
	
	public AbstractInterpreter getInterpreter() {
		return interpreter;
	}
	
	/**
	 * A repeated id replaces the earlier class name. Hashtable rejects a null id or class name.
	 */
	public void addMessage(String _idString, String _classString) {
		messageHashtable.put(_idString, _classString);
	}
	
	/**
	 * Returns null for an unknown id.
	 */
	public String getMessage(String _idString) {
		return (String)messageHashtable.get(_idString);
	}
	
	/**
	 * This method is used to set the event dispatch object of the consumer.
	 * @param _eventDispatcher The new event dispatch.
	 * @see #eventDispatcher
	 */
	public void setEventDispatcher(EventDispatcher _eventDispatcher) {
		eventDispatcher = _eventDispatcher;
	}
	
	/**
	 * Sets the full path the the license file
	 * @param newLicenseFileString String reference to set. 
	 */
	public void setLicenseFileString(String newLicenseFileString) {
		licenseFileString = newLicenseFileString;
	}
	
	/**
	 * Gets the full path the the license file
	 * @return String reference to set. 
	 */
	public String getLicenseFileString() {
		return licenseFileString;
	}
	
	/**
	 * Sets the reference to a object that handles the exception in the consumer.
	 * 
	 * @param newApplication New Application object reference.
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}
	
	/**
	 * Gets the object that handles the exception in the consumer.
	 * 
	 * @return The application reference. 
	 */
	public Application getApplication() {
		return application;
	}
	
	/**
	 * Method used to handle the consumer error.
	 * 
	 * The exception is sent to the log of the application, if there is one.
	 * @param _exception The exception to handle
	 */
	public void handleError(Exception _exception) {
		// Without an application the exception is dropped.
		if (application != null)
			application.log(Priority.FATAL, _exception);
	}
	
	public boolean isAuthorize() {
		return bAuthorize;
	}
	
	public void setAuthorize(boolean newAuthorize) {
		bAuthorize = newAuthorize;
	}
}
