/*
 * Applies the type-specific property settings of a consumer element, with one public overload per
 * concrete consumer class so that ConsumerBuilder's exact-type reflective lookup can pick it.
 * Every property sits in its own try block. A missing or unparsable value therefore only means
 * that one setter is not called; the remaining properties are still applied and nothing is
 * reported.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.ANDisplayXMLConsumer;
import ar.com.norvimex.communication.JiopXMLConsumer;
import ar.com.norvimex.communication.PipeXMLConsumer;
import ar.com.norvimex.communication.TCPXMLConsumer;
import ar.com.norvimex.xml.XPath;

import org.w3c.dom.Node;

public class ConsumerPropertyConfig implements MessageConfigurable {
	
	public ConsumerPropertyConfig() {
	}

	public void configConsumer(ANDisplayXMLConsumer _consumer,Node _node) {
		try {
			// PROPERTYANDISPLAY and the other bare names resolve through MessageConfigurable,
			// which extends Constants.
			_consumer.setType(XPath.getIntValue(_node,PROPERTYANDISPLAY));
		}
		catch (Exception _exception) {
			// do nothing
		}
		try {
			_consumer.setDestination1String(XPath.getTextValue(_node,PROPERTYANDESTINATION1));
		}
		catch (Exception exception) {
			// do nothing
		}
		try {
			_consumer.setDestination2String(XPath.getTextValue(_node,PROPERTYANDESTINATION2));
		}
		catch (Exception exception) {
			// do nothing
		}
		try {
			_consumer.setMessageId1String(XPath.getTextValue(_node,PROPERTYANMESSAGEID1));
		}
		catch (Exception exception) {
			// do nothing
		}
		try {
			_consumer.setMessageId2String(XPath.getTextValue(_node,PROPERTYANMESSAGEID2));
		}
		catch (Exception exception) {
			// do nothing
		}

	}

	public void configConsumer(JiopXMLConsumer _consumer,Node _node) {
		try {
			_consumer.setDestinationString(XPath.getTextValue(_node,PROPERTYANDESTINATION));
		}
		catch (Exception _exception) {
			// do nothing
		}
		try {
			_consumer.setMessageIdString(XPath.getTextValue(_node,PROPERTYANMESSAGEID));
		}
		catch (Exception _exception) {
			// do nothing
		}
		try {
			_consumer.setNotifyPromptChange(XPath.getBooleanValue(_node,PROPERTYPROMPTCHANGE));
		}
		catch (Exception _exception) {
			// do nothing
		}
		
	}

	public void configConsumer(PipeXMLConsumer _consumer,Node _node) {
		
		try {
			_consumer.setPipeNameString(XPath.getTextValue(_node,PROPERTYPIPENAME));
		}
		catch (Exception _exception) {
			// do nothing
		}
		
		try {
			_consumer.setLicenseFileString(XPath.getTextValue(_node,PROPERTYLICENSE));
		}
		catch (Exception _exception) {
			// do nothing
		}
		
		try {
			// The pipe length is parsed as an int and handed to setSize; a non-numeric value
			// leaves setSize uncalled.
			_consumer.setSize(XPath.getIntValue(_node,PROPERTYPIPELENGTH));
		}
		catch (Exception _exception) {
			// do nothing
		}
	
	}

	public void configConsumer(TCPXMLConsumer _consumer,Node _node) {
		try {
			// The port is the only property set for TCP consumers; a non-numeric value leaves
			// setPort uncalled.
			_consumer.setPort(XPath.getIntValue(_node,PROPERTYPORT));
		}
		catch (Exception _exception) {
			// do nothing
		}
	}
}
