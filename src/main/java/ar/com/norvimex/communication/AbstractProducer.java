package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import java.util.Hashtable;

/**
 * <p>
 * An AbstractProduces is the superclass of all clases that implements a producer component 
 * in this application environment.
 * </p>
 * <p>
 * AbstractProduces is used to produce OutputMessage by components of the application/bridge.
 * </p>
 * The AbstractProducer send the message to a device using a Writer
 * 
 * 
 */
public abstract class AbstractProducer {
	
	/**
	 * Only stored and returned here.
	 */
	protected String name = null;
	protected AbstractInterpreter interpreter = null;
	protected AbstractWriter writer = null;
	
	/**
	 * Contains the messages that the producer can handle.
	 * <p>
	 * The Hashtable contains the ID and the name of the class of the 
	 * messages in the producer.
	 * </p>
	 */
	protected Hashtable messageHashtable = new Hashtable();
	
	/**
	 * Handles the Exception that can be in the component
	 * Exceptions are send to the log of the Application
	 */
	protected Application application = null;
	
	/**
	 * True by default, and only stored here. Callers read it through isAuthorize.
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
	
	public abstract ar.com.norvimex.pos.security.License getLicense();
	
	/**
	 * start the listening of the device.
	 */
	public abstract void startListen();
	
	public abstract void initProducer();

	/**
	 * Every subclass should override this method
	 * @param _outputMessage
	 */
	public abstract void sendOutputMessage(Object _outputMessage);
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gets the object that handles the exception in the producer.
	 * 
	 * @return The application reference. 
	 */
	public Application getApplication() {
		return application;
	}
	
	/**
	 * Sets the reference to a object that handles the exception in the producer.
	 * 
	 * @param newApplication New Application object reference.
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}
	
	/**
	 * Method used to handle the producer error.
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
	
	/**
	 * This method is called to set the interpreter
	 *  of the producer.
	 *  @param _interpreter
	 * @see AbstractInterpreter
	 */
	public void addInterpreter(AbstractInterpreter _interpreter) {
		// setProducer runs before initialize. A failure is printed and logged, and the
		// interpreter is not kept.
		try {
			interpreter = _interpreter;
			interpreter.setProducer(this);
			
			interpreter.initialize();
		} catch (Exception _exception) {
			_exception.printStackTrace();
			interpreter = null;
			handleError(_exception);
		}
	}
	
	/**
	 * This method is called to set the writer that
	 *  is used to send data on device.
	 *  @param _writer
	 */
	public void addWriter(AbstractWriter _writer) {
		// The writer is not given this producer. Its setProducer must be called separately, and
		// that also copies the application.
		writer = _writer;
	}
	
	/**
	 * Adds a new messagge to the Hashtable <code>messageHashtable</code>.
	 * 
	 * @param _idString String reference ID to add.
	 * @param _classString Name of the class (String reference) to add.
	 * @see #messageHashtable
	 */
	public void addMessage(String _idString, String _classString) {
		// A repeated id replaces the earlier class name. Hashtable rejects a null id or class
		// name.
		messageHashtable.put(_idString, _classString);
	}
}
