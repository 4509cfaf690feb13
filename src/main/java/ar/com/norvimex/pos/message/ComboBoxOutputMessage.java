package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;
import ar.com.norvimex.pos.component.ComboBoxComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * ComboBoxOutputMessage class
 */
public class ComboBoxOutputMessage extends OutputMessage
{
    /**
     * Component, action and view are private and reachable only through the accessors; the
     * key-sequence array is protected, so subclasses use it directly.
     */
    private ComboBoxComponent comboBoxComponent = null;
    private String actionString = null;
    private String viewString = null;
    protected KeySequence[] keySequence = null;

    /**
     * Default Constructor.
     */
    public ComboBoxOutputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.OutputMessage#newInstance()
     */
    public OutputMessage newInstance()
    {
        // Always a new instance with all fields null.
        return new ComboBoxOutputMessage();
    }


    /**
     * Sets the comboBoxComponent.
     * @param comboBoxComponent The comboBoxComponent to set
     */
    public void setComboBoxComponent(ComboBoxComponent comboBoxComponent)
    {
        // Stores the reference as given; null is accepted.
        this.comboBoxComponent = comboBoxComponent;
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
     * Sets the actionString.
     * @param actionString The actionString to set
     */
    public void setActionString(String actionString)
    {
        this.actionString = actionString;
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
     * Sets the viewString.
     * @param viewString The viewString to set
     */
    public void setViewString(String viewString)
    {
        this.viewString = viewString;
    }

    /**
     * Gets the viewString.
     * @return Returns a String
     */
    public String getViewString()
    {
        return viewString;
    }
}
