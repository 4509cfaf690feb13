/*
 * Wraps keypad and prompt events into one-message XML documents and feeds them, serialized as
 * ISO-8859-1 bytes, to interpreter.readMessage. clear and dataKeyPress address the message with
 * the destination and message id configured in the consumer, which is cast to JiopXMLConsumer.
 * sendPromptMessage takes per-row settings from that consumer instead. Every public sender ends in
 * the private four-argument sendMessage, and listen does nothing.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Interpreta los mensajes IOP.
 */
public class JiopReader extends AbstractReader { 

	protected DocumentBuilder documentBuilder=null;
	protected DocumentBuilderFactory documentBuilderFactory=null;
    
    /*
     * Constructor.
     */
    public JiopReader() {
        // If parser configuration fails, only the stack trace is printed and documentBuilder stays
        // null.
        try {
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException _parserConfigurationException) {
            _parserConfigurationException.printStackTrace();
        }
    }
  
	/**
	 * @see ar.com.norvimex.communication.Reader#listen()
	 */
	public void listen() {
	}
	
    /**
     * @see ar.com.norvimex.communication.Reader#clear()
     */
    public void clear() {
        // Sends empty text with action "clear", so the message element has no content.
        sendMessage( "","clear" );
    }
    
    /**
     * @see ar.com.norvimex.communication.Reader#dataKeyPress()
     */
    public void dataKeyPress(char _cChar) {
		// A single key becomes one-character text with action "add"; pressing '7' sends the text
		// "7".
		String _string=""+_cChar ;
        sendMessage( _string,"add" );
    }
    
    /**
     * @see ar.com.norvimex.communication.Reader#sendPromptMessage()
     */
    public void sendPromptMessage(String _messageString,String _actionString, int row) {
        JiopXMLConsumer _jiopXMLConsumer = ((JiopXMLConsumer)consumer);
        String _destinationString=null, _messageIdString=null; 
        // Rows 1 and 2 select separate destination and id settings; any other row leaves both
        // null, and they are passed on unchanged.
        if( row == 1 ) {
        	_destinationString = _jiopXMLConsumer.getPromptDestination1String();
        	_messageIdString = _jiopXMLConsumer.getPromptMessageId1String();
        } else if( row == 2) {
            _destinationString = _jiopXMLConsumer.getPromptDestination2String();
            _messageIdString = _jiopXMLConsumer.getPromptMessageId2String();
        }
        application.log(Priority.DEBUG,  
                new StringBuffer().append( "Sending Prompt Message: " ).
                    append( _messageIdString ).append( " row: " ).append( row ).toString());
        sendMessage( _messageString, _actionString, _messageIdString, _destinationString );
    }
    
    /**
     *  Send a message to the interpreter, addressed to the destination and message id
     *  configured in the consumer.
     * 
     * @param _messageString message string to pass
     * @param _actionString action of the message
     */
    public void sendMessage(String _messageString,String _actionString) {
        JiopXMLConsumer _jiopXMLConsumer = ((JiopXMLConsumer)consumer);
        String _destinationString=_jiopXMLConsumer.getDestinationString();
        String _messageIdString=_jiopXMLConsumer.getMessageIdString();
        application.log(Priority.DEBUG,  
                new StringBuffer().append( "Sending Message: " ).append(_messageIdString).toString());
        sendMessage( _messageString, _actionString, _messageIdString, _destinationString );
    }
    
    /* 
     * Low level message sending.
     */
    private void sendMessage(String _messageString,String _actionString,String _messageIdString,String _destinationString ) {
            // For dataKeyPress('7') this builds <messages><message id=".." component=".."
            // action="add">7</message></messages>, with the attributes taken from the consumer.
            Document _document=documentBuilder.newDocument();
            Element _messagesElement=_document.createElement("messages");
            Element _messageElement=_document.createElement("message");
            _messageElement.setAttribute("id",_messageIdString);
            _messageElement.setAttribute("component",_destinationString);
            _messageElement.setAttribute("action",_actionString);
            Text _text=_document.createTextNode(_messageString);
            _messageElement.appendChild(_text);
            _messagesElement.appendChild(_messageElement);
            _document.appendChild(_messagesElement);
            try {
            	// The declared encoding and the getBytes charset are both ISO-8859-1, so the bytes
            	// match the XML declaration; the false flag turns indenting off.
            	OutputFormat _outputFormat = new OutputFormat("XML","ISO-8859-1",false);
            	StringWriter _stringWritter = new StringWriter();
            	XMLSerializer _xmlSerializer =new XMLSerializer(_stringWritter,_outputFormat);
            	_xmlSerializer.asDOMSerializer();
            	_xmlSerializer.serialize(_document.getDocumentElement());
            	// The whole serialized document is logged at DEBUG before it is handed to the
            	// interpreter.
            	consumer.getApplication().log(Priority.DEBUG,_stringWritter.toString());
            	ByteArrayInputStream _byteArrayInputStream=new ByteArrayInputStream(_stringWritter.toString().getBytes("ISO-8859-1"));
            	interpreter.readMessage(_byteArrayInputStream);
            } catch (IOException _ioException) {
            	// On IOException the message is not delivered and the error is logged as FATAL.
            	consumer.getApplication().log(Priority.FATAL,_ioException);
            } 
    }
    
}
