/*
 * A named display holding an ordered list of actions. addAction appends to whatever list
 * setActions supplied last. toString prints the name, then each action on its own line.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

public class MessageEventDisplay {
	private String name = null;
	
	private List actions = new ArrayList();

	public String getName() {
		return name;
	}

	public List getActions() {
		return actions;
	}

	public void addAction(MessageEventAction action) {
		actions.add(action);
	}

	public void setName(String name) {
		this.name = name;				
	}
	
	public void setActions(List actions) {
		this.actions = actions;		
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("MessageEventDisplay name:");
		sb.append(getName());
		sb.append("\n");
		for (int i=0; i<actions.size(); i++){
			sb.append(actions.get(i));
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
}
