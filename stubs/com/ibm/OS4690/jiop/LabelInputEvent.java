/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.LabelInputEvent: a label entered at the terminal (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.EventObject;

public class LabelInputEvent extends EventObject {

	protected String dataString = null;
	protected boolean bScannerInput = false;

	/**
	 * @param _bScannerInput true when the label was scanned, false when it was keyed
	 */
	public LabelInputEvent(Object _source, String _dataString, boolean _bScannerInput) {
		super(_source);
		dataString = _dataString;
		bScannerInput = _bScannerInput;
	}

	public String getData() {
		return dataString;
	}

	public boolean isScannerInput() {
		return bScannerInput;
	}
}
