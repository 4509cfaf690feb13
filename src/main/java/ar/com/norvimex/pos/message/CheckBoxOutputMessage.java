package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.KeySequence;

/**
 * Same fields as CheckBoxMessage, except that key sequences are held as an array; only the
 * implicit default constructor exists.
 */
public class CheckBoxOutputMessage extends OutputMessage {

    protected CheckBoxComponent checkBoxComponent = null;
    protected String actionString = null;
    protected String viewString = null;
    protected KeySequence[] keySequence = null;

    /**
     * @see ar.com.norvimex.communication.OutputMessage#newInstance()
     */
    public OutputMessage newInstance() {
        // Always a new, empty instance with every field null.
        return new CheckBoxOutputMessage();
    }

    /**
     * Gets the actionString.
     * @return Returns a String
     */
    public String getActionString() {
        return actionString;
    }

    /**
     * Gets the checkBoxComponent.
     * @return Returns a CheckBoxComponent
     */
    public CheckBoxComponent getCheckBoxComponent() {
        return checkBoxComponent;
    }

    /**
     * Gets the keySequence.
     * @return Returns a KeySequence
     */
    public KeySequence[] getKeySequence() {
        return keySequence;
    }

    /**
     * Gets the viewString.
     * @return Returns a String
     */
    public String getViewString() {
        return viewString;
    }

    /**
     * Sets the actionString.
     * @param newActionString The actionString to set
     */
    public void setActionString(String newActionString) {
        actionString = newActionString;
    }

    /**
     * Sets the checkBoxComponent.
     * @param newCheckBoxComponent The checkBoxComponent to set
     */
    public void setCheckBoxComponent(CheckBoxComponent newCheckBoxComponent) {
        checkBoxComponent = newCheckBoxComponent;
    }

    /**
     * Sets the keySequence.
     * @param newKeySequence The keySequence to set
     */
    public void setKeySequence(KeySequence[] newKeySequence) {
        // The array reference is stored without copying, so later edits to its elements are
        // visible here. A null array is accepted.
        keySequence = newKeySequence;
    }

    /**
     * Sets the viewString.
     * @param newViewString The viewString to set
     */
    public void setViewString(String newViewString) {
        viewString = newViewString;
    }

}
