/*
 * Clears the destination component's text by writing an empty string through whichever supported
 * text component type it is. Input, plain, password, hidden and rich text components are tested in
 * that order, and the first match wins. Any other type logs an error and returns false.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

/**
 * Clase que implementa la accion ClearTextAction para vaciar el texto el cuadro de texto
 * 
 *
 */
public class ClearTextAction extends AbstractAction implements ConstantsMessageEvent {

	/**
	 * Execute
	 * @param _eventMessage
	 * @return boolean
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		// The same empty string is written to every supported component type.
		String _text = "";
		Component _component = getDestComponent();

		if (_component instanceof InputTextComponent) {
			InputTextComponent _itComponent = (InputTextComponent) _component;
			_itComponent.setText(_text);
		}
		else if (_component instanceof TextComponent) {
			TextComponent _tComponent = (TextComponent) _component;
			_tComponent.setText(_text);
		}
		else if (_component instanceof PasswordTextComponent) {
			PasswordTextComponent _pComponent = (PasswordTextComponent) _component;
			_pComponent.setText(_text);
		}
		else if (_component instanceof HiddenTextComponent) {
			HiddenTextComponent _hComponent = (HiddenTextComponent) _component;
			_hComponent.setText(_text);
		}
		else if (_component instanceof RichTextComponent) {
			RichTextComponent _tComponent = (RichTextComponent) _component;
			_tComponent.setText(_text);
		}
		else {
			// An unsupported destination is reported through the component's bridge as well as by
			// the false result.
			_component.getBridge().log(Priority.ERROR, "Tipo de componente erroneo");
			return false;
		}

		return true;
	}
}
