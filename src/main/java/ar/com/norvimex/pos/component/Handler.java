package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.InputMessage;

public abstract class Handler implements ComponentConstants {

	/**
	 * Set by HandlerManager.addHandler, and null until the handler is registered there.
	 */
	protected Component component = null;
/**
 * Method getComponent.
 * @return Component
 */
public Component getComponent() {
	return component;
}
public abstract void handleMessage(InputMessage _inputMessage);
/**
 * Sets the component.
 * @param newComponent The component to set
 */
public void setComponent(Component newComponent) {
	component = newComponent;
}
}
