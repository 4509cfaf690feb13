/*
 * Parses incoming XML messages with a SAX reader and ignores outgoing ones. initialize() builds
 * the reader once and attaches an InterpreterContentHandler, whose MessageBuilder uses a
 * MessageVisitor and hands results to the consumer. initialize() must run before readMessage().
 * readMessage parses only when the reader exists and there is either no consumer or an authorized
 * one. Otherwise it logs an error through the consumer's application, if there is a consumer.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.xml.ErrorHandler;

import java.io.InputStream;
import java.io.OutputStream;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SAXInterpreter extends AbstractXMLInterpreter {
	
	XMLReader xmlReader = null;

	/**
	 * Constructor for SAXInterpreter.
	 */
	public SAXInterpreter() {
		super();
	}
		
	public void initialize() {
		
		InterpreterContentHandler interpreterContentHandler = new InterpreterContentHandler();

		HandlerVisitor handlerVisitor = new MessageVisitor();
		HandlerBuilder handlerBuilder = new MessageBuilder();		
		handlerBuilder.setHandlerVisitor(handlerVisitor);
		handlerBuilder.setConsumer(consumer);
		interpreterContentHandler.setHandlerBuilder(handlerBuilder);

		ErrorHandler errorHandler = new ErrorHandler();
	
		try {
			// If the reader cannot be created, the trace is printed and xmlReader stays null, so
			// readMessage never parses. If a later setFeature fails, the reader is kept with
			// whatever was set before the failure.
			xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
			xmlReader.setContentHandler(interpreterContentHandler);
			xmlReader.setErrorHandler(errorHandler);
			xmlReader.setFeature("http://xml.org/sax/features/validation", false);        
			xmlReader.setFeature("http://xml.org/sax/features/namespaces", false);
			// Messages come from the network: external entities are not resolved
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
		
	}

	public void readMessage(InputStream bais) {

		if((consumer == null || consumer.isAuthorize()) && xmlReader != null) {

			try {
				// One reader is shared by every caller and a SAX reader cannot run two parses at
				// once, so parses are serialized on it.
				synchronized(xmlReader) {
					xmlReader.parse(new InputSource(bais));
				}	
			}
			catch(Exception exception) {
				if(consumer!= null)
					consumer.handleError(exception);
			}
			
		}
		else if(consumer != null)
			consumer.getApplication().log(Priority.ERROR, "Unauthoraized Consumer " + consumer);
		
	}
	
	public void writeMessage(OutputStream outputStream, OutputMessage outputMessage) {
		
	}
}
