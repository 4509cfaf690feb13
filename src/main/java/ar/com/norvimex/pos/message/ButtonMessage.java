package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.ButtonComponent}.
 * @see ar.com.norvimex.pos.component.ButtonComponent
 * @see ar.com.norvimex.pos.handler.ButtonHandler
 */
public class ButtonMessage extends InputMessage
{
    /**
     * All fields default to null; a message from newInstance carries no component, action, view or
     * key sequence until the setters are called.
     */
    protected ButtonComponent buttonComponent = null;
    protected String actionString = null;
    protected String viewString = null;
    /**
     * Holds a single KeySequence, unlike ButtonOutputMessage, which carries an array.
     */
    protected KeySequence keySequence = null;

    /**
     * @see java.lang.Object#Object()
     */
    public ButtonMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Always a fresh, empty ButtonMessage; the state of this instance is not copied.
        return new ButtonMessage();
    }

    /**
     * Gets the actionString.
     * @return Returns a String
     */
    public String getActionString()
    {
        return actionString;
    }

    /**
     * Gets the buttonComponent.
     * @return Returns a ButtonComponent
     */
    public ButtonComponent getButtonComponent()
    {
        return buttonComponent;
    }

    /**
     * Gets the keySequence.
     * @return Returns a KeySequence
     */
    public KeySequence getKeySequence()
    {
        return keySequence;
    }

    /**
     * Gets the viewString.
     * @return Returns a String
     */
    public String getViewString()
    {
        return viewString;
    }

    /**
     * Sets the actionString.
     * @param newActionString The actionString to set
     */
    public void setActionString(String newActionString)
    {
        actionString = newActionString;
    }

    /**
     * Sets the buttonComponent.
     * @param newButtonComponent The buttonComponent to set
     */
    public void setButtonComponent(ButtonComponent newButtonComponent)
    {
        // Stores the component reference as given; null is accepted and clears it.
        buttonComponent = newButtonComponent;
    }

    /**
     * Sets the keySequence.
     * @param newKeySequence The keySequence to set
     */
    public void setKeySequence(KeySequence newKeySequence)
    {
        keySequence = newKeySequence;
    }

    /**
     * Sets the viewString.
     * @param newViewString The viewString to set
     */
    public void setViewString(String newViewString)
    {
        viewString = newViewString;
    }

}
