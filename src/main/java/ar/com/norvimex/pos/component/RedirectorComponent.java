/*
 * Relays messages with no screen presence: sendMessage copies an incoming redirector message into
 * an outgoing one stamped with this component's name and hands it to the output dispatcher. The
 * output dispatcher must be set before sendMessage, and the handler manager before addHandler or
 * messageDispatched, since those calls use the fields without a null check. Most visual and tree
 * methods of Component do nothing here, getChilds returns null and getComponent matches only this
 * component's own name.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.message.RedirectorInputMessage;
import ar.com.norvimex.pos.message.RedirectorOutputMessage;

import java.util.List;

/**
 * Implementation for redirector component for POS
 * 
 */
public class RedirectorComponent implements Component {

protected String nameString = "";
protected HandlerManager handlerManager = null;
protected Bridge bridge = null;
protected EventDispatcher eventDispatcher = null;
protected OutputEventDispatcher outputEventDispatcher = null;

/**
 * Create and Initialize this class
 */
public RedirectorComponent() {
	super();
}
public void repaint() {
}
public void setVisible(boolean _bVisible) {
}
public void addChild(Component _component) {
}
public void addHandler(String _string, Handler _handler) {
	handlerManager.addHandler(_string, _handler);
}
public void focus() {
}
public void initializeComponent() {
}
/**
 * Send to dispatch the UI Component
 * 
 * @param _messageEvent ar.com.norvimex.communication.MessageEvent
 */
public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}
public void setEnabled(boolean bEnabled) {
}
public void setEventDispatcher(EventDispatcher _eventDispatcher) {
	eventDispatcher = _eventDispatcher;
}
public void setName(String _string) {
}
/**
 * Set the OutputEventDispatcher value.
 * 
 * @param _outputEventDispatcher ar.com.norvimex.communication.OutputEventDispatcher
 */
public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
    // Kept for sendMessage; a null value is stored as given, and sendMessage then fails on its
    // last step.
    outputEventDispatcher = _outputEventDispatcher;
}
public void setParent(Component _component) {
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

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setBridge(ar.com.norvimex.pos.Bridge)
 */
public void setBridge(Bridge bridge) {
	this.bridge = bridge;
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setHandlerManager(ar.com.norvimex.pos.component.HandlerManager)
 */
public void setHandlerManager(HandlerManager handlerManager) {
	this.handlerManager = handlerManager;
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setNameString(java.lang.String)
 */
public void setNameString(String nameString) {
	this.nameString = nameString;
}

/**
 * Forward the input message to the output dispatcher under this component's name.
 */
public void sendMessage(RedirectorInputMessage _redirectorInputMessage) {
    RedirectorOutputMessage _redirectorOutputMessage = new RedirectorOutputMessage();
    // Stamps the output with this component's name, set through setNameString; it defaults to the
    // empty string.
    _redirectorOutputMessage.setComponentString(getNameString());
    _redirectorOutputMessage.setId(_redirectorInputMessage.getId());
    // The producer is read from the input's producer attribute, and the full attribute set is
    // attached next, so the producer value is carried both as its own field and among the
    // attributes.
    _redirectorOutputMessage.setProducerString(_redirectorInputMessage.getAttributes().getValue("producer"));
    _redirectorOutputMessage.setAttributes(_redirectorInputMessage.getAttributes());
    outputEventDispatcher.sendMessage(_redirectorOutputMessage);
}




/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#loseFocus()
 */
public void loseFocus() {
}

/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setVisible(java.lang.String)
 */
public void setVisible(String string) {
	// Boolean.valueOf gives true only for "true" in any letter case; the result goes to an
	// overload that does nothing.
	setVisible(Boolean.valueOf(string).booleanValue());
}




   public void setLocation(String x, String y) {
   }

public List getChilds() {
	return null;
}




public Component getComponent(String name) {
	// A null or different name returns null; no children are searched because there are none.
	if (getNameString().equals(name)) return this;
	return null;
}




}
