/*
 * An action with an id and its parameters, keyed by parameter name, so adding a second parameter
 * with the same name replaces the first.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MessageEventAction {
	private String id = null;

	private Map parameters = new HashMap();

	public String getId() {
		return id;
	}

	public Map getParameters() {
		return parameters;
	}

	public void addParameter(MessageEventActionParameter parameter) {
		parameters.put(parameter.getName(), parameter);
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Replaces the whole parameter map, so later addParameter calls write into the map passed
	 * here.
	 */
	public void setActions(Map actions) {
		this.parameters = actions;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("MessageEventAction id:");
		sb.append(getId());
		sb.append("\n");
		Set keySet = parameters.keySet();
		Iterator iterator = keySet.iterator();
		// Parameters come out in HashMap order, not in the order they were added.
		while (iterator.hasNext()) {
			sb.append(parameters.get(iterator.next()));
			sb.append("\n");
		}
		return sb.toString();
	}

}
