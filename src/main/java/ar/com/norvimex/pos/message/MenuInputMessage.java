package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.MenuComponent}.
 * This Message type is sent to the MenuComponent.
 * @see ar.com.norvimex.pos.component.MenuComponent
 * @see ar.com.norvimex.pos.handler.MenuHandler
 */
public class MenuInputMessage extends InputMessage
{
    /**
     * Both view and action default to null. A handler comparing them should put the string literal
     * first, as the handlers here do, to avoid a NullPointerException.
     */
    protected String viewString = null;
    protected String actionString = null;

    /**
     * @see java.lang.Object#Object()
     */
    public MenuInputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // A fresh message with both fields null.
        return new MenuInputMessage();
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
     * Sets the viewString.
     * @param newViewString The viewString to set
     */
    public void setViewString(String newViewString)
    {
        viewString = newViewString;
    }

}
