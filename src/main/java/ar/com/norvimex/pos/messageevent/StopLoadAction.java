/*
 * Stops the current page load in a browser destination. The destination is cast to
 * IceSoftBrowserComponent, so any other type throws ClassCastException; otherwise the action
 * always reports success.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="StopLoadAction"
 * display-name="StopLoadAction"
 * name="StopLoadAction"
 */
public class StopLoadAction extends AbstractAction {
	
	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
		_browserComponent.stopLoad();
		return true;
	}
}
