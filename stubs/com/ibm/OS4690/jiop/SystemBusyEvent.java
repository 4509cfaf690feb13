/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.SystemBusyEvent: event telling that the system is busy (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class SystemBusyEvent extends EventObject {

	public SystemBusyEvent(Object _source) {
		super(_source);
	}
}
