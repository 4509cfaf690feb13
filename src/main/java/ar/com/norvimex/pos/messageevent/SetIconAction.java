/*
 * Sets an icon on the destination component from a string parameter in an incoming message event,
 * looked up under the name held in srcParam. The value goes to setIcon on a button or a screen.
 * execute dereferences srcParam, so it must be set before any call. The method returns false only
 * when no icon value is found.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="SetIconAction"
 * display-name="SetIconAction"
 * name="SetIconAction"
 */
public class SetIconAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;

	public SetIconAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());
		
		String icon = null;
		try {
			// A missing message entry leaves _stringParameter null, so this call throws. The empty
			// catch then leaves icon null, and the method returns false instead of failing.
			icon = _stringParameter.getValue();
		} catch (Exception ex) {}
		if (icon == null) {
			return false;
		}
		
		// Destinations that are neither a button nor a screen are left unchanged, and the method
		// still reports true.
		if (_component instanceof ButtonComponent) {
			ButtonComponent _bTComponent = (ButtonComponent) _component;
			_bTComponent.setIcon(icon);
		}
		else if (_component instanceof Screen) {
			Screen _sComponent = (Screen) _component;
			_sComponent.setIcon(icon);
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
