/*
 * Callbacks telling a view that rows were added, changed or removed.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;

public interface ModelListener {
	void addRow(Message _message, int _iRow);
	void removeAll();
	void removeComponent(int _iComponent);
	void modifyRow(Message _message, int _iRow);
}
