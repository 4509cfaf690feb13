/*
 * Turns an OutputMessage into IOP input. An OutputMessageBuilder builds an XML document from the
 * message, and each child of every /messages/message element is read for a "value" attribute,
 * posted as a string, and an "id" attribute, posted as a numeric command, to the JiopProcess held
 * in jiopProcess. setJiopProcess has to run before writeMessage, as JiopWriter does. initialize
 * and both readMessage variants do nothing, and writeMessage never uses its output stream.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.xml.NodeUtils;
import ar.com.norvimex.xml.XPath;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Interpreta mensajes IOP
 */
public class JiopInterpreter extends AbstractXMLInterpreter {  				
   
	/**
	 * Process that receives the posted strings and commands; it stays null until setJiopProcess is
	 * called.
	 */
	JiopProcess jiopProcess = null;
	
	/**
	 * @return Devuelve jiopProcess.
	 */
	public JiopProcess getJiopProcess() {
		return jiopProcess;
	}

	/**
	 * @see ar.com.norvimex.communication.Interpreter#initialize()
	 */
	public void initialize() {
		
	}
	/**
	 * @see ar.com.norvimex.communication.AbstractXMLInterpreter#readMessage(java.io.InputStream)
	 * 
	 * @param _inputStream stream de entrada
	 */
	public void readMessage( InputStream _inputStream ) {
	}

	/**
	 * @see ar.com.norvimex.communication.AbstractXMLInterpreter#readMessage(java.io.ByteArrayInputStream)
	 * 
	 * @param _inputStream stream de entrada
	 */
	public void readMessage( ByteArrayInputStream _inputStream ) {
	}

    /**
     * Establece jiopProcess.
     * 
     * @param newJiopProcess = nuevo JiopProcess.
     */
    public void setJiopProcess(JiopProcess newJiopProcess) {
        jiopProcess=newJiopProcess;
    }

    /**
     * @see ar.com.norvimex.communication.Interpreter#writeMessage(java.io.OutputStream, ar.com.norvimex.communication.OutputMessage)
     */
    public void writeMessage(OutputStream _outputStream, OutputMessage outputMessage) {
        // When a producer is attached but not authorized, the message is dropped without notice;
        // with no producer at all, writing goes ahead.
        if( producer != null && ! producer.isAuthorize() )
            return;
        
        try {
            // The builder and its visitor are created on the first write and reused for every
            // later message.
            if (outputBuilder == null) {
                outputBuilder = new OutputMessageBuilder();
                outputBuilder.setOutputVisitor(new OutputMessageVisitor());
            }
            
            outputBuilder.build(outputMessage);
            Document _document = outputBuilder.getDocument();
            // A child with both attributes posts its string first and then its command, e.g.
            // value="12" id="5" gives postString("12") followed by postCommand(5).
            NodeList _nodeList=XPath.getNodeList( _document, "/messages/message" );
            for (int _iIndex=0; _iIndex < _nodeList.getLength(); _iIndex++) {
                Node _node=_nodeList.item(_iIndex);
                NodeList _childsNodeList=_node.getChildNodes();
                for (int _iChildIndex=0; _iChildIndex < _childsNodeList.getLength(); _iChildIndex++) {
                    Node _childNode = _childsNodeList.item(_iChildIndex);
                    
                    String _valueString = NodeUtils.getAttribute(_childNode,"value");
                    if (_valueString!=null)
                        jiopProcess.postString(_valueString);
                    
                    String _idString = NodeUtils.getAttribute(_childNode,"id");
                    // A non-numeric id makes Integer.parseInt throw NumberFormatException, which
                    // reaches the generic catch below.
                    if (_idString!=null)
                        jiopProcess.postCommand(Integer.parseInt(_idString));
                }
            }
        } catch (TransformerException _transformerException) {
            // XPath failures only print a stack trace and are never reported to the producer.
            _transformerException.printStackTrace();
        } catch (Exception _exception) {
            if (producer != null)
                producer.handleError(_exception);
            else
                _exception.printStackTrace();
        }
    }
}
