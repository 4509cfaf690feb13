/*
 * Updates the bound InputTextComponent from a TextInputMessage. After a DEBUG log line, optional
 * foreground, background and font are applied, then the action clears, replaces or appends the
 * text, and the component is repainted. Each style step is guarded on its own, so a bad value for
 * one leaves the others and the text action unaffected.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Color;
import java.awt.Font;

public class InputTextHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TextInputMessage _textInputMessage = (TextInputMessage) _inputMessage;
    InputTextComponent _inputTextComponent = (InputTextComponent) component;
    // Logged before any change, as the class name followed by the raw text; StringBuffer writes a
    // null text as "null".
    _inputTextComponent.getBridge().log(Priority.DEBUG,
      new StringBuffer().append(getClass()).append(" Message:").append(
        _textInputMessage.getTextString()).toString());
    String _actionString = _textInputMessage.getActionString();
    try {
      String _foregroundString = _textInputMessage.getForegroundString();
      if (_foregroundString != null && _foregroundString.trim().length() > 0) {
        _inputTextComponent.setForeground(Color.decode(_foregroundString));
      }
    }
    catch (Exception _exception) {
    }
    try {
      String _backgroundString = _textInputMessage.getBackgroundString();
      if (_backgroundString != null && _backgroundString.trim().length() > 0) {
        _inputTextComponent.setBackground(Color.decode(_backgroundString));
      }
    }
    catch (Exception _exception) {
    }
    try {
      String _fontTypeString = _textInputMessage.getFontTypeString();
      if (_fontTypeString != null && _fontTypeString.trim().length() > 0) {
        _inputTextComponent.setFont(Font.decode(_fontTypeString));
      }
    }
    catch (Exception _exception) {
    }
    if ("clear".equals(_actionString)) {
      _inputTextComponent.setText("");
    }
    else if ("insert".equals(_actionString)) {
      // "insert" replaces the whole text, while "add" below keeps the current text and appends to
      // it.
      _inputTextComponent.setText(_textInputMessage.getTextString());
    }
    else if ("add".equals(_actionString)) {
      _inputTextComponent.append(_textInputMessage.getTextString());
    }
    _inputTextComponent.repaint();
  }

}
