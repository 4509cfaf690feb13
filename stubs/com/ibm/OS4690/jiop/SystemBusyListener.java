/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.SystemBusyListener: told when the system is busy (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface SystemBusyListener extends EventListener {

	public void systemBusy(SystemBusyEvent _systemBusyEvent);
}
