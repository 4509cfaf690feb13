/* Stand-in for IBM 4690 OS class com.ibm.OS4690.InvalidParameterException: an argument the operating system does not accept, such as an unknown open mode (not the real API; written from this project's callers). */
package com.ibm.OS4690;

public class InvalidParameterException extends Exception {

	public InvalidParameterException(String _message) {
		super(_message);
	}
}
