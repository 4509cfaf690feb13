/*
 * Map of message event parameters keyed by name, so a later parameter with the same name replaces
 * the earlier one. printParameters writes a header, then each parameter in hash order.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MessageEventParameters {
	private Map parameters = new HashMap();

	public void addParameter(MessageEventParameter parameter) {
		parameters.put(parameter.getName(), parameter);
	}

	public Map getMessageEventParameters() {
		return parameters;
	}

	public void printParameters() {
		System.out.println("-----MessageEventParameters-----");
		Set keySet = parameters.keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			System.out.println(parameters.get(iterator
					.next()).toString());
		}

	}
}
