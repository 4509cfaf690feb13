package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.OS4690.ANDisplayHandlerException;
import com.ibm.OS4690.POSPipeInputStream;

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
 * Acts as a display handler whose writes become XML messages for the interpreter. Only write and
 * locate change state here.
 */
public class ANDisplayReader extends AbstractReader implements ANDisplayHandler {
	
	/**
	 * It is the name of the reciver pipe
	 */
	protected String pipeNameString = "PI:STSGUI";
	
	/**
	 * The limited size of the message is the size of that used for the buffer
	 */
	protected int iSize = 64 * 1000;
	
	protected POSPipeInputStream posPipeInputStream = null;
	
	protected DocumentBuilder documentBuilder = null;
	
	protected DocumentBuilderFactory documentBuilderFactory = null;
	
	/**
	 * Row 1 selects the first message id and destination in write. Any other row selects the
	 * second set.
	 */
	protected short iRow = 1;
	
	/**
	 * A parser configuration failure is only printed, and documentBuilder then stays null.
	 */
	public ANDisplayReader() {
		try {
			//obtain a new instance of a DocumentBuilderFactory.
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			
			//using the factory get an instance of document builder
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			
		} catch(ParserConfigurationException _parserConfigurationException) {
			//parser configuration error
			_parserConfigurationException.printStackTrace();
		}
	}
	
	public void clear() throws com.ibm.OS4690.ANDisplayHandlerException {
		
	}

	public void close() {
		
	}

	public short getColumn() {
		return 0;
	}

	public short getDisplayType() {
		return 0;
	}
	
	public String getPipeNameString() {
		return pipeNameString;
	}
	
	public short getRow() {
		return iRow;
	}
	
	public int getSize() {
		return iSize;
	}
	
	public void listen() {
		
	}
	
	/**
	 * Only the row is kept. The column is dropped, and getColumn always returns 0.
	 */
	public void locate(short _iRow, short _iColumn) throws ANDisplayHandlerException {
		iRow = _iRow;
	}
	
	public void open() throws ANDisplayHandlerException {
		
	}
	
	public int read(byte[] _aBuffer) throws ANDisplayHandlerException {
		return 0;
	}
	
	public void setPipeNameString(String newPipeNameString) {
		pipeNameString = newPipeNameString;
	}
	
	public void setRow(short newRow) {
		iRow = newRow;
	}
	
	public void setSize(int newSize) {
		iSize = newSize;
	}
	
	/**
	 * Wraps the written text in an XML message and passes it to the interpreter.
	 * A message whose first byte is 0 is ignored.
	 * @param _aArgumentString The message to be written
	 */
	public int write(byte[] _aArgumentString) throws ANDisplayHandlerException {
		// The length check keeps an empty array from being indexed. An empty array is not dropped
		// and yields a message with empty text.
		boolean bValue = _aArgumentString.length > 0 && _aArgumentString[0] == 0;
		
		if (bValue) {
			return 0;
		}
		
		// Decoded with the platform default charset.
		String _string = new String(_aArgumentString);
		
		// Builds <messages><message id=".." component=".."
		// action="insert">text</message></messages>.
		Document _document = documentBuilder.newDocument();
		
		//creates the root element
		Element _messagesElement = _document.createElement("messages");
		
		//creates the message element
		Element _messageElement = _document.createElement("message");
		
		//to obtain the references.
		ANDisplayXMLConsumer _anDisplayXMLConsumer = (ANDisplayXMLConsumer)consumer;
		
		// The consumer must be an ANDisplayXMLConsumer, or the cast above throws
		// ClassCastException. The action is "insert" for both rows.
		if (getRow() == 1) {
			//adds the attributes to the element
			_messageElement.setAttribute("id", _anDisplayXMLConsumer.getMessageId1String());
		
			//adds the Destination attribute
			_messageElement.setAttribute("component", _anDisplayXMLConsumer.getDestination1String());
		
			//adds the Action attribute
			_messageElement.setAttribute("action", "insert");
		} else {
			
			//adds the attributes to the element
			_messageElement.setAttribute("id", _anDisplayXMLConsumer.getMessageId2String());
		
			//adds the Destination attribute
			_messageElement.setAttribute("component", _anDisplayXMLConsumer.getDestination2String());
		
			//adds the Action attribute
			_messageElement.setAttribute("action", "insert");
		}	
		
		//adds the Content text
		Text _text = _document.createTextNode(_string);
		_messageElement.appendChild(_text);
		
		//adds the element to the root element
		_messagesElement.appendChild(_messageElement);
		
		//sets the root element
		_document.appendChild(_messagesElement);
			
		try {
			//send the XML
			OutputFormat _outputFormat = new OutputFormat("XML","ISO-8859-1",false);
			StringWriter _stringWritter = new StringWriter();
			
			XMLSerializer _xmlSerializer = new XMLSerializer(_stringWritter, _outputFormat);
			_xmlSerializer.asDOMSerializer();
			_xmlSerializer.serialize(_document.getDocumentElement());
			
			/*
			 *	Important:
			 * 		The encoding charset has to be "ISO-8859-1"
			 */
			
			consumer.getApplication().log(Priority.DEBUG, _stringWritter.toString());
			
			ByteArrayInputStream _byteArrayInputStream = new ByteArrayInputStream(_stringWritter.toString().getBytes("ISO-8859-1"));
			
			interpreter.readMessage(_byteArrayInputStream);
		} catch(IOException _ioException) {
			// An IO failure is logged, and write still returns 0.
			consumer.getApplication().log(Priority.FATAL, _ioException);	
		} 

		// Always returns 0, whatever was written.
		return 0;
	}
	
}
