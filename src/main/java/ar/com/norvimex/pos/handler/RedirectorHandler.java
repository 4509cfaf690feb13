/*
 * Forwards each RedirectorInputMessage to the bound RedirectorComponent's sendMessage; another
 * message or component type makes the casts throw ClassCastException.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.RedirectorComponent;
import ar.com.norvimex.pos.message.RedirectorInputMessage;

public class RedirectorHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    RedirectorComponent _redirectorComponent = (RedirectorComponent) component;
    RedirectorInputMessage _redirectorInputMessage = (RedirectorInputMessage) _inputMessage;
    _redirectorComponent.sendMessage(_redirectorInputMessage);
  }


}
