/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.POSKeyListener: offered each key taken from the input queue (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * A listener that returns true keeps the key: it then does not reach the current input field.
 */
public interface POSKeyListener extends EventListener {

	public boolean dataKeyPress(char _cChar);

	public boolean functionKeyPress(int _iFunction);
}
