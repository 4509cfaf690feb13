/*
 * Holds a table of cell texts for an event message, built row by row. addRow opens a row, addCol
 * starts a cell as a StringBuffer, concatCol appends to it and closeColumn turns it into a String.
 * Calls must follow that order, since getValue casts each cell to String and only closed cells
 * pass the cast.
 */
package ar.com.norvimex.pos.messageevent;

import java.util.ArrayList;

public class MessageEventMessageTableParameter extends MessageEventMessageAbstractParameter{

	private static final long serialVersionUID = 583404816623231240L;
	private ArrayList table = null ;
	/**
	 * Index of the row being built; it stays -1 until the first addRow, so addCol before any
	 * addRow throws on table.get(-1).
	 */
	private int row = -1;
	private String fontType = null ;
	private int fontSize = 0 ;
	private String backGround = null ;
	private String foreGround = null ;

	public MessageEventMessageTableParameter(){
		
		table = new ArrayList();
		
	}

	public void addRow(){
		
		table.add(new ArrayList());
		row ++;
		
	}

	public void addCol(StringBuffer _value){
		
		((ArrayList)table.get(row)).add(_value);
		
	}
	
	/**
	 * Appends to the last cell of the current row, which must still be a StringBuffer that
	 * closeColumn has not yet converted.
	 */
	public void concatCol(String _value){
		
		ArrayList _array = ((ArrayList)table.get(row));
		StringBuffer _buffer = (StringBuffer)_array.get(_array.size()-1);
		_buffer.append(_value);
		
	}

	/**
	 * Replaces the current row's last cell with its String text in place; a second call on the
	 * same cell fails the StringBuffer cast.
	 */
	public void closeColumn(){
		
		ArrayList _array = ((ArrayList)table.get(row));
		StringBuffer _buffer = (StringBuffer)_array.get(_array.size()-1);
		_array.set(_array.size()-1,_buffer.toString());
		
	}

	public String getValue(int _row, int _col){
		  
		return (String)((ArrayList)table.get(_row)).get(_col);
		
	}
	

	public ArrayList getTable() {
		return table;
	}


	public void setTable(ArrayList table) {
		this.table = table;
	}

	public int getRowCount(){
		
		return table.size();
		
	}

	/**
	 * Counts the columns of the first row only, although rows may differ in length; an empty table
	 * gives 0.
	 */
	public int getColCount(){
		
		if (table.size() <= 0) return 0;
		return ((ArrayList)table.get(0)).size();
		
	}
	
	public String getBackGround() {
		return backGround;
	}

	public void setBackGround(String backGround) {
		this.backGround = backGround;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontType() {
		return fontType;
	}

	public void setFontType(String fontType) {
		this.fontType = fontType;
	}

	public String getForeGround() {
		return foreGround;
	}

	public void setForeGround(String foreGround) {
		this.foreGround = foreGround;
	}

}
