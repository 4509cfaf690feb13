/* Stand-in for IBM 4690 OS class com.ibm.OS4690.FlexosException: the failure of an operating system call on a file or pipe (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import java.io.IOException;

public class FlexosException extends IOException {

	public FlexosException(String _message) {
		super(_message);
	}
}
