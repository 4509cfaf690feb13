/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.StateChangeListener: told when the state table moves to another state (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface StateChangeListener extends EventListener {

	public void stateChanged(StateChangeEvent _stateChangeEvent);
}
