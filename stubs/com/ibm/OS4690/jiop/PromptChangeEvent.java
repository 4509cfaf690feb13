/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.PromptChangeEvent: a new operator prompt at a row and column of the display (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class PromptChangeEvent extends EventObject {

	protected int iRow = 0;
	protected int iColumn = 0;
	protected String promptString = null;

	public PromptChangeEvent(Object _source, int _iRow, int _iColumn, String _promptString) {
		super(_source);
		iRow = _iRow;
		iColumn = _iColumn;
		promptString = _promptString;
	}

	public int getRow() {
		return iRow;
	}

	public int getColumn() {
		return iColumn;
	}

	public String getPrompt() {
		return promptString;
	}
}
