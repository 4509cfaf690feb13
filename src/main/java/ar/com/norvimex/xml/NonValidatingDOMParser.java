/*
 * Wraps a Xerces DOMParser and serves as its error handler. Errors and warnings are printed to
 * standard error and parsing continues, while fatal errors are printed and rethrown so that parse
 * fails. One parser instance is reused, and getDocument returns the document from the latest
 * parse.
 */
package ar.com.norvimex.xml;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class NonValidatingDOMParser implements DOMParserWrapper, org.xml.sax.ErrorHandler
{

	org.apache.xerces.parsers.DOMParser domParser = new org.apache.xerces.parsers.DOMParser ();


	public NonValidatingDOMParser()
	{
		// Registering the handler here makes every parse through this wrapper report problems
		// through the methods below.
		domParser.setErrorHandler (this);
	}


	public void error (SAXParseException _saxParseException)
	{
		System.err.println ("[Error] " + getLocationString (_saxParseException) + ": " + _saxParseException.getMessage ());
	}


	public void fatalError (SAXParseException _saxParseException) throws SAXException
	{
		System.err.println ("[Fatal Error] " + getLocationString (_saxParseException) + ": " + _saxParseException.getMessage ());
		// Rethrowing makes domParser.parse throw, and parse passes the exception on to its caller.
		throw _saxParseException;
	}


	private String getLocationString (SAXParseException _saxParseException)
	{
		StringBuffer builder = new StringBuffer ();

		String systemId = _saxParseException.getSystemId ();
		if (systemId != null)
			{
				int index = systemId.lastIndexOf ('/');
				if (index != -1)
					{
						systemId = systemId.substring (index + 1);
					}
				builder.append (systemId);
			}

		builder.append (':');
		builder.append (_saxParseException.getLineNumber ());
		builder.append (':');
		builder.append (_saxParseException.getColumnNumber ());

		return builder.toString ();
	}


	public Document parse (String uri) throws Exception
	{
		domParser.parse (uri);
		return domParser.getDocument ();
	}


	public void warning (SAXParseException _saxParseException)
	{
		System.err.println ("[Warning] " + getLocationString (_saxParseException) + ": " + _saxParseException.getMessage ());
	}


	public Document getDocument ()
	{
		 return domParser.getDocument ();
	}
}
