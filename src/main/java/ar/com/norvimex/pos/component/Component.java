package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.util.List;

/**
 * interfaz que deben implementar todos los componentes
 */
public interface Component {
	/**
	 * repaint, setVisible(boolean) and setName match java.awt.Component, so Swing subclasses
	 * satisfy them without extra code.
	 */
	public void repaint();

	public void setVisible(boolean visible);

	/**
	 * agrega un hijo al nodo
	 */
	public void addChild(Component _component);

	/**
	 * agrega un manejador al componente
	 */
	public void addHandler(String _handlerName,
			Handler _handler);

	/**
	 * queda en foco
	 */
	public void focus();

	/**
	 * Libera el foco del componente
	 */
	public void loseFocus();

	/**
	 * retorna el bridge asociado
	 */
	public Bridge getBridge();

	/**
	 * devuelve el nombre del componente
	 */
	public String getNameString();

	/**
	 * permite inicializar el componente una vez creado
	 */
	public void initializeComponent();

	/**
	 * recibe un mensaje
	 */
	public void messageDispatched(MessageEvent _messageEvent);

	/**
	 * settea el bridge asociado
	 */
	public void setBridge(Bridge _bridge);

	/**
	 * aplica el enable
	 */
	public void setEnabled(boolean _enabled);

	/**
	 * settea el event dispatcher asociado
	 */
	public void setEventDispatcher(EventDispatcher _eventDispatcher);

	/**
	 * settea el manejador de funciones
	 */
	public void setHandlerManager(
			HandlerManager _handlerManager);

	/**
	 * asigna el nombre al componente
	 */
	public void setName(String _nameString);

	/**
	 * asocia un nombre al componente
	 */
	public void setNameString(String _nameString);

	/**
	 * setea el evento asociado al componente.
	 */
	public void setOutputEventDispatcher(
			OutputEventDispatcher _outputEventDispatcher);

	/**
	 * setea el componente parent
	 */
	public void setParent(Component _parent);

	/**
	 * String forms for values taken from text configuration.
	 */
	public void setVisible(String string);

	public void setLocation(String x, String y);

	/**
	 * Implementations may return null, as ComboBoxComponent does.
	 */
	public List getChilds();

	/**
	 * Looks up a component by name; null when none matches.
	 */
	public Component getComponent(String id);
}
