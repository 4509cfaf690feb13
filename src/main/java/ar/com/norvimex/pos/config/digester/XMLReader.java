/*
 * Loads Digester parsing rules from rules.xml on the classpath and uses them to turn an XML file
 * into an object graph.
 */
package ar.com.norvimex.pos.config.digester;

import java.io.File;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;

public class XMLReader {

	private Digester digester = null;

	public XMLReader() {
		try {
			URL digesterRuleURL = XMLReader.class.getResource(
					"/ar/com/norvimex/pos/config/digester/rules.xml");

			// If the rules cannot be loaded, the error is printed and digester stays null.
			// digestXML then fails inside its own try and returns null.
			this.digester = DigesterLoader.createDigester(digesterRuleURL);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		XMLReader xmlr = new XMLReader();
		// Expects the file path as the first argument. The root object the rules produce must be a
		// Components, or the cast throws.
		Components components = (Components) xmlr.digestXML(args[0]);

		if (components != null) {
			components.printComponents();
		} else {
			System.out.println("algo esta vacio");
		}
	}

	public Object digestXML(String fileName) {
		Object result = null;
		File input = new File(fileName);
		try {
			result = digester.parse(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
