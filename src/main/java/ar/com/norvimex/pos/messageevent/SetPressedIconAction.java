/*
 * Sets the pressed-state icon of a destination button from a string parameter in an incoming
 * message event, using srcParam's value as the parameter name. It returns false when the message
 * carries no value for that name and true otherwise.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="SetPressedIconAction"
 * display-name="SetPressedIconAction"
 * name="SetPressedIconAction"
 */
public class SetPressedIconAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;
	
	public SetPressedIconAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());
		
		String pressedIcon = null;
		try {
			// A missing message entry makes this call throw. The swallowed exception leaves
			// pressedIcon null, so execute returns false.
			pressedIcon = _stringParameter.getValue();
		} catch (Exception ex) {}
		if (pressedIcon == null) {
			return false;
		}
		
		// Only buttons take the icon. Any other destination is skipped, and true is still
		// returned.
		if (_component instanceof ButtonComponent) {
			ButtonComponent _bTComponent = (ButtonComponent) _component;
			_bTComponent.setPressedIcon(pressedIcon);
		}
		
		return true;
	}

	/**
	 * @return the srcParam
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	/**
	 * @param srcParam the srcParam to set
	 */
	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}
}
