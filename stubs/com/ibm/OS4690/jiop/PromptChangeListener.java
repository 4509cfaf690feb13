/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.jiop.PromptChangeListener: told when the operator prompt changes (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventListener;

public interface PromptChangeListener extends EventListener {

	public void promptChanged(PromptChangeEvent _promptChangeEvent);
}
