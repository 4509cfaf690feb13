/*
 * Switches the bound MenuComponent to the view named by the message, which may be a
 * MenuInputMessage or a ButtonMessage. A message of any other type falls through both checks and
 * is ignored, with no cast and no error.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.message.ButtonMessage;
import ar.com.norvimex.pos.message.MenuInputMessage;

public class MenuHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    MenuComponent _menuComponent = (MenuComponent) component;
    if (_inputMessage instanceof MenuInputMessage) {
      MenuInputMessage _menuInputMessage = (MenuInputMessage) _inputMessage;
      _menuComponent.setView(_menuInputMessage.getViewString());
    }
    else if (_inputMessage instanceof ButtonMessage) {
      ButtonMessage _buttonMessage = (ButtonMessage) _inputMessage;
      _menuComponent.setView(_buttonMessage.getViewString());
    }
  }

}
