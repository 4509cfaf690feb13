/*
 * Sets a checkbox from a message parameter named by the configured source parameter, falling back
 * to the description's default value when the message lacks it. Styling from the message parameter
 * is applied first. The box is then checked only when the value equals the component's true
 * sequence. Any other component type returns true unchanged.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.CheckBoxWithValidationComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.awt.Color;
import java.awt.Font;

public class LoadCheckboxAction extends AbstractAction implements
		ConstantsMessageEvent {
	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage) {

		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay()
				.getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter) _eventMessage
				.getParameters().get(srcParam.getValue());

		// The mandatory rule fails only when both the message value and the default are null.
		String _text = (_stringParameter == null) ? _parameter
				.getDefaultvalue() : _stringParameter.getValue();

		if (_text == null && _parameter.getMandatory()) {
			_component.getBridge().log(Priority.ERROR,
					MANDATORYERROR);
			return false;
		}

		if (_component instanceof CheckBoxWithValidationComponent) {

			// Styling comes only from the message, so while the default is in use the font and
			// colours stay as they are. Blank strings are skipped, and Color.decode throws
			// NumberFormatException on malformed colour text.
			if (_stringParameter != null) {
				if (_stringParameter.getFontSize() > 0) {
				}
				String fonttype = _stringParameter.getFontType();
				if (fonttype != null && fonttype.trim().length() > 0)
					((CheckBoxWithValidationComponent) _component).setFont(Font
							.decode(fonttype));

				String foreground = _stringParameter.getForeGround();
				if (foreground != null && foreground.trim().length() > 0)
					((CheckBoxWithValidationComponent) _component)
							.setForeground(Color.decode(foreground));
				String background = _stringParameter.getBackGround();
				if (background != null && background.trim().length() > 0)
					((CheckBoxWithValidationComponent) _component)
							.setBackground(Color.decode(background));
			}
			
			CheckBoxWithValidationComponent chkbox =  ((CheckBoxWithValidationComponent) _component); 
			// A null value unchecks the box, and the comparison with the true sequence is exact
			// and case-sensitive.
			chkbox.setChecked(_text != null && _text.equals(chkbox.getSequenceDataTrue()));
		}

		return true;
	}

	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

}
