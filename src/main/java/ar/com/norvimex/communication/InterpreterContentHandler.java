package ar.com.norvimex.communication;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Simple default implementation of an interpreter content handler.
 * Responsible for handling the SAX document callbacks and generating the result Xml message.
 */
public class InterpreterContentHandler implements ContentHandler {
	
	/**
	 * Locator instance.
	 */
	private Locator locator;
	
	/**
	 * HandlerBuilder reference.
	 */
	protected HandlerBuilder handlerBuilder=null;

	/**
	 * Concatenates all characters between text definitions.
	 * 
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] _aCharacter, int _iStart, int _iEnd) throws SAXException {
		// The third argument is a character count, as SAX passes it, not an end index. For
		// example, start 5 and count 3 give the characters at 5, 6 and 7. SAX may split one text
		// run across several calls, so the builder can receive it in pieces.
		String _string=new String(_aCharacter,_iStart,_iEnd);
		handlerBuilder.builText(_string);
	}

	/**
	 * Ends the document parsing. 
	 * 
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
	}

	/**
	 * Ends a SAX element.
	 * Handles an Xml element end building by invoking the 
	 * default implementation.
	 * 
	 * @param namespaceURI Xml namespace declaration identifier.
	 * @param localName Element local name.
	 * @param rawName Raw name of the ending element.
	 * 
	 * @throws SAXException
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String namespaceURI, String localName, String rawName) throws SAXException {
		// Passes the qualified (raw) name, including any prefix, not localName.
		handlerBuilder.processResult(rawName);
	}

	/**
	 * Unused method. 
	 * 
	 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
	 */
	public void endPrefixMapping(String prefix) {
	}

	/**
	 * Unused method. 
	 * 
	 * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
	 */
	public void ignorableWhitespace(char[] ch, int start, int end)
		throws SAXException {
	}

	/**
	 * Normalizes character entity codes.
	 * The entity tranformation capability is not bullet-proof!
	 * 
	 * @param s String to transform.
	 * @return String - the transformed string.
	 */
	protected String normalize(String s) {
		// Scans the string once. Each '&' starts an entity name that is collected up to the next
		// ';'. Null input yields an empty string.
		StringBuffer _stringBuffer = new StringBuffer();
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			if ('&' == ch) {
				i++;
				StringBuffer _specialStringBuffer=new StringBuffer();
				char _cChar=ch;
				for (;i<len && (_cChar=s.charAt(i)) != ';';i++) {
					_specialStringBuffer.append(_cChar);
				}
				String _specialString=_specialStringBuffer.toString();
				// A name in this list is replaced by a single character. Any other name is copied
				// back as '&', the name and ';', so "&amp;" stays "&amp;".
				if ("#241".equals(_specialString)) {
					_stringBuffer.append("\ufffd");
				} else if ("#209".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#192".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#225".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#Eacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#eacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#Iacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#iacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#Oacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#oacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#Uacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else if ("#uacoute".equals(_specialString)){
					_stringBuffer.append("\ufffd");
				} else {
					_stringBuffer.append('&').append(_specialString).append(';');
				}
			} else {
				_stringBuffer.append(ch);
			}
		}
		return _stringBuffer.toString();
	}




	/**
	 * Unused method. 
	 *
	 * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
	 */
	public void processingInstruction(String target, String data)
		throws SAXException {
	}

	/**
	 * Sets the document locator instance.
	 * 
	 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
	 */
	public void setDocumentLocator(Locator locator) {
		// Stored only so that getDocumentLocator can return it.
		this.locator = locator;
	}

	/**
	 * Sets the default handler builder. 
	 * 
	 * @param _handlerBuilder The handlerBuilder to set.
	 */
	public void setHandlerBuilder(HandlerBuilder _handlerBuilder) {
		// Must be called before parsing starts, because characters, startElement and endElement
		// dereference handlerBuilder without a check.
		this.handlerBuilder = _handlerBuilder;
	}

	/**
	 * Unused method.
	 *
	 * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
	 */
	public void skippedEntity(String name) throws SAXException {

	}

	/**
	 * Unused method. 
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
	}

	/**
	 * Starts a new XML element. 
	 *
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(
		String namespaceURI,
		String localName,
		String _rawNameString,
		Attributes _attributes) throws SAXException {
			// Only the raw name and attributes are passed on. The namespace URI and local name are
			// dropped.
			handlerBuilder.build(_rawNameString,_attributes);
	}

	/**
	 * Unused method. 
	 * 
	 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
	 */
	public void startPrefixMapping( String prefix, String uri) {
	}

	/**
	 * Gets the locator instance.
	 * 
	 * @return Locator - the locator instance.
	 */
	public Locator getDocumentLocator() {
		return locator;
	}

}
