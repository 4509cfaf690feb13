/*
 * Serializable base for the named parameters carried by an event message; subclasses hold the
 * value, either a single string or a table of cells.
 */
package ar.com.norvimex.pos.messageevent;

import java.io.Serializable;

public abstract class MessageEventMessageAbstractParameter implements Serializable{

	private static final long serialVersionUID = 1L;
	protected String name = null;

	public String getName(){
		
		return this.name;
		
	}

	public void setName(String _name){
			
		this.name = _name;
				
	}

}
