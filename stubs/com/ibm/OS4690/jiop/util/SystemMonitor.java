/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.util.SystemMonitor: the thread group the input processor's work runs in (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop.util;

public class SystemMonitor extends ThreadGroup {

	public SystemMonitor() {
		super("SystemMonitor");
	}
}
