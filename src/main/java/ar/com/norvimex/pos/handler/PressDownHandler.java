/*
 * Scrolls the bound table down by scrollFactor rows, and only while the bottom of the visible area
 * is still above the end of the rows.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.log.Priority;

import java.awt.Point;

import javax.swing.JViewport;

public class PressDownHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TableComponent _tableComponent = (TableComponent) component;
    JViewport _jViewport = _tableComponent.getViewport();
    Point _point = _jViewport.getViewPosition();                             
    // Total row height in pixels: 20 rows of height 16 with margin 2 give 18 * 20 = 360.
    int _maxRowPosition =
      (_tableComponent.getRowHeight() + _tableComponent.getRowMargin()) *
      _tableComponent.getTableModelComponent().getRowCount();
    // With a viewport 200 high at y = 100, 300 < 360, so the table scrolls; at y = 160 the bottom
    // reaches 360 and nothing moves.
    if (_jViewport.getExtentSize().height + _point.y < _maxRowPosition) {
      // The product is cast to int, so a factor of 1.3 with 18-pixel rows moves 23 pixels, not
      // 23.4.
      _point.y += (int)(_tableComponent.getScrollFactor() * (_tableComponent.getRowHeight() + _tableComponent.getRowMargin()));
      try {
        // Logging has its own try block, so a failure there still lets the new position be set.
        _tableComponent.getBridge().log(Priority.DEBUG,
          new StringBuffer().append("Factor").append(_tableComponent.getScrollFactor()).toString());
      }
      catch (Exception _exception) {
      }
      _jViewport.setViewPosition(_point);
    }
  }

}
