/*
 * Builds a "change" TableInputMessage from one string parameter of the incoming event and hands it
 * to the destination table component. The parameter name comes from srcParam and is looked up
 * twice: in the display description for its mandatory flag, and in the event's parameters for the
 * index, value and styling. The row comes from the parameter's index and the column is fixed at 1.
 * srcParam, the display and the destination component must be set before execute is called, and
 * the destination must be a TableComponent.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.util.HashMap;

/**
 * Esta clase permite la modificación de un item de la tabla.
 * 
 *
 */
public class ChangeItemAction extends AbstractAction implements ConstantsMessageEvent {

	/**
	 * Variables que representan el objeto de origen de datos
	 */
	private MessageEventActionParameter srcParam = null;

	/**
	 * Execute
	 * 
	 * @param _eventMessage
	 * @return boolean
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		TableInputMessage _tableInputMessage = new TableInputMessage();
		Component _component = getDestComponent();
		TableComponent _tableComponent = (TableComponent) _component;
		// Seteo el nombre del componente, en este caso table
		_tableInputMessage.setComponentNameString(_tableComponent.getNameString());

		String _paramName = srcParam.getValue();
		// The description's parameter map is keyed by parameter name, the same key used on the
		// event message below.
		HashMap _paramMap = (HashMap) getDisplay().getDescription().getParameters();
		MessageEventParameter _parameter = (MessageEventParameter) _paramMap.get(_paramName);
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
				.getParameters().get(_paramName);

		_tableInputMessage.setActionString("change");
		// seteo un id unico TABLE, para que no pierda referencia table
		_tableInputMessage.setId("TABLE");

		// A parameter absent from the event maps to index -1, so the mandatory check also covers a
		// missing parameter.
		int _idx = _stringParameter == null ? -1 : _stringParameter.getIndex();
		if (_parameter.getMandatory() && _idx == -1) {
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado: index");
			return false;
		}

		// The row to change is the index carried by the parameter, for example index 3 targets row
		// 3, column 1.
		_tableInputMessage.setXPosition(_idx);
		_tableInputMessage.setYPosition(1);

		String _text = _stringParameter.getValue();

		if (_parameter.getMandatory() && _text == null) {
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado: value");
			return false;
		}

		_tableInputMessage.setTextString(_text);

		if (_stringParameter.getFontSize() > 0)
			;
		String fonttype = _stringParameter.getFontType();
		if (fonttype != null && fonttype.trim().length() > 0)
			_tableInputMessage.setFontTypeString(fonttype);
		// The color flag is cleared first so it ends true only when a non-blank foreground was
		// supplied; a background alone leaves it false.
		_tableInputMessage.setColor(false);
		String foreground = _stringParameter.getForeGround();
		if (foreground != null && foreground.trim().length() > 0) {
			_tableInputMessage.setForegroundString(foreground);
			_tableInputMessage.setColor(true);
		}
		String background = _stringParameter.getBackGround();
		if (background != null && background.trim().length() > 0)
			_tableInputMessage.setBackgroundString(background);

		// The finished message goes to the table component, which applies it to the existing row.
		_tableComponent.applyItemChanges(_tableInputMessage);

		return true;
	}

	/**
	 * Getter
	 * 
	 * @return MessageEventActionParameter
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	/**
	 * Setter
	 * 
	 * @param _srcParam MessageEventActionParameter
	 */
	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}
}
