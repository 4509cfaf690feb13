/*
 * Applies a TextInputMessage to the bound HiddenTextComponent in the same steps as the other text
 * handlers: optional colors and font, then the text action, then a repaint. Blank or null style
 * strings are skipped, and a failure while decoding or setting one style is caught, so the
 * remaining styles and the text action still run.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Color;
import java.awt.Font;

public class HiddenTextHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TextInputMessage _textInputMessage = (TextInputMessage) _inputMessage;
    HiddenTextComponent _textComponent = (HiddenTextComponent) component;
    String _actionString = _textInputMessage.getActionString();
    try {
      String _foregroundString = _textInputMessage.getForegroundString();
      if (_foregroundString != null && _foregroundString.trim().length() > 0) {
        _textComponent.setForeground(Color.decode(_foregroundString));
      }
    }
    catch (Exception _exception) {
    }
    try {
      String _backgroundString = _textInputMessage.getBackgroundString();
      if (_backgroundString != null && _backgroundString.trim().length() > 0) {
        _textComponent.setBackground(Color.decode(_backgroundString));
      }
    }
    catch (Exception _exception) {
    }
    try {
      String _fontTypeString = _textInputMessage.getFontTypeString();
      if (_fontTypeString != null && _fontTypeString.trim().length() > 0) {
        // Font.decode expects a form like "Arial-BOLD-12": the name, then the style, then the
        // point size.
        _textComponent.setFont(Font.decode(_fontTypeString));
      }
    }
    catch (Exception _exception) {
    }
    // Only "clear", "insert" and "add" touch the text; any other action, null included, changes
    // nothing, but the repaint below still happens.
    if ("clear".equals(_actionString)) {
      _textComponent.setText("");
    }
    else if ("insert".equals(_actionString)) {
      _textComponent.setText(_textInputMessage.getTextString());
    }
    else if ("add".equals(_actionString)) {
      _textComponent.append(_textInputMessage.getTextString());
    }
    _textComponent.repaint();
  }

}
