/*
 * Turns navigation commands into calls on the bound BrowserComponent. The action string comes from
 * a BrowserInputMessage or, for any other message, from a ButtonMessage. An unknown or null action
 * does nothing.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.message.BrowserInputMessage;
import ar.com.norvimex.pos.message.ButtonMessage;

import java.net.MalformedURLException;
import java.net.URL;

public class BrowserHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    BrowserInputMessage _browserInputMessage = null;
    ButtonMessage _buttonMessage = null;
    String _actionString = null;
    BrowserComponent _browserComponent = (BrowserComponent) component;
    if (_inputMessage instanceof BrowserInputMessage) {
      _browserInputMessage = (BrowserInputMessage) _inputMessage;
    }
    else {
      // Any message that is not a BrowserInputMessage must be a ButtonMessage, or this cast throws
      // ClassCastException.
      _buttonMessage = (ButtonMessage) _inputMessage;
    }
    if (_inputMessage instanceof BrowserInputMessage) {
      _actionString = _browserInputMessage.getActionString();
    }
    else {
      _actionString = _buttonMessage.getActionString();
    }
    if ("moveforward".equals(_actionString)) {
      _browserComponent.moveForward();
    }
    else if ("movebackward".equals(_actionString)) {
      _browserComponent.moveBackward();
    }
    else if ("stoploading".equals(_actionString)) {
      _browserComponent.stopLoading();
    }
    else if ("refresh".equals(_actionString)) {
      _browserComponent.reload();
    }
    else if ("gotourl".equals(_actionString) && _browserInputMessage != null) {
      try {
        // A string with no known protocol makes new URL throw MalformedURLException, which the
        // catch absorbs, so the current page is left as it is.
        _browserComponent.setUrl(new URL(_browserInputMessage.getUrlString()));
      }
      catch (MalformedURLException _malformedURLException) {
      }
    }
  }

}
