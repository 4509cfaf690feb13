/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.QueueStatusChangeListener: told when the input queue status changes (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface QueueStatusChangeListener extends EventListener {

	public void queueStatusChange(QueueStatusChangeEvent _queueStatusChangeEvent);
}
