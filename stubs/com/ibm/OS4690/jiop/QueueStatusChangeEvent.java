/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.QueueStatusChangeEvent: event telling that the input queue status changed (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class QueueStatusChangeEvent extends EventObject {

	public QueueStatusChangeEvent(Object _source) {
		super(_source);
	}
}
