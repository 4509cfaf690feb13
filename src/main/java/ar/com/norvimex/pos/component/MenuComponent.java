package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel that holds child components and keeps its SubMenuComponent children as named views, of
 * which setView shows at most one at a time.
 */
public class MenuComponent extends JPanel implements Component {
	private static final long serialVersionUID = 1L;
	/**
	 * Every child, in insertion order. viewHashtable holds only the SubMenuComponent children,
	 * keyed by their name.
	 */
	protected Vector componentVector = new Vector();
	protected String nameString = "";
	protected HandlerManager handlerManager = null;
	protected Bridge bridge = null;
	/**
	 * Filled only by initializeComponent, so views added after that call cannot be reached through
	 * setView, setEnabled or setVisibleComponents.
	 */
	protected Hashtable viewHashtable = new Hashtable();
	private JPanel ivjPanel = null;
	protected Component parent = null;
public MenuComponent() {
	initialize();
}
public void addChild(Component _component) {
	componentVector.addElement(_component);
	// The child must also be an AWT component, or this cast throws ClassCastException.
	getPanel().add((java.awt.Component) _component);
}
public void addHandler(String _string, Handler _handler) {
	// handlerManager must be set first, or this throws NullPointerException.
	handlerManager.addHandler(_string, _handler);
}
/**
 * Return the component at index value defined by the parameter.
 * 
 * @return ar.com.norvimex.pos.component.Component
 * @param _iElement int
 */
public Component componentAt(int _iElement) {
	return (Component) componentVector.elementAt(_iElement);
}
public void focus() {
}
/**
 * Return the bridge value.
 * 
 * @return ar.com.norvimex.pos.Bridge
 */
public Bridge getBridge() {
	return bridge;
}
/**
 * Return the handlerManager value.
 * 
 * @return ar.com.norvimex.pos.component.HandlerManager
 */
public HandlerManager getHandlerManager() {
	return handlerManager;
}
/**
 * Return the nameString value.
 * 
 * @return java.lang.String
 */
public String getNameString() {
	return nameString;
}
/**
 * Return the Panel property value.
 * 
 * @return javax.swing.JPanel
 */
public JPanel getPanel() {
	if (ivjPanel == null) {
		try {
			ivjPanel = new javax.swing.JPanel();
			ivjPanel.setName("Panel");
			// Null layout: anything added to this panel keeps the bounds it is given.
			ivjPanel.setLayout(null);
			// Not opaque, so the menu's own background colour and opacity show through it.
			ivjPanel.setOpaque(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel;
}
/**
 * Ignores exceptions raised while building the component.
 * 
 * @exception exception java.lang.Throwable
 */
private void handleException(
	Throwable exception) {}
/**
 * Initializes the component.
 */
private void initialize() {
	try {
		setName("MenuComponent");
		setOpaque(true);
		setLayout(new BorderLayout());
		setSize(160, 120);
		add(getPanel(), "Center");
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Call this after all children are added. If two views share a name, only the later one is kept.
 */
public void initializeComponent() {
	int _iSize = componentVector.size();
	for (int _iIndex=0; _iIndex<_iSize; _iIndex++) {
		Component _component = (Component) componentVector.elementAt(_iIndex);
		if (_component instanceof SubMenuComponent) {
			SubMenuComponent _subMenuComponent = (SubMenuComponent) _component;
			String _nameString = _subMenuComponent.getNameString(); 
			viewHashtable.put(_nameString, _subMenuComponent);
		}
	}
	repaint();

}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		MenuComponent aMenuComponent;
		aMenuComponent = new MenuComponent();
		frame.setContentPane(aMenuComponent);
		frame.setSize(aMenuComponent.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Frame insets are known only once the frame is shown. Adding them keeps the content area
		// at the panel's 160x120 size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
public void messageDispatched(MessageEvent _messageEvent) {
	// handlerManager must be set first, or this throws NullPointerException.
	handlerManager.messageDispatched(_messageEvent);
}
/**
 * Add the background value.
 * 
 * @param _color java.awt.Color
 */
public void setBackground(Color _color) {
	super.setBackground(_color);
}
/**
 * Set the bridge value.
 * 
 * @param newBridge ar.com.norvimex.pos.Bridge
 */
public void setBridge(Bridge newBridge) {
	bridge = newBridge;
	Enumeration _enumeration = componentVector.elements();
	while (_enumeration.hasMoreElements())
		((Component) _enumeration.nextElement()).setBridge(newBridge);
}
/**
 * Set the enable value.
 * 
 * @param _bVisible boolean
 */
public void setEnabled(boolean _bVisible) {
	super.setEnabled(_bVisible);
	// Only registered views are enabled or disabled. Other children keep their state.
	Enumeration _enumeration = viewHashtable.elements();
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component) _enumeration.nextElement();
		_component.setEnabled(_bVisible);
	}
}
/**
 * Set the EventDispatcher value.
 * 
 * @param _eventDispatcher ar.com.norvimex.communication.EventDispatcher
 */
public void setEventDispatcher(EventDispatcher _eventDispatcher) {
	// A null dispatcher is ignored and leaves the children untouched.
	if (_eventDispatcher == null)
		return;
	Enumeration _enumeration = componentVector.elements();
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component) _enumeration.nextElement();
		// Each child is registered with the dispatcher before it receives it, so nested menus
		// register their own children in turn.
		_eventDispatcher.addComponent(_component);
		_component.setEventDispatcher(_eventDispatcher);
	}
}
/**
 * Set the handlerManager value.
 * 
 * @param newHandlerManager ar.com.norvimex.pos.component.HandlerManager
 */
public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}
/**
 * Set the nameString value.
 * 
 * @param newNameString java.lang.String
 */
public void setNameString(String newNameString) {
	nameString = newNameString;
}
/**
 * Set the OutputEventDispatcher value.
 * 
 * @param _outputEventDispatcher ar.com.norvimex.communication.OutputEventDispatcher
 */
public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
	if (_outputEventDispatcher == null)
		return;
	Enumeration _enumeration = componentVector.elements();
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component) _enumeration.nextElement();
		_component.setOutputEventDispatcher(_outputEventDispatcher);
	}
}
/**
 * Set the parent value.
 * 
 * @param newParent Component
 */
