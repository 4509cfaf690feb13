/*
 * Writes output messages to a pipe as one text line. Each message is built into a DOM document by
 * an OutputMessageBuilder, and each /messages/message node is flattened to its id, its component
 * and its children's values. Reading is not handled here; both readMessage overloads do nothing.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.NodeUtils;
import ar.com.norvimex.xml.XPath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PipeInterpreter extends AbstractXMLInterpreter {

	public PipeInterpreter() {
	}

	public void initialize() {
	}

	public void readMessage(InputStream _inputStream) {
	}

	public void readMessage(ByteArrayInputStream _inputStream) {
	}

	public void writeMessage(OutputStream _outputStream, OutputMessage outputMessage) {
		// Nothing is written when a producer is set but not authorized.
		if(producer != null && !producer.isAuthorize()) {
			return;
		} //end-if

		try{
			if(outputBuilder == null) {
				// Builder and visitor are created on first use only and reused for later messages.
				outputBuilder = new OutputMessageBuilder();
				outputBuilder.setOutputVisitor(new OutputMessageVisitor());
			}
			outputBuilder.build(outputMessage);
			Document _document = outputBuilder.getDocument();
			NodeList _nodeList = XPath.getNodeList(_document, "/messages/message");
			StringBuffer _messageString = new StringBuffer();
			for(int _iIndex=0; _iIndex < _nodeList.getLength(); _iIndex++) {
				Node _node = _nodeList.item(_iIndex);
				try {
					_messageString.append(XPath.getTextValue(_node, "@id")).append(",");
					_messageString.append(XPath.getTextValue(_node, "@component")).append(",");
					NodeList _childsNodeList = _node.getChildNodes();
					// Each child contributes its value attribute as is and its id attribute in
					// parentheses. For a message with id A, component B, data 12 and key 5, the
					// line is A,B,12(5).
					for(int _iChildIndex = 0; _iChildIndex < _childsNodeList.getLength(); _iChildIndex++) {
						Node _childNode = _childsNodeList.item(_iChildIndex);
						String _valueString = NodeUtils.getAttribute(_childNode, "value");
						if(_valueString != null) {
							_messageString.append(_valueString);
						}
						String _idString = NodeUtils.getAttribute(_childNode, "id");
						if(_idString != null) {
							_messageString.append('(').append(_idString).append(')');
						}
					}
				}
				catch(NotFoundException _exception) {
				}
			}
			// The line ends with CRLF, and getBytes encodes it in the platform default charset.
			_messageString.append("\r\n");
			String _string = _messageString.toString();
			if(_messageString.length() != 0) {
				_outputStream.write(_string.getBytes());
				_outputStream.flush();
			}
		}
		catch(TransformerException _transformerException) {
			throw new RuntimeException(_transformerException);
		}
		catch(IOException _ioException) {
			throw new RuntimeException(_ioException);
		}
	}

}
