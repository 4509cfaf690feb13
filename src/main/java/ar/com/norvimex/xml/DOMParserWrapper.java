package ar.com.norvimex.xml;

import org.w3c.dom.Document;

/**
 * Parser DOM usado para leer las estructuras de los archivos.
 */
public interface DOMParserWrapper
{

	/**
	 * Parsea el documento de la uri dada y lo devuelve.
	 */
	public Document parse (String uri) throws Exception;
}
