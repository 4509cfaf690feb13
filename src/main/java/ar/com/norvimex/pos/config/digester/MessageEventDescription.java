/*
 * Describes one message event: its id, a description text, named parameters and an ordered list of
 * displays. The add methods write straight into the holder objects the getters return, so
 * setParameters or setDisplays changes where later adds go. toString lists the id and description,
 * then each parameter in hash order, then each display in the order it was added.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.Iterator;
import java.util.Set;

/**
 * Parameters and displays start empty, so an event may leave out either element.
 */
public class MessageEventDescription {
	private String id = null;

	private String description = null;

	private MessageEventParameters parameters = new MessageEventParameters();

	private MessageEventDisplays displays = new MessageEventDisplays();

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public MessageEventParameters getParameters() {
		return parameters;
	}

	public MessageEventDisplays getDisplays() {
		return displays;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setParameters(MessageEventParameters parameters) {
		this.parameters = parameters;
	}

	public void setDisplays(MessageEventDisplays displays) {
		this.displays = displays;
	}

	/**
	 * Parameters are keyed by name, so a repeated parameter name keeps only the one added last.
	 */
	public void addParameter(MessageEventParameter parameter) {
		parameters.getMessageEventParameters().put(parameter.getName(),
				parameter);
	}
	
	public void addDisplay(MessageEventDisplay display){
		displays.getDisplays().add(display);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("MessageEvent id:");
		sb.append(getId());
		sb.append(" description:");
		sb.append(getDescription());
		sb.append("\n");
		Set keySet = parameters.getMessageEventParameters().keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			sb.append(parameters.getMessageEventParameters().get(iterator.next()));
			sb.append("\n");
		}
		// Each display's own text already ends in a newline, so the extra newline leaves a blank
		// line between displays.
		for (int i=0; i<displays.getDisplays().size(); i++){
			sb.append(displays.getDisplays().get(i));
			sb.append("\n");
		}
		
		return sb.toString();
	}


}
