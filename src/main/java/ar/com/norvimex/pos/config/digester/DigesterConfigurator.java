package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.config.Configurator;

/**
 * Esta clase es la clase instanciada para todas las tareas que
 * tienen que ver con el archivo XML, tiene dependencias con {@link DigesterBuilder} y 
 * {@link ar.com.norvimex.pos.config.digester.XMLReader}
 *
 * @see ar.com.norvimex.pos.config.digester.DigesterBuilder
 * @see ar.com.norvimex.pos.config.digester.XMLReader
 */
public class DigesterConfigurator extends Configurator {
	/**
	 * El constructor "construye" objetos leidos por el "digester", por ejemplo si
	 * se leyó un menú, {@link XMLReader} inicializará una configuración y {@link DigesterBuilder}
	 * por medio de los datos de configuración del menú, inicializará al componente menú, efectivamente
	 * usado por la aplicación POS.
	 */
	private DigesterBuilder digesterBuilder;
	/**
	 * Each configurator has its own reader. The builder, by contrast, must be supplied through
	 * setDigesterBuilder before readDocument is called.
	 */
	private XMLReader reader = new XMLReader();
	
	/**
	 * El método lee el archivo XML y ejecuta a {@link DigesterBuilder} (a través de
	 * {@link DigesterBuilder#build(Object)}) para poder instanciar las componentes del archivo
	 * de configuración.
	 * 
	 * @see ar.com.norvimex.pos.config.digester.XMLReader
	 * @see ar.com.norvimex.pos.config.digester.DigesterBuilder
	 */
	public void readDocument() throws Exception {
		Object document = reader.digestXML(getFileString());
		// The application is set before build because builders call getApplication while building.
		// DigesterProducerBuilder, for example, uses it to reach the output event dispatcher.
		digesterBuilder.setApplication(getApplication());
		digesterBuilder.build(document);
	}
	
	public DigesterBuilder getDigesterBuilder() {
		return digesterBuilder;
	}

	public void setDigesterBuilder(DigesterBuilder builder) {
		digesterBuilder = builder;
	}
}
