/*
 * Applies the keyed property children of a producer node to the concrete producer: pipe name and
 * pipe length for pipe producers, port for TCP producers, nothing for Jiop producers. Each setting
 * is tried on its own; any exception while reading or applying one leaves that value unchanged and
 * moves on to the next.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.JiopXMLProducer;
import ar.com.norvimex.communication.PipeXMLProducer;
import ar.com.norvimex.communication.TCPXMLProducer;
import ar.com.norvimex.xml.XPath;

import org.w3c.dom.Node;

public class ProducerPropertyConfig implements OutputMessageConfigurable
{
  /**
   * Its presence lets the reflective lookup succeed for this producer type, but it applies no
   * properties.
   */
  public void configProducer(JiopXMLProducer _tcpXMLConsumer, Node _node)
  {
  }

  public void configProducer(PipeXMLProducer _tcpXMLConsumer, Node _node)
  {
    try
    {
      _tcpXMLConsumer.setPipeNameString(XPath.getTextValue(_node, "property[@key=\"pipename\"]/@value"));
    }
    catch (Exception _exception){}

    try
    {
      _tcpXMLConsumer.setSize(XPath.getIntValue(_node, "property[@key=\"pipelength\"]/@value"));
    }
    catch (Exception _exception){}
  }
  
  public void configProducer(TCPXMLProducer _tcpXMLConsumer, Node _node)
  {
    try
    {
      _tcpXMLConsumer.setPort(XPath.getIntValue(_node, "property[@key=\"port\"]/@value"));
    }
    catch (Exception _exception){}
  }
}
