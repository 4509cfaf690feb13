/*
 * A KeySequence that also holds a caller-supplied list, stored as given, not copied.
 */
package ar.com.norvimex.pos.component;

import java.util.List;

public class TableKeySequence extends KeySequence {
	private static final long serialVersionUID = 1L;
	private List table;
public List getTable() {
	return table;
}
public void setTable(List table) {
	this.table = table;
}
}
