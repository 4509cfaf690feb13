package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.KeySequence;

import java.util.Vector;

/**
 * Carries an array of key sequences and a vector of button components in addition to the single
 * component held by ButtonMessage.
 */
public class ButtonOutputMessage extends OutputMessage {

    protected ButtonComponent buttonComponent = null;
    protected String actionString = null;
    protected String viewString = null;
    protected KeySequence[] keySequence = null;
    /**
     * Starts as an empty Vector, so the getter returns a non-null vector unless the setter is
     * given null.
     */
    protected Vector buttonComponentVector = new Vector();

    public Vector getButtonComponentVector() {
        return buttonComponentVector;
    }

    public void setButtonComponentVector(Vector buttonComponentVector) {
        // Keeps the caller's vector itself, so later changes through either reference are shared.
        this.buttonComponentVector = buttonComponentVector;
    }

    /**
     * @see java.lang.Object#Object()
     */
    public ButtonOutputMessage() {
    }

    /**
     * @see ar.com.norvimex.communication.OutputMessage#newInstance()
     */
    public OutputMessage newInstance() {
        return new ButtonOutputMessage();
    }

    /**
     * Gets the actionString.
     * @return Returns a String
     */
    public String getActionString() {
        return actionString;
    }

    /**
     * Gets the buttonComponent.
     * @return Returns a ButtonComponent
     */
    public ButtonComponent getButtonComponent() {
        return buttonComponent;
    }

    /**
     * Gets the keySequence.
     * @return Returns a KeySequence
     */
    public KeySequence[] getKeySequence() {
        return keySequence;
    }

    /**
     * Gets the viewString.
     * @return Returns a String
     */
    public String getViewString() {
        return viewString;
    }

    /**
     * Sets the actionString.
     * @param newActionString The actionString to set
     */
    public void setActionString(String newActionString) {
        actionString = newActionString;
    }

    /**
     * Sets the buttonComponent.
     * @param newButtonComponent The buttonComponent to set
     */
    public void setButtonComponent(ButtonComponent newButtonComponent) {
        buttonComponent = newButtonComponent;
    }

    /**
     * Sets the keySequence.
     * @param newKeySequence The keySequence to set
     */
    public void setKeySequence(KeySequence[] newKeySequence) {
        // The array is stored as given, not copied; changing its elements afterwards changes this
        // message.
        keySequence = newKeySequence;
    }

    /**
     * Sets the viewString.
     * @param newViewString The viewString to set
     */
    public void setViewString(String newViewString) {
        viewString = newViewString;
    }

}
