/*
 * Copies settings from a parsed producer description onto concrete communication producers, with
 * one overload per producer type. TCP and TCP-XML producers take their port from the "port"
 * property, and the pipe producer takes a name and a size. The Java and JIOP overloads leave the
 * producer untouched.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.JavaProducer;
import ar.com.norvimex.communication.JiopXMLProducer;
import ar.com.norvimex.communication.PipeXMLProducer;
import ar.com.norvimex.communication.TCPProducer;
import ar.com.norvimex.communication.TCPXMLProducer;

public class DigesterProducerPropertyConfig implements DigesterOutputMessageConfigurable {

	public void configProducer(TCPProducer tcpProducer, Producer producer) {
		String sPortValue=null;
		int iPortValue=0;
		try{
			// A missing "port" property or a non-numeric value throws inside the try, so the port
			// keeps its previous value. For "8080" the port becomes 8080.
			Property prop = producer.getProperty("port");
			sPortValue = prop.getValue();
			iPortValue=Integer.parseInt(sPortValue);
			tcpProducer.setPort(iPortValue);

		}
		catch(Exception e){
			
		}		
	}

	public void configProducer(JavaProducer javaProducer, Producer producer) {
		//do nothing		
	}

	public void configProducer(JiopXMLProducer jiopXMLProducer,Producer producer) {
		//do nothing
	}

	public void configProducer(PipeXMLProducer pipeXMLProducer,Producer producer) {
		try{
			pipeXMLProducer.setPipeNameString(producer.getProperty("pipename").getValue());
			// The name is set before the size, so a bad "pipelength" still leaves the new pipe
			// name in place.
			pipeXMLProducer.setSize(Integer.parseInt(producer.getProperty("pipelength").getValue()));									
		}
		catch(Exception e){
			
		}		
	}

	public void configProducer(TCPXMLProducer tcpXMLProducer,Producer producer) {
		String sPortValue=null;
		int iPortValue=0;
		try{
			Property prop = producer.getProperty("port");
			sPortValue = prop.getValue();
			iPortValue=Integer.parseInt(sPortValue);
			tcpXMLProducer.setPort(iPortValue);

		}
		catch(Exception e){
			
		}		
	}	

}
