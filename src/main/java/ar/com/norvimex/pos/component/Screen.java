/*
 * Swing panel with null layout that acts as one screen of the application: it holds child
 * components in an ordered vector, passes the bridge and dispatchers down to them, and routes
 * messages to a handler manager. focus() brings it to the front of the bridge's layered content
 * pane, or of the second video window, and hides sibling screens. A modal screen also raises a
 * tinted glass panel, and loseFocus() lowers it and refocuses the screen below. A screen flagged
 * as virtual keyboard, when focused, copies the labels and texts of the editable fields of the
 * last focused screen into its own fields. setBridge must be called before focus, loseFocus or
 * setIcon, which all dereference the bridge.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.awt.Color;
import java.awt.FocusTraversalPolicy;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class Screen extends JPanel implements Component, MouseListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Ordered children. getComponentVector and getChilds return this same object, and focus() on a
	 * virtual keyboard reads another screen's vector directly through its form reference, so
	 * insertion order decides how labels are paired.
	 */
	protected java.util.Vector componentVector = new java.util.Vector();
	/**
	 * Installed on the bridge as its focus traversal policy each time this screen takes focus on
	 * the main display; when null, focus() requests no default component.
	 */
	protected CustomFocusTraversalPolicy ownFocusTraversalPolicy = null;	
	protected Bridge bridge = null;	
	protected HandlerManager handlerManager = null;	
	protected String nameString = "";
	protected Component parent = null;
	protected boolean graphicsDevice2 = false;
	/**
	 * A modal screen raises the glass panel on focus, hides only siblings in MODAL_LAYER, and on
	 * loseFocus hands focus to the front screen of DEFAULT_LAYER.
	 */
	protected boolean modalPane = false;
	protected List checkListeners = new ArrayList();
	protected JLabel _jLabelImg;
	protected boolean isVirtualKeyboard = false;
	
public Screen() {
	super();
	initialize();
}

