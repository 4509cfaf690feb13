package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;

import org.apache.commons.lang.StringUtils;

/**
 * Colours (TableComponent) or selects (JTableComponent) the table rows named in the event's source
 * parameter.
 */
public class SelectItemAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		TableInputMessage _tableInputMessage = new TableInputMessage();

		String _text=null;
		String _selectedRowColor=null;
		
		Component _component = this.getDestComponent();

		//obtengo el parametro cuyo valor (para esta accion) define si es opcional o no
		MessageEventParameter _parameter
			= (MessageEventParameter)this.getDisplay()
									.getDescription()
									.getParameters()
									.get(srcParam.getValue());

		//si el parametro es obligatorio, obtengo el valor desde "_eventMessage"
		if (_parameter.getMandatory()){
			//obtengo el valor desde "_eventMessage"
			MessageEventMessageStringParameter _stringParameter 
				= (MessageEventMessageStringParameter)_eventMessage.getParameters()
																	.get(srcParam.getValue());
   			// A mandatory parameter absent from the message, or with a null value, is logged with
   			// code 40000 and returns false, which stops the display's remaining actions.
   			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
		  	if (_aux == null) {
	  			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
		  		return false;
		  	}
	  		else {
	  			_text = _aux;
	  		}
		}else{
    		// mandatory: no: -- get value from _eventMessage
			MessageEventMessageStringParameter _stringParameter 
				= (MessageEventMessageStringParameter)_eventMessage.getParameters()
																	.get(srcParam.getValue());
			// An optional parameter may be absent, leaving the text null.
			_text = _stringParameter == null ? null : _stringParameter.getValue();
		}
		if (_component instanceof TableComponent){
			TableComponent _tableComponent = (TableComponent)_component;
			
			// seteamos los datos del armado de la tabla
			_tableInputMessage.setComponentNameString(_tableComponent.getNameString());
			_tableInputMessage.setActionString("addtext");
			_tableInputMessage.setId("TABLE");
			_selectedRowColor=recoverStringRGB(_tableComponent.getSelectedRowColor());
			_tableInputMessage.setForegroundString(_selectedRowColor);
			_tableInputMessage.setYPosition(1);
		
			//el texto es una lista de filas separadas por coma
			String[] _textArray = _text == null ? new String[0] : _text.split(",");
			// por cada fila indicada, marca la fila con el color de seleccion
			for (int _idx=0; _idx<_textArray.length; _idx++) {
				// Each item must be an integer without spaces, or parseInt throws. For example,
				// "1,3" marks rows 1 and 3.
				int _nro=Integer.parseInt(_textArray[_idx]);
				_tableInputMessage.setXPosition(_nro);		
				_tableComponent.addTextRow(_tableInputMessage);				
			}
		}else if (_component instanceof JTableComponent && _text != null){
			JTableComponent _tableComponent = (JTableComponent)_component;
			_text = _text.trim();
			int _rowSelect = 0;
			//el texto puede ser un numero de fila, "home" o "end"
			if (StringUtils.isNumeric(_text)){
				_rowSelect = Integer.parseInt(_text);
				// The number is a 0-based row index. Swing throws for a row outside the table.
				_tableComponent.getTable().setRowSelectionInterval(_rowSelect, _rowSelect);
				if (_tableComponent.getTable().getCellEditor() != null){
					// cancelCellEditing discards the value being edited instead of storing it.
					_tableComponent.getTable().getCellEditor().cancelCellEditing();
				}
			}else if (_text.toLowerCase().equals("home")){
				_rowSelect = 0;
				_tableComponent.getTable().setRowSelectionInterval(_rowSelect, _rowSelect);
			}else if (_text.toLowerCase().equals("end")){
				_rowSelect = _tableComponent.getTable().getRowCount() - 1;
				// Selects only when the table has at least one row. With zero rows the
				// selection is left as is.
				if (_rowSelect >= 0){
					_tableComponent.getTable().setRowSelectionInterval(_rowSelect, _rowSelect);
				}
			}
		}
	    // Also returns true for other component types and for text that matches no rule.
	    return true;
	
	}

	/**
	 * Builds 0xRRGGBB in lower-case hex, zero-padded to six digits. For example, RGB(0, 128, 255)
	 * gives 0x80ff, padded to "0x0080ff".
	 */
	private String recoverStringRGB(Color _color) {
		
		String _stringRGB = null;
		int _red = _color.getRed();
		int _green = _color.getGreen();
		int _blue = _color.getBlue();
		_stringRGB = Integer.toHexString(_blue + 256 * _green + 256 * 256 * _red);
		if (_stringRGB.length() < 6){
			char[] _val = new char[6-_stringRGB.length()];
			for (int _idx = 0 ; _idx < _val.length ; _idx++ )	_val[_idx]='0';
			_stringRGB = new String(_val)+_stringRGB;
		
		}
        _stringRGB = "0x"+_stringRGB;
		return _stringRGB;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}

}
