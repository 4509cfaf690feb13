/*
 * Handles deselection of table rows named in a message parameter, with mandatory handling taken
 * from the parameter description on the display. For the custom table, the value is a comma list
 * of row numbers. Each of those rows is rewritten through an "addtext" message that carries the
 * colours of that row's first-column renderer. For a Swing table the selection is cleared. A
 * missing mandatory value is logged and fails.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TableRenderer;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;

public class DesSelectItemAction extends AbstractAction implements ConstantsMessageEvent {

	private MessageEventActionParameter srcParam = null;
	
	
	public boolean execute(MessageEventMessage _eventMessage) {
		boolean _result = true;
		String _text = null;
		
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		if (_parameter.getMandatory()) {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
			if (_aux == null) {
				_component.getBridge().log(Priority.ERROR, MANDATORYERROR);
				return false;
			}
			else {
			    _text = _aux;
			}
		}
		else {
		     MessageEventMessageStringParameter _optional = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
		     _text = _optional == null ? null : _optional.getValue();
		}
		
		if (_component instanceof TableComponent) {
			TableComponent _tableComponent = (TableComponent) _component;
			// One message is reused for every listed row, so any field not set in an iteration
			// keeps the previous row's value, such as the colours when a row has no renderer.
			TableInputMessage  _tableInputMessage  = new  TableInputMessage ();
			_tableInputMessage.setComponentNameString(_tableComponent.getNameString());
			_tableInputMessage.setActionString("addtext");
			_tableInputMessage.setId("TABLE");
			_tableInputMessage.setYPosition(1);
			
			// A null text gives no rows, and "1,3" gives rows 1 and 3. Spaces or other non-digits
			// make parseInt throw NumberFormatException.
			String[] _textArray = _text == null ? new String[0] : _text.split(",");
			for ( int _idx = 0; _idx < _textArray.length; _idx++) {
				int _iRow = Integer.parseInt(_textArray[_idx]);
			    _tableInputMessage.setXPosition(_iRow);
			    TableRenderer _cell = _tableComponent.getTableRenderer(_iRow, 0);
			    if (_cell != null) {
			    	String _cellColor = null;
			    	String _cellTextColor = null;
			    	_cellTextColor = recoverStringRGB(_cell.getForegroundColor());
			    	_tableInputMessage.setForegroundString(_cellTextColor);
			    	_cellColor = recoverStringRGB(_cell.getBackgroundColor());
			    	_tableInputMessage.setBackgroundString(_cellColor);
			    }
			    _tableComponent.addTextRow(_tableInputMessage);
			}
			_result = true;
		}
		else if (_component instanceof JTableComponent) {
			JTableComponent _tableComponent = (JTableComponent) _component;
			_tableComponent.getTable().clearSelection();
			_result = true;
		}

		return _result;
	}

	/**
	 * Packs the colour into a 24-bit value with red highest and writes it as six hex digits after
	 * "0x". For example, red 0, green 16 and blue 255 give 4351, which is hex "10ff" and is padded
	 * to "0x0010ff".
	 */
	private String recoverStringRGB(Color _color) {

		String _stringRGB = null;
		
		int _red = _color.getRed();
		int _green = _color.getGreen();
		int _blue = _color.getBlue();

		_stringRGB = Integer.toHexString((_blue)+(_green*256)+(_red*256*256));
		// toHexString drops leading zeros, so any colour with red below 16 needs padding to keep
		// six digits.
		if (_stringRGB.length() < 6) {
			char[] _val = new char[6-_stringRGB.length()];
			for (int _idx = 0; _idx < _val.length; _idx++) {
				_val[_idx] = '0';
			}
			_stringRGB = new StringBuffer().append(new String(_val)).append(_stringRGB).toString();
		}
		_stringRGB = new StringBuffer().append("0x").append(_stringRGB).toString();		
		
		return _stringRGB;
	}

	
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}

}
