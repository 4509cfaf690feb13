package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Message Bean class for the {@link ar.com.norvimex.pos.component.ConfigComponent}.
 * This Message type is sent from the ConfigComponent.
 * @see ar.com.norvimex.pos.component.ConfigComponent
 * @see ar.com.norvimex.pos.handler.ConfigHandler
 */
public class ConfigMessage extends InputMessage  {
    /**
     * Every field defaults to an empty string, so getters return "" rather than null until a
     * setter is given null. This differs from ConfigInputMessage, where most fields start null.
     */
    protected String actionString = "";
    /**
     * Carries the same values as ConfigInputMessage, except destination and producer.
     */
    protected String localNumberString = "";
    protected String terminalNumberString = "";
    protected String priorityString = "";
    protected String messageIdString = "";
    protected String patternString = "";
    protected String pathString = "";
    protected String consoleString = "";
    protected String sizeString = "";

    /**
     * @see java.lang.Object#Object()
     */
    public ConfigMessage() {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance() {
        // A new instance with all fields "", independent of this one.
        return new ConfigMessage();
    }

    /**
     * Gets the actionString.
     * @return Returns a String
     */
    public String getActionString() {
        return actionString;
    }

    /**
     * Gets the consoleString.
     * @return Returns a String
     */
    public String getConsoleString() {
        return consoleString;
    }

    /**
     * Gets the localNumberString.
     * @return Returns a String
     */
    public String getLocalNumberString() {
        return localNumberString;
    }

    /**
     * Gets the messageIdString.
     * @return Returns a String
     */
    public String getMessageIdString() {
        return messageIdString;
    }

    /**
     * Gets the pathString.
     * @return Returns a String
     */
    public String getPathString() {
        return pathString;
    }

    /**
     * Gets the patternString.
     * @return Returns a String
     */
    public String getPatternString() {
        return patternString;
    }

    /**
     * Gets the priorityString.
     * @return Returns a String
     */
    public String getPriorityString() {
        return priorityString;
    }

    /**
     * Gets the sizeString.
     * @return Returns a String
     */
    public String getSizeString() {
        return sizeString;
    }

    /**
     * Gets the terminalNumberString.
     * @return Returns a String
     */
    public String getTerminalNumberString() {
        return terminalNumberString;
    }

    /**
     * Sets the actionString.
     * @param newActionString The actionString to set
     */
    public void setActionString(String newActionString) {
        // Null is accepted and overrides the empty default, so callers comparing with equals
        // should put the literal first.
        actionString = newActionString;
    }

    /**
     * Sets the consoleString.
     * @param newConsoleString The consoleString to set
     */
    public void setConsoleString(String newConsoleString) {
        consoleString = newConsoleString;
    }

    /**
     * Sets the localNumberString.
     * @param newLocalNumberString The localNumberString to set
     */
    public void setLocalNumberString(String newLocalNumberString) {
        // Local and terminal numbers stay as unchecked text; no numeric parsing is done here.
        localNumberString = newLocalNumberString;
    }

    /**
     * Sets the messageIdString.
     * @param newMessageIdString The messageIdString to set
     */
    public void setMessageIdString(String newMessageIdString) {
        messageIdString = newMessageIdString;
    }

    /**
     * Sets the pathString.
     * @param newPathString The pathString to set
     */
    public void setPathString(String newPathString) {
        pathString = newPathString;
    }

    /**
     * Sets the patternString.
     * @param newPatternString The patternString to set
     */
    public void setPatternString(String newPatternString) {
        patternString = newPatternString;
    }

    /**
     * Sets the priorityString.
     * @param newPriorityString The priorityString to set
     */
    public void setPriorityString(String newPriorityString) {
        // The priority is kept as a string; this class does no conversion to the Priority
        // constants.
        priorityString = newPriorityString;
    }

    /**
     * Sets the sizeString.
     * @param newSizeString The sizeString to set
     */
    public void setSizeString(String newSizeString) {
        // No format or range is enforced on the size text.
        sizeString = newSizeString;
    }

    /**
     * Sets the terminalNumberString.
     * @param newTerminalNumberString The terminalNumberString to set
     */
    public void setTerminalNumberString(String newTerminalNumberString) {
        terminalNumberString = newTerminalNumberString;
    }

}
