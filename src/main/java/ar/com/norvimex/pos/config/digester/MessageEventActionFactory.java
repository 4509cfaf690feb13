/*
 * Digester factory that builds a MessageEventAction from the element's "id" attribute. An absent
 * attribute leaves the id null. The digester reference is held to meet the ObjectCreationFactory
 * interface.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class MessageEventActionFactory implements ObjectCreationFactory {
	Digester digester = null;

	public Object createObject(Attributes attributes) throws Exception {
		String id = null;

		id = attributes.getValue("id");

		MessageEventAction action = new MessageEventAction();
		action.setId(id);

		return action;
	}

	public Digester getDigester() {
		return this.digester;
	}

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

}
