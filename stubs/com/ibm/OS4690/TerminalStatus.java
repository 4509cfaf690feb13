/* Stand-in for the terminal status that IBM 4690 OS returns from com.ibm.OS4690.TerminalApplicationServices.getTerminalStatus() (not the real API; written from this project's callers). */
package com.ibm.OS4690;

public class TerminalStatus {

	protected String terminalNumberString = null;
	protected String storeNumberString = null;

	TerminalStatus(String _terminalNumberString, String _storeNumberString) {
		terminalNumberString = _terminalNumberString;
		storeNumberString = _storeNumberString;
	}

	public String getTerminalNumber() {
		return terminalNumberString;
	}

	public String getStoreNumber() {
		return storeNumberString;
	}
}
