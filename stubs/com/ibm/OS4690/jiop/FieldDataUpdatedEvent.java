/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.FieldDataUpdatedEvent: a change of the current input field (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * The change source tells what changed the field. The stand-in uses 1 for a key, 2 for a label
 * and 5 for InputSequenceFormatter.clearCurrentInputField().
 */
public class FieldDataUpdatedEvent extends EventObject {

	protected int iChangeSource = 0;

	public FieldDataUpdatedEvent(Object _source, int _iChangeSource) {
		super(_source);
		iChangeSource = _iChangeSource;
	}

	public int getChangeSource() {
		return iChangeSource;
	}
}
