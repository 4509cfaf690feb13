/*
 * Keeps the settings for the IOP link: destination and message id, two prompt
 * destination/message-id pairs, a prompt-change flag, and lock and unlock code sequences. The code
 * sequences arrive as comma-separated text and are stored as int arrays. startListen does the
 * wiring. It tries to switch the terminal to the Java screen, then takes the inherited reader as a
 * JiopReader and gives it the interpreter and this consumer. Finally it hands both code arrays and
 * the reader to the application's shared JiopProcess. setLockIOP and setUnlockIOP must run before
 * startListen, or the process receives null arrays.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.License4690;

import com.ibm.OS4690.TerminalApplicationServices;

public class JiopXMLConsumer extends AbstractXMLConsumer {

	protected JiopProcess jiopProcess = null;
    protected boolean bNotifyPromptChange = false;
    protected String destinationString = null; 
    protected JiopReader jiopReader = null;
    protected String messageIdString = null;
    protected String promptDestination1String = null;
    protected String promptMessageId1String = null;
    protected String promptDestination2String = null;
    protected String promptMessageId2String = null;

    /**
     * Stays null until setLockIOP parses a value; unlockIOP likewise waits for setUnlockIOP.
     */
    protected int[] lockIOP = null;
    protected int[] unlockIOP = null;

    public JiopXMLConsumer() {
		super();
	}

	public String getDestinationString() {
		return destinationString;
	}

	public ar.com.norvimex.pos.security.License getLicense() {
		return new License4690();
	}

	public String getMessageIdString() {
		return messageIdString;
	}

	public void initConsumer() {
		
	}

	public boolean isNotifyPromptChange() {
		return bNotifyPromptChange;
	}

	public void setDestinationString(String newDestinationString) {
		destinationString = newDestinationString;
	}

	public void setMessageIdString(String newMessageIdString) {
		messageIdString = newMessageIdString;
	}

	public void setNotifyPromptChange(boolean newNotifyPromptChange) {
		bNotifyPromptChange = newNotifyPromptChange;
	}

	public void startListen() {
	
		//Connect Jiop Reader to Consumer
		try {
			// Any failure here is swallowed, so the reader wiring below still runs.
			TerminalApplicationServices.switchToJavaScreen();

		} catch (Exception ex) {
		}
		
		// The inherited reader must be a JiopReader, otherwise this cast throws
		// ClassCastException.
		jiopReader = (JiopReader) reader;
		jiopReader.setInterpreter(interpreter);
		jiopReader.setConsumer(this);
		jiopProcess =getApplication().getJiopProcess();
		jiopProcess.setLockIOP(lockIOP);
		jiopProcess.setUnlockIOP(unlockIOP);
		jiopProcess.setJiopReader(jiopReader);
	}

	public String getPromptDestination1String() {
		return promptDestination1String;
	}

	public String getPromptDestination2String() {
		return promptDestination2String;
	}

	public String getPromptMessageId1String() {
		return promptMessageId1String;
	}

	public String getPromptMessageId2String() {
		return promptMessageId2String;
	}

	public void setPromptDestination1String(String string) {
		promptDestination1String = string;
	}

	public void setPromptDestination2String(String string) {
		promptDestination2String = string;
	}

	public void setPromptMessageId1String(String string) {
		promptMessageId1String = string;
	}

	public void setPromptMessageId2String(String string) {
		promptMessageId2String = string;
	}

	public void setLockIOP(String _lockIOP) {
		
		// Splits on commas and trims each piece, so " 27, 5,12" gives {27, 5, 12]. "1,,2" throws
		// NumberFormatException on the empty middle piece, and null input throws
		// NullPointerException.
		String[] _sLockIOPSeq = _lockIOP.split(",");
		lockIOP = new int[_sLockIOPSeq.length];
		
		for (int i = 0; i < _sLockIOPSeq.length; i++)
			lockIOP[i] = Integer.parseInt(_sLockIOPSeq[i].trim());
	}

	public void setUnlockIOP(String _unlockIOP) {
		
		// Parsed exactly like setLockIOP.
		String[] _sUnlockIOPSeq = _unlockIOP.split(",");
		unlockIOP = new int[_sUnlockIOPSeq.length];
		
		for (int i = 0; i < _sUnlockIOPSeq.length; i++)
			unlockIOP[i] = Integer.parseInt(_sUnlockIOPSeq[i].trim());
	}
}
