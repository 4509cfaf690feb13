package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

/**
 * Message Bean class carrying text, color and font data for a grid.
 */
public class GridInputMessage extends InputMessage
{
    /**
     * All string fields default to "" and the font size to 0, so getters on a fresh message never
     * return null until a setter stores null.
     */
    protected String textString = "";
    /**
     * Colors and font type are kept as undecoded text; this class never checks their format.
     */
    protected String backgroundString = "";
    protected String foregroundString = "";
    /**
     * iFont holds the size exposed by getFontSize and setFontSize. It is not range-checked, so
     * zero or negative sizes are stored as given.
     */
    protected int iFont = 0;
    protected String fontTypeString = "";
    protected String actionString = "";
    /**
     * @see java.lang.Object#Object()
     */
    public GridInputMessage()
    {
    }

    /**
     * @see ar.com.norvimex.communication.InputMessage#newInstance()
     */
    public InputMessage newInstance()
    {
        // Returns a fresh message with the defaults above; nothing is copied.
        return new GridInputMessage();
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
     * Gets the backgroundString.
     * @return Returns a String
     */
    public String getBackgroundString()
    {
        return backgroundString;
    }

    /**
     * Gets the font size.
     * @return Returns an int
     */
    public int getFontSize()
    {
        return iFont;
    }

    /**
     * Gets the fontTypeString.
     * @return Returns a String
     */
    public String getFontTypeString()
    {
        return fontTypeString;
    }

    /**
     * Gets the foregroundString.
     * @return Returns a String
     */
    public String getForegroundString()
    {
        return foregroundString;
    }

    /**
     * Gets the textString.
     * @return Returns a String
     */
    public String getTextString()
    {
        return textString;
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
     * Sets the backgroundString.
     * @param newBackgroundString The backgroundString to set
     */
    public void setBackgroundString(String newBackgroundString)
    {
        backgroundString = newBackgroundString;
    }

    /**
     * Sets the font size.
     * @param newFont The font size to set
     */
    public void setFontSize( int newFont )
    {
        iFont = newFont;
    }

    /**
     * Sets the fontTypeString.
     * @param newFontTypeString The fontTypeString to set
     */
    public void setFontTypeString(String newFontTypeString)
    {
        fontTypeString = newFontTypeString;
    }

    /**
     * Sets the foregroundString.
     * @param newForegroundString The foregroundString to set
     */
    public void setForegroundString(String newForegroundString)
    {
        foregroundString = newForegroundString;
    }

    /**
     * Sets the textString.
     * @param newTextString The textString to set
     */
    public void setTextString(String newTextString)
    {
        textString = newTextString;
    }

}
