package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.ConfigComponent}.
 * This Message type is sent <u>to</u> the ConfigComponent.
 * @see ar.com.norvimex.pos.component.ConfigComponent
 * @see ar.com.norvimex.pos.handler.ConfigHandler
 */
public class ConfigInputMessage extends InputMessage
{
    /**
     * The first eight fields default to null, while pattern, console and size default to an empty
     * string. Code reading them must test the former for null and the latter for emptiness.
     */
    protected String actionString = null;
    /**
     * Numbers are carried as strings; this class does no parsing, so a null or non-numeric value
     * reaches whoever reads it unchanged.
     */
    protected String localNumberString = null;
    protected String terminalNumberString = null;
    /**
     * Priority also travels as a string, not as one of the Priority integer constants; this class
     * does no conversion between the two.
     */
    protected String priorityString = null;
    /**
     * Destination and producer exist only here, not in ConfigMessage.
     */
    protected String destinationString = null;
    protected String messageIdString = null;
    protected String producerString = null;
    protected String pathString = null;
    protected String patternString = "";
    protected String consoleString = "";
    protected String sizeString = "";

    /**
     * @see java.lang.Object#Object()
     */
    public ConfigInputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Returns a fresh message with the defaults above, not a copy of this one.
        return new ConfigInputMessage();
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
     * Gets the consoleString.
     * @return Returns a String
     */
    public String getConsoleString()
    {
        return consoleString;
    }

    /**
     * Gets the destinationString.
     * @return Returns a String
     */
    public String getDestinationString()
    {
        return destinationString;
    }

    /**
     * Gets the localNumberString.
     * @return Returns a String
     */
    public String getLocalNumberString()
    {
        return localNumberString;
    }

    /**
     * Gets the messageIdString.
     * @return Returns a String
     */
    public String getMessageIdString()
    {
        return messageIdString;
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
     * Gets the patternString.
     * @return Returns a String
     */
    public String getPatternString()
    {
        return patternString;
    }

    /**
     * Gets the priorityString.
     * @return Returns a String
     */
    public String getPriorityString()
    {
        return priorityString;
    }

    /**
     * Gets the producerString.
     * @return Returns a String
     */
    public String getProducerString()
    {
        return producerString;
    }

    /**
     * Gets the sizeString.
     * @return Returns a String
     */
    public String getSizeString()
    {
        return sizeString;
    }

    /**
     * Gets the terminalNumberString.
     * @return Returns a String
     */
    public String getTerminalNumberString()
    {
        return terminalNumberString;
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
     * Sets the consoleString.
     * @param newConsoleString The consoleString to set
     */
    public void setConsoleString(String newConsoleString)
    {
        // Accepts null, which replaces the empty-string default; readers that test only for ""
        // would then not catch it.
        consoleString = newConsoleString;
    }

    /**
     * Sets the destinationString.
     * @param newDestinationString The destinationString to set
     */
    public void setDestinationString(String newDestinationString)
    {
        destinationString = newDestinationString;
    }

    /**
     * Sets the localNumberString.
     * @param newLocalNumberString The localNumberString to set
     */
    public void setLocalNumberString(String newLocalNumberString)
    {
        localNumberString = newLocalNumberString;
    }

    /**
     * Sets the messageIdString.
     * @param newMessageIdString The messageIdString to set
     */
    public void setMessageIdString(String newMessageIdString)
    {
        messageIdString = newMessageIdString;
    }

    /**
     * Sets the pathString.
     * @param newPathString The pathString to set
     */
    public void setPathString(String newPathString)
    {
        pathString = newPathString;
    }

    /**
     * Sets the patternString.
     * @param newPatternString The patternString to set
     */
    public void setPatternString(String newPatternString)
    {
        patternString = newPatternString;
    }

    /**
     * Sets the priorityString.
     * @param newPriorityString The priorityString to set
     */
    public void setPriorityString(String newPriorityString)
    {
        priorityString = newPriorityString;
    }

    /**
     * Sets the producerString.
     * @param newProducerString The producerString to set
     */
    public void setProducerString(String newProducerString)
    {
        producerString = newProducerString;
    }

    /**
     * Sets the sizeString.
     * @param newSizeString The sizeString to set
     */
    public void setSizeString(String newSizeString)
    {
        // Size is kept as text; no range or format is checked on assignment.
        sizeString = newSizeString;
    }

    /**
     * Sets the terminalNumberString.
     * @param newTerminalNumberString The terminalNumberString to set
     */
    public void setTerminalNumberString(String newTerminalNumberString)
    {
        // Stored as given, with no trimming or validation.
        terminalNumberString = newTerminalNumberString;
    }

}
