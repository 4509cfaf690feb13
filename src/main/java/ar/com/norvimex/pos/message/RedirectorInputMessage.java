/*
 * Input message carrying a SAX Attributes set, kept as given and null until setAttributes is
 * called; newInstance returns a fresh instance without attributes.
 */
package ar.com.norvimex.pos.message;

import ar.com.norvimex.communication.InputMessage;

import org.xml.sax.Attributes;

public class RedirectorInputMessage extends InputMessage {
	
	protected Attributes attributes = null;

	public InputMessage newInstance() {
		return new RedirectorInputMessage();
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

}
