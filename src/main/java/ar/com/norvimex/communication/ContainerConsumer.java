/*
 * Keeps AbstractConsumer objects in a Hashtable keyed by string and starts them together:
 * addConsumer registers them, getConsumer and getConsumers look them up, and startListen calls
 * listen on each registered consumer.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.util.Container;

import java.util.Enumeration;
import java.util.Hashtable;

public class ContainerConsumer implements ConstantsComunication, Container 
{	
	
	Hashtable consumerHashtable = new Hashtable();
	
	
	public void addConsumer(String _string, AbstractConsumer _consumer){
		
		// A null key or consumer raises IllegalArgumentException, and a repeated key replaces the
		// consumer stored earlier.
		if (_string == null || _consumer == null){
			throw new IllegalArgumentException(PARAMETROINVALIDO);
		}
			
		consumerHashtable.put(_string,_consumer);
				
	}
	
	
	
	public AbstractConsumer getConsumer(String _string){
		return (AbstractConsumer)consumerHashtable.get(_string);
	}
	
	public Enumeration getConsumers(){
		return consumerHashtable.elements();
	}
	
	
	public void startListen(){
		
		Enumeration _enumeration = getConsumers();
		
		while (_enumeration.hasMoreElements()){
			((AbstractConsumer)_enumeration.nextElement()).listen();	
		}
		
	}
}
