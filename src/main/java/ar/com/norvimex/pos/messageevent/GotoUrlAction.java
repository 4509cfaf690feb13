/*
 * Sends the destination browser component to a URL taken from a message parameter, then registers
 * that browser's scripter callback as the static JavaScript-to-Java bridge instance. The parameter
 * description on the display decides whether the URL is mandatory. A missing mandatory URL is
 * logged and returns false before the component type is checked. A destination that is not a
 * browser logs a component-type error and fails.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserJS2JavaBridge;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class GotoUrlAction extends AbstractAction implements ConstantsMessageEvent {
	private MessageEventActionParameter srcParam = null;

	
	public boolean execute(MessageEventMessage _eventMessage) {
		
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
		
		if (_component instanceof IceSoftBrowserComponent) {
			IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
			
			// With no URL only the navigation is skipped; the bridge instance below is still
			// replaced.
			if (_text != null) {
				_browserComponent.goToUrl(_text.trim());
			}
			
			IceSoftBrowserComponent _browser = (IceSoftBrowserComponent) _component;
			// setInstance is a static call, so the bridge is shared rather than held per
			// component. The callback must be an IceSoftBrowserJS2JavaBridge, or the cast throws
			// ClassCastException.
			IceSoftBrowserJS2JavaBridge.setInstance((IceSoftBrowserJS2JavaBridge)_browser.getStormBase().getScripterCallback());
			
			return true;
		}
		else { 
			_component.getBridge().log(Priority.ERROR, COMPONENTTYPEERROR);
			return false;
		}
	}

	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

}
