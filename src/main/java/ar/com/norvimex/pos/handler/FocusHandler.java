/*
 * Gives focus to the bound component on any message; the message content is not read.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;

public class FocusHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    component.focus();
  }

}
