/*
 * Has no fields, so receiving a message of this type is the whole signal.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * PressDownInputMessage class.
 */
public class PressDownInputMessage extends InputMessage
{

    /**
     * Default Constructor.
     */
    public PressDownInputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Each call returns a separate, field-free instance.
        return new PressDownInputMessage();
    }
}
