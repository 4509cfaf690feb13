package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * ICEBrowserOutputMessage class
 */
public class ICEBrowserOutputMessage extends OutputMessage
{

    /**
     * Both fields are null until set.
     */
    protected IceSoftBrowserComponent browserComponent = null;
    protected KeySequence[] keySequence = null;

    /**
     * Default Constructor.
     */
    public ICEBrowserOutputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.OutputMessage#newInstance()
     */
    public OutputMessage newInstance()
    {
        // Always returns null; no new message is created here.
        return null;
    }

    /**
     * Gets the browserComponent.
     * @return Returns a IceSoftBrowserComponent
     */
    public IceSoftBrowserComponent getBrowserComponent()
    {
        return browserComponent;
    }

    /**
     * Sets the browserComponent.
     * @param components The browserComponent to set
     */
    public void setBrowserComponent(IceSoftBrowserComponent components)
    {
        this.browserComponent = components;
    }

    /**
     * Gets the keySequence.
     * @return Returns an array of KeySequence
     */
    public KeySequence[] getKeySequence()
    {
        return keySequence;
    }

    /**
     * Sets the keySequence.
     * @param newKeySequence The keySequence to set
     */
    public void setKeySequence(KeySequence[] newKeySequence)
    {
        // The array is kept by reference, so later edits to its elements by the caller appear in
        // this message.
        keySequence = newKeySequence;
    }

}
