/*
 * Static helpers that evaluate XPath expressions with Xalan's XPathAPI against a context node and
 * convert the selected node's text to a String, boolean, int, long or short. A path that selects
 * nothing raises NotFoundException. Unparseable numbers are handled differently by each method:
 * the int method with a path returns 0 silently, the int method without a path throws
 * NotFoundException, and the long and short methods print a stack trace and return 0.
 */
package ar.com.norvimex.xml;

import ar.com.norvimex.util.NotFoundException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath
 */

public class XPath
{

	public static Node getNode (Node _node, String _pathString) throws TransformerException
	{
		// Returns the first match in document order, or null; a malformed expression raises
		// TransformerException.
		return XPathAPI.selectSingleNode (_node, _pathString);
	}


	public static String getTextValue (Node _node, String _pathString) throws TransformerException, NotFoundException
	{
		Node _valueNode = getNode (_node, _pathString);
		if (_valueNode == null)
			{
				throw new NotFoundException ();
			}
		// A node that is found but has no text child yields null here instead of an exception.
		return NodeUtils.getTextValue (_valueNode);
	}


	public static String getTextValue (Node _node)
	{
		return NodeUtils.getTextValue (_node);
	}


	public static NodeList getNodeList (Node _node, String _pathString) throws TransformerException
	{
		return XPathAPI.selectNodeList (_node, _pathString);
	}


	public static boolean getBooleanValue (Node _node, String _pathString) throws TransformerException, NotFoundException
	{
		String _string = getTextValue (_node, _pathString);
		boolean _bValue = false;
		// Boolean.valueOf is true only for "true", in any case; null, " true " with spaces, and
		// any other text all give false.
		_bValue = Boolean.valueOf (_string).booleanValue ();

		return _bValue;
	}


	public static int getIntValue (Node _node, String _pathString) throws TransformerException, NotFoundException
	{
		String _string = getTextValue (_node, _pathString);
		int _iValue = 0;
		try
		{
			// parseInt rejects surrounding whitespace and null, so values like " 5 " and nodes
			// without text both return 0.
			_iValue = Integer.parseInt (_string);
		}
		catch (NumberFormatException _numerFormatException)
		{
		}

		return _iValue;
	}


	 public static int getIntValue (Node _node) throws TransformerException, NotFoundException
	{
		 String _string = getTextValue (_node);
		 int _iValue = 0;
		try
		{
			// Null text from a node without a text child also fails here and becomes a
			// NotFoundException.
			_iValue = Integer.parseInt (_string);
		}
		catch (NumberFormatException _numerFormatException)
		{
			throw new NotFoundException ();
		}

		return _iValue;
	}


	public static long getLongValue (Node _node, String _pathString) throws TransformerException, NotFoundException
	{
		String _string = getTextValue (_node, _pathString);
		long _iValue = 0;
		try
		{
			// On failure the stack trace goes to standard error and 0 is returned, so 0 cannot be
			// told apart from a failure.
			_iValue = Long.parseLong (_string);
		}
		catch (NumberFormatException _numerFormatException)
		{
			_numerFormatException.printStackTrace ();
		}

		return _iValue;
	}


	public static short getShortValue (Node _node, String _pathString) throws TransformerException, NotFoundException
	{
		String _string = getTextValue (_node, _pathString);
		short _iValue = 0;
		try
		{
			// Values outside -32768..32767 also fail to parse and give 0.
			_iValue = Short.parseShort (_string);
		}
		catch (NumberFormatException _numerFormatException)
		{
			_numerFormatException.printStackTrace ();
		}

		return _iValue;
	}
}
