/*
 * Binds a screen to an ordered list of actions and runs them for an event message, logging each
 * one at debug level before it runs. The owning MessageEventDescription is set through
 * setDescription or addDisplay. addAction gives each action a back-reference to this display,
 * which actions use to reach the description's parameter definitions.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MessageEventDisplay{

	private Screen display = null;
	private List actions = new ArrayList();
	private MessageEventDescription description = null;
	
    protected final Logger logger = Logger.getLogger(this.getClass());

    public void setActions(List actions) {
		this.actions = actions;
	}

	public List getActions() {
		return actions;
	}
	
	public void addAction(IAction action){
		
		actions.add(action);
		action.setDisplay(this);
		
	}

	public void removeAllActions(){
	
		this.actions.clear();
	
	}
	
	public void setDisplay(Screen display) {
		this.display = display;
	}

	public Screen getDisplay() {
		return display;
	}

	/**
	 * Runs the actions in order until one returns false; that skips the rest and is returned to
	 * the description. An empty list returns true. The debug text is built before each call, so
	 * description and display must both be set before execute runs.
	 */
	public boolean execute(MessageEventMessage _eventMessage){
		
		boolean ok = true;
		for (int _i = 0; ok && _i < this.actions.size();_i ++){
				
			IAction _action = (IAction)this.actions.get(_i);
			
			String actionName = "";
			// Only actions derived from AbstractAction that have a destination component add its
			// name to the log line; for any other action the name stays empty.
			if(_action instanceof AbstractAction){
				Component _component = ((AbstractAction)_action).getDestComponent();
				if (_component != null) actionName = _component.getNameString();
			}
	           
                
			logger.debug("Event - "+
					     this.description.getId()+
							     "// Display "+this.getDisplay().getNameString()+": "+
							     actionName + " "
							     + _action.getClass());
	           
			ok = _action.execute(_eventMessage);
			
		}
		return ok;
	
	}

	public void setDescription(MessageEventDescription description) {
		this.description = description;
	}

	public MessageEventDescription getDescription() {
		return description;
	}

}
