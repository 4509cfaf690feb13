package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.InputMessage;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * A table model that stores one InputMessage per row. The column count is set from outside.
 */
public class ModelGridComponent extends AbstractTableModel implements Serializable {
	private static final long serialVersionUID = 1L;
	protected int iColumnCount = 0;
	protected int iRowCount = 0;
	protected Vector rowVector = new Vector();
public ModelGridComponent() {
}
public void addRow(InputMessage _inputMessage) {
	rowVector.addElement(_inputMessage);
	// The event covers only the new index. With three rows stored, the new row is 3, and the first
	// and last row are both 3.
	newRowsAdded(new TableModelEvent(this, rowVector.size()-1, rowVector.size()-1, TableModelEvent.ALL_COLUMNS,
			TableModelEvent.INSERT));
}
public Class getColumnClass(int columnIndex) {
	// The table picks its default renderer by this class: GridComponent's, which reads the row's message.
	return Object.class;
}
public int getColumnCount() {
	return iColumnCount;
}
/**
 * Return the Number of rows.
 * 
 * @return int
 */
public int getRowCount() {
	// Counted from the stored rows. setRowCount does not change this value.
	return rowVector.size();
}
/**
 * Return the value of the row and column defined.
 * 
 * @return java.lang.Object
 * @param _iRow int
 * @param _iColumn int
 */
public Object getValueAt(int _iRow, int _iColumn) {
	// The column is ignored. Every cell in a row returns that row's whole InputMessage.
	return rowVector.elementAt(_iRow);
}
public void insertRow(int _iRow, InputMessage _inputMessage) {
	// _iRow must be between 0 and the row count inclusive. Rows at or after it move down by one.
	rowVector.insertElementAt(_inputMessage, _iRow);
	newRowsAdded(new TableModelEvent(this, _iRow, _iRow, TableModelEvent.ALL_COLUMNS,
			TableModelEvent.INSERT));
}
public void newRowsAdded(TableModelEvent _tableModelEvent) {
    int _iStart = _tableModelEvent.getFirstRow();
    int _iEnd = _tableModelEvent.getLastRow();

    if (_iStart < 0) {
	_iStart = 0;
    }
    if (_iEnd < 0) {
	_iEnd = getRowCount()-1;
    }

    fireTableChanged(_tableModelEvent);
}
/**
 * Set the columnCount value.
 * 
 * @param newColumnCount int
 */
public void setColumnCount(int newColumnCount) {
	iColumnCount = newColumnCount;
}
/**
 * Set the rowCount value.
 * 
 * @param newRowCount int
 */
public void setRowCount(int newRowCount) {
	iRowCount = newRowCount;
}
}
