package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * Implementación de la acción ChangeLocationAction
 */
public class ChangeLocationAction extends AbstractAction implements ConstantsMessageEvent {
	
	/**
	 * Parámetro origen
	 */
	private MessageEventActionParameter srcParam = null;

	/**
	 * Ejecuta la acción
	 * 
	 * @param _eventMessage Mensaje de evento
	 * @return True si se ejecutó
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		String _text = null;
		Component _component = getDestComponent();

		// Obtengo el MessageEventParameter, para conocer si el
		// parametro es obligatorio.
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		
		// Desde aqui se trata de setear un valor en el content.
		if (_parameter.getMandatory()) {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
			if (_aux == null) {
				_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
				return false;
			}
			
			_text = _aux;
		}
		else {
			MessageEventMessageStringParameter _optional = (MessageEventMessageStringParameter) _eventMessage.getParameters().get(srcParam.getValue());
			_text = _optional == null ? null : _optional.getValue();
		}
		
		// Only browser components are handled. Any other type is logged and returns false.
		if (_component instanceof IceSoftBrowserComponent) {
			IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
			
			// Expects "x,y", e.g. "100, 200" gives x 100, y 200; spaces around each part are
			// trimmed. Any other number of parts leaves the location unchanged but still returns
			// true. Non-numeric parts throw NumberFormatException.
			String[] location = _text == null ? new String[0] : _text.split(",");
			if (location.length == 2) {
				_browserComponent.location(Integer.parseInt(location[0].trim()), Integer.parseInt(location[1].trim()));
			}
			
			return true;
		}
		
		_component.getBridge().log(Priority.ERROR, "Tipo de componente erroneo");
		return false;
	}
	
	/**
	 * Establece el parámetro origen
	 * 
	 * @param _srcParam Parámetro origen
	 */
	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	/**
	 * Obtiene el parámetro origen
	 * 
	 * @return Parámetro origen
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}
}
