/*
 * Jumps the bound table to its last rows by placing the bottom of the viewport exactly at the end
 * of the row content.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TableComponent;

import java.awt.Point;

import javax.swing.JViewport;

public class PressEndHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    TableComponent _tableComponent = (TableComponent) component;
    JViewport _jViewport = _tableComponent.getViewport();
    Point _point = _jViewport.getViewPosition();
    int _maxRowPosition =
      (_tableComponent.getRowHeight() + _tableComponent.getRowMargin()) *
      _tableComponent.getTableModelComponent().getRowCount();
    // Moves only when rows lie below the visible area: with content 360 high and a viewport 200
    // high, y becomes 160; if all rows already show, y is left alone.
    if (_jViewport.getExtentSize().height + _point.y < _maxRowPosition) {
      _point.y = _maxRowPosition - _jViewport.getExtentSize().height; 
      _jViewport.setViewPosition(_point);
    }
  }

}
