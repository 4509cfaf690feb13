package ar.com.norvimex.communication;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.security.License4690;
import ar.com.norvimex.util.StringUtilities;

import com.ibm.OS4690.TerminalApplicationServices;

import java.util.Enumeration;

/**
 * Consumer for display output. It registers its reader with the JiopProcess as display 1 or 2.
 */
public class ANDisplayXMLConsumer extends AbstractXMLConsumer {
	
	public ar.com.norvimex.pos.security.License getLicense() {
		return new License4690();
	}
	
	/**
	 * The terminal is validated first. Failures switching to the Java screen are ignored. The
	 * reader, interpreter and application must be set before this runs.
	 */
	public void startListen() {
		validate();
		try {
			TerminalApplicationServices.switchToJavaScreen();
		} catch (Exception _exception) {
			
		}
		
		// The reader must be an ANDisplayReader, or this throws ClassCastException.
		anDisplayReader = (ANDisplayReader) reader;
		anDisplayReader.setInterpreter(interpreter);
		// setConsumer also copies this consumer's application into the reader, so the application
		// must already be set.
		anDisplayReader.setConsumer(this);
		
		jiopProcess = getApplication().getJiopProcess();
		anDisplayReader = (ANDisplayReader) reader;
		
		// Type 1 registers as display 1. Any other value registers as display 2.
		if (getType() == 1) {
			jiopProcess.setANDisplay1(anDisplayReader);
		} else {
			jiopProcess.setANDisplay2(anDisplayReader);
		}
	}
	
	/**
	 * An <code>ANDisplayReader</code> used to register for read from the pipe device
	 * and to write to the pipe device
	 */
	protected ANDisplayReader anDisplayReader = null;
	
	/**
	 * stores the consumer of the message
	 */
	protected String destination1String = null;
	
	/**
	 * stores the consumer of the message
	 */
	protected String destination2String = null;
	
	/**
	 * 1 by default, which selects display 1 in startListen.
	 */
	protected int iType = 1;
	
	protected JiopProcess jiopProcess = null;
	
	/**
	 * stores the identifier of the message
	 */
	protected String messageId1String = null;	
	
	/**
	 * stores the identifier of the message id
	 */
	protected String messageId2String = null;	

	
	public String getDestination1String() {
		return destination1String;
	}
	
	public String getDestination2String() {
		return destination2String;
	}
	
	/**
	 * ANDisplayReader.write uses id 1 and destination 1 for row 1, and the second pair for any
	 * other row.
	 */
	public String getMessageId1String() {
		return messageId1String;
	}
	
	public String getMessageId2String() {
		return messageId2String;
	}
	
	public int getType() {
		return iType;
	}
	
	public void initConsumer() {
	}

	public void setDestination1String(String newDestination1String) {
		destination1String = newDestination1String;
	}
	
	public void setDestination2String(String newDestination2String) {
		destination2String = newDestination2String;
	}
	
	public void setMessageId1String(String newMessageId1String) {
		messageId1String = newMessageId1String;
	}
	
	public void setMessageId2String(String newMessageId2String) {
		messageId2String = newMessageId2String;
	}
	
	public void setType(int newType) {
		iType = newType;
	}
	
	/**
	 * When this is the only consumer, sets the terminal and store numbers
	 * of the bridge and initializes its configuration
	 */
	protected void validate() {
		//counts the consumers of the application
		Enumeration _enumaration = getApplication().getCosumers().getConsumers();
		
		int _iCount = 0;
		
		if (_enumaration == null)
			return;
		
		while (_enumaration.hasMoreElements()) {
			_enumaration.nextElement();
			_iCount++;
		}
		
		if (_iCount == 1) {
			try {
				Bridge _bridge = (Bridge) getApplication();
					
				String _terminalString = TerminalApplicationServices.getTerminalStatus().getTerminalNumber();
				String _localString = TerminalApplicationServices.getTerminalStatus().getStoreNumber();
		
				_terminalString = StringUtilities.trimZero(_terminalString);
				_localString = StringUtilities.trimZero(_localString);
					
				// Both numbers are stored before initializeConfig is called, and initializeConfig
				// runs last.
				_bridge.setLocalNumberString(_localString);
				_bridge.setTerminalNumberString(_terminalString);
		
				_bridge.initializeConfig();
				
			} catch (Exception _exception) {
				_exception.printStackTrace();
				
				return;
			}
		}
	}
}
