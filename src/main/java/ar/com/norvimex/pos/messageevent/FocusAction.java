/*
 * Moves focus to the destination component; it never reads the message and always returns true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class FocusAction extends AbstractAction {

	public boolean execute(MessageEventMessage _eventMessage) {
		
		Component _component = getDestComponent();
		_component.focus();

		return true;
	}

}
