/*
 * Has no fields, so the message type alone carries the meaning to whatever receives it.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

public class FocusInputMessage extends InputMessage {

     /**
     * @see java.lang.Object#Object()
     */
    public FocusInputMessage() {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance() {
        return new FocusInputMessage();
    }
}
