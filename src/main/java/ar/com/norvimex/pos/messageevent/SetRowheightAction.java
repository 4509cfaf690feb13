/*
 * Sets the row height of a destination table from a message parameter, falling back to the
 * parameter's configured default when the message has no entry for it. A missing value fails only
 * when the parameter is marked mandatory; otherwise the action succeeds without touching the
 * component.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.TableWithValidationComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="SetRowHeight"
 * display-name="SetRowHeight"
 * name="SetRowHeight"
 */
public class SetRowheightAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;
	
	public SetRowheightAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());
		// The default applies only when the message has no entry under this name. A present entry
		// whose value is null yields null, not the default.
		String _text = _stringParameter == null? _parameter.getDefaultvalue() : _stringParameter.getValue();
		
		if (_text == null && _parameter.getMandatory()) {
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
		// An optional parameter with no value and no default leaves nothing to do, which counts as
		// success.
		if (_text == null) {
			return true;
		}
		
		// A destination of any other type is left unchanged, yet the method still returns true.
		if (_component instanceof TableWithValidationComponent) {
			TableWithValidationComponent tblComp = (TableWithValidationComponent) _component;
			// Integer.valueOf parses decimal text, so "24" gives a row height of 24. Text such as
			// "20px" throws NumberFormatException, which is not caught here.
			tblComp.setRowHeight(Integer.valueOf(_text));
		}
		else if (_component instanceof JTableComponent) {
			JTableComponent tblComp = (JTableComponent) _component;
			tblComp.setRowHeight(Integer.valueOf(_text));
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
