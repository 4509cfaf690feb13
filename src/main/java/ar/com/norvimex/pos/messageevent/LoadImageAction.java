/*
 * Loads an image into a drawn-image component, taking the image name from a message parameter
 * named by the configured source parameter. A missing mandatory name is logged and fails, and a
 * missing optional name is passed on as null.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.DrawnImageComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class LoadImageAction extends AbstractAction implements ConstantsMessageEvent {

	private MessageEventActionParameter srcParam = null;

	
	public boolean execute(MessageEventMessage _eventMessage) {
		String imageNameString = null;
		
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
				imageNameString = _aux;
			}
		}
		else {
		     MessageEventMessageStringParameter _optional = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
		     // No default value is consulted, so an absent optional name becomes null.
		     imageNameString = _optional == null ? null : _optional.getValue();
		}
		
		// The component is initialized, given the name as its default image, and only then asked
		// to load, in that order.
		if (_component instanceof DrawnImageComponent) {
		
		    	((DrawnImageComponent) _component).initializeComponent();
			
                        ((DrawnImageComponent) _component).setDefaultImage(imageNameString);
	  	        
			((DrawnImageComponent) _component).loadImage();	
			
			return true;
		}
		// A component of a different type fails without logging, unlike the mandatory check above.
		return false;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}


}
