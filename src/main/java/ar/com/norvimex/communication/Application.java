package ar.com.norvimex.communication;

import ar.com.norvimex.pos.status.Status;

/**
 * This interface defines the function of a virtual Application.
 * 
 *  
 * @see EventDispatcher
 * @see ContainerProducer
 * @see ContainerConsumer
 */
public interface Application {
	
	public OutputEventDispatcher getOutputEventDispatcher();

	/**
	 * Determines if the bridge can execute
	 * 
	 * @return Returns true if bruige can execute or false if bridge can not execute.
	 */
	public boolean canExecute();
	
	/**
	 * Gets the recipient of the messages for the application
	 * these messages comes from the device
	 * @return The ContainerConsumer
	 */
	public ContainerConsumer getCosumers();

	/**
	 * Gets the directory of the application
	 * @return String reference to home directory
	 */
	public String getHome();
	
	/**
	 * Gets the Jiop object 
	 * @return JiopProcess reference
	 */
	public JiopProcess getJiopProcess();
	
	/**
	 * ANDisplayXMLConsumer.validate sets the store number on a Bridge, as a string, from the
	 * terminal status.
	 */
	public String getLocalNumberString();
	
	/**
	 * Gets the producers of the application
	 * these producers sends messages to the device
	 * @return The ContainerProducers
	 */
	public ContainerProducer getProducers();
	
	/**
	 * Set the same way as the local number, from the terminal status.
	 */
	public String getTerminalNumberString();
	
	/**
	 * <p>
	 * log is used to log error messages that can happen during the application
	 * execution.
	 * </p>
	 * <p>
	 * Every application has a logger system.
	 * The information is log to level depending of the type of the message
	 * </p>
	 * @param _iCode Log code
	 * @param _exception Exception to log
	 */
	public void log(int _iCode, Exception _exception);
	
	/**
	 * log is used to log error messages that can happen during the application
	 * execution.
	 * <p>
	 * Every application has a log system.
	 * The information is log to level depending of the type of the
	 * message.
	 * <p>
	 * @param _iCode Log code
	 * @param _string String to log
	 */
	public void log(int _iCode, String _string);
	
	/**
	 * Sets the Status of the application
	 * @param _status Status to set
	 * @see Status
	 */
	public void setStatus(Status _status);
	
	/**
	 * this method is not usual
	 * @param _iIndex
	 * @return a reference to the TCPSocket
	 */
	public TCPSocket getTCPSocket(int _iIndex);
	
	/**
	 * Pairs with getTCPSocket; a socket is stored and read back under the same index.
	 */
	public void setTCPSocket(int _iIndex, TCPSocket _tcpSocket);
}
