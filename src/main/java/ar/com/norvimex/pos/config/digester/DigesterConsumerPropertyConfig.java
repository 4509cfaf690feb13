package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.ANDisplayXMLConsumer;
import ar.com.norvimex.communication.JiopXMLConsumer;
import ar.com.norvimex.communication.MSRXMLConsumer;
import ar.com.norvimex.communication.PipeXMLConsumer;
import ar.com.norvimex.communication.TCPConsumer;
import ar.com.norvimex.communication.TCPXMLConsumer;

/**
 *
 * Esta clase es instanciada por el constructor {@link DigesterConsumerBuilder},
 * que la usa para asignar a cada consumer las propiedades leídas del XML.
 * 
 * @see ar.com.norvimex.pos.config.digester.DigesterConsumerBuilder
 */

public class DigesterConsumerPropertyConfig implements DigesterMessageConfigurable{
	/**
	 * Each property below has its own try. Any exception while reading or parsing one property
	 * skips only that setter, so the consumer keeps its previous value and the remaining
	 * properties are still applied.
	 */
	public DigesterConsumerPropertyConfig() {
		
	}
	
	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo ANDisplayXMLConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(ANDisplayXMLConsumer consumer,
			Consumer consumerConfig) {
		try{
			// Integer.parseInt accepts "3" and yields 3. Input such as " 3" or "3.0" throws
			// NumberFormatException, so type is left unset.
			consumer.setType(Integer.parseInt(consumerConfig.getProperty("type").getValue()));				
		} catch (Exception e) {					
		}	
		try{
			consumer.setDestination1String(consumerConfig.getProperty("destination1").getValue());
		} catch (Exception e) {		
		}	
		try{
			consumer.setDestination2String(consumerConfig.getProperty("destination2").getValue());
		} catch (Exception e) {		
		}	
		try{
			consumer.setMessageId1String(consumerConfig.getProperty("messageid1").getValue());
		} catch (Exception e) {			
		}
		try{
			consumer.setMessageId2String(consumerConfig.getProperty("messageid2").getValue());
		} catch (Exception e) {
		}
	}
	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo JiopXMLConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(JiopXMLConsumer consumer, Consumer consumerConfig) {
		// Both properties share one try. A failure on unlockiop also skips lockiop, while a
		// failure on lockiop leaves unlockiop already set.
		try{
			consumer.setUnlockIOP(consumerConfig.getProperty("unlockiop").getValue());
			consumer.setLockIOP(consumerConfig.getProperty("lockiop").getValue());
		} catch (Exception e) {		
		}	
		try{
			consumer.setDestinationString(consumerConfig.getProperty("destination").getValue());
		} catch (Exception e) {		
		}
		try{
			consumer.setMessageIdString(consumerConfig.getProperty("messageid").getValue());
		} catch (Exception e) {
		}
		
		try{
			consumer.setPromptDestination1String(consumerConfig.getProperty("promptdestination1").getValue());
		} catch (Exception e) {
		}		
		try{
			consumer.setPromptMessageId1String(consumerConfig.getProperty("promptmessageid1").getValue());
		} catch (Exception e) {
		}
		try{
			consumer.setPromptDestination2String(consumerConfig.getProperty("promptdestination2").getValue());
		} catch (Exception e) {
		}
		try{
			consumer.setPromptMessageId2String(consumerConfig.getProperty("promptmessageid2").getValue());
		} catch (Exception e) {
		}
		try{
			// This key is mixed-case, unlike the other keys. The value is compared ignoring case:
			// "TRUE" gives true, and any other text gives false.
			String notifyPromptChangeString = consumerConfig.getProperty("NotifyPromptChange").getValue();
			boolean notifyPromptChangeBool = notifyPromptChangeString.equalsIgnoreCase("true");
			consumer.setNotifyPromptChange(	notifyPromptChangeBool);		
		} catch (Exception e) {
		}
	}
	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo PipeXMLConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(PipeXMLConsumer consumer, Consumer consumerConfig) {
		try{
			consumer.setPipeNameString(consumerConfig.getProperty("pipename").getValue());
		} catch (Exception e) {		
		}		
		try{
			consumer.setLicenseFileString(consumerConfig.getProperty("license").getValue());
		} catch (Exception e) {		
		}	
		try{
			// pipelength must be a plain decimal integer. For example, "4096" sets 4096, while
			// "4k" leaves the size unset.
			consumer.setSize(Integer.parseInt(consumerConfig.getProperty("pipelength").getValue()));
		} catch (Exception e) {		
		}
	}

	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo TCPXMLConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(TCPXMLConsumer consumer, Consumer consumerConfig) {
		try{
			consumer.setPort(Integer.parseInt(consumerConfig.getProperty("port").getValue()));				
		} catch (Exception e) {			
		}
		try{
			// As in the Jiop overload, a failure on unlockiop also skips lockiop.
			consumer.setUnlockIOP(consumerConfig.getProperty("unlockiop").getValue());
			consumer.setLockIOP(consumerConfig.getProperty("lockiop").getValue());
		} catch (Exception e) {			
		}				
	}
	
	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo TCPConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(TCPConsumer consumer, Consumer consumerConfig) {
		try{
			consumer.setPort(Integer.parseInt(consumerConfig.getProperty("port").getValue()));				
		} catch (Exception e) {			
		}				
	}
	
	/**
	 * Obtiene las propiedades (atributos) de un consumer de tipo MSRXMLConsumer y las asigna a
	 * consumer
	 * 
	 * @param consumer
	 * @param consumerConfig
	 */
	public void configConsumer(MSRXMLConsumer consumer,
			Consumer consumerConfig) {
		// If mode is not a valid integer, destination is not set either, because both share one
		// try.
		try{
			consumer.setMode(Integer.parseInt(consumerConfig.getProperty("mode").getValue()));
		 	consumer.setDestination(consumerConfig.getProperty("destination").getValue());
		} catch (Exception e) {			
		}						
	}
}
