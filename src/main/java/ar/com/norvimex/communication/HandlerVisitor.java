/*
 * Declares the callbacks a handler visitor implements to fill input messages. Each of the same
 * fourteen message types has a messageParameter overload, which receives the message with the SAX
 * Attributes read for it, and a messageText overload, which receives the message with its text.
 * These two method names equal the MESSAGEPARAMETERMETHOD and MESSAGETEXTMETHOD constants
 * inherited from ConstantsComunication. HandlerBuilder receives a visitor through
 * setHandlerVisitor.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.message.ConfigInputMessage;
import ar.com.norvimex.pos.message.DestinationInputMessage;
import ar.com.norvimex.pos.message.FocusInputMessage;
import ar.com.norvimex.pos.message.GraphicsInputMessage;
import ar.com.norvimex.pos.message.MenuInputMessage;
import ar.com.norvimex.pos.message.PressDownInputMessage;
import ar.com.norvimex.pos.message.PressEndInputMessage;
import ar.com.norvimex.pos.message.PressHomeInputMessage;
import ar.com.norvimex.pos.message.PressUpInputMessage;
import ar.com.norvimex.pos.message.RedirectorInputMessage;
import ar.com.norvimex.pos.message.SoundInputMessage;
import ar.com.norvimex.pos.message.TableInputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;
import ar.com.norvimex.pos.message.VideoInputMessage;

import org.xml.sax.Attributes;

/**
 * Interfaz que especifica todos los metodos que debe tener un handler visitor
 */
public interface HandlerVisitor extends ConstantsComunication{
    
    /**
     * Attributes comes from org.xml.sax, so implementations read values by attribute name, and a
     * lookup for an absent attribute yields null.
     */
    void messageParameter(FocusInputMessage _message, Attributes _attributes);


    void messageParameter(DestinationInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(SoundInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(VideoInputMessage _message, Attributes _attributes);
    
    void messageParameter(RedirectorInputMessage _message, Attributes _attributes);
    
    void messageParameter(GraphicsInputMessage _message, Attributes _attributes);
    
    void messageParameter(MenuInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(PressDownInputMessage _message, Attributes _attributes);
    
    void messageParameter(TableInputMessage _message, Attributes _attributes);
    
    
    /**
     * The interface declares no default bodies, so an implementation must supply both overloads
     * for every type, even for a message that carries no text.
     */
    void messageParameter(TextInputMessage _message, Attributes _attributes);
    
    //--------------------------------------------------------
    
    void messageText(FocusInputMessage _message, String _string);
    
    
    /**
     * messageText receives the character content that HandlerBuilder.builText hands over for a
     * message, kept apart from the attributes passed to messageParameter.
     */
    void messageText(DestinationInputMessage _message, String _string);
    
    void messageText(GraphicsInputMessage _message, String _string);
    
    
    void messageText(MenuInputMessage _message, String _string);
    
    
    void messageText(PressDownInputMessage _message, String _string);
    
    void messageText(TableInputMessage _message, String _string);
    
    void messageText(TextInputMessage _message, String _string);
    
    
    //--------------------------------------------------------
    
    void messageParameter(ConfigInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(PressEndInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(PressHomeInputMessage _message, Attributes _attributes);
    
    
    void messageParameter(PressUpInputMessage _message, Attributes _attributes);
    
    
    
    //--------------------------------------------------------
    
    void messageText(SoundInputMessage _message, String _string);
    
    void messageText(VideoInputMessage _message, String _string);
    
    void messageText(ConfigInputMessage _message, String _string);
    
    
    void messageText(PressEndInputMessage _message, String _string);
    
    void messageText(PressHomeInputMessage _message, String _string);
    
    /**
     * Java picks an overload from the declared type of the argument, so code that holds a message
     * only as InputMessage cannot call any of these methods directly.
     */
    void messageText(RedirectorInputMessage _message, String _string);
    
    void messageText(PressUpInputMessage _message, String _string);
   
    
    
    
}
