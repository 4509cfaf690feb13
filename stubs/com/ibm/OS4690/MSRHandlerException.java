/* Stand-in for IBM 4690 OS class com.ibm.OS4690.MSRHandlerException: the failure a magnetic stripe reader handler reports (not the real API; written from this project's callers). */
package com.ibm.OS4690;

public class MSRHandlerException extends Exception {

	protected boolean bUnableToRead = false;

	public MSRHandlerException() {
		super();
	}

	/**
	 * Marks the failure as "no card data could be read".
	 */
	public void setUnableToReadRC() {
		bUnableToRead = true;
	}

	public String getMessage() {
		return bUnableToRead ? "unable to read" : super.getMessage();
	}
}
