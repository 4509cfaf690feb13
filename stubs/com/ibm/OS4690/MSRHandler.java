/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.MSRHandler: an application-side magnetic stripe reader that the operating system reads once it is registered with DeviceManager (not the real API; written from this project's callers). */
package com.ibm.OS4690;

/**
 * The terminal application's reader operations (open, lock, read, ...) are handed to the registered
 * handler. Under the stand-in a run or test plays that part through DeviceManager.getMSRHandler().
 */
public interface MSRHandler {

	public void open() throws MSRHandlerException;

	public void close() throws MSRHandlerException;

	public void lock(boolean _bLock) throws MSRHandlerException;

	/**
	 * Copies the card data into the buffer and returns its byte count.
	 */
	public int read(byte[] _aByte) throws MSRHandlerException;

	public int getStatus() throws MSRHandlerException;

	public boolean isMSRDataAvailable();

	public boolean isDeviceLocked();
}
