/*
 * Contract for a message-event action: execute it against a message, report success, and hold its
 * display.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.message.MessageEventMessage;

public interface IAction {

	public boolean execute(MessageEventMessage _eventMessage);	
	
	public MessageEventDisplay getDisplay();
	
	public void setDisplay(MessageEventDisplay _display);
}
