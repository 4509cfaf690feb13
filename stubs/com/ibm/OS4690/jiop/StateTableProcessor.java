/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.StateTableProcessor: the processor of the input state table (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.Vector;

/**
 * The stand-in has no state table, so it never changes state: its StateChangeListeners are only
 * kept. Its InputFieldListeners hear every change of the current input field.
 */
public class StateTableProcessor {

	protected Vector stateChangeListeners = new Vector();
	protected Vector inputFieldListeners = new Vector();

	StateTableProcessor() {
	}

	public void addStateChangeListener(StateChangeListener _stateChangeListener) {
		stateChangeListeners.addElement(_stateChangeListener);
	}

	public void addInputFieldListener(InputFieldListener _inputFieldListener) {
		inputFieldListeners.addElement(_inputFieldListener);
	}

	void fireFieldDataUpdated(int _iChangeSource) {
		FieldDataUpdatedEvent _fieldDataUpdatedEvent = new FieldDataUpdatedEvent(this, _iChangeSource);
		Object[] _aListener = inputFieldListeners.toArray();
		for (int i = 0; i < _aListener.length; i++) {
			((InputFieldListener) _aListener[i]).fieldDataUpdated(_fieldDataUpdatedEvent);
		}
	}
}
