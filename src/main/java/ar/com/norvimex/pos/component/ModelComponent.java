/*
 * Table model contract whose rows come from InputMessage objects, with column types, counts, cell
 * lookup, row insertion and listener registration.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.InputMessage;

public interface ModelComponent {
	void addModelListener(ModelListener _l);
	void addRow(InputMessage _inputMessage);
	Class getColumnClass(int index);
	int getColumnCount();
	int getRowCount();
	Object getValueAt(int _iRow, int _iColumn);
	void insertRow(int _iRow, InputMessage _inputMessage);
	void setColumnCount(int _iColumnCount);
	void setRowCount(int _iRowCount);
}
