package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.AbstractInterpreter;
import ar.com.norvimex.communication.AbstractProducer;
import ar.com.norvimex.communication.AbstractWriter;
import ar.com.norvimex.communication.ContainerProducer;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * La clase se encarga de la generación de los producers con la ayuda de {@link ar.com.norvimex.pos.config.digester.XMLReader}
 * y {@link DigesterProducerPropertyConfig}
 *
 * @see ar.com.norvimex.pos.config.digester.XMLReader
 * @see ar.com.norvimex.pos.config.digester.DigesterProducerPropertyConfig
 */

public class DigesterProducerBuilder extends DigesterBuilder {
	
	ContainerProducer containerProducer = null;

	/**
	 * El constructor
	 * 
	 * @param containerProducer referencia al objeto {@link ContainerProducer}
	 */
	public DigesterProducerBuilder(ContainerProducer containerProducer) {
		this.containerProducer = containerProducer;
	}
	
	
	/**
	 * Construye un producer, usando los datos obtenidos del XML
	 * a través del reader y el digester
	 * 
	 */
	public void build(Object object) {		
		// The digested document must be a Producers instance, otherwise a ClassCastException is
		// thrown.
		Producers producers = (Producers) object;
		List listProducers = producers.getProducers();
		Iterator iterator = listProducers.iterator();
		while (iterator.hasNext()) {
			Producer producerConfig = (Producer) iterator.next();
			// getProducer yields null when the class cannot be loaded or instantiated; that
			// producer is skipped and the next ones are still built.
			AbstractProducer producer = getProducer(producerConfig);
			if (producer == null) {
				continue;
			}
			producer.setApplication(getApplication());
			String name = producerConfig.getName();
			// The configured name is stored on the producer and is also the key used in
			// containerProducer.
			producer.setName(name);
			addProperties(producer, producerConfig);
			// This needs the application to be set before build. DigesterConfigurator.readDocument
			// sets it first. Each producer is registered with the dispatcher and then with the
			// container.
			getApplication().getOutputEventDispatcher().addProducer(producer);
			containerProducer.addProducer(name, producer);
		}
	}

	/**
	 * Añade las propiedades de las configuraciones que están enlistadas en producerConfig,
	 * que es de tipo {@link Producer} (producerConfig),
	 * correspondientes a un producer específico (producer)
	 * 
	 * @param producer
	 * @param producerConfig esta clase tiene las configuraciones del writer, 
	 * interpreter, messages y demás atributos del producer, este objeto ha sido obtenido por 
	 * medio del lector de XML (a través de {@link DigesterBuilder#build(Object)}).
	 * 
	 */
	protected void addProperties(AbstractProducer producer, 
			Producer producerConfig) {
		Writer writerConfig = producerConfig.getWriter();
		AbstractWriter writer = getWriter(writerConfig.getClassName());
		// The writer is attached before the type-specific properties are applied.
		if (writer != null) {
			producer.addWriter(writer);
		}
		Object args[] = { producer, producerConfig };

		DigesterProducerPropertyConfig propertyConfig = new DigesterProducerPropertyConfig();
		Method method;
		try {
			// The overload is chosen by the producer's exact runtime class. A missing match raises
			// NoSuchMethodException, which is only printed below.
			method = getMethod(propertyConfig, producer, producerConfig);
			method.invoke(propertyConfig, args);
		} catch (Exception e) {
			// After a failure here, the interpreter and messages are still added.
			e.printStackTrace();
		}

		Interpreter interpreterConfig = producerConfig.getInterpreter();
		AbstractInterpreter interpreter = getInterpreter(interpreterConfig.getClassName());
		if (interpreter != null) {
			producer.addInterpreter(interpreter);
		}
		List messages = producerConfig.getMessages();
		Iterator iterator = messages.iterator();
		// Messages are registered in list order, each as an id mapped to a class name.
		while (iterator.hasNext()) {
			Message message = (Message) iterator.next();
			producer.addMessage(message.getId(), message.getClassName());
		}
	}
	
	/**
	 * Obtiene el producer para a la aplicación
	 * 
	 * @param producerConfig
	 * @return el producer instanciado
	 */
	protected AbstractProducer getProducer(Producer producerConfig) {
		String className = producerConfig.getClassName();
		AbstractProducer producer = null;
		try {
			producer = (AbstractProducer) Class.forName(className)
					.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return producer;
	}
	
	/**
	 * Obtiene el writer para añadirlo a la aplicación
	 * 
	 * @param className clase obtenida desde el objeto de configuración correspondiente al writer,
	 * obtenido desde el XML
	 * @return el objeto {@link AbstractWriter} requerido.
	 */
	public AbstractWriter getWriter(String className) {
		AbstractWriter writer = null;
		try {			
			writer = (AbstractWriter) Class.forName(className)
					.newInstance();						
		} catch (Exception e) {
			e.printStackTrace();
		}
		return writer;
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
			// On any failure this prints the stack trace and returns null, like getWriter.
			interpreter = (AbstractInterpreter) Class.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interpreter;
	}
	
	/**
	 * Obtiene el método configProducer que corresponde al tipo concreto del producer
	 * 
	 * @param propertyConfig
	 * @param producer
	 * @param producerConfig
	 * @return el método a invocar
	 * @throws NoSuchMethodException
	 */
	protected Method getMethod(DigesterOutputMessageConfigurable propertyConfig,
			AbstractProducer producer, Producer producerConfig)
			throws NoSuchMethodException {

		// The parameter types must match a public configProducer exactly: the concrete producer
		// class, then the Producer configuration class.
		Class clazz[] = new Class[2];
		clazz[0] = producer.getClass();
		// The Producer class is loaded once by name and cached in the static field. Later calls
		// reuse it.
		clazz[1] = producerClass == null ? producerClass = loadClass("ar.com.norvimex.pos.config.digester.Producer") : producerClass;
		Class classDigesterproducer = propertyConfig.getClass();
		// The lookup runs on the concrete class, so public overloads beyond
		// DigesterOutputMessageConfigurable are also found.
		Method m = classDigesterproducer.getMethod("configProducer", clazz);
		return m;
	}
	
	// Carga una clase por nombre; si no existe lanza NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is turned into an Error so the caller's
			// conditional expression needs no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
	static Class producerClass;
	
}
