/*
 * Adds one row to the bound grid's model for each message by passing the whole GridInputMessage to
 * addRow; there is no action check, so every message adds a row.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.GridComponent;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.message.GridInputMessage;

public class GridHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    GridComponent _gridComponent = (GridComponent) component;
    GridInputMessage _gridInputMessage = (GridInputMessage) _inputMessage;
    _gridComponent.getModelGridComponent().addRow(_gridInputMessage);
  }

}
