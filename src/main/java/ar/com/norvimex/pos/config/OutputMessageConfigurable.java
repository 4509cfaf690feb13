/*
 * Producer-side counterpart of MessageConfigurable: one configProducer overload per concrete
 * producer class, named as in Constants.CONFIGPRODUCERMETHOD, with Constants inherited.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.JiopXMLProducer;
import ar.com.norvimex.communication.PipeXMLProducer;
import ar.com.norvimex.communication.TCPXMLProducer;

import org.w3c.dom.Node;

public interface OutputMessageConfigurable extends Constants{
	 
	 public void configProducer(JiopXMLProducer _consumer,Node _node);
	  public void configProducer(PipeXMLProducer _consumer,Node _node);
	  public void configProducer(TCPXMLProducer _consumer,Node _node);

}
