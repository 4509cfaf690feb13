/*
 * Converts between DOM documents and network streams. readMessage parses an incoming stream into a
 * DOM and prints it to standard output. writeMessage builds a DOM from an OutputMessage with
 * OutputMessageBuilder, serializes it and writes it after a four-digit byte-length prefix. That
 * prefix is the framing TCPSocket unwraps for XML interpreters. The constructor calls
 * initialize(), so the parser is ready as soon as the object exists.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.util.StringUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class TCPInterpreter extends AbstractXMLInterpreter {
	
	protected DocumentBuilderFactory documentBuilderFactory = null;
	protected DocumentBuilder documentBuilder = null;

	/**
	 * Constructor for TCPInterpreter.
	 */
	public TCPInterpreter() {
		super();
		initialize();
	}


	/**
	 * If a feature or the builder cannot be set up, the trace is printed and documentBuilder stays
	 * null. Every later readMessage then throws a NullPointerException, which its catch block
	 * prints.
	 */
	public void initialize() {
		
		try {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Messages come from the network: external entities are not resolved
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException parserConfigurationException) {
			parserConfigurationException.printStackTrace();
		}
				
	}

	public void readMessage(InputStream inputStream) {

		try {

			Document document = documentBuilder.parse(inputStream);
			// Echoes the parsed document to standard output
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.transform(new DOMSource(document),
			new StreamResult(System.out));
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
		
	}

	public void writeMessage(OutputStream outputStream, OutputMessage outputMessage) {
		
		try {

			// When a producer is set and refuses authorization, nothing is written. With no
			// producer the message is always written.
			if (producer != null && !producer.isAuthorize()) {
				return;
			}
					
			// The builder is created on the first call and reused by later ones, so all calls
			// share its state.
			if (outputBuilder == null) {
				outputBuilder = new OutputMessageBuilder();
				outputBuilder.setOutputVisitor(new OutputMessageVisitor());
			}
			outputBuilder.build(outputMessage);


			Document doc = outputBuilder.getDocument();
	
			OutputFormat format = new OutputFormat(doc);
			StringWriter stringOut = new StringWriter();		

			XMLSerializer serial = new XMLSerializer(stringOut,format);
			serial.asDOMSerializer();			
			serial.serialize(doc.getDocumentElement());
			// The length is counted from getBytes() in the platform default charset, the same
			// encoding the write below uses, so prefix and payload agree; a 57-byte document goes
			// out as "0057" followed by the document.
			String strout = stringOut.toString();

			// Prefix the message with its length in bytes, zero-padded to 4 digits
			strout = StringUtilities.fillLeft(Integer.toString(strout.getBytes().length),'0',4) + strout;
			
			if (producer != null) producer.getApplication().log(Priority.DEBUG,strout);

			// This does not flush; TCPSocket.sendOutputMessage flushes after calling this method.
			outputStream.write(strout.getBytes());
	
		} catch (IOException ioException) {
			// Only IOException is caught here; a failure inside the builder or serializer that is
			// not an IOException reaches the caller.
			if (producer != null) producer.handleError(ioException);
			else ioException.printStackTrace();
		}			
		
	}

}
