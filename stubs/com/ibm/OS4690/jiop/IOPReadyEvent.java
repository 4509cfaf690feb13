/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.IOPReadyEvent: event telling that the input processor is ready (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class IOPReadyEvent extends EventObject {

	public IOPReadyEvent(Object _source) {
		super(_source);
	}
}
