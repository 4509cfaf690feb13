/*
 * Bean holding one destination string for a producer. The field is package-private and stays null
 * until set.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * message destination for a producer.
 */
public class DestinationInputMessage extends InputMessage
{
    /**
     * destination
     */
    String destinationString = null;

    /**
     * The new instance.
     */
    public InputMessage newInstance()
    {
        // The new message starts with a null destination.
        return new DestinationInputMessage();
    }

    public String getDestinationString()
    {
        return destinationString;
    }

    public void setDestinationString( String string )
    {
        destinationString = string;
    }
}
