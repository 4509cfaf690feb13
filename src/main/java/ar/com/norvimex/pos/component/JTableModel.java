/*
 * Stores table rows as a list of Object arrays indexed by column, under an array of trimmed column
 * names. At most one column is editable, chosen by colEditable, where -1 means none. In checklist
 * mode, addRow(Object[]) prefixes an unchecked Boolean to rows that are one column short, so
 * callers can pass data columns only; the positional addRow stores rows as given. Every row change
 * fires a table event so attached views refresh.
 */
package ar.com.norvimex.pos.component;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class JTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;	
	private String[] columnNames = null;
	private String[] columnTypes = null;	
	/**
	 * Shared by reference through getRowData and setRowData, and setRowData fires no event, so
	 * views refresh only at the next change.
	 */
	private List rowData = new ArrayList();
	private int colEditable=-1;
	private boolean checklistEnabled;
	
	/**
	 * Trims the caller's array in place and keeps it, so the caller and the model share the
	 * trimmed names; null names stay null.
	 */
	public JTableModel(String[] _colNames, boolean checklistEnabled) {		
		this.checklistEnabled = checklistEnabled;
		for (int i = 0; i < _colNames.length; i++) {
			if(_colNames[i]!=null)
				_colNames[i] = _colNames[i].trim();
		}
		this.columnNames = _colNames;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowData.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Reading a column beyond a shorter row's length throws ArrayIndexOutOfBoundsException.
		Object[] _row = (Object[]) rowData.get(rowIndex);		
		return _row[columnIndex];
	}
	
	public void setValueAt(Object value, int _row, int _col){
		Object[] _rowEdit = (Object[]) rowData.get(_row);
		_rowEdit[_col]=value;
		fireTableCellUpdated(_row, _col);
	}	

	public String getColumnName(int col) {	    
		return (columnNames[col]);
	}
	
	public Class getColumnClass(int c) {
		// Uses the class of the first row's value in column c, or Object when that is missing.
		if (getRowCount() == 0 || getValueAt(0, c) == null)
			return Object.class;
		return getValueAt(0, c).getClass();
	}	

	public boolean isCellEditable(int row, int col) {
		if (col == colEditable)
			return true;
		else
			return false;
	}
	private Object[] extendRowParam(Object[] _row){
		// For example, the row {"A", 5} becomes {FALSE, "A", 5}.
		Object[] newRow = new Object[_row.length+1];
		newRow[0] = Boolean.FALSE;
		for (int i = 0; i < _row.length; i++) {
			newRow[i + 1] = _row[i];
		}
		return newRow;
	}
	public void addRow(Object[] _row) {
		Object[] newRow = _row;
		int columnModelCount = columnNames.length;
		// Rows that already have the full column count are stored as given, so a caller can supply
		// its own checkbox value.
		if(newRow.length==(columnModelCount-1) && checklistEnabled){
			newRow = extendRowParam(_row);			
		}				
		rowData.add(newRow);
		fireTableDataChanged();
	}
	
	public void addRow(int _position, Object[] _row) {
		rowData.add(_position, _row);
		fireTableDataChanged();
	}	
	
	public void removeRow(int _position) {
		rowData.remove(_position);
		fireTableDataChanged();		
	}
	
	public void removeAll() {
		rowData.clear();
		fireTableDataChanged();
	}
	

	public String[] getColumnNames() {
		return columnNames;
	}

	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public List getRowData() {
		return rowData;
	}

	public void setRowData(List _newMap) {
		rowData = _newMap;
	}
	public String[] getColumnTypes() {
		return columnTypes;
	}

	public void setColumnTypes(String[] _columnTypes) {
		columnTypes = _columnTypes;
	}	
	
	public int getColEditable() {
		return colEditable;
	}

	public void setColEditable(int colEditable) {
		this.colEditable = colEditable;
	}
	
	public boolean isChecklistEnabled() {
		return checklistEnabled;
	}

	public void setChecklistEnabled(boolean checklistEnabled) {
		this.checklistEnabled = checklistEnabled;
	}
	


}
