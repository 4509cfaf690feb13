/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.JIOProcessor: the terminal input processor, owner of the input queue, the state table processor and the input field (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.Vector;

/**
 * A processor becomes ready when DeviceManager.setDeviceRegistrationComplete() is called after it
 * was created: its IOPReadyListeners get iopReady on the thread that made that call.
 */
public class JIOProcessor {

	protected static IOPInputQueue inputQueue = new IOPInputQueue();
	protected static StateTableProcessor tableProcessor = new StateTableProcessor();
	protected static InputSequenceFormatter inputSequenceFormatter = new InputSequenceFormatter(tableProcessor);

	/** Processors still waiting for the end of the device registration */
	protected static Vector pendingProcessors = new Vector();

	/** The PromptChangeListeners of every processor */
	protected static Vector promptChangeListeners = new Vector();

	protected IOPReadyListener[] iopReadyListeners = null;

	public JIOProcessor(IOPReadyListener[] _iopReadyListeners) {
		iopReadyListeners = _iopReadyListeners;
		pendingProcessors.addElement(this);
	}

	/**
	 * Called by DeviceManager.setDeviceRegistrationComplete(): every pending processor is ready.
	 */
	public static void deviceRegistrationComplete() {
		Object[] _aProcessor = pendingProcessors.toArray();
		pendingProcessors.removeAllElements();
		for (int i = 0; i < _aProcessor.length; i++) {
			JIOProcessor _jioProcessor = (JIOProcessor) _aProcessor[i];
			IOPReadyEvent _iopReadyEvent = new IOPReadyEvent(_jioProcessor);
			for (int j = 0; j < _jioProcessor.iopReadyListeners.length; j++) {
				_jioProcessor.iopReadyListeners[j].iopReady(_iopReadyEvent);
			}
		}
	}

	public static IOPInputQueue getInputQueue() {
		return inputQueue;
	}

	public static StateTableProcessor getTableProcessor() {
		return tableProcessor;
	}

	public static InputSequenceFormatter getInputSequenceFormatter() {
		return inputSequenceFormatter;
	}

	/**
	 * The stand-in has no state table, so it shows no prompts of its own: a run or test changes the
	 * prompt with changePrompt.
	 */
	public void addPromptChangeListener(PromptChangeListener _promptChangeListener) {
		promptChangeListeners.addElement(_promptChangeListener);
	}

	/**
	 * Tells every PromptChangeListener, on the calling thread, that the operator prompt at the row
	 * and column is now _promptString.
	 */
	public static void changePrompt(int _iRow, int _iColumn, String _promptString) {
		Object[] _aListener = promptChangeListeners.toArray();
		for (int i = 0; i < _aListener.length; i++) {
			((PromptChangeListener) _aListener[i]).promptChanged(new PromptChangeEvent(JIOProcessor.class, _iRow, _iColumn, _promptString));
		}
	}
}
