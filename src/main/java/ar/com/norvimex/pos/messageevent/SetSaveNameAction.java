/*
 * Sets the file name under which a drawn-image destination saves its image, taken from a string
 * parameter of the incoming message. A mandatory name that is missing is logged through the
 * component's bridge, and the action fails. A missing optional name also fails the action, because
 * no configured default is consulted. Success needs both a non-null name and a DrawnImageComponent
 * destination.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.DrawnImageComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * @xdoclet tag
 * @ejb.bean description="SetSaveNameAction"
 * display-name="SetSaveNameAction"
 * name="SetSaveNameAction"
 */
public class SetSaveNameAction extends AbstractAction implements ConstantsMessageEvent { 

	private  MessageEventActionParameter srcParam = null;
	
	public SetSaveNameAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		String saveNameString = null;
		
		Component _component = getDestComponent() ;
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		
		// Mandatory parameters are read through the string parameter wrapper and have no default
		// fallback. Optional ones may be absent from the message.
		if (_parameter.getMandatory()) {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());
			// A null wrapper and a wrapper holding a null value are treated alike: both count as
			// not found.
			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
			if (_aux == null){
				_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
				return false;
			}
			saveNameString = _aux;
			
		} else {
			MessageEventMessageStringParameter _optional = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
			saveNameString = _optional == null ? null : _optional.getValue();
		}
		// Only the optional branch can reach this with null, since the mandatory branch has
		// already returned. An absent optional name therefore ends the action with false.
		if (saveNameString == null) return false;
		 
		// Any destination other than a DrawnImageComponent makes the action return false, even
		// with a valid name.
		if(_component instanceof DrawnImageComponent) {
			DrawnImageComponent _setSaveNameAction = (DrawnImageComponent) _component;
			_setSaveNameAction.setSavedImageName(saveNameString);
			return true;
		}
		return false;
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
