/*
 * Scrolls the bound table up by scrollFactor rows, or straight to the top once no more than one
 * row remains above the view.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.log.Priority;

import java.awt.Point;

import javax.swing.JViewport;

public class PressUpHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TableComponent _tableComponent = (TableComponent) component;
    JViewport _jViewport = _tableComponent.getViewport();
    Point _point = _jViewport.getViewPosition();                             
    // With 18-pixel rows (height plus margin), any y of 18 or less goes to the else branch and
    // snaps to 0; at y = 100 with a factor of 2, y becomes 64, and Math.max keeps larger steps
    // from going below 0.
    if (_point.y - _tableComponent.getRowHeight() - _tableComponent.getRowMargin() > 0) {
      try {
        _tableComponent.getBridge().log(Priority.DEBUG,
          new StringBuffer().append("Factor").append(_tableComponent.getScrollFactor()).toString());
      }
      catch (Exception _exception) {
      }
      _point.y = Math.max(0, _point.y - (int)(_tableComponent.getScrollFactor() * (_tableComponent.getRowHeight() + _tableComponent.getRowMargin())));
      _jViewport.setViewPosition(_point);
    }
    else {
      _point.y = 0; 
      _jViewport.setViewPosition(_point);
    }
  }

}
