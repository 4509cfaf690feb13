/* Stand-in for IBM 4690 OS interface com.ibm.OS4690.ANDisplayHandler: an application-side alphanumeric display that the operating system drives once it is registered with DeviceManager (not the real API; written from this project's callers). */
package com.ibm.OS4690;

/**
 * The terminal application's display operations (open, locate, write, ...) are handed to the
 * registered handler. Under the stand-in a run or test plays that part through
 * DeviceManager.getANDisplay1Handler() or getANDisplay2Handler().
 */
public interface ANDisplayHandler {

	public void open() throws ANDisplayHandlerException;

	public void close() throws ANDisplayHandlerException;

	public void clear() throws ANDisplayHandlerException;

	public void locate(short _iRow, short _iColumn) throws ANDisplayHandlerException;

	public int write(byte[] _aByte) throws ANDisplayHandlerException;

	public int read(byte[] _aByte) throws ANDisplayHandlerException;

	public short getRow();

	public short getColumn();

	public short getDisplayType();
}