private void initialize() {
	try {
		setName("Screen");
		setLayout(null);
		setSize(164,120);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void handleException(java.lang.Throwable exception) {
}


/**
 * The child is stored before the cast, so a child that is not an AWT component stays in
 * componentVector, still receiving bridge, dispatchers and visibility, but is never added to the
 * panel; the ClassCastException is only printed.
 */
public void addChild(Component _component){
	try{
		componentVector.addElement(_component);
		add((java.awt.Component)_component, JLayeredPane.MODAL_LAYER);
	}catch (ClassCastException e){
		e.printStackTrace();
	}
}
	
public Vector getComponentVector() {
	return componentVector;
}	

/**
 * Requires setHandlerManager first; the handler manager is never created here.
 */
public void addHandler(String _string, Handler _handler){
	handlerManager.addHandler(_string, _handler);
}

public Component componentAt(int _iElement) {
	return (Component)componentVector.elementAt(_iElement);
}

public void focus() {
	/** Las pantallas sin teclado alfanumerico virtual se agregan a los componentes
	 * con foco; las pantallas con teclado se registran como pantalla virtual
	 */
	if (!isVirtualKeyboard) {
		// Appending makes this screen the last entry, which a later virtual keyboard reads as the
		// screen to mirror.
		bridge.getComponentsOnFocus().add(this);
	}
	else {
		bridge.setVirtualScreen(this);
	}

	// The glass panel takes this screen's colour, whose alpha comes from setAlpha; with the
	// default transparency of 0 the panel is fully clear.
	if (isModalPane()&& bridge.getGlassPanel()!=null){
		bridge.getGlassPanel().setAlphaColor(this.transparencyColor);
		JLayeredPane _jLayeredPane = (JLayeredPane)bridge.getContentPane();
		_jLayeredPane.moveToFront(bridge.getGlassPanel());
		bridge.getGlassPanel().setVisible(true);
		
		/** Las pantallas con teclado alfanumerico no tienen
		 * tamaño ni posicion predeterminado
		 */
		if (!isVirtualKeyboard) {
			bridge.getGlassPanel().setSize(bridge.getWidth(),bridge.getHeight());
			bridge.getGlassPanel().setLocation(bridge.getX(),bridge.getY());
		}
	
	}
	
	if (bridge.isGraphicsDevice2() && isGraphicsDevice2()){
		try{
			// Any exception on the second display is swallowed, so the screen simply stays as it
			// was.
			JLayeredPane  _jLayeredPane = (JLayeredPane) bridge.getSecondVideo().getContentPane();
			_jLayeredPane.moveToFront(this);
			if (!isVisible()){
				setVisible(true);
			}
			bridge.getSecondVideo().toFront();
		}catch(Exception ex){
		}
	}else{	
		bridge.setFocusTraversalPolicy(ownFocusTraversalPolicy);
		
		JLayeredPane  _jLayeredPane = (JLayeredPane) bridge.getContentPane();
		_jLayeredPane.moveToFront(this);
		if (!isVisible()){
			setVisible(true);
		}
		java.awt.Component[] comps ;
		//si es modal oculto solo las screens de la layer MODAL
		comps =(isModalPane())? _jLayeredPane.getComponentsInLayer(JLayeredPane.MODAL_LAYER.intValue()): _jLayeredPane.getComponents();
		for(int i=0;i<comps.length;i++){
			if(comps[i]!=this){
				comps[i].setVisible(false);
			}
		}
		if (ownFocusTraversalPolicy != null) {	
			java.awt.Component defaultComp = ownFocusTraversalPolicy.getDefaultComponent(this);
			if (defaultComp != null) {
				ownFocusTraversalPolicy.getDefaultComponent(this).requestFocusInWindow();
			}
		}
	}
	
	/** Las pantallas con teclado alfanumerico toman las etiquetas y los campos
	 * editables de la ultima pantalla con foco
	 */
	if (isVirtualKeyboard && bridge.getComponentsOnFocus() != null && bridge.getComponentsOnFocus().size() > 0){
		
		// The mirrored screen is the last entry appended by focus(); the cast assumes every entry
		// of that list is a Screen.
		Screen lasScreenOnFocus = (Screen)bridge.getComponentsOnFocus().get(bridge.getComponentsOnFocus().size() - 1);
		List componentsEditablesOnFocus = new ArrayList();
		List labelsComponentsEditablesOnFocus = new ArrayList();
		String lbl1 = "";
		boolean isPassField = false;
		
		for (int i = 0; i < lasScreenOnFocus.getChilds().size(); i++) {
			Component compEditable = (Component)lasScreenOnFocus.getChilds().get(i);
			if (compEditable instanceof InputTextWithValidationComponent && ((InputTextWithValidationComponent)compEditable).isEditable() ||  
			    compEditable instanceof PasswordTextWithValidationComponent && ((PasswordTextWithValidationComponent)compEditable).isEditable()) {
					componentsEditablesOnFocus.add(compEditable);
					
					Vector vectorComp = null;
					
					if(compEditable instanceof InputTextWithValidationComponent)
						vectorComp = ((InputTextWithValidationComponent)compEditable).getFormRef().componentVector;
					else
						if(compEditable instanceof PasswordTextWithValidationComponent) {
							vectorComp = ((PasswordTextWithValidationComponent)compEditable).getFormRef().componentVector;
							// isPassField becomes true if any editable field on the focused screen
							// is a password field, and it later decides whether the keyboard's
							// password inputs are shown.
							isPassField = true;
						}
							
					// labelFlag is 0 for the first editable field and 1 for each later one, so the
					// first field is labelled from element 0 of its form's vector and the others
					// from element 1. If that element is not an InputTextComponent, the label
					// falls back to "Texto:". The form's vector must hold at least labelFlag+1
					// elements, or get throws.
					int labelFlag = 0;
					if (labelsComponentsEditablesOnFocus.size() > 0)
						labelFlag++;
					
					if (vectorComp != null && vectorComp.get(labelFlag) != null && vectorComp.get(labelFlag) instanceof InputTextComponent) {
						lbl1 = ((InputTextComponent)vectorComp.get(labelFlag)).getText();
						labelsComponentsEditablesOnFocus.add(lbl1);
					}
					else
						labelsComponentsEditablesOnFocus.add("Texto:");	
					}
			}
		
		if (componentsEditablesOnFocus != null){
			
			
			int count = 0;
			int countLbl = 0;
			for (int i = 0; i < this.getChilds().size(); i++) {
			
				Component compEditable = (Component)getChilds().get(i);
				
				// Keyboard TextComponents receive the collected labels in child order; for
				// example, with two editable fields and three TextComponents, the third is
				// blanked.
				if (compEditable instanceof TextComponent){
					if (countLbl < labelsComponentsEditablesOnFocus.size()) {
						((TextComponent)compEditable).setText(labelsComponentsEditablesOnFocus.get(countLbl).toString());
						countLbl++;
					}
					else
						((TextComponent)compEditable).setText("");
				}		

				// Text is copied from the paired field of the focused screen into the keyboard's
				// field. Surplus keyboard inputs are hidden and disabled, but count still
				// advances.
				if (compEditable instanceof InputTextWithValidationComponent && ((InputTextWithValidationComponent)compEditable).isEditable()) {
					if (count < componentsEditablesOnFocus.size()) {
						compEditable.setVisible(true);
						compEditable.setEnabled(true);
						if (componentsEditablesOnFocus.get(count) instanceof InputTextWithValidationComponent)
							((InputTextWithValidationComponent)compEditable).setText(((InputTextWithValidationComponent)componentsEditablesOnFocus.get(count)).getText());
					} else{
						compEditable.setVisible(false);
						compEditable.setEnabled(false);
						}
					count++;
				}

				// Password inputs share count with text inputs, so a keyboard password field
				// copies the focused field at the same position only when that field is itself a
				// password field.
				if (compEditable instanceof PasswordTextWithValidationComponent) {
					if (isPassField) {
						compEditable.setVisible(true);
						compEditable.setEnabled(true);
						if (count < componentsEditablesOnFocus.size() && componentsEditablesOnFocus.get(count) instanceof PasswordTextWithValidationComponent)
							((PasswordTextWithValidationComponent)compEditable).setText(((PasswordTextWithValidationComponent)componentsEditablesOnFocus.get(count)).getText());
						count++;
					}
					else{
						compEditable.setVisible(false);
						compEditable.setEnabled(false);
					}
				}
			}
		}
	}
}

public void loseFocus() {
	if (bridge.isGraphicsDevice2() && isGraphicsDevice2()){
		try{
			JLayeredPane  _jLayeredPane = (JLayeredPane)bridge.getSecondVideo().getContentPane();			 
			// After this screen moves to the back, index 0 of the layered pane is its front-most
			// component, which is refocused; any failure, including a non-Screen at index 0, is
			// swallowed.
			_jLayeredPane.moveToBack(this);
			((Screen)_jLayeredPane.getComponent(0)).focus();
		}catch(Exception ex){
		}
	}else{
		JLayeredPane  _jLayeredPane = (JLayeredPane)bridge.getContentPane();
		// On the main display, a non-modal screen is only hidden and nothing else is refocused.
		if (modalPane){
			_jLayeredPane.moveToBack(bridge.getGlassPanel());
			java.awt.Component[] comps;
			// Index 0 of DEFAULT_LAYER is its front-most component; an empty layer or a non-Screen
			// there throws.
			comps=_jLayeredPane.getComponentsInLayer(JLayeredPane.DEFAULT_LAYER);
			((Screen)comps[0]).focus();
		}
	}
	// Hides this screen and, through the override below, every child.
	setVisible(false);
}

public Bridge getBridge() {
	return bridge;
}

public String getNameString() {
	return nameString;
}

public void initializeComponent() {
	this.addMouseListener(this);
}

public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}

public void setBridge(Bridge newBridge) {
	
	bridge = newBridge;
	// A null bridge is stored but not passed to children, so they keep their previous bridge.
	if (bridge == null)
		return;
			
	java.util.Enumeration _enumeration = componentVector.elements();	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
		_component.setBridge(bridge);
	}
}

