/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.IOPReadyListener: told when the input processor is ready (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface IOPReadyListener extends EventListener {

	public void iopReady(IOPReadyEvent _iopReadyEvent);

	public void iopStatus(IOPInitStatus _iopInitStatus);
}
