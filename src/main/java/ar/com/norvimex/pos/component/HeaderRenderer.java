package ar.com.norvimex.pos.component;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class HeaderRenderer extends TextComponent
	implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * A zero preferred size lets the table header take no height.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}

	public java.awt.Component getTableCellRendererComponent(
		JTable _jTable,
		Object _valueObject,
		boolean _bSelected,
		boolean _bHasFocus,               
		int _iRow,                        
		int _iColumn) {                   

		// BUENO, ES UNA MANERA DE HACERLO, NO ME PREGUNTEN POR QUGE EN
		// UNA POSICION LE PONGO _jTable.getColumnModel().getColumn(_iColumn).getZZZ()
		// y EN OTRA LE PONGO _jTable.getZZZ() COMO EN EL getFont
		setFont(_jTable.getFont());

		setForeground(_jTable.getForeground());

		// Sized to the column width and row height on every call, since one instance serves each
		// column it is set on.
		setBounds(0, 0, _jTable.getColumnModel().getColumn(_iColumn).getWidth(), _jTable.getRowHeight());
		setSize(_jTable.getColumnModel().getColumn(_iColumn).getWidth(), _jTable.getRowHeight());

		setOpaque(_jTable.isOpaque());

		return this;
	}
}
