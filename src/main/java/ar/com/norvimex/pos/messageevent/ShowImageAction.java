/*
 * Displays an image on a graphics destination, using a path from a message parameter together with
 * that parameter's configured name. A mandatory parameter must come from the message. An optional
 * one falls back to the configured default, and the action fails only when neither supplies a
 * value. The component is repainted after showImage.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="ShowImageAction"
 * display-name="ShowImageAction"
 * name="ShowImageAction"
 */
public class ShowImageAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;
	
	public ShowImageAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		String _pathString = null;
		
		Component _component = getDestComponent();
		// The destination must be a GraphicsComponent; any other type makes this cast throw
		// ClassCastException before any parameter is read.
		GraphicsComponent _graphicsComponent = (GraphicsComponent) _component;
		
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		String defVal = _parameter.getDefaultvalue();
		// Unlike the optional branch below, a mandatory parameter ignores defVal.
		if (_parameter.getMandatory()) {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());		
			String _aux = (_stringParameter == null) ? null : _stringParameter.getValue();
			if (_aux == null) {
				_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
				return false;
			}
			_pathString = _aux;
		} else {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());		
			String _aux = null;
			try {
				// A missing entry makes _stringParameter null and this call throw. The swallowed
				// exception leaves _aux null, so the default is tried next.
				_aux = _stringParameter.getValue();
			}catch(Exception ex) {}
			 
			if (_aux == null) {
				if (defVal == null) return false;
				else _pathString = defVal;
			}
			else _pathString = _aux;
		} 
		
		// showImage receives the configured parameter name as well as the resolved path, and
		// repaint follows so the new image is drawn.
		_graphicsComponent.showImage(_parameter.getName(), _pathString);
		_graphicsComponent.repaint();
		return true;
	}

	/**
	 * @return the srcParam
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	/**
	 * @param srcParam the srcParam to set
	 */
	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}
}
