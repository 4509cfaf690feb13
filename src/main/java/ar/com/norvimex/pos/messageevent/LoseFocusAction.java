/*
 * Makes the action's destination component lose focus and always returns true, so the display goes
 * on with its next action.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class LoseFocusAction extends AbstractAction {

	public boolean execute(MessageEventMessage _eventMessage){
		
		Component _component = this.getDestComponent();
		_component.loseFocus();
		return true;
	
	}

}
