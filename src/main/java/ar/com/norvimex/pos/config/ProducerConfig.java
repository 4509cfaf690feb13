/*
 * Fills a producer from the child elements of its XML node. Writer elements become AbstractWriter
 * instances, message elements register id-to-class pairs, and interpreter elements become
 * AbstractInterpreter instances, each added in document order. There is one public overload per
 * concrete producer type so that lookup by exact runtime class can find it; each one widens to the
 * shared AbstractProducer routine. Class names are turned into objects with Class.forName and a
 * no-argument constructor.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.AbstractInterpreter;
import ar.com.norvimex.communication.AbstractProducer;
import ar.com.norvimex.communication.AbstractReader;
import ar.com.norvimex.communication.AbstractWriter;
import ar.com.norvimex.communication.JiopXMLProducer;
import ar.com.norvimex.communication.PipeXMLProducer;
import ar.com.norvimex.communication.TCPXMLProducer;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//Configurador de AbstractProducer
public class ProducerConfig implements OutputMessageConfigurable
{
  public ProducerConfig()
  {
  }

  public void configProducer(JiopXMLProducer _pipeXMLProducer, Node _node)
  {
    // The cast selects the protected AbstractProducer overload; without it this call would recurse
    // into itself.
    this.configProducer((AbstractProducer) _pipeXMLProducer, _node);
  }

  public void configProducer(PipeXMLProducer _pipeXMLProducer, Node _node)
  {
    this.configProducer((AbstractProducer) _pipeXMLProducer, _node);
  }
  
  public void configProducer(TCPXMLProducer _tcpXMLProducer, Node _node)
  {
    this.configProducer((AbstractProducer) _tcpXMLProducer, _node);
  }

  /**
   * The three sections run writers, then messages, then interpreters. Inside each loop, an element
   * without its attribute is skipped by its own NotFoundException handler and the loop continues.
   * A TransformerException from any query prints its trace and skips everything after it.
   */
  protected void configProducer(AbstractProducer _producer, Node _node)
  {
    AbstractWriter _writer;
    AbstractInterpreter _interperter;
    try
    {
      // Cargo los writters
      NodeList _nodeList = XPath.getNodeList(_node, "writer");
      int _iLength = _nodeList.getLength();
      for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
      {
        try
        {
            Node _consumerNode = _nodeList.item(_iIndex);
            String _writerString = XPath.getTextValue(_consumerNode, "@class");
            // getWriter returns null when the class cannot be loaded, so a bad class name adds
            // nothing.
            _writer = this.getWriter(_writerString);
            if (_writer != null)
            {
              _producer.addWriter(_writer);
            }
        }
        catch (NotFoundException _notFoundException){}
      }


      // Cargo los mensajes
      _nodeList = XPath.getNodeList(_node, "message");
      _iLength = _nodeList.getLength();
      for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
      {
          try
          {
              Node _messageNode = _nodeList.item(_iIndex);
              // Both attributes are required; if either lookup throws, that message is not added.
              String _idString = XPath.getTextValue(_messageNode, "@id");
              String _classString = XPath.getTextValue(_messageNode, "@class");
              _producer.addMessage(_idString, _classString);
          }
          catch (NotFoundException _notFoundException){}
      }


      // Cargo los interpretes
      _nodeList = XPath.getNodeList(_node, "interpreter");
      _iLength = _nodeList.getLength();
      for (int _iIndex = 0; _iIndex < _iLength; _iIndex++)
      {
          try
          {
              Node _interpreterNode = _nodeList.item(_iIndex);
              String _interperterString = XPath.getTextValue(_interpreterNode, "@class");
              _interperter = this.getInterpreter(_interperterString);
              if (_interperter != null)
              {
                _producer.addInterpreter(_interperter);
              }
          }
          catch (NotFoundException _notFoundException){}
      }
      
    }
    catch (TransformerException _transformerException)
    {
      _transformerException.printStackTrace();
    }
  }

  /**
   * Returns null, after printing the trace, when the class is missing, cannot be instantiated or
   * is not an AbstractInterpreter.
   */
  public AbstractInterpreter getInterpreter(String _string)
  {
    AbstractInterpreter _interpreter = null;

    try
    {
      _interpreter = (AbstractInterpreter) Class.forName(_string).newInstance();
    }
    catch (Exception _exception)
    {
      _exception.printStackTrace();
    }

    return _interpreter;
  }

  /**
   * Works like getInterpreter, but a failure returns null without printing anything.
   */
  public AbstractReader getReader(String _string)
  {
    AbstractReader _reader = null;

    try
    {
      _reader = (AbstractReader) Class.forName(_string).newInstance();
    }
    catch (Exception _exception)
    {

    }

    return _reader;
  }

  public AbstractWriter getWriter(String _string)
  {
    AbstractWriter _writer = null;

    try
    {
      _writer = (AbstractWriter) Class.forName(_string).newInstance();
    }
    catch (Exception _exception)
    {
      _exception.printStackTrace();
    }

    return _writer;
  }
}
