/*
 * Shows or hides the destination component according to boolean text taken from the message, or
 * from the parameter's default when the message omits the entry. Showing a non-menu component also
 * enables it. Hiding never changes the enabled state.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="SetVisibleAction"
 * display-name="SetVisibleAction"
 * name="SetVisibleAction"
 */
public class SetVisibleAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;
	
	public SetVisibleAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());		
		// The default is used only when the message lacks the entry entirely, not when its value
		// is null.
		String _text = _stringParameter == null? _parameter.getDefaultvalue() : _stringParameter.getValue();
		
		if (_text == null && _parameter.getMandatory()) {
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
		// new Boolean(String) is true only for "true", ignoring case. Null or any other text, such
		// as "yes" or "1", gives false, so a missing optional value hides the component.
		boolean visible = new Boolean(_text);
		_component.setVisible(visible);
		
		// Menus are shown or hidden without any change to their enabled state.
		if (_component instanceof MenuComponent){
			return true;
		}else{
			if (visible){
				_component.setEnabled(visible);
			}
			return true;
		}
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
