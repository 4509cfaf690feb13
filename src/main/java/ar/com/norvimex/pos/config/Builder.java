/*
 * Base for the XML-driven builders. Configurator.readDocument selects nodes with getXPathString,
 * passes its application in through setApplication, and then calls build once for each selected
 * node.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.communication.EventDispatcher;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

public abstract class Builder implements Constants {

	/**
	 * Shared with subclasses. ComponentBuilder logs every configuration failure through it, so it
	 * must be set before build runs.
	 */
	Application application = null;
	EventDispatcher eventDispatcher = null;
	
	public abstract void build(Node node) throws TransformerException;
	
	public Application getApplication() {
		return application;
	}
		
	public EventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}
	
	public abstract String getXPathString();
	
	public void setApplication(Application newApplication){
		this.application = newApplication;
	}

	public void setEventDispatcher(EventDispatcher newEventDispatcher) {
		this.eventDispatcher = newEventDispatcher;
	}

}
