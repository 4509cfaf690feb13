/*
 * Hands each MessageEventMessage and its event id to the bound MessageEventComponent's execute
 * method. Any other message type or component type makes the casts throw ClassCastException.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.MessageEventComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

public class MessageEventHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    MessageEventMessage _eventMessage = (MessageEventMessage) _inputMessage;
    String _eventId = _eventMessage.getEventId();
    MessageEventComponent _eventComponent = (MessageEventComponent) component;
    _eventComponent.execute(_eventId, _eventMessage);
  }

}
