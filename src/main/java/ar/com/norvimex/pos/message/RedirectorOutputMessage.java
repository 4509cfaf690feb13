/*
 * Output counterpart of the redirector message, holding a SAX Attributes set as given; the field
 * starts null and newInstance yields an instance without attributes.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.OutputMessage;

import org.xml.sax.Attributes;

public class RedirectorOutputMessage extends OutputMessage {
	
	protected Attributes attributes = null;

	public OutputMessage newInstance() {
		return new RedirectorOutputMessage();
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}
}
