/* Stand-in for IBM 4690 OS class com.ibm.OS4690.TerminalApplicationServices: screen switching and the terminal's identity (not the real API; written from this project's callers). */
package com.ibm.OS4690;

/**
 * The terminal and store numbers come from the system properties os4690.terminal (default "001")
 * and os4690.store (default "0001").
 */
public class TerminalApplicationServices {

	/**
	 * There is a single screen here, so there is nothing to switch.
	 */
	public static void switchToJavaScreen() {
	}

	public static TerminalStatus getTerminalStatus() {
		return new TerminalStatus(System.getProperty("os4690.terminal", "001"), System.getProperty("os4690.store", "0001"));
	}
}
