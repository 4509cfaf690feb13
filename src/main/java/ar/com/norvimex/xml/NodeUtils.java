/*
 * DOM lookup helpers that find a child node by attribute, id, node type or name, with optional
 * depth-first recursion into element children, and that extract the text of a node or of a named
 * child. The searches return the first match in document order and null when none is found.
 * getTextValue builds on getChild and findChildByType, and getNodeByValue combines a tag-name
 * search with getTextValue.
 */
package ar.com.norvimex.xml;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Node Utils
 */

public class NodeUtils
{

	/**
	 * Searches in pre-order: each child is tested, then its subtree is searched, before the next
	 * child. A match deep inside the first child therefore wins over a direct match on the second.
	 * A null _valueString throws as soon as a node carries the attribute.
	 */
	public static Node findChildByAttribute (Node _parentNode, String _attributeString, String _valueString, boolean _bRecurse)
	{
		NodeList _childrenNodeList = _parentNode.getChildNodes ();
		int _iLength = _childrenNodeList.getLength ();
		Node _node = null;

		for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
			{
				_node = _childrenNodeList.item (_iIndex);

				// is it the right value?
				int _iThisType = _node.getNodeType ();

				// getAttribute gives null for nodes without attributes, such as text and comments,
				// so those nodes never match.
				String _valueNodeString = getAttribute (_node, _attributeString);

				if (_valueNodeString != null && _valueString.equals (_valueNodeString))
					{
						return _node;
					}

				// if its an element then recurse
				if (_iThisType == Node.ELEMENT_NODE && _bRecurse)
					{
						_node = findChildByAttribute (_node, _attributeString, _valueString, _bRecurse);

						if (_node != null)
							{
								return _node;
							} 
					}

			}

		return null;
	}


	/**
	 * Matches a plain attribute named "id"; no DTD ID declaration is needed.
	 */
	public static Node findChildByID (Node _node, String _valueString, boolean _bRecurse)
	{
		return findChildByAttribute (_node, "id", _valueString, _bRecurse);
	}


	/**
	 * Without recursion only direct children are tested; with recursion the result is the first
	 * node of the type anywhere in the subtree, in pre-order.
	 */
	public static Node findChildByType (Node _parentNode, int _iType, boolean _bRecurse)
	{
		NodeList _childrenNodeList = _parentNode.getChildNodes ();
		int len = _childrenNodeList.getLength ();
		Node _node = null;

		for (int i = 0; i < len; i++)
			{
				_node = _childrenNodeList.item (i);
				int _iThisType = _node.getNodeType ();

				if (_iType == _iThisType)
					{
						return _node;
					}

				// if its an element then recurse
				if (_iThisType == Node.ELEMENT_NODE && _bRecurse)
					{
						_node = findChildByType (_node, _iType, _bRecurse);
						if (_node != null)
							{
								return _node;
							} 
					}
			}

		return null;
	}


	public static String getAttribute (Node node, String _attributeString)
	{

		NamedNodeMap attributes = node.getAttributes ();
		// getAttributes is null for non-element nodes. A missing attribute also gives null, while
		// an empty attribute gives "", so callers can tell the two apart.
		if (attributes != null && attributes.getNamedItem (_attributeString) != null)
			{
				return (attributes.getNamedItem (_attributeString)).getNodeValue ();
			}

		return null;
	}


	public static Node getChild (Node _parentNode, String _nameString)
	{
		return getChild (_parentNode, _nameString, false);
	}


	public static Node getChild (Node _parentNode, String _nameString, boolean _bRecurse)
	{
		NodeList _childrenNodeList = _parentNode.getChildNodes ();
		int _iLength = _childrenNodeList.getLength ();
		Node _node = null;

		for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
			{
				_node = _childrenNodeList.item (_iIndex);

				// is it the right name?
				String _thisnameString = _node.getNodeName ();

				// Names are compared exactly as getNodeName reports them, including any prefix;
				// text nodes report "#text".
				if (_nameString.equals (_thisnameString))
					{
						return _node;
					}

				int _iType = _node.getNodeType ();

				// if its an element then recurse
				if (_iType == Node.ELEMENT_NODE && _bRecurse)
					{
						_node = getChild (_node, _nameString, _bRecurse);

						if (_node != null)
							{
								return _node;
							} 
					}

			}

		return null;
	}


	/*******************************************************
	 * Returns vector if length greater than 0
	 * if no elements are found, returns null
	*******************************************************/
	public static Vector getChilds (Node _parentNode, String _nameString)
	{
		NodeList _childrenNodeList = _parentNode.getChildNodes ();
		// The vector is created only on the first match, so callers must check for null before
		// calling size.
		Vector _vector = null;

		int _iLength = _childrenNodeList.getLength ();
		Node _node = null;

		for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
			{
				_node = _childrenNodeList.item (_iIndex);

				// is it the right name?
				String _thisnameString = _node.getNodeName ();

				if (_nameString.equals (_thisnameString))
					{
						if (_vector == null)
							{
								_vector = new Vector ();
							}

						_vector.addElement (_node);
					}
			}

		return _vector;
	}


	public static NodeList getElementsByTagName (Node _parentNode, String _string)
	{
		// The parent must be an Element, or the cast throws ClassCastException. The search covers
		// all descendants, not only direct children.
		Element element = (Element) _parentNode;
		return element.getElementsByTagName (_string);
	}


	/**
	 * Returns the first descendant named _string whose direct child _childString has text equal to
	 * _valueString. For example, (root, "item", "code", "7") returns the first <item> holding
	 * <code>7</code>. Text is not trimmed, so <code> 7 </code> does not match.
	 */
	public static Node getNodeByValue (Node _parentNode, String _string, String _childString, String _valueString)
	{
		Element element = (Element) _parentNode;

		NodeList _nodeList = element.getElementsByTagName (_string);
		
		int _iLength = _nodeList.getLength ();
		Node _returnNode;
		
		for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
			{
				_returnNode = _nodeList.item (_iIndex);
				
				// Calling equals on _valueString means a child that is missing or has no text
				// simply does not match.
				if (_valueString.equals (getTextValue (_returnNode, _childString)))
					{
							return _returnNode;
					}
			}
		return null;
	}


	public static String getTextValue (Node _node)
	{
		if (_node == null)
			{
				return null;
			}
		if (_node.getNodeType () == Node.TEXT_NODE || _node.getNodeType () == Node.CDATA_SECTION_NODE)
			{
				return _node.getNodeValue ();
			}
		else
			{
				// Only the first direct text child is read, and CDATA is used only when no text
				// child exists. Indentation before a child element is therefore returned as is,
				// and split text gives only its first piece.
				Node _childNode = findChildByType (_node, Node.TEXT_NODE, false);
				if (_childNode == null)
					{
						_childNode = findChildByType (_node, Node.CDATA_SECTION_NODE, false);
						if (_childNode == null)
							{
								return null;
							}
					}
				return _childNode.getNodeValue ();
			}
	}


	public static String getTextValue (Node _node, String _string)
	{
		// When the named child is missing, getChild gives null and getTextValue then returns null.
		return getTextValue (getChild (_node, _string));
	}


}
