package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.DestinationInputMessage;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * Clase que representa a la clase ChangeDestinationAction que
 * implementa la interface IAction
 * 
 *
 */
public class ChangeDestinationAction extends AbstractAction implements ConstantsMessageEvent {

	/**
	 * MessageEventActionParameter que representa el parametro de origen de datos
	 */
	private MessageEventActionParameter srcParam = null;

	/**
	 * Metodo que ejecuta una accion de cambio de destino
	 * 
	 * @param _eventMessage
	 * @return boolean
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		String _text = null;
		DestinationInputMessage _message = new DestinationInputMessage();

		Component _component = getDestComponent();
		// The destination name comes from the configured component. The parameter text resolved
		// below becomes the component name.
		_message.setDestinationString(_component.getNameString());

		// Obtengo el MessageEventParameter, para conocer si el
		// parametro es obligatorio.
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters()
				.get(srcParam.getValue());
		// The default value applies only to optional parameters. A mandatory one must carry a
		// value in the event message.
		String defVal = _parameter.getDefaultvalue();
		// Desde aqui se trata de setear un valor en el content.
		if (_parameter.getMandatory()) {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
					.getParameters().get(srcParam.getValue());
			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
			if (_aux == null) {
				_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
				return false;
			}
			_text = _aux;
		}
		else {
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
					.getParameters().get(srcParam.getValue());
			String _aux = null;
			try {
				// Any exception while reading leaves _aux null, so the default value applies. This
				// includes a parameter entry absent from the event message.
				_aux = _stringParameter.getValue();
			} catch (Exception ex) {
				// por ahora no considero el error
			}
			if (_aux == null) {
				// When the value is optional, absent and has no default, no redirection is added.
				// False is returned without logging.
				if (defVal == null) {
					return false;
				} else {
					_text = defVal;
				}
			} else {
				_text = _aux;
			}
		}

		_message.setComponentNameString(_text);
		EventDispatcher.getInstance().addRedirection(_message);

		return true;
	}

	/**
	 * Metodo que devuelve el parametro de origen de datos
	 * 
	 * @return MessageEventActionParameter que representa el objeto de origen de datos
	 */
	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	/**
	 * Metodo que establece el valor del parametro de origen de datos
	 * @param srcParam MessageEventActionParameter que representa el parametro de origen de datos
	 */
	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}
}
