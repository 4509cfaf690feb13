/*
 * Accepts any message and does nothing with it; the bound component is never touched.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;

public class CheckBoxHandler extends Handler {
  
  public void handleMessage(InputMessage _inputMessage) {
  }

}
