/*
 * Digester factory that creates a MessageEventDisplay named by the element's "name" attribute,
 * with an empty action list. A missing attribute gives a null name.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class MessageEventDisplayFactory implements ObjectCreationFactory {
	Digester digester = null;

	public Object createObject(Attributes attributes) throws Exception {
		String name = null;

		name = attributes.getValue("name");

		MessageEventDisplay display = new MessageEventDisplay();
		display.setName(name);

		return display;
	}

	public Digester getDigester() {
		return this.digester;
	}

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

}
