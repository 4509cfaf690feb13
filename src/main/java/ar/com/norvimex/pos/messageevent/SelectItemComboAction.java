/*
 * Selects an entry of a combo box destination from a 1-based position passed in the event message.
 * The position is read from the message parameter named by srcParam, or from that parameter's
 * configured default value, and is turned into a 0-based index before it is applied.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class SelectItemComboAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		Component _component = this.getDestComponent();
		
		// The description must define a parameter under the srcParam name, because its default and
		// its mandatory flag are read below without a null check.
		MessageEventParameter _parameter = (MessageEventParameter)this.getDisplay().getDescription().getParameters().get(srcParam.getValue());
    	
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)_eventMessage.getParameters().get(srcParam.getValue());
		
    	String _text = null;
    	
		// Only a parameter absent from the message takes the default; a parameter that is present
		// with a null value keeps null.
		if (_stringParameter == null){
				_text = _parameter.getDefaultvalue();
		}else{
			   _text = _stringParameter.getValue();
		}
  
		// Returning false here stops the display's remaining actions.
		if (_text == null && _parameter.getMandatory()){
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
	    
		int index = -1;
		try   
		{  
			// Example: "3" gives index 2. Null or non-numeric text is logged and leaves index at
			// -1, which is still passed to the combo.
			index = Integer.parseInt(_text) - 1 ;  
		} 
	
		catch (Exception e)   
		{  
		    logger.error("Error al parsear el valor '"+_text+"', se esperaba un entero.",e);
		}  		
		
		if (_component instanceof ComboBoxWithValidationComponent){
			ComboBoxWithValidationComponent combo = (ComboBoxWithValidationComponent) _component;
			
			combo.setSelectedItem(index);
		}
		
		return true;
	
	}

	
	public void setSrcParam(MessageEventActionParameter _srcParam) {
	
		this.srcParam = _srcParam;
	
	}

	public MessageEventActionParameter getSrcParam() {
	
		return srcParam;
	
	}
	
}
