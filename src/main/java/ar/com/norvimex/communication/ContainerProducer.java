/*
 * Holds AbstractProducer objects in a Hashtable keyed by string, in the same way ContainerConsumer
 * holds consumers, and startListen calls listen on each producer in turn.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.util.Container;

import java.util.Enumeration;
import java.util.Hashtable;

public class ContainerProducer implements ConstantsComunication, Container {
	
	Hashtable producerHashtable = new Hashtable();
	
	public ContainerProducer() {
		super();
	}
	
	public void addProducer(String _string, AbstractProducer _producer){
		
		// Nulls raise IllegalArgumentException here, before Hashtable.put would throw
		// NullPointerException, and a duplicate key overwrites the earlier producer.
		if(_string == null || _producer == null){
			
			throw new IllegalArgumentException(PARAMETROINVALIDO);
			
		}
		
		producerHashtable.put(_string, _producer);
		
	}
	
	public void startListen(){
		
		Enumeration _enumeration = getProducers();
		
		// Hashtable enumeration order is unspecified, so the producers start in no fixed order.
		while(_enumeration.hasMoreElements()){
			
			((AbstractProducer)_enumeration.nextElement()).listen();
			
		}
		
		
	}

	/**
	 * Method getProducer.
	 * @param _string
	 * @return AbstractProducer
	 */
	public AbstractProducer getProducer(String _string) {
		
		// Returns null when no producer was registered under the given name.
		return (AbstractProducer) producerHashtable.get(_string);
		
	}
	
	public Enumeration getProducers() {
		
		return producerHashtable.elements();
		
	}
}
