/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.IOPInitStatus: a step of the input processor start-up (the callers only receive it) (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

public class IOPInitStatus {
}
