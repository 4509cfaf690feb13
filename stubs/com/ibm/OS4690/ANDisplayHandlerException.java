/* Stand-in for IBM 4690 OS class com.ibm.OS4690.ANDisplayHandlerException: the failure a display handler reports (not the real API; written from this project's callers). */
package com.ibm.OS4690;

public class ANDisplayHandlerException extends Exception {

	public ANDisplayHandlerException() {
		super();
	}
}
