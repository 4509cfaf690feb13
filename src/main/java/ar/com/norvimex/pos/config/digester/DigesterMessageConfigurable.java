/*
 * Lists configConsumer overloads by consumer type; DigesterConsumerBuilder finds, by reflection on
 * the implementer, the overload whose first parameter is the consumer's exact runtime class.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.ANDisplayXMLConsumer;
import ar.com.norvimex.communication.JiopXMLConsumer;
import ar.com.norvimex.communication.PipeXMLConsumer;
import ar.com.norvimex.communication.TCPXMLConsumer;

/**
 * @see ar.com.norvimex.pos.config.digester.DigesterConsumerPropertyConfig
 */
public interface DigesterMessageConfigurable {

	/**
	 * Implementers may add overloads outside this interface, and the reflective lookup still finds
	 * them.
	 */
	public void configConsumer(ANDisplayXMLConsumer consumer,
			Consumer consumerConfig);
	public void configConsumer(JiopXMLConsumer consumer,
			Consumer consumerConfig);
	public void configConsumer(PipeXMLConsumer consumer,
			Consumer consumerConfig);
	public void configConsumer(TCPXMLConsumer consumer,
			Consumer consumerConfig);
}
