/*
 * Sets the destination check box to the state fixed at construction, ignoring the event's content;
 * the destination must be a CheckBoxComponent.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class CheckboxAction extends AbstractAction {
	
	private boolean checked;
	
	public CheckboxAction(boolean checked) {
		this.checked = checked;
	}

	public boolean execute(MessageEventMessage eventMessage) {
		CheckBoxComponent check = (CheckBoxComponent) getDestComponent();
		
		check.setChecked(checked);
				
		return true;
	}

}
