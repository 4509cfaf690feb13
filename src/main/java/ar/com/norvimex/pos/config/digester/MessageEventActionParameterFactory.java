/*
 * Digester factory that turns the element's "name" and "value" attributes into a
 * MessageEventActionParameter. A missing attribute leaves that field null.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class MessageEventActionParameterFactory implements
		ObjectCreationFactory {
	Digester digester = null;

	public Object createObject(Attributes attributes) throws Exception {
		String name = null;

		name = attributes.getValue("name");

		String value = null;

		value = attributes.getValue("value");

		MessageEventActionParameter parameter = new MessageEventActionParameter();
		// A null name still works as a key in MessageEventAction's HashMap, but only one parameter
		// with a null name can be kept there.
		parameter.setName(name);
		parameter.setValue(value);

		return parameter;
	}

	public Digester getDigester() {
		return this.digester;
	}

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

}
