/*
 * Sets the function code of a button destination from an integer in the event message parameter
 * named by srcParam. A missing, non-numeric or negative value returns false, which stops the
 * display's remaining actions. A destination that is not a button is left unchanged and the action
 * returns true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class SetFunctionCodeAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		Component _component = this.getDestComponent();

		MessageEventParameter _parameter 
								= (MessageEventParameter)
									this.getDisplay().getDescription()
									.getParameters().get(srcParam.getValue());
    	
		MessageEventMessageStringParameter _stringParameter 
					= (MessageEventMessageStringParameter)_eventMessage.getParameters()
					.get(srcParam.getValue());

		int _functionCode = -1;
		try{
			// A missing parameter throws NullPointerException and non-numeric or null text throws
			// NumberFormatException; both are caught and leave -1.
			_functionCode = new Integer(_stringParameter.getValue());
		}catch(Exception _ex){
			// valor ausente o invalido: se conserva -1
		}
		// Example: "-5" parses but is rejected here like a missing value, while "0" is accepted.
		if(_functionCode<0){
			return false;
		}
		if (_component instanceof ButtonComponent){
			ButtonComponent _bTComponent = (ButtonComponent)_component;
			_bTComponent.setFunctionCode(_functionCode);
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
