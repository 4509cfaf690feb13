package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.AbstractConsumer;
import ar.com.norvimex.communication.AbstractInterpreter;
import ar.com.norvimex.communication.AbstractReader;
import ar.com.norvimex.communication.ContainerConsumer;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * La clase se encarga de la generación de los consumers con la ayuda de {@link ar.com.norvimex.pos.config.digester.XMLReader}
 * y {@link DigesterConsumerPropertyConfig}
 *
 * @see ar.com.norvimex.pos.config.digester.XMLReader
 * @see ar.com.norvimex.pos.config.digester.DigesterConsumerPropertyConfig
 */

public class DigesterConsumerBuilder extends DigesterBuilder {
	
	ContainerConsumer containerConsumer = null;

	/**
	 * El constructor
	 * 
	 * @param containerConsumer referencia al objeto {@link ContainerConsumer}
	 */
	public DigesterConsumerBuilder(ContainerConsumer containerConsumer) {
		this.containerConsumer = containerConsumer;
	}
	
	
	/**
	 * Construye un consumer, usando los datos obtenidos del XML
	 * a través del reader y el digester
	 * 
	 */
	public void build(Object object) {		
		// The digested document must be a Consumers instance, otherwise a ClassCastException is
		// thrown.
		Consumers consumers = (Consumers) object;
		List listConsumers = consumers.getConsumers();
		Iterator iterator = listConsumers.iterator();
		while (iterator.hasNext()) {
			Consumer consumerConfig = (Consumer) iterator.next();
			// getConsumer throws when the class cannot be loaded or instantiated. Every call
			// below assumes a real instance.
			AbstractConsumer consumer = getConsumer(consumerConfig);			
			String name = consumerConfig.getName();
			// Properties are applied before the dispatcher and the application are set. The
			// consumer is registered under its configured name only after it is fully wired.
			addProperties(consumer, consumerConfig);
			consumer.setEventDispatcher(getEventDispatcher());
			consumer.setApplication(getApplication());
			containerConsumer.addConsumer(name, consumer);
		}
	}

	/**
	 * Añade las propiedades de las configuraciones que están enlistadas en consumerConfig,
	 * que es de tipo {@link Consumer} (consumerConfig),
	 * correspondientes a un consumer específico (consumer)
	 * 
	 * @param consumer
	 * @param consumerConfig esta clase tiene las configuraciones del reader, 
	 * interpreter, messages y demás atributos del consumer, este objeto ha sido obtenido por 
	 * medio del lector de XML (a través de {@link DigesterBuilder#build(Object)}).
	 * 
	 */
	protected void addProperties(AbstractConsumer consumer, 
			Consumer consumerConfig) {
		Reader readerConfig = consumerConfig.getReader();
		AbstractReader reader = getReader(readerConfig.getClassName());
		// The reader is attached before the type-specific properties are applied.
		consumer.addReader(reader);
		Object args[] = { consumer, consumerConfig };

		DigesterConsumerPropertyConfig propertyConfig = new DigesterConsumerPropertyConfig();
		Method method;
		try {
			// The overload is chosen by the consumer's exact runtime class. A subclass of a
			// configured type finds no method, and NoSuchMethodException is raised.
			method = getMethod(propertyConfig, consumer, consumerConfig);
			method.invoke(propertyConfig, args);
		} catch (Exception e) {
			// Lookup or invocation failures are only printed. The interpreter and messages below
			// are still added.
			e.printStackTrace();
		}

		Interpreter interpreterConfig = consumerConfig.getInterpreter();
		AbstractInterpreter interpreter = getInterpreter(interpreterConfig.getClassName());
		consumer.addInterpreter(interpreter);
		List messages = consumerConfig.getMessages();
		Iterator iterator = messages.iterator();
		// Messages are registered in list order, each as an id mapped to a class name.
		while (iterator.hasNext()) {
			Message message = (Message) iterator.next();
			consumer.addMessage(message.getId(), message.getClassName());
		}
	}
	
	/**
	 * Obtiene el consumer para a la aplicación
	 * 
	 * @param consumerConfig
	 * @return el consumer instanciado
	 */
	protected AbstractConsumer getConsumer(Consumer consumerConfig) {
		String className = consumerConfig.getClassName();
		AbstractConsumer consumer = null;
		try {
			consumer = (AbstractConsumer) Class.forName(className)
					.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("No se pudo crear el consumer: " + className, e);
		}
		return consumer;
	}
	
	/**
	 * Obtiene el reader para añadirlo a la aplicación
	 * 
	 * @param className clase obtenida desde el objeto de configuración correspondiente al reader,
	 * obtenido desde el XML
	 * @return el objeto {@link AbstractReader} requerido.
	 */
	public AbstractReader getReader(String className) {
		AbstractReader reader = null;
		try {			
			reader = (AbstractReader) Class.forName(className)
					.newInstance();						
		} catch (Exception e) {
			throw new RuntimeException("No se pudo crear el reader: " + className, e);
		}
		return reader;
	}
	
	/**
	 * Obtiene el interpreter para añadirlo a la aplicación
	 * 
	 * @param className clase obtenida desde el objeto de configuración correspondiente al interpreter, 
	 * obtenido desde el XML
	 * @return el objeto {@link AbstractInterpreter} requerido.
	 */
	public AbstractInterpreter getInterpreter(String className) {
		AbstractInterpreter interpreter = null;
		try {
			// On any failure this throws, like getReader.
			interpreter = (AbstractInterpreter) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("No se pudo crear el interpreter: " + className, e);
						
		}
		return interpreter;
	}
	
	/**
	 * Obtiene el método configConsumer que corresponde al tipo concreto del consumer
	 * 
	 * @param propertyConfig
	 * @param consumer
	 * @param consumerConfig
	 * @return el método a invocar
	 * @throws NoSuchMethodException
	 */
	protected Method getMethod(DigesterMessageConfigurable propertyConfig,
			AbstractConsumer consumer, Consumer consumerConfig)
			throws NoSuchMethodException {

		// The parameter types must match a public configConsumer exactly: the concrete consumer
		// class, then the Consumer configuration class.
		Class clazz[] = new Class[2];
		clazz[0] = consumer.getClass();
		
		// The Consumer class is loaded once by name and cached in the static field. Later calls
		// reuse it.
		clazz[1] = consumerClass == null ? consumerClass = loadClass("ar.com.norvimex.pos.config.digester.Consumer") : consumerClass;
		Class classDigesterConsumer = propertyConfig.getClass();
		// The lookup runs on the concrete class, not on DigesterMessageConfigurable. Overloads
		// that the interface does not declare, such as the TCPConsumer and MSRXMLConsumer ones,
		// are therefore found too.
		Method m = classDigesterConsumer.getMethod("configConsumer", clazz);
		return m;
	}
	
	// Carga una clase por nombre; si no existe lanza NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is turned into an Error. This lets the call sit
			// inside a conditional expression with no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
	static Class consumerClass;
	
}
