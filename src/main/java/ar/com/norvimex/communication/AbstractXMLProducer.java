package ar.com.norvimex.communication;

/**
 * Abstract class for producer of device that manage the message using XML
 * 
 *
 */
public abstract class AbstractXMLProducer extends AbstractProducer implements ConstantsComunication {
	
	public void sendOutputMessage(Object _outputMessage) {
		// The writer must be added through addWriter before any message is sent.
		writer.sendOutputMessage(_outputMessage);
	}
	
}
