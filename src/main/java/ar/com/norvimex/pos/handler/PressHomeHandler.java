/*
 * Scrolls the bound table back to its first row on any message, setting the viewport's y to 0 and
 * keeping its horizontal position.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TableComponent;

import java.awt.Point;

import javax.swing.JViewport;

public class PressHomeHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TableComponent _tableComponent = (TableComponent) component;
    JViewport _jViewport = _tableComponent.getViewport();
    Point _point = _jViewport.getViewPosition();
    _point.y = 0; 
    _jViewport.setViewPosition(_point);
  }

}
