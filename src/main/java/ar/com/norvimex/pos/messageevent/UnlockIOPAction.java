/*
 * Clears the IOP lock flag on a browser destination through setIOPLocked(false) and reads no
 * message parameters. A non-browser destination throws ClassCastException at the cast; otherwise
 * the action always returns true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="UnlockIOPAction"
 * display-name="UnlockIOPAction"
 * name="UnlockIOPAction"
 */
public class UnlockIOPAction extends AbstractAction implements ConstantsMessageEvent {
	
	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
		_browserComponent.setIOPLocked(false);
		return true;
	}
}
