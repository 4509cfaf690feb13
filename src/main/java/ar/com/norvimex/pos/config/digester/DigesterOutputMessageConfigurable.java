package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.JiopXMLProducer;
import ar.com.norvimex.communication.PipeXMLProducer;
import ar.com.norvimex.communication.TCPXMLProducer;

/**
 * Esta interfaz permite ser implementada por la clase que genera la configuración
 * de los producers de la aplicación, a partir del archivo XML de configuración de la aplicación.
 * 
 * @see ar.com.norvimex.pos.config.digester.DigesterProducerBuilder
 */
public interface DigesterOutputMessageConfigurable {

	/**
	 * Método que se invoca para configurar un producer en particular.
	 * @param producer el producer a configurar
	 * @param producerConfig el producer de configuracion de tipo Producer
	 * que resume de los atributos del producer del XML de configuración
	 */
	public void configProducer(JiopXMLProducer producer, Producer producerConfig);
	/**
	 * DigesterProducerBuilder looks configProducer up on the concrete class using the producer's
	 * exact runtime class. A subclass of these types finds no overload.
	 */
	public void configProducer(PipeXMLProducer producer, Producer producerConfig);
	public void configProducer(TCPXMLProducer producer, Producer producerConfig);
}
