/*
 * Marks the destination browser component's IOP as locked and ignores the message. A destination
 * that is not a browser throws ClassCastException at the cast; otherwise the result is true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class LockIOPAction extends AbstractAction implements ConstantsMessageEvent {

	public boolean execute(MessageEventMessage _eventMessage) {

		Component _component = getDestComponent();
		IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
		
		_browserComponent.setIOPLocked(true);
	
		return true;
			
	}
}
