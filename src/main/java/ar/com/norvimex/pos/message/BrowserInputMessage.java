/*
 * Bean for messages to the browser component, holding an action word and a URL. Both start null
 * until set.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Message type received by the {@link ar.com.norvimex.pos.component.BrowserComponent}.
 *
 * @see ar.com.norvimex.pos.component.BrowserComponent
 */
public class BrowserInputMessage extends InputMessage
{
    protected String actionString = null;
    protected String urlString = null;
    
    /**
     * Returns a new, empty message that takes none of this instance's field values.
     */
    public InputMessage newInstance()
    {
        return new BrowserInputMessage();    
    }

    public String getActionString()
    {
        return actionString;
    }

    public void setActionString( String string )
    {
        actionString = string;
    }

    public String getUrlString()
    {
        return urlString;
    }

    public void setUrlString( String string )
    {
        urlString = string;
    }

}
