/*
 * Fills a combo box with an item list from a message parameter and can select an item through a
 * second, optional configured parameter. Both parameters are checked against their descriptions on
 * the display before the component is touched, so a missing mandatory value is logged and returns
 * false with no change. Styling from the message is applied next, then the item list, then the
 * selection.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.awt.Color;
import java.awt.Font;


public class LoadComboAction extends AbstractAction implements
		ConstantsMessageEvent {
	private MessageEventActionParameter srcParam = null;
	/**
	 * Optional; when it is unset, no item is selected.
	 */
	private MessageEventActionParameter selectedIndex = null;

	public boolean execute(MessageEventMessage _eventMessage) {

		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay()
				.getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
				.getParameters().get(srcParam.getValue());

		// Unlike the index, the item list has no fallback to a default value.
		String _text = _stringParameter == null ? null : _stringParameter
				.getValue();

		if (_text == null && _parameter.getMandatory()) {
			_component.getBridge().log(Priority.ERROR,
					MANDATORYERROR);
			return false;
		}
		
		Integer selIdx=null;
		if (selectedIndex != null) {
			MessageEventParameter _parameterSelIdx = (MessageEventParameter) getDisplay()
			.getDescription().getParameters().get(selectedIndex.getValue());
			MessageEventMessageStringParameter _value = (MessageEventMessageStringParameter) _eventMessage
			    .getParameters().get(selectedIndex.getValue());
			
			// If the index parameter has no description, the index is ignored even when the
			// message carries it.
			if (_parameterSelIdx != null) {
				String value = (_value != null ? _value.getValue() : _parameterSelIdx.getDefaultvalue());
				if (value == null && _parameterSelIdx.getMandatory()) {
					_component.getBridge().log(Priority.ERROR,
						MANDATORYERROR);
					return false;
				} else if (value != null) {
					// The value is one-based, so "3" becomes index 2; non-numeric text throws
					// NumberFormatException.
					selIdx = new Integer(Integer.valueOf(value).intValue()-1);				
				}
					
			}
		}

		// Any other component type still returns true.
		if (_component instanceof ComboBoxWithValidationComponent) {

			if (_stringParameter != null) {

			    if (_stringParameter.getFontSize() > 0) {
			    }
			    String fonttype = _stringParameter.getFontType();
			    // Blank style strings are skipped; font and colour strings go through Font.decode
			    // and Color.decode.
			    if (fonttype != null && fonttype.trim().length() > 0)
				((ComboBoxWithValidationComponent)_component).setFont(Font.decode(fonttype));
			    String foreground = _stringParameter.getForeGround(); 
			    if (foreground != null && foreground.trim().length() > 0)
				((ComboBoxWithValidationComponent)_component).setForeground(Color.decode(foreground));
			    String background = _stringParameter.getBackGround(); 
			    if (background != null && background.trim().length() > 0)
				((ComboBoxWithValidationComponent)_component).setBackground(Color.decode(background));
			    
			}
			
			if (_text != null){
				((ComboBoxWithValidationComponent)_component).setItemList(_text);
				
				// The selection is applied only after a new list is set, so without a list the
				// index is dropped.
				if (selIdx != null) {
					((ComboBoxWithValidationComponent)_component).setSelectedItem(selIdx);			
				}
			}
		}

		return true;
	}

	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public MessageEventActionParameter getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(MessageEventActionParameter selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
