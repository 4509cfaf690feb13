/*
 * Deletes one row from the destination table, taking the row index from a message parameter whose
 * name comes from the configured source parameter. The parameter's description on the display says
 * whether it is mandatory. A missing mandatory index is logged and fails, while a missing optional
 * index succeeds without any change. Both table kinds are handled, and any other component is left
 * as it is.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.JTableModel;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.util.HashMap;

public class DeleteItemAction extends AbstractAction implements ConstantsMessageEvent {

	private MessageEventActionParameter srcParam = null;

	
	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		String _paramName = srcParam.getValue();
		HashMap _paramMap = (HashMap) getDisplay().getDescription().getParameters();
		MessageEventParameter _parameter = (MessageEventParameter) _paramMap.get(_paramName);
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(_paramName);
		
		// An absent parameter maps to -1; otherwise the text is parsed, so "2" removes index 2,
		// and non-numeric text throws NumberFormatException.
		int _idx = (_stringParameter == null) ? -1 : (new Integer(_stringParameter.getValue())).intValue();  
		if ((_parameter.getMandatory()) && (_idx == -1)) {
			_component.getBridge().log(Priority.ERROR, MANDATORYERROR);
			return false;
		}
		if (_stringParameter == null) {
			return true;
		}
		
		if (_component instanceof TableComponent) {
			TableComponent _tableComponent = (TableComponent) _component;
			_tableComponent.getTableModelComponent().removeComponent(_idx);
		}
		else if (_component instanceof JTableComponent) {
			JTableComponent _tableComponent = (JTableComponent) _component;
			JTableModel _model = (JTableModel) _tableComponent.getModel();
			
			_model.removeRow(_idx);
		}

		return true;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}

}
