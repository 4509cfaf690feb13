/* Stand-in for IBM 4690 OS class com.ibm.OS4690.jiop.IOPInputQueue: the terminal input queue, into which keys and labels are posted (not the real API; written from this project's callers). */
package com.ibm.OS4690.jiop;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Posting only queues the input. One thread of the queue then hands each input, in order, to the
 * listeners:
 * <ul>
 * <li>a character (postChar, or each character of postString) to every POSKeyListener.dataKeyPress;
 * when none returns true it is added to the current input field;</li>
 * <li>a command (postCommand) to every POSKeyListener.functionKeyPress; the stand-in has no state
 * table, so a command no listener keeps goes nowhere;</li>
 * <li>a label (postLabel, the stand-in's scanner) to every LabelInputListener.labelInput, and it
 * then becomes the current input field.</li>
 * </ul>
 */
public class IOPInputQueue {

	protected Vector queueStatusListeners = new Vector();
	protected Vector labelInputListeners = new Vector();
	protected Vector posKeyListeners = new Vector();
	protected LinkedBlockingQueue inputQueue = new LinkedBlockingQueue();
	protected Thread dispatcherThread = null;

	IOPInputQueue() {
	}

	public void addQueueStatusListener(QueueStatusChangeListener _queueStatusChangeListener) {
		queueStatusListeners.addElement(_queueStatusChangeListener);
	}

	public void addLabelInputListener(LabelInputListener _labelInputListener) {
		labelInputListeners.addElement(_labelInputListener);
	}

	public void addPOSKeyListener(POSKeyListener _posKeyListener) {
		posKeyListeners.addElement(_posKeyListener);
	}

	public void postChar(char _cChar) {
		post(Character.valueOf(_cChar));
	}

	public void postString(String _string) {
		for (int i = 0; i < _string.length(); i++) {
			postChar(_string.charAt(i));
		}
	}

	public void postCommand(int _iFunction) {
		post(Integer.valueOf(_iFunction));
	}

	/**
	 * Posts a scanned label.
	 */
	public void postLabel(String _labelString) {
		post(new LabelInputEvent(this, _labelString, true));
	}

	protected synchronized void post(Object _input) {
		if (dispatcherThread == null) {
			dispatcherThread = new Thread(new Runnable() {
				public void run() {
					while (true) {
						try {
							dispatch(inputQueue.take());
						} catch (InterruptedException _interruptedException) {
							return;
						} catch (RuntimeException _runtimeException) {
							_runtimeException.printStackTrace();
						}
					}
				}
			}, "IOPInputQueue");
			dispatcherThread.setDaemon(true);
			dispatcherThread.start();
		}
		inputQueue.add(_input);
	}

	protected void dispatch(Object _input) {
		InputSequenceFormatter _formatter = JIOProcessor.getInputSequenceFormatter();
		if (_input instanceof LabelInputEvent) {
			LabelInputEvent _labelInputEvent = (LabelInputEvent) _input;
			Object[] _aListener = labelInputListeners.toArray();
			for (int i = 0; i < _aListener.length; i++) {
				((LabelInputListener) _aListener[i]).labelInput(_labelInputEvent);
			}
			_formatter.setCurrentInputField(_labelInputEvent.getData(), 2);
			return;
		}
		boolean _bKept = false;
		Object[] _aListener = posKeyListeners.toArray();
		for (int i = 0; i < _aListener.length; i++) {
			if (_input instanceof Character) {
				_bKept |= ((POSKeyListener) _aListener[i]).dataKeyPress(((Character) _input).charValue());
			} else {
				_bKept |= ((POSKeyListener) _aListener[i]).functionKeyPress(((Integer) _input).intValue());
			}
		}
		if (!_bKept && _input instanceof Character) {
			_formatter.setCurrentInputField(_formatter.getCurrentInputField() + _input, 1);
		}
	}
}
