package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.ComboBoxComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.ComboBoxComponent}.
 * @see ar.com.norvimex.pos.component.ComboBoxComponent
 * @see ar.com.norvimex.pos.handler.ComboBoxHandler
 */
public class ComboBoxMessage extends InputMessage
{
    /**
     * Component, action, view and key sequence default to null.
     */
    protected ComboBoxComponent comboBoxComponent = null;
    protected String actionString = null;
    protected String viewString = null;
    /**
     * A single KeySequence; ComboBoxOutputMessage uses an array.
     */
    protected KeySequence keySequence = null;
    /**
     * Unlike the other fields, the text starts as an empty string, so getTextString returns ""
     * rather than null until a caller explicitly sets null.
     */
    protected String textString = "";

    /**
     * @see java.lang.Object#Object()
     */
    public ComboBoxMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Returns a fresh message with the text "" and the other fields null, whatever this
        // instance holds.
        return new ComboBoxMessage();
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
     * Gets the comboBoxComponent.
     * @return Returns a ComboBoxComponent
     */
    public ComboBoxComponent getComboBoxComponent()
    {
        return comboBoxComponent;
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
     * Sets the comboBoxComponent.
     * @param newComboBoxComponent The comboBoxComponent to set
     */
    public void setComboBoxComponent(ComboBoxComponent newComboBoxComponent)
    {
        comboBoxComponent = newComboBoxComponent;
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

    /**
     * Gets the textString.
     * @return Returns a String
     */
    public String getTextString()
    {
        return textString;
    }

    /**
     * Sets the textString.
     * @param string The textString to set
     */
    public void setTextString( String string )
    {
        // Null is stored as given and replaces the empty-string default.
        textString = string;
    }

}
