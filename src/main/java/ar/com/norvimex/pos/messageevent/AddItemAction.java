package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

/**
 * Clase AddItemAction que implenta todo lo relacionado con la
 * insercion de un nuevo item a la tabla
 * 
 * 
 */
public class AddItemAction extends AbstractAction implements ConstantsMessageEvent {

	/**
	 * MessageEventActionParameter src parameter
	 */
	private MessageEventActionParameter srcParam = null;

	/**
	 * <p>
	 * Metodo execute, este metodo se hace cargo de la insercion de un item
	 * dentro de la tabla.
	 * </p>
	 * 
	 * 
	 * @param _eventMessage
	 *            MessageEventMessage
	 * @return boolean
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		int _nro = 1;
		TableInputMessage _tableInputMessage = new TableInputMessage();
		Component _component = getDestComponent();
		// The cast throws ClassCastException if the destination is not a TableComponent. No type
		// check is made first.
		TableComponent _tableComponent = (TableComponent) _component;
		// Seteo el nombre del componente, en este caso table
		_tableInputMessage.setComponentNameString(_tableComponent.getNameString());
		_tableInputMessage.setActionString("insert");
		// seteo un id unico TABLE, para que no pierda referencia table
		_tableInputMessage.setId("TABLE");

		// Obtengo el MessageEventParameter, para conocer si el
		// parametro es obligatorio.
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription()
				.getParameters().get(srcParam.getValue());

		// obtengo los parametros seteados por el client en su mensaje.
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
				.getParameters().get(srcParam.getValue());
		// The srcParam name must exist in the display description. A parameter absent from the
		// event message gives null text.
		String _text = _stringParameter == null ? null : _stringParameter.getValue();

		// Null text is rejected only for a mandatory parameter. An optional null still adds a row
		// with null text.
		if (_text == null && _parameter.getMandatory()) {
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
		_tableInputMessage.setTextString(_text);
		// Rows are numbered from 1, so the item goes after the last row: with 3 rows, X is 4. Y is
		// always column 1.
		_nro = _tableComponent.getTableModelComponent().getRowCount() + 1;
		_tableInputMessage.setXPosition(_nro);
		_tableInputMessage.setYPosition(1);

		if (_stringParameter.getFontSize() > 0)
			;

		// Style values are copied only when they hold non-blank text. Otherwise the message keeps
		// its null defaults.
		String fonttype = _stringParameter.getFontType();
		if (fonttype != null && fonttype.trim().length() > 0)
			_tableInputMessage.setFontTypeString(fonttype);

		String foreground = _stringParameter.getForeGround();
		if (foreground != null && foreground.trim().length() > 0)
			_tableInputMessage.setForegroundString(foreground);

		String background = _stringParameter.getBackGround();
		if (background != null && background.trim().length() > 0)
			_tableInputMessage.setBackgroundString(background);

		_tableComponent.getTableModelComponent().addRow(_tableInputMessage);
		return true;
	}

	/**
	 * Setter
	 * 
	 * @param _srcParam MessageEventActionParameter
	 */
	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	/**
	 * Getter
	 * 
	 * @return MessageEventActionParameter
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}
}
