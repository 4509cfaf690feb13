/*
 * A component with no on-screen part that runs registered message events by id. The execute method
 * asks the bridge for its event container, looks up the description for the id and runs it with
 * the given message, logging a warning when none is registered. The bridge must be set with
 * setBridge before execute, and the handler manager with setHandlerManager before addHandler or
 * messageDispatched, because those calls use the fields directly. Most other Component methods do
 * nothing, it has no children, and a name lookup matches only itself.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.messageevent.ContainerMessageEvent;
import ar.com.norvimex.pos.messageevent.MessageEventDescription;

import java.util.List;

public class MessageEventComponent implements Component, ComponentConstants {
    protected String nameString = "";
    protected HandlerManager handlerManager = null;
    protected Bridge bridge = null;
    protected Component parent = null;
public MessageEventComponent() {

}
/**
 * Execute the event registered under the given id with the given message.
 */
public boolean execute(String _eventId, MessageEventMessage _eventMessage) {
	// Runs outside the try below, so a null bridge or container here is not turned into a false
	// result.
	ContainerMessageEvent cme = bridge.getContainerMessageEvent();
	MessageEventDescription _eventDescription = cme.getEvent(_eventId);
	try {
		boolean _status = false;
		// An unknown id gives false: _status keeps its initial value and only the warning is
		// logged.
		if (_eventDescription != null) {
		    _status = _eventDescription.execute(_eventMessage);
		}
		else {
		    bridge.log(Priority.WARNING,"No se ha encontrado el evento: " + _eventMessage.getEventId());
		}
		return _status;
	} catch(java.lang.NullPointerException e){
	    bridge.log(Priority.WARNING,"Error al ejecutar el evento: " + _eventId);
	    e.printStackTrace();
	    return false;
	}
}
public void addChild(Component _component) {
}
public void addHandler(String _string, Handler _handler) {
	handlerManager.addHandler(_string, _handler);
}
public void focus() {
}


/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#getBridge()
 */
public Bridge getBridge() {
	return bridge;
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#getHandlerManager()
 */
public HandlerManager getHandlerManager() {
	return handlerManager;
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#getNameString()
 */
public String getNameString() {
	return nameString;
}


public Component getParent() {
	return parent;
}

public void initializeComponent() {
}
public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}

public void repaint() {
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setBridge(ar.com.norvimex.pos.Bridge)
 */
public void setBridge(Bridge newBridge) {
	bridge = newBridge;
}
public void setEnabled(boolean bEnabled) {
}
public void setEventDispatcher(EventDispatcher _eventDispatcher) {
}
public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}
public void setName(String _string) {
}
/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setNameString(java.lang.String)
 */
public void setNameString(String newNameString) {
	nameString = newNameString;
}
/**
 * Set the OutputEventDispatcher value.
 * 
 * @param _outputEventDispatcher ar.com.norvimex.communication.OutputEventDispatcher
 */
public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
}
/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setParent(ar.com.norvimex.pos.component.Component)
 */
public void setParent(Component newParent) {
	parent = newParent;
}


/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setVisible(boolean)
 */
public void setVisible(boolean _bVisible) {
}



/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#loseFocus()
 */
public void loseFocus() {}



/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setVisible(java.lang.String)
 */
public void setVisible(String string) {
	// Boolean.valueOf yields true only for "true" in any letter case; null or any other text gives
	// false, and either way the boolean overload does nothing here.
	setVisible(Boolean.valueOf(string).booleanValue());
}




   public void setLocation(String x, String y) {
   }



public List getChilds() {
	// Callers walking the component tree must expect null here rather than an empty list.
	return null;
}




public Component getComponent(String name) {
	if (getNameString().equals(name)) return this;
	return null;
}



}
