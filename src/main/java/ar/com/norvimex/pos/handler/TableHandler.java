/*
 * Applies a table message to the handler's TableComponent by action word. It clears the rows,
 * updates or adds a data row, or adds a text row. The component and message are both cast, so any
 * other types make it throw ClassCastException. Unknown actions are ignored.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Point;

public class TableHandler extends Handler {

    public TableHandler() {
        super();
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.Handler#handleMessage(ar.com.norvimex.communication.InputMessage)
     */
    public void handleMessage(InputMessage _inputMessage) {
    	TableComponent _gridComponent = (TableComponent)component;
        TableInputMessage _tableInputMessage = (TableInputMessage)_inputMessage;

        // After the rows are removed, the viewport is scrolled back to (0, 0) so the view does not
        // stay at an offset from the old contents.
        if ("clear".equals(_tableInputMessage.getActionString())) {
            _gridComponent.getTableModelComponent().removeAll();
            _gridComponent.getViewport().setViewPosition(new Point(0, 0));
        }
        else if ("add".equals(_tableInputMessage.getActionString()) || "insert".equals(_tableInputMessage.getActionString())) {
    		// The X position is one-based. With X position 3 the lookup reads row index 2, and the
    		// row is changed in place only when getRow returns a row there.
    		if (_gridComponent.getTableModelComponent().getRow(
	    				_tableInputMessage.getXPosition() - 1) != null) {
	    		_gridComponent.getTableModelComponent().modifyRow(_tableInputMessage);
    		}
    		else
    		{
                // When getRow returns null, the message becomes a new row.
                _gridComponent.getTableModelComponent().addRow(_tableInputMessage);
    		}
        }
        else if ("addtext".equals(_tableInputMessage.getActionString())) {
            _gridComponent.addTextRow(_tableInputMessage);
        }
        else if ("inserttext".equals(_tableInputMessage.getActionString())) {
            // "inserttext" takes the same path as "addtext".
            _gridComponent.addTextRow(_tableInputMessage);
        }
    }
}
