/*
 * A SAX error handler that prints the line, system id and message of each problem to standard
 * output. It then throws a SAXException, so warnings stop parsing just as errors and fatal errors
 * do. It holds an Application through a setter and getter, which the handler methods do not use.
 */
package ar.com.norvimex.xml;

import ar.com.norvimex.communication.Application;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ErrorHandler implements org.xml.sax.ErrorHandler
{

	protected Application application = null;

	public void error (SAXParseException _exception) throws SAXException
	{
		System.out.println ("**Parsing Error**\n" +
				" Line: " + _exception.getLineNumber () + "\n" +
				" URI: " + _exception.getSystemId () + "\n" +
				" Message: " + _exception.getMessage ());
		// The thrown exception carries only fixed text, so the position details reach only the
		// console.
		throw new SAXException ("Error encountered");
	}


	public Application getApplication () {return application;}
	

	public void fatalError (SAXParseException _saxParseException) throws SAXException
	{

		System.out.println ("**Parsing Fatal Error**\n" +
				" Line: " + _saxParseException.getLineNumber () + "\n" +
				" URI: " + _saxParseException.getSystemId () + "\n" +
				" Message: " + _saxParseException.getMessage ());
		throw new SAXException ("Fatal Error encountered");

	}


	public void setApplication (Application newApplication)
	{
		application = newApplication;
	}


	public void warning (SAXParseException _saxParseException) throws SAXException
	{

		System.out.println ("**Parsing Warning**\n" +
				" Line: " + _saxParseException.getLineNumber () + "\n" +
				" URI: " + _saxParseException.getSystemId () + "\n" +
				" Message: " + _saxParseException.getMessage ());
			// A warning aborts parsing here, while NonValidatingDOMParser only prints warnings and
			// continues.
			throw new SAXException ("Warning encountered");
	}


}
