package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;
import ar.com.norvimex.pos.component.DrawnImageComponent;

/**
 * Carries only a DrawnImageComponent reference, which is null until set.
 */
public class DrawnImageOutputMessage extends OutputMessage {

    protected DrawnImageComponent component = null;

    /**
     * Constructor.
     */
    public DrawnImageOutputMessage() {
    }

    /**
     * @see ar.com.norvimex.communication.OutputMessage#newInstance()
     */
    public OutputMessage newInstance() {
        // Always returns null; no new message is created here.
        return null;
    }

    /**
     * Gets the component.
     * @return Returns a DrawnImageComponent
     */
    public DrawnImageComponent getComponent() {
        return component;
    }

    /**
     * Sets the component.
     * @param component The component to set
     */
    public void setComponent(DrawnImageComponent component) {
        // Stores the reference as given; null clears it.
        this.component = component;
    }

}
