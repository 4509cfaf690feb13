/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.State: a state of the input state table (the callers only hold it) (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

public class State {
}
