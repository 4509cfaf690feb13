/*
 * Groups an event's id, description text, named parameter definitions and an ordered list of
 * displays, and runs the event by running each display in turn. addDisplay links each display back
 * to this description. Displays and their actions use that link to look up parameter definitions
 * by name through getParameters.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageEventDescription{

	private String id = null;
	private String description = null;
	private Map parameters = new HashMap();
	private List displays = new ArrayList();

	/**
	 * Runs the displays in list order and stops at the first one that returns false, whose result
	 * is returned. An empty list yields true.
	 */
	public boolean execute(MessageEventMessage _eventMessage){
		
		boolean ok = true;
		for (int _i = 0; ok && _i < this.displays.size();_i ++){
			
			MessageEventDisplay _display = (MessageEventDisplay)this.displays.get(_i);
			ok = _display.execute(_eventMessage);
			
		}
		return ok;
	
	}


	public void setDisplays(List displays) {
		this.displays = displays;
	}

	public List getDisplays() {
		return displays;
	}
	
	/**
	 * Sets the back-reference that the display's actions follow to reach getParameters. Displays
	 * in a list passed to setDisplays do not get this link.
	 */
	public void addDisplay(MessageEventDisplay display){
		
		displays.add(display);
		display.setDescription(this);
		
	}

	public void removeAllDisplays(){
	
		this.displays.clear();
	
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public Map getParameters() {
		return parameters;
	}
	
	/**
	 * Keys the definition by its name, so a later parameter with the same name replaces the
	 * earlier one.
	 */
	public void addParameter(MessageEventParameter parameter){
		
		this.parameters.put(parameter.getName(),parameter);
		
	}

	public void removeAllParameters(){

		this.parameters.clear();
		
	}

}
