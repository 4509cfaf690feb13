package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.messageevent.ContainerMessageEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * El builder maneja la generación de message events usando las configuraciones desde los XML,
 * levantando información con {@link XMLReader} y 
 * {@link DigesterMessageEventDisplayConfig} e instancia el message event señalizado por el XML con los datos correspondiente.
 * 
 * @see ar.com.norvimex.pos.config.digester.XMLReader
 * @see ar.com.norvimex.pos.config.digester.DigesterMessageEventDisplayConfig
 */
public class DigesterMessageEventBuilder extends DigesterBuilder {

	ContainerMessageEvent containerMessageEvent = null;
	Container container = null;

	/**
	 * El constructor
	 * 
	 * @param containerMessageEvent referencia al objeto {@link ContainerMessageEvent}
	 * @param container referencia al objeto {@link Container}
	 */
	public DigesterMessageEventBuilder(ContainerMessageEvent containerMessageEvent, Container container) {		
		this.containerMessageEvent = containerMessageEvent;
		this.container = container;
	}

	/**
	 * Construye los message events y los añade a containerMessageEvent,
	 * a través del reader, digester y DigesterMessageEventDisplayConfig
	 */
	public void build(Object object) {
		// The digested document must be a MessageEventDescriptions instance.
		MessageEventDescriptions descriptions = 
				(MessageEventDescriptions)object;
		List displays = descriptions.getMessageEvents();		
		Iterator iterator = displays.iterator();
		while (iterator.hasNext()) {
			MessageEventDescription description = (MessageEventDescription) iterator.next();
			String id = description.getId();
			ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription = buildMessageEvent(description);
			// Each built event is stored under the id read from the configuration.
			// setMessageEventValues copies that same id into the event.
			containerMessageEvent.put(id, messageEventDescription);
		}
	}

	/**
	 * Instancia un messageEvent
	 * 
	 * @param messageEventDescription corresponde al objeto que representará al messageEvent
	 * @return el objeto {@link MessageEventDescription} inicializado
	 */
	private ar.com.norvimex.pos.messageevent.MessageEventDescription buildMessageEvent(
			MessageEventDescription messageEventDescription) {
		// The order is fixed: id and description first, then parameters, then displays.
		ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription2 = getMessageEvent(messageEventDescription);
		setMessageEventValues(messageEventDescription2, messageEventDescription);
		addParameters(messageEventDescription2, messageEventDescription);
		addDisplays(messageEventDescription2, messageEventDescription);
		return messageEventDescription2;
	}

	/**
	 * Obtiene el objeto messageEvent
	 * 
	 * @param messageEventDescription messageEvent que contiene los datos de dicho componente
	 * levantados desde el XML.
	 * @return el objeto messageEvent
	 */
	private ar.com.norvimex.pos.messageevent.MessageEventDescription getMessageEvent(
			MessageEventDescription messageEventDescription) {
		// The argument is not used. A fresh runtime description is always returned.
		ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription2 = new ar.com.norvimex.pos.messageevent.MessageEventDescription();
		return messageEventDescription2;
	}

	/**
	 * Añade a messageEvent los valores enlistados en su configuración del XML contenidos en {@link MessageEventDescription}
	 * 
	 * @param messageEventDescription componente messageEvent
	 * @param messageEventDescription2 messageEvent con la configuración
	 */
	private void setMessageEventValues(ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription, MessageEventDescription messageEventDescription2) {
		// In this method and the two below, the first parameter is the runtime object being filled
		// and the second is the parsed configuration. buildMessageEvent uses the two names the
		// other way round.
		messageEventDescription.setId(messageEventDescription2.getId());
		messageEventDescription.setDescription(messageEventDescription2.getDescription());
	}
	
	/**
	 * Añade parametros a messageEventDescription
	 * 
	 * @param messageEventDescription componente message event
	 * @param messageEventDescription2 messageEventDescription con la configuración
	 */
	private void addParameters(ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription, MessageEventDescription messageEventDescription2) {
		// Only the values are passed to addParameter. They follow the map's key-set iteration
		// order, which the Map interface does not fix.
		Map map = messageEventDescription2.getParameters().getMessageEventParameters();
		Set keys = map.keySet();		
		Iterator iterator = keys.iterator(); 
		while (iterator.hasNext()) {			
			messageEventDescription.addParameter((MessageEventParameter)map.get(iterator.next()));
		}
	}
	/**
	 * Añade displays a messageEventDescription
	 * 
	 * @param messageEventDescription componente message event
	 * @param messageEventDescription2 messageEventDescription con la configuración
	 */
	private void addDisplays(ar.com.norvimex.pos.messageevent.MessageEventDescription messageEventDescription, MessageEventDescription messageEventDescription2) {
		List displays = messageEventDescription2.getDisplays().getDisplays();
		
		// One display configurator, bound to the shared container, serves every display of this
		// description. Displays are configured in list order.
		DigesterMessageEventDisplayConfig digesterMessageEventDisplayConfig = new DigesterMessageEventDisplayConfig(container); 		
		MessageEventDisplay display;
		for (int i=0; i<displays.size(); i++) {			
			display = (MessageEventDisplay) displays.get(i);			
			digesterMessageEventDisplayConfig.configMessageEventDisplay(messageEventDescription, display);			
		}
	}

}
