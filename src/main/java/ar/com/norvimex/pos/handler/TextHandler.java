/*
 * Updates the handler's TextComponent from one message, first applying any colours and font the
 * message carries and then its text action. Each style attribute is optional, and a null or blank
 * string leaves the current value alone. The repaint runs after every message, including ones with
 * an unknown action.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Color;
import java.awt.Font;

public class TextHandler extends Handler {
    /**
     * TextHandler Constructor.
     */
    public TextHandler() {
        super();
    }

    public void handleMessage(InputMessage inputMessage) {
    	TextInputMessage inputTextMessage = (TextInputMessage)inputMessage;
		TextComponent textComponent = (TextComponent)component;
        String actionString = inputTextMessage.getActionString();

        // seteando atributos del componente
        try {
            // Color.decode takes a number such as "#FF0000" or "0xFF0000" and throws
            // NumberFormatException on anything else.
            String colorString = inputTextMessage.getForegroundString();
            if (colorString != null && colorString.trim().length() > 0) {
                textComponent.setForeground(Color.decode(colorString));
            }
        } catch(Exception exception){};
        // Each attribute has its own try block, so a bad foreground still lets the background,
        // font and text be applied.
        try {
            String colorString = inputTextMessage.getBackgroundString();
            if (colorString != null && colorString.trim().length() > 0) {
                textComponent.setBackground(Color.decode(colorString));
            }
        } catch(Exception exception){};
        try {
            String fontString = inputTextMessage.getFontTypeString();
            if (fontString != null && fontString.trim().length() > 0) {
                // Font.decode reads a name-style-size string such as "Arial-BOLD-12".
                textComponent.setFont(Font.decode(fontString));
            }
        } catch(Exception exception){};

        // procesando el mensaje
        if ("clear".equals(actionString)) {
            textComponent.setText("");
        }
        else if ("insert".equals(actionString)) {
            // "insert" replaces the whole text instead of inserting at a position, while "add"
            // appends to what is already shown.
            textComponent.setText(inputTextMessage.getTextString());
        }
        else if ("add".equals(actionString)) {
            textComponent.append(inputTextMessage.getTextString());
        }
        textComponent.repaint();
    }
}
