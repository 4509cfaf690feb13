package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.message.MessageEventMessage;

import org.apache.log4j.Logger;

/**
 * Clase que representa a la clase AbstractAction
 * 
 *
 */
public abstract class AbstractAction implements IAction {

    /**
     * Objeto Logger usado para la salida de mensajes
     */
    protected static final Logger logger = Logger.getLogger(AbstractAction.class);
    /**
     * Propiedades necesarias para realizar la clase AbstractAction
     */
    private Component destComponent = null;
    /**
     * Both start null. The actions shown call getDestComponent, and those that read parameters
     * call getDisplay, without null checks. Set both before execute runs.
     */
    private MessageEventDisplay display = null;

    /**
     * Excecute
     * 
     * @param _eventMessage
     * @return boolean
     */
    public abstract boolean execute(MessageEventMessage _eventMessage);

    /**
     * Metodo que setea un valor al destcomponent de tipo Component
     * @param _component
     */
    public void setDestComponent(Component _component) {
        // Stored as given. Subclasses cast it to the component type they expect.
        destComponent = _component;
    }

    /**
     * Metodo que devuelve el destComponent
     * @return Component
     *              Devuelve una instacia de tipo Component
     */
    public Component getDestComponent() {
        return destComponent;
    }

    /**
     * Metodo que setea el value de un display del tipo MessageEventDisplay
     * @param display
     */
    public void setDisplay(MessageEventDisplay display) {
        this.display = display;
    }

    /**
     * Metodo que devuelve un MessageEventDisplay
     * @return MessageEventDisplay
     *              Devuelve un objeto MessageEventDisplay
     */
    public MessageEventDisplay getDisplay() {
        return display;
    }
}
