/*
 * Steps the destination browser component back in its history and ignores the message. A
 * destination that is not a browser throws ClassCastException at the cast; otherwise the result is
 * true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class GoBackAction extends AbstractAction {

	public boolean execute(MessageEventMessage _eventMessage) {

		Component _component = getDestComponent();
		IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;

		_browserComponent.goBack();
		
		return true;
	}

}
