/*
 * Cell editor for the calendar table that refuses editing for every event, because isCellEditable
 * always returns false.
 */
package ar.com.norvimex.pos.component;

import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

class CalendarCellEditor  extends DefaultCellEditor {
	private static final long serialVersionUID = 9121751675872249811L;

	public CalendarCellEditor(JTextField textField) {
        super(textField);
    }

    public boolean isCellEditable(EventObject event) {
        return false;
    }
}
