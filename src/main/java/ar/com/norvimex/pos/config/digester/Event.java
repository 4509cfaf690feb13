/*
 * Holds an event id and the handlers added to it, in order. toString prints the id, then each
 * handler's text.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

public class Event {
	private String id = null;

	private List handlers = new ArrayList();

	public List getHandlers() {
		return handlers;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addHandler(Handler handler) {
		handlers.add(handler);
	}
	public String toString(){
		String result = "Event id:" + getId();
		for (int i=0; i< handlers.size(); i++){
			// Handler texts are joined with no separator, so each handler's own toString must
			// supply any spacing.
			result += handlers.get(i).toString();
		}
		result += "\n";
		return result;
	}

}
