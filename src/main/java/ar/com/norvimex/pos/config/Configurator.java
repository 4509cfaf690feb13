/*
 * Loads an XML file into a DOM document and feeds the nodes selected by the builder's XPath to
 * Builder.build, one at a time. Callers set the file, the builder and optionally the application,
 * then call readDocument. The application is passed both to the parser's error handler and to the
 * builder.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.xml.ErrorHandler;
import ar.com.norvimex.xml.XPath;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Configurator implements Constants {

	protected String fileString = null;

	protected Application application = null;

	protected Builder builder = null;

	public Configurator() {
	}

	public Configurator(String newFileString) {

		fileString = newFileString;

	}

	public Application getApplication() {

		return application;
	}

	public Builder getBuilder() {

		return builder;
	}

	public Document getDocument()
			throws ParserConfigurationException, IOException, SAXException {

		Document document = null;

		// A missing file gives null rather than an exception.
		if (!new File(fileString).exists())
			return null;

		BufferedInputStream stream = new BufferedInputStream(
				new FileInputStream(fileString));

		try {

		InputSource input = new InputSource(stream);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		// Do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// These features are set on the factory before newDocumentBuilder, so the parser it
		// creates carries them. A factory that does not support one throws
		// ParserConfigurationException.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		DocumentBuilder parser = factory.newDocumentBuilder();

		ErrorHandler handler = new ErrorHandler();

		// Parse errors are reported through this handler, which is given the configurator's
		// application.
		handler.setApplication(getApplication());

		parser.setErrorHandler(handler);

		document = parser.parse(input);

		} finally {
			// Runs whether parsing succeeds or throws, so the file stream is always closed.
			stream.close();
		}

		return document;

	}

	public String getFileString() {

		return fileString;
	}

	public static void main(String[] args) throws Exception {

		Configurator configurator = new Configurator();

		// El archivo se toma del primer argumento; sin argumentos, el de la instalacion original.
		configurator.setFileString(args.length > 0 ? args[0] : "c:\\jsts\\frame.xml");

		// Builds into a fresh, empty Container. No application is set here.
		configurator.setBuilder(new ComponentBuilder(new Container()));

		configurator.readDocument();

	}

	public void readDocument() throws Exception {

		Document document = getDocument();

		NodeList nodeList = XPath.getNodeList(document, builder.getXPathString());

		int m = nodeList.getLength();

		// Set before the first build call, because ComponentBuilder logs configuration failures
		// through the application.
		builder.setApplication(getApplication());

		for (int k = 0; k < m; ++k) {

			Node node = nodeList.item(k);

			// Nodes are built in document order. An exception from build stops the loop and leaves
			// the later nodes unbuilt.
			builder.build(node);
		}

	}

	public void setApplication(Application newApplication) {

		application = newApplication;
	}

	public void setBuilder(Builder newBuilder) {

		builder = newBuilder;
	}

	public void setFileString(String newFileString) {

		fileString = newFileString;

	}

}
