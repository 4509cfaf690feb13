/*
 * Renders calendar cells as centered text, light gray when selected and white otherwise, with red
 * text in the first column and black text elsewhere.
 */
package ar.com.norvimex.pos.component;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CalendarCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = -5557486283849104313L;

	public CalendarCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public java.awt.Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        if (isSelected) {
            setBackground(Color.LIGHT_GRAY);
            
        } else {
            setBackground(Color.WHITE);
        }
        if (column == 0) {
            setForeground(Color.red);
        } else {
            setForeground(Color.BLACK);            
        }
        // Cell values must be Strings or null; the renderer returns itself, so each property is
        // set again on every call.
        setText((String) value);
        return this;
    }
}
