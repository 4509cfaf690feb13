/*
 * Sends each dispatched message to the Handler registered under that message's id. Each handler is
 * bound to the single Component given at construction.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.communication.MessageEvent;

import java.util.Hashtable;

public class HandlerManager {

	Hashtable handlerHashtable = new Hashtable();
	Component component = null;
public HandlerManager(Component _component) {
	super();
	component = _component;
}
public void addHandler(String _handlerString, Handler _handler) {
	_handler.setComponent(component);
	// Hashtable replaces an existing handler stored under the same name, and throws
	// NullPointerException for a null name or handler.
	handlerHashtable.put(_handlerString, _handler);
}

public void messageDispatched(MessageEvent _messageEvent) {
	InputMessage _inputMessage = (InputMessage) _messageEvent.getMessage();
	Handler _handler = (Handler) handlerHashtable.get(_inputMessage.getId());

	// Messages whose id has no handler are dropped without error.
	if (_handler != null) {
		_handler.handleMessage(_inputMessage);
	}
}
}