public void setParent(Component newParent) {
	parent = newParent;
}
/**
 * Set the view value. _viewString java.lang.String
 */
public void setView(String _viewString) {
	if (_viewString == null)
		return;
	// All views are hidden before the lookup, so an unknown name leaves none visible. A null name
	// changes nothing.
	setVisibleComponents(false);
	SubMenuComponent _subMenuComponent = (SubMenuComponent) viewHashtable.get(_viewString);
	if (_subMenuComponent == null)
		return;
	_subMenuComponent.setVisible(true);
	repaint();

}
/**
 * Set the visible value.
 * 
 * @param _bVisible boolean
 */
public void setVisible(boolean _bVisible) {
	super.setVisible(_bVisible);
}
/**
 * Set the visible SubMenu value.
 * 
 */
public void setVisibleComponents(boolean _bVisible) {
	Enumeration _enumeration = viewHashtable.elements();
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component) _enumeration.nextElement();
		_component.setVisible(_bVisible);
	}
}


/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#loseFocus()
 */
public void loseFocus() {}



/* (non-Javadoc)
 * @see ar.com.norvimex.pos.component.Component#setVisible(java.lang.String)
 */
public void setVisible(String string) {
	// Only "true", in any letter case, gives true. Any other text, including null, hides the
	// panel.
	setVisible(Boolean.valueOf(string).booleanValue());
}


   public void setLocation(String x, String y) {
       // Non-numeric text throws NumberFormatException.
       setLocation(Integer.parseInt(x),Integer.parseInt(y));
   }


public List getChilds() {
	// Returns the live vector, so changes made through this list change the menu's children.
	return componentVector;
}




/**
 * Depth-first search: this menu first, then each child's own lookup in insertion order. The first
 * match wins, and null means none matched. A null own name throws NullPointerException.
 */
public Component getComponent(String name) {
	if (getNameString().equals(name)) return this;
	List _list = getChilds();
	for (int _j = 0; _j<_list.size(); _j++){
		Component _component = (Component) _list.get(_j);
		Component compFound = _component.getComponent(name);
		if (compFound != null) return compFound;
	}
	return null;
}

}
