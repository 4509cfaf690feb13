package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the events file. Descriptions keep the order they were added.
 */
public class MessageEventDescriptions {
	private List messageEvents = new ArrayList();

	public void addMessageEvent(MessageEventDescription messageEvent) {
		messageEvents.add(messageEvent);
	}

	public List getMessageEvents() {
		return messageEvents;
	}

}
