package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

public class GraphicsInputMessage extends InputMessage
{
    /**
     * Fields are package-private, so classes in this package can read or change them without the
     * setters. The action starts null, while name and path start as empty strings.
     */
    String actionString = null;
    String nameString = "";
    String pathString = "";
    /**
     * @see java.lang.Object#Object()
     */
    public GraphicsInputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // A fresh message with a null action and an empty name and path.
        return new GraphicsInputMessage();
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
     * Gets the nameString.
     * @return Returns a String
     */
    public String getNameString()
    {
        return nameString;
    }

    /**
     * Gets the pathString.
     * @return Returns a String
     */
    public String getPathString()
    {
        return pathString;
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
     * Sets the nameString.
     * @param newNameString The nameString to set
     */
    public void setNameString(String newNameString)
    {
        nameString = newNameString;
    }

    /**
     * Sets the pathString.
     * @param newPathString The pathString to set
     */
    public void setPathString(String newPathString)
    {
        pathString = newPathString;
    }

}
