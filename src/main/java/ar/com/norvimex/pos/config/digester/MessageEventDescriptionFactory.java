/*
 * Digester factory that builds a MessageEventDescription from the element's "id" and "description"
 * attributes. Either attribute may be absent, and its field then stays null.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class MessageEventDescriptionFactory implements ObjectCreationFactory {
	Digester digester = null;

	public Object createObject(Attributes attributes) throws Exception {
		String id = null;

		id = attributes.getValue("id");
		
		String description = null;
		
		description = attributes.getValue("description");	
		
		// Description is an attribute
		MessageEventDescription messageEventDescription = new MessageEventDescription();
		// Parameters and displays are not set here; they start empty in the new object and are
		// filled by later add calls.
		messageEventDescription.setId(id);
		messageEventDescription.setDescription(description);
		
		return messageEventDescription;
	}

	public Digester getDigester() {
		return this.digester;
	}

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

}
