/*
 * Updates the rich text component from one text message, with each style step isolated so one bad
 * value cannot stop the others.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Color;
import java.awt.Font;

/**
 * Applies a TextInputMessage to the RichTextComponent as TextHandler does to the TextComponent:
 * colours and font first, then the action (clear, insert, add), then a repaint.
 */
public class RichTextHandler extends Handler {

    public void handleMessage(InputMessage inputMessage) {
    	// A message of any other type makes this cast throw ClassCastException.
    	TextInputMessage inputTextMessage = (TextInputMessage)inputMessage;
		RichTextComponent textComponent = (RichTextComponent)component;
        String actionString = inputTextMessage.getActionString();

        // Each of these three blocks swallows its own decode error, so a bad colour or font keeps
        // the component's current one and the later steps still run.
        try {
            String colorString = inputTextMessage.getForegroundString();
            if (colorString != null && colorString.trim().length() > 0) {
                // Color.decode reads an integer string such as "#FF0000" or "0xFF0000".
                textComponent.setForeground(Color.decode(colorString));
            }
        } catch(Exception exception){};
        try {
            String colorString = inputTextMessage.getBackgroundString();
            if (colorString != null && colorString.trim().length() > 0) {
                textComponent.setBackground(Color.decode(colorString));
            }
        } catch(Exception exception){};
        try {
            String fontString = inputTextMessage.getFontTypeString();
            if (fontString != null && fontString.trim().length() > 0) {
                // Font.decode takes a name-style-size string such as "Arial-BOLD-12".
                textComponent.setFont(Font.decode(fontString));
            }
        } catch(Exception exception){};

        // A null or unknown action changes no text, but the component is still repainted.
        if ("clear".equals(actionString)) {
            textComponent.setText("");
        }
        else if ("insert".equals(actionString)) {
            textComponent.setText(inputTextMessage.getTextString());
        }
        else if ("add".equals(actionString)) {
            // "add" keeps the current text and adds the message text to it, where "insert"
            // replaces it.
            textComponent.append(inputTextMessage.getTextString());
        }
        textComponent.repaint();
    }
}
