package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.messageevent.MessageEventMessageAbstractParameter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a message that contains an event that can be processed by event handlers.
 */
public class MessageEventMessage
    extends InputMessage
    implements Serializable  {

    /**
     * A fixed version id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Event ID.
     */
    private String eventId = null;
    /**
     * Parameters.
     */
    private Map parameters = new HashMap();
	/**
	 * Not updated by addParameter; only setLastParameterName changes it.
	 */
	private String lastParameterName = null;

    /**
     * Gets the Event ID.
     * @return String
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Gets the Event parameters.
     * @return Map
     */
    public Map getParameters() {
        // Returns the live map, so changes made by callers alter this message.
        return parameters;
    }

    /**
     * Allocates the new instance.
     * @return the new instance.
     */
    public InputMessage newInstance() {
        return new MessageEventMessage();
    }

    /**
     * Sets the Event ID.
     * @param _eventId
     */
    public void setEventId(
        final String _eventId) {
        eventId = _eventId;
    }

    /**
     * Sets the parameters.
     * @param _parameters parameters.
     */
    public void setParameters(
        final Map _parameters) {
        // Replaces the map reference itself, so later addParameter calls write into the caller's
        // map.
        parameters = _parameters;
    }

    /**
     * Adds a new parameter.
     * @param _parameter parameter to add
     */
    public void addParameter(
        final MessageEventMessageAbstractParameter _parameter) {
    	// Keyed by parameter name, so a second parameter with the same name replaces the first.
    	// Serializing the message also requires every stored parameter to be serializable.
    	parameters.put(_parameter.getName(), _parameter);
    }

    public String getLastParameterName() {
		return lastParameterName ;
	}

	public void setLastParameterName(String lastParameterName) {
		this.lastParameterName = lastParameterName;
	}

}