public void setEventDispatcher(EventDispatcher _eventDispatcher) {
	if (_eventDispatcher == null)
		return;
		
	java.util.Enumeration _enumeration = componentVector.elements();	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
		// Each child is registered with the dispatcher and also given it to pass further down; the
		// screen itself neither stores nor registers it, and a null dispatcher changes nothing.
		_eventDispatcher.addComponent(_component);
		_component.setEventDispatcher(_eventDispatcher);
	}
}	

public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}

public void setNameString(String _nameString) {
	nameString = _nameString;
}

public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
	if (_outputEventDispatcher == null)
		return;
		
	java.util.Enumeration _enumeration = componentVector.elements();	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
		_component.setOutputEventDispatcher(_outputEventDispatcher);
	}
}	


public void setParent(Component _component) {

}

public void mouseClicked(MouseEvent _mouseEvent) {
	
}

public void mouseEntered(MouseEvent e) {}

public void mouseExited(MouseEvent e) {}

public void mousePressed(MouseEvent e) {}

public void mouseReleased(MouseEvent e) {}

public void setEnabled(boolean _bVisible) {
	// Only the children change enabled state; the panel's own Swing enabled flag is left as it is.
	java.util.Enumeration _enumeration = componentVector.elements();
	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
        _component.setEnabled(_bVisible);
	}
}

