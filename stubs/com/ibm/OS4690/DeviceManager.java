/* Stand-in for IBM 4690 OS class com.ibm.OS4690.DeviceManager: keeps the display and card reader handlers an application registers (not the real API; written from this project's callers). */
package com.ibm.OS4690;

import com.ibm.OS4690.jiop.JIOProcessor;

/**
 * The getters let a run or test act as the terminal application: what it writes to a display goes
 * to that display's handler, and what it reads from the card reader comes from the MSR handler.
 */
public class DeviceManager {

	protected static ANDisplayHandler anDisplay1Handler = null;
	protected static ANDisplayHandler anDisplay2Handler = null;
	protected static MSRHandler msrHandler = null;

	public static void setANDisplay1Handler(ANDisplayHandler _anDisplayHandler) {
		anDisplay1Handler = _anDisplayHandler;
	}

	public static void setANDisplay2Handler(ANDisplayHandler _anDisplayHandler) {
		anDisplay2Handler = _anDisplayHandler;
	}

	public static void setMSRHandler(MSRHandler _msrHandler) {
		msrHandler = _msrHandler;
	}

	/**
	 * Ends the registration: the input processors created before this call become ready.
	 */
	public static void setDeviceRegistrationComplete() {
		JIOProcessor.deviceRegistrationComplete();
	}

	public static ANDisplayHandler getANDisplay1Handler() {
		return anDisplay1Handler;
	}

	public static ANDisplayHandler getANDisplay2Handler() {
		return anDisplay2Handler;
	}

	public static MSRHandler getMSRHandler() {
		return msrHandler;
	}
}
