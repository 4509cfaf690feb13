/*
 * Writes text from a message parameter into the destination component, optionally applying font,
 * foreground and background first. The value comes from the message under srcParam's name, or else
 * from the parameter's configured default. A missing mandatory value is logged and fails. The text
 * then goes to the first matching text-bearing type in a fixed instanceof chain, and any other
 * type is logged as an error and fails.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.InputTextWithValidationComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

/**
 * @xdoclet tag
 * @ejb.bean description="SetTextAction"
 * display-name="SetTextAction"
 * name="SetTextAction"
 */
public class SetTextAction extends AbstractAction implements ConstantsMessageEvent { 

	private MessageEventActionParameter srcParam = null;
	
	public SetTextAction() {
		super();
	}

	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		MessageEventParameter _parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParam.getValue());
		MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParam.getValue());
		String _text = null;
		try {
			// When the message has no entry for this name, _stringParameter is null and this call
			// throws. The exception is swallowed, so _text stays null and the mandatory and
			// default checks below decide the outcome.
			_text = _stringParameter.getValue();
		}catch(Exception ex) {}
		
		String defVal = _parameter.getDefaultvalue();
		
		// A mandatory parameter never falls back to its default, so a missing value fails here
		// even when defVal is set.
		if (_text == null && _parameter.getMandatory()) {
			// This block only adds detail to the local log. The error sent through the bridge is
			// the same whether or not debug is enabled.
			if (logger.isDebugEnabled()) {
				logger.debug("Parametro obligatorio no encontrado");
				logger.debug("Parameter: " + _parameter.getName());
				logger.debug("Mandatory: " + _parameter.getMandatory());
				if (_parameter.getDefaultvalue() != null) logger.debug("Default value: " + _parameter.getDefaultvalue());
			}
			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
			return false;
		}
		// For an optional value that is absent, the default is used, or the action fails when no
		// default is configured.
		if (_text == null) {
			if (defVal == null) return false;
			else {
				_text = defVal;
			}
		}
		
		
		// Setea fuente, color y background
		try {
			// When the text came from the default, _stringParameter is null and this first call
			// throws, so no styling is applied. Any exception here, including one from a
			// destination that is not a JComponent, stops the remaining style steps but not the
			// text update below.
			if (_stringParameter.getFontSize()>0){
			}
			
			String fonttype = _stringParameter.getFontType();
			// Font.decode accepts strings such as "Arial-BOLD-12". Blank or whitespace-only values
			// are ignored.
			if (fonttype!=null && fonttype.trim().length()>0){
				((JComponent)_component).setFont(Font.decode(fonttype));
			}
			
			String foreground = _stringParameter.getForeGround();
			// Color.decode reads an integer string: "#FF0000" or "0xFF0000" both give red.
			// Non-numeric text throws NumberFormatException, which the catch below absorbs, so the
			// background step is skipped as well.
			if (foreground!=null && foreground.trim().length()>0){
				((JComponent)_component).setForeground(Color.decode(foreground));
			}

			String background = _stringParameter.getBackGround();
			if (background!=null && background.trim().length()>0){
				((JComponent)_component).setBackground(Color.decode(background));
			}
		}catch(Exception ex){ }

			
		
		// Only the first matching instanceof branch runs, and each branch calls setText on its own
		// concrete type.
		if (_component instanceof InputTextComponent) {
			InputTextComponent _itComponent = (InputTextComponent) _component;
			_itComponent.setText(_text);
		}
		else if (_component instanceof InputTextWithValidationComponent) {
			InputTextWithValidationComponent _itComponent = (InputTextWithValidationComponent) _component;
			_itComponent.setText(_text);
		} 
		else if (_component instanceof TextComponent) {
			TextComponent _tComponent = (TextComponent) _component;
			_tComponent.setText(_text);
		}
		else if (_component instanceof PasswordTextComponent) {			
			PasswordTextComponent _pTComponent = (PasswordTextComponent) _component;
			_pTComponent.setText(_text);
		}
		else if (_component instanceof HiddenTextComponent) {
			HiddenTextComponent _hTComponent = (HiddenTextComponent) _component;
			_hTComponent.setText(_text);
		}
		else if (_component instanceof RichTextComponent) {
			RichTextComponent _rTComponent = (RichTextComponent) _component;
			_rTComponent.setText(_text);
		}
		else if (_component instanceof ButtonComponent) {
			ButtonComponent _bTComponent = (ButtonComponent) _component;
			_bTComponent.setText(_text);
		}
		else {
			// For an unsupported destination, details of the triggering message go to the local
			// log and a short error goes to the bridge before the action fails.
			logger.error("Tipo de componente erroneo");
			logger.error("Id: " + _eventMessage.getId());
			logger.error("EventId: " + _eventMessage.getEventId());
			logger.error("ComponentNameString: " + _eventMessage.getComponentNameString());
			logger.error("Parameter: " + _parameter.getName());
			_component.getBridge().log(Priority.ERROR, "Tipo de componente erroneo");
			return false;
		}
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
