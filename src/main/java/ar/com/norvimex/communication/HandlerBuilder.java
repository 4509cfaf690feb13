package ar.com.norvimex.communication;

import org.xml.sax.Attributes;

/**
 * Builds input messages from XML parse events. build is called with a method name and the
 * element's attributes, builText with the element text, and processResult with the generated
 * variable name. The visitor is set through setHandlerVisitor.
 */
interface HandlerBuilder extends ConstantsComunication
{
    /**
     * Method setConsumer - CLIENTE da el consumer al HandlerBuilder para que
     *                      este lo guarde en las hashtables de Parametros
     * @param _consumer - llega con un nombre (id) y una agregacion de handlers 
     *                    con sus mensajes de parametros 
     */
    void setConsumer(AbstractConsumer _consumer);
    
    /**
     * Method build - Sirve para encontrar ID y asi Construir las instancias de Mensajes 
     *              para luego poder excitar dichas instancias con los parametros y
     *              el texto correspondiente.
     * @param _nombreMetodo       - el nombre del metodo al cual se querria llamar 
     * @param _attributos         - los atributos leidos en el documento XML 
     */
    void build(String _nombreMetodo, Attributes _attributos);
    
    
    /**
     * Method builText - entrega el componente texto de cada Mensaje
     * @param _string El message text receive by the producer
     */
    void builText(String _string);
    
    
    /**
     * Method setHandlerVisitor - recibe un handlerVisitor y se lo asigna 
     *                            a su atributo
     * @param _handlerVisitor El HandlerVisitor para que herede al handlerBuilder
     */
    void setHandlerVisitor(HandlerVisitor _handlerVisitor);
    
    
    /**
     * Method processResult - procesa cada InputMessage creado a partir de la clase
     *                        ontologica y que fue construido por el handlerVisitor
     * @param _string El nombre generado por HandlerBuilder que se le dara a la variable InputMessage
     */
    void processResult(String _string);

}
