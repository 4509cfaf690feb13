/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.StateChangeEvent: the state table moved to another state (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class StateChangeEvent extends EventObject {

	protected State state = null;

	public StateChangeEvent(Object _source, State _state) {
		super(_source);
		state = _state;
	}

	public State getState() {
		return state;
	}
}
