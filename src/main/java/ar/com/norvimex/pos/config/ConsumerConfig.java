/*
 * Attaches readers, message mappings and interpreters to a consumer from the child elements of its
 * XML node. The public overloads exist so that ConsumerBuilder's exact-type reflective lookup
 * finds a method for each concrete consumer class. Each one only upcasts and delegates to the
 * shared protected method. That method walks three child lists in a fixed order (readers, then
 * messages, then interpreters) and creates each reader or interpreter from its class name.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.ANDisplayXMLConsumer;
import ar.com.norvimex.communication.AbstractConsumer;
import ar.com.norvimex.communication.AbstractInterpreter;
import ar.com.norvimex.communication.AbstractReader;
import ar.com.norvimex.communication.JiopXMLConsumer;
import ar.com.norvimex.communication.PipeXMLConsumer;
import ar.com.norvimex.communication.TCPXMLConsumer;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConsumerConfig implements MessageConfigurable {
   public ConsumerConfig() {
   }

   public void configConsumer(ANDisplayXMLConsumer _andisplayxmlconsumer,Node _node) {
       configConsumer((AbstractConsumer)_andisplayxmlconsumer,_node);
   }

   public void configConsumer(JiopXMLConsumer _jiopxmlconsumer,Node _node) {
       configConsumer((AbstractConsumer)_jiopxmlconsumer,_node);
   }

   public void configConsumer(PipeXMLConsumer _pipexmlconsumer,Node _node) {
       configConsumer((AbstractConsumer)_pipexmlconsumer,_node);
   }

   public void configConsumer(TCPXMLConsumer _tcpxmlconsumer,Node _node) {
       configConsumer((AbstractConsumer)_tcpxmlconsumer,_node);
   }

   /**
    * A missing attribute on one child skips only that child, but a TransformerException from any
    * list query abandons the lists not yet processed.
    */
   protected void configConsumer(AbstractConsumer _consumer,Node _node) {
       try {
           NodeList _nodeList = XPath.getNodeList(_node,Constants.READERS);
           int _iLength = _nodeList.getLength();
           // Readers are added in document order.
           for (int _iIndex = 0; _iIndex < _iLength; _iIndex++) {
               try {
                   Node _consumerNode = _nodeList.item(_iIndex);
                   String _readerString = XPath.getTextValue(_consumerNode,Constants.COMPONENTCLASS);
                   AbstractReader _reader = this.getReader(_readerString);

                   _consumer.addReader(_reader);
               }
               catch (NotFoundException _notFoundException) {
              //do nothing
               }
           }

           // Each message element needs both an id and a class attribute; if either is missing,
           // that element is skipped.
           _nodeList = XPath.getNodeList(_node,Constants.MESSAGE);
           _iLength = _nodeList.getLength();
           for (int _iIndex = 0; _iIndex < _iLength; _iIndex++) {
               try {
                   Node _messageNode = _nodeList.item(_iIndex);
                   String _idString = XPath.getTextValue(_messageNode,Constants.MESSAGEID);
                   String _classString = XPath.getTextValue(_messageNode,Constants.COMPONENTCLASS);
                   // Only the id and class name strings are passed on; no message class is loaded
                   // here.
                   _consumer.addMessage(_idString,_classString);
               }
               catch (NotFoundException _notFoundException) {
              // do nothing
              continue;
               }
           }

           _nodeList = XPath.getNodeList(_node,Constants.INTERPRETERS);
           _iLength = _nodeList.getLength();
           for (int _iIndex = 0; _iIndex < _iLength; _iIndex++) {
               try {
                   Node _interpreterNode = _nodeList.item(_iIndex);
                   String _interperterString = XPath.getTextValue(_interpreterNode,Constants.COMPONENTCLASS);
                   AbstractInterpreter _interperter = this.getInterpreter(_interperterString);

                   // getInterpreter returns null on any load failure, so a bad class name adds
                   // nothing for this element while the other interpreters still go in.
                   if (_interperter != null) {
                       _consumer.addInterpreter(_interperter);
                   }
               }
               catch (NotFoundException _notFoundException) {
              //do nothing
               }
           }
       }
       catch (TransformerException _transformerException) {
           _transformerException.printStackTrace();
           return;
       }
   }

   /**
    * Returns null if the class cannot be loaded, instantiated or cast. As in getReader, the
    * failure is printed.
    */
   public AbstractInterpreter getInterpreter(String _string) {
       AbstractInterpreter _interpreter = null;
       try {
           _interpreter = (AbstractInterpreter)Class.forName(_string).newInstance();
       }
       catch (Exception _exception) {
           _exception.printStackTrace();
       }
       return _interpreter;
   }

   /**
    * Instantiates through the class's public no-argument constructor; any lookup, construction or
    * cast failure is printed and null is returned.
    */
   public AbstractReader getReader(String _classString) {
       AbstractReader _reader = null;
       try {
           _reader = (AbstractReader)Class.forName(_classString).newInstance();
       }
       catch (Exception _exception) {
           _exception.printStackTrace();
       }
       return _reader;
   }
}
