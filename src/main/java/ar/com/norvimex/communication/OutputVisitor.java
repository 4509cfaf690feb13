/*
 * Declares the generateMessage overloads callers can use statically. OutputMessageBuilder finds
 * overloads by reflection on the implementing class, so any further public overloads of an
 * implementation are reached that way too.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.message.ButtonOutputMessage;
import ar.com.norvimex.pos.message.CheckBoxOutputMessage;
import ar.com.norvimex.pos.message.ICEBrowserOutputMessage;
import ar.com.norvimex.pos.message.RedirectorOutputMessage;
import ar.com.norvimex.pos.message.StatusOutputMessage;

import org.w3c.dom.Document;

public interface OutputVisitor {
	Document generateMessage(ICEBrowserOutputMessage _browserOutputMessage);
	Document generateMessage(ButtonOutputMessage _buttonOutputMessage);
	Document generateMessage(CheckBoxOutputMessage _checkboxOutputMessage);
	Document generateMessage(StatusOutputMessage _statusOutputMessage); 
	Document generateMessage(RedirectorOutputMessage _redirectorOutputMessage);
}
//end-interface
