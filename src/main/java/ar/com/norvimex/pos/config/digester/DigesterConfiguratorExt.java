package ar.com.norvimex.pos.config.digester;

import java.io.InputStream;

/**
 * Lee un XML desde un stream con un archivo de reglas de Digester propio, cargado desde la raiz
 * del classpath, y devuelve el objeto raiz que arman las reglas.
 *
 * @see ar.com.norvimex.pos.config.digester.XMLReaderExt
 */
public class DigesterConfiguratorExt {

	private XMLReaderExt reader = null;

	private InputStream input = null;

	public DigesterConfiguratorExt(String rulesFile) {
		reader = new XMLReaderExt(rulesFile);
	}

	public void setInput(InputStream input) {
		this.input = input;
	}

	/**
	 * Returns the root object, or null when parsing fails. The stream is not closed here.
	 */
	public Object readDocument() throws Exception {
		return reader.digestXML(input);
	}
}
