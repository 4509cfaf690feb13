/*
 * Resizes the destination component from a "width,height" string taken from the event parameter
 * named by srcParam. The display description decides whether that parameter is mandatory: a
 * missing mandatory value logs an error and fails, while a missing optional one leads to no
 * resize. Browser components get size(width, height). Screen components get setSize, and when the
 * bridge has a glass panel it is resized and moved to match the screen. Any other component type
 * is logged as an error and returns false.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * Implementación de la acción ChangeSizeAction
 */
public class ChangeSizeAction extends AbstractAction implements ConstantsMessageEvent {
	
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
			// An optional parameter absent from the event leaves the text null, which later yields
			// no size parts.
			_text = _optional == null ? null : _optional.getValue();
		}
		
		if (_component instanceof IceSoftBrowserComponent) {
			IceSoftBrowserComponent _browserComponent = (IceSoftBrowserComponent) _component;
			
			// For "800, 600" the split gives "800" and " 600", trimmed and parsed to 800 and 600;
			// any other number of parts, such as "800" alone or null text, skips the resize but
			// still returns true. Non-numeric parts make parseInt throw NumberFormatException.
			String[] size = _text == null ? new String[0] : _text.split(",");
			if (size.length == 2) {
				_browserComponent.size(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
			}
		}
		else if (_component instanceof Screen) {
			Screen _screenComponent = (Screen) _component;
			
			String[] size = _text == null ? new String[0] : _text.split(",");
			if (size.length == 2) {
				_screenComponent.setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
				// The glass panel takes the same size and the screen's own x and y, so it keeps
				// covering the screen after the resize.
				if (_screenComponent.getBridge().getGlassPanel() != null) {
					_screenComponent.getBridge().getGlassPanel().setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
					_screenComponent.getBridge().getGlassPanel().setLocation(_screenComponent.getX(), _screenComponent.getY());
				}
				
			}
		}
		else {
			_component.getBridge().log(Priority.ERROR, "Tipo de componente erroneo");
			return false;
		}
			
		return true;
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
