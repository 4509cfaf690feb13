/*
 * Reloads the browser component that is the action's destination and returns true. Any destination
 * other than an IceSoftBrowserComponent makes the cast throw ClassCastException.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class ReloadAction extends AbstractAction{

	public boolean execute(MessageEventMessage _eventMessage){
		
		Component _component = this.getDestComponent();
		
		IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
		_browserComponent.reload();
			
	    return true;
	
	}

}