public void setVisible(boolean _bVisible) {
	super.setVisible(_bVisible);
	java.util.Enumeration _enumeration = componentVector.elements();	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
        _component.setVisible(_bVisible);
	}
}

public HandlerManager getHandlerManager() {
	return handlerManager;
}

public FocusTraversalPolicy getOwnFocusTraversalPolicy() {
	return ownFocusTraversalPolicy;
}

public void setOwnFocusTraversalPolicy(CustomFocusTraversalPolicy ownFocusTraversalPolicy) {
	this.ownFocusTraversalPolicy = ownFocusTraversalPolicy;
}

public boolean isGraphicsDevice2() {
	return graphicsDevice2;
}

public void setGraphicsDevice2(boolean graphicsDevice2) {
	this.graphicsDevice2 = graphicsDevice2;
}

public boolean isModalPane(){
	return this.modalPane;
}

public void setModalPane(boolean modalPane){
	this.modalPane =modalPane;
}


public void addCheckListener(Component childComponent) {
	this.getCheckListeners().add(childComponent);
}

public List getCheckListeners() {
	return this.checkListeners;
}

/**
 * Percentage clamped to 0..100 by setAlpha and turned into an alpha byte by setAlphaColor.
 */
int transparency=0;//0 a 100%
Color transparencyColor =new Color(0.5f, 0.5f, 0.5f, 0.0f );


public void setAlpha(int transparency) {
	this.transparency=transparency;
	if (this.transparency<0)
		this.transparency=0;

	if (this.transparency>100)
		this.transparency=100;
	
	setAlphaColor(transparencyColor);
}


public void setAlphaColor(Color c) {
	// Alpha comes from the stored percentage, not from c's alpha; for example, transparency 40
	// gives 40/100*255 = 102.
	float t=(float)transparency/100f*255f;
	transparencyColor =new Color(c.getRed(), c.getGreen(), c.getBlue(), (int)t );
}



public void setVisible(String string) {
	// Boolean parsing yields true only for "true" in any letter case; any other string, including
	// null, hides the screen and its children.
	setVisible(new Boolean(string).booleanValue());
}

public void setLocation(String x, String y) {
	// Non-numeric coordinates throw NumberFormatException.
	setLocation(Integer.parseInt(x), Integer.parseInt(y));
}


/**
 * Getter for childs.
 * @return List The child components of this screen
 */
public List getChilds() {
	return componentVector;
}

/**
 * Looks up a component by name. Returns this screen if its name matches;
 * otherwise searches the children recursively and returns null if none matches.
 * @param name Name of component.
 * @return Component component whose name matches to name param.
 */
public Component getComponent(String name) {
	// The search runs depth-first in child order and returns the first match.
	if(getNameString().equals(name))
		return this;
	
	List _list = getChilds();
	for (int _j = 0; _j < _list.size(); _j++) {
		Component _component = (Component)_list.get(_j);
		Component compFound = _component.getComponent(name);
		if (compFound != null)
			return compFound;
	}
	return null;
}

public void setJLabelImage(JLabel _jLabel, boolean opaque) {
	int _iBorder = 1;
	_jLabel.setText("");
	_jLabel.setOpaque(opaque);
	// The label is inset by a 1-pixel border on every side and uses the screen's current size; for
	// example, a 164x120 screen gives a 162x118 label at (1,1). Later resizes do not update it.
	_jLabel.setSize(this.getSize().width-2*_iBorder, this.getSize().height-2*_iBorder);
	_jLabel.setLocation(_iBorder, _iBorder);
	_jLabelImg = _jLabel;
}

public JLabel get_jLabelImg() {
	return _jLabelImg;
}

public void setIcon(String _imageString){
	if (get_jLabelImg() != null)
		remove(get_jLabelImg());
	// The path is the images prefix joined directly to the name, with no separator added.
	JLabel _jLabel =new JLabel(new ImageIcon(getImagesPath()+_imageString));
	setJLabelImage(_jLabel, false);
	add(_jLabel);	
}

private String getImagesPath() {
	// The fourth startup argument, at index 3, is the images prefix; with fewer arguments or none,
	// the image name is used as given.
	if(getBridge().getArgumentos()!=null)
		if(getBridge().getArgumentos().length>=4)
			return getBridge().getArgumentos()[3];
	
	return "";
}

public boolean isVirtualKeyboard() {
	return isVirtualKeyboard;
}

public void setVirtualKeyboard(boolean virtualKeyboard) {
	isVirtualKeyboard = virtualKeyboard;
}

}
