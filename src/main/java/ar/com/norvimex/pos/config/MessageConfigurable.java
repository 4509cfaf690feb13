/*
 * Declares one configConsumer overload per concrete consumer class for ConsumerBuilder to invoke
 * reflectively, and inherits Constants so that implementers can use the property paths
 * unqualified.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.ANDisplayXMLConsumer;
import ar.com.norvimex.communication.JiopXMLConsumer;
import ar.com.norvimex.communication.PipeXMLConsumer;
import ar.com.norvimex.communication.TCPXMLConsumer;

import org.w3c.dom.Node;

public interface MessageConfigurable extends Constants{
	  public void configConsumer(ANDisplayXMLConsumer _consumer,Node _node);
	  public void configConsumer(JiopXMLConsumer _consumer,Node _node);
	  public void configConsumer(PipeXMLConsumer _consumer,Node _node);
	  public void configConsumer(TCPXMLConsumer _consumer,Node _node);

}
