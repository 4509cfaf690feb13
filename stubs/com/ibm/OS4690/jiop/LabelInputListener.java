/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.LabelInputListener: told of each label taken from the input queue (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface LabelInputListener extends EventListener {

	public void labelInput(LabelInputEvent _labelInputEvent);

	public void invalidKeyedLabel(String _labelString);
}
