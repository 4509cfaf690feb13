/*
 * Digester factory that builds a MessageEventParameter from the element's name, type, mandatory
 * and defaultvalue attributes.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class MessageEventParameterFactory implements ObjectCreationFactory {
	Digester digester = null;

	public Object createObject(Attributes attributes) throws Exception {
		String name = null;

		name = attributes.getValue("name");

		String type = null;

		type = attributes.getValue("type");
		
		String smandatory = null;

		smandatory = attributes.getValue("mandatory");
		
		String defaultValue = null;

		defaultValue = attributes.getValue("defaultvalue");

		MessageEventParameter parameter = new MessageEventParameter();
		parameter.setName(name);
		// A missing type falls back to "STRING", the same value the parameter starts with.
		if (type == null){
			parameter.setType("STRING");
		} else {
			parameter.setType(type);
		}
		// A default value makes the parameter optional unless "mandatory" says otherwise
		if (defaultValue != null){
			parameter.setDefaultvalue(defaultValue);
			parameter.setMandatory(false);
		}
		// This check runs after the default-value step, so an explicit flag wins. For example,
		// defaultvalue="0" with mandatory="true" stays mandatory. Any mandatory text other than
		// "true" (in any letter case), such as "yes", makes the parameter optional.
		if (smandatory != null){
			parameter.setMandatory(smandatory.equalsIgnoreCase("true"));
		}
		
		return parameter;
	}

	public Digester getDigester() {
		return this.digester;
	}

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

}
