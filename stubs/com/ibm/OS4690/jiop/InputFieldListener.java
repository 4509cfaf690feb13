/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.InputFieldListener: told when the current input field changes (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface InputFieldListener extends EventListener {

	public void fieldDataUpdated(FieldDataUpdatedEvent _fieldDataUpdatedEvent);
}
