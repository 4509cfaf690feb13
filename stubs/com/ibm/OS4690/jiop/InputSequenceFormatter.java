/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.InputSequenceFormatter: holder of the current input field (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

/**
 * Every change of the field is told to the state table processor's InputFieldListeners.
 */
public class InputSequenceFormatter {

	protected StateTableProcessor stateTableProcessor = null;
	protected String currentInputFieldString = "";

	InputSequenceFormatter(StateTableProcessor _stateTableProcessor) {
		stateTableProcessor = _stateTableProcessor;
	}

	/**
	 * Empties the field; the change source is 5.
	 */
	public void clearCurrentInputField() {
		setCurrentInputField("", 5);
	}

	String getCurrentInputField() {
		return currentInputFieldString;
	}

	void setCurrentInputField(String _string, int _iChangeSource) {
		currentInputFieldString = _string;
		stateTableProcessor.fireFieldDataUpdated(_iChangeSource);
	}
}
