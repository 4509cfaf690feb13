/*
 * Stores message-event descriptions in a synchronized Hashtable keyed by name, so that they can be
 * looked up, listed or cleared.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.util.Container;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

public class ContainerMessageEvent implements Container, ConstantsMessageEvent {

	Map messageEvents = new Hashtable();
	
	/**
	 * A null name or description throws IllegalArgumentException, and a repeated name replaces the
	 * earlier description.
	 */
	public void put(String _string, MessageEventDescription _event) {
		if (_string == null || _event == null)
			throw new IllegalArgumentException(INVALIDPARAMETER);
		messageEvents.put(_string, _event);
	}

	public MessageEventDescription getEvent(String _string) {
		return (MessageEventDescription) messageEvents.get(_string);
	}

	/**
	 * Returns the map's live values view, so later puts and removeAll calls show through it.
	 */
	public Collection getEvents() {
		return messageEvents.values();
	}

	public void removeAll() {
		messageEvents.clear();
	}

}
