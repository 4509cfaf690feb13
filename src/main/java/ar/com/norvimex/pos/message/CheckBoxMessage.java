package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.CheckBoxComponent}.
 * @see ar.com.norvimex.pos.component.CheckBoxComponent
 * @see ar.com.norvimex.pos.handler.CheckBoxHandler
 */
public class CheckBoxMessage extends InputMessage
{
    /**
     * All fields default to null until set; handlers reading the action or view must allow for
     * null.
     */
    protected CheckBoxComponent checkBoxComponent = null;
    protected String actionString = null;
    protected String viewString = null;
    /**
     * A single KeySequence here; CheckBoxOutputMessage carries an array instead.
     */
    protected KeySequence keySequence = null;

    /**
     * @see java.lang.Object#Object()
     */
    public CheckBoxMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Returns a fresh CheckBoxMessage with every field null; nothing is copied from this
        // instance.
        return new CheckBoxMessage();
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
     * Gets the checkBoxComponent.
     * @return Returns a CheckBoxComponent
     */
    public CheckBoxComponent getCheckBoxComponent()
    {
        return checkBoxComponent;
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
     * Sets the checkBoxComponent.
     * @param newCheckBoxComponent The checkBoxComponent to set
     */
    public void setCheckBoxComponent(CheckBoxComponent newCheckBoxComponent)
    {
        // Keeps the reference as given; passing null clears it.
        checkBoxComponent = newCheckBoxComponent;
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
