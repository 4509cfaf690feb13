/*
 * Enables or disables the destination component from a boolean text in the event message, or from
 * the parameter's configured default when the message lacks it. A mandatory parameter with no
 * value is logged as an error and returns false, which stops the display's remaining actions.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class SetEnabledAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		Component _component = this.getDestComponent();
		
		MessageEventParameter _parameter = (MessageEventParameter)this.getDisplay().getDescription().getParameters().get(srcParam.getValue());
    	
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)_eventMessage.getParameters().get(srcParam.getValue());
		
    	String _text = null;
    	
		// Only an absent parameter takes the default; a parameter that is present with a null
		// value stays null.
		if (_stringParameter == null){
				_text = _parameter.getDefaultvalue();
		}else{
			   _text = _stringParameter.getValue();
		}
  
		if (_text == null && _parameter.getMandatory()){
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
			
		// new Boolean(String) is true only for "true" in any letter case, so any other text, and a
		// null optional value, disables the component.
		_component.setEnabled(new Boolean(_text).booleanValue());

		return true;
	
	}

	
	public void setSrcParam(MessageEventActionParameter _srcParam) {
	
		this.srcParam = _srcParam;
	
	}

	public MessageEventActionParameter getSrcParam() {
	
		return srcParam;
	
	}
	
}
