package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Component for data input in the POS.
 */
public class PasswordTextComponent extends JPanel implements Component, KeyListener {

private static final long serialVersionUID = 1L;

/**
 * The password field that does the work. Most setters below apply to the panel and then mirror
 * onto this field.
 */
private JPasswordField ivjInputText = null;
protected Bridge bridge = null;

protected int columnWidth = 0;
protected HandlerManager handlerManager = null;
protected String nameString = "";
protected Component parent = null;

public PasswordTextComponent() {
	super();
	initialize();
}

/**
 * Initializes the component.
 */
private void initialize() {
	try {
		setName("TextComponent");
		setAlignmentX(0.0F);
		setAlignmentY(0.0F);
		setLayout(new BorderLayout());
		// setBackground and setSize are overridden, so these calls also create and style the inner
		// field before it is added.
		setBackground(Color.white);
		setSize(143, 23);
		add(getInputText(), "Center");
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}


public void append(String _string) {

	// The field exposes its text only as chars, so the current password is rebuilt as a String,
	// extended and set back.
	getInputText().setText(new String(getInputText().getPassword())+_string);

}

/**
 * Ignores exceptions raised while building the component.
 * 
 * @exception exception java.lang.Throwable
 */
private void handleException(
	Throwable exception) {}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PasswordTextComponent aTextComponent;
		aTextComponent = new PasswordTextComponent();
		frame.setContentPane(aTextComponent);
		frame.setSize(aTextComponent.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * @param e java.awt.event.KeyEvent
 */
public void keyPressed(KeyEvent e) {

}
/**
 * @param e java.awt.event.KeyEvent
 */
public void keyReleased(KeyEvent e) {

}


/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
 */
public void keyTyped(KeyEvent e) {

}

public void addChild(Component _component) {
}
public void addHandler(String _string, Handler _handler) {
	// handlerManager must be set first, or this throws NullPointerException.
	handlerManager.addHandler(_string, _handler);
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
 * Return the nameString value.
 * 
 * @return java.lang.String
 */
public String getNameString() {
	return nameString;
}
public void initializeComponent() {
	
	// With no highlighter, selections are not drawn. PasswordTextWithValidationComponent puts one
	// back when focus is gained.
	getInputText().setHighlighter(null);
	
}
/**
 * Set the bridge value.
 * 
 * @param newBridge ar.com.norvimex.pos.Bridge
 */
public void setBridge(Bridge newBridge) {
	bridge = newBridge;
}
public void setEventDispatcher(EventDispatcher _eventDispatcher) {
}
public void setHandlerManager(HandlerManager _handlerManager) {
	handlerManager = _handlerManager;
}
/**
 * Set the nameString value.
 * 
 * @param newNameString java.lang.String
 */
public void setNameString(String newNameString) {
	nameString = newNameString;
	// Keeps the field's AWT name equal to nameString, replacing its initial name "InputText".
	getInputText().setName(newNameString);
}
/**
 * Set the OutputEventDispatcher value.
 * 
 * @param _outputEventDispatcher ar.com.norvimex.communication.OutputEventDispatcher
 */
public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
}
/**
 * Set the parent value.
 * 
 * @param newParent ar.com.norvimex.pos.component.Component
 */
public void setParent(Component newParent) {
	parent = newParent;
}
/**
 * Dispatch the MessageEvent.
 * 
 * @param _messageEvent ar.com.norvimex.communication.MessageEvent
 * 
 */
public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}
/**
 * Add the background value.
 * 
 * @param _color java.awt.Color
 */
public void setBackground(Color _color) {
	super.setBackground(_color);
	getInputText().setBackground(_color);
}
/**
 * Add the border value.
 * 
 * @param _border javax.swing.border.Border
 */
public void setBorder(Border _border) {
	super.setBorder(_border);
	getInputText().setBorder(_border);
}
/**
 * Add the bound value.
 * 
 * @param _iXLocation int
 * @param _iYLocation int
 * @param _iX int
 * @param _iY int
 */
public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
	super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
	// The field gets the same size as the panel, placed at the panel's origin.
	getInputText().setBounds(0, 0, _iX, _iY);
}
/**
 * Set the enabled value of the inputText.
 * 
 * @param _bEnabled boolean
 */
public void setEnabled(boolean _bEnabled) {
	// Only the field is enabled or disabled. The panel itself keeps its state.
	getInputText().setEnabled(_bEnabled);
}
/**
 * Set the font value.
 * 
 * @param _font java.awt.Font
 */
public void setFont(Font _font) {
	super.setFont(_font);
	getInputText().setFont(_font);
}
/**
 * Set the inputText value.
 * 
 * @param _color java.awt.Color
 */
public void setForeground(Color _color) {
	super.setForeground(_color);
	getInputText().setForeground(_color);
	// The caret follows the text colour.
	getInputText().setCaretColor( _color );
	repaint();
}
/**
 * Set the opaque value.
 * 
 * @param _bOpaque boolean
 */
public void setOpaque(boolean _bOpaque) {
	super.setOpaque(_bOpaque);
	getInputText().setOpaque(_bOpaque);
}
/**
 * Set the inputText value.
 * 
 * @param _iX int
 * @param _iY int
 */
public void setSize(int _iX, int _iY) {
	super.setSize(_iX, _iY);
	getInputText().setSize(_iX, _iY);
}
/**
 * Set the inputText value.
 * 
 * @param _dimension java.awt.Dimension
 */
public void setSize(Dimension _dimension) {
	super.setSize(_dimension);
	getInputText().setSize(_dimension);
}
public void setContentType(String _string) {
}
/**
 * Sets the inputText editable.
 * _bEditable значение установить.
 */
public void setEditable(boolean _bEditable) {
    	getInputText().setEditable(_bEditable);
}
public boolean isEditable() {
	return getInputText().isEditable();
}
public void setEventDispatcher() {
}


/**
 * Сеттер для исходного значения.
 * _string добавить исходное значение.
 */
public void setText(String _string) {
	getInputText().setText(_string);
	// Puts the caret after the last character of the new text.
	getInputText().setCaretPosition(getInputText().getPassword().length);
}
/**
 * Геттер для  handlerManager.
 * Возвращает значение.
 */
public HandlerManager getHandlerManager() {
	return handlerManager;
}
/**
 * Return the InputText property value.
 * 
 * @return javax.swing.JPasswordField
 */
public JPasswordField getInputText() {
	// Created on first use, because the overriding setters call this method and may run before the
	// field exists.
	if (ivjInputText == null) {
		try {
			ivjInputText = new javax.swing.JPasswordField();
			ivjInputText.setName("InputText");
			ivjInputText.setOpaque(false);
			ivjInputText.setBorder(new javax.swing.border.CompoundBorder());
			ivjInputText.setAlignmentY(0.0F);
			ivjInputText.setText("");
			ivjInputText.setBackground(java.awt.Color.white);
			ivjInputText.setAlignmentX(0.0F);
			// Starts read-only. setEditable(true) must be called before typed input is accepted.
			ivjInputText.setEditable(false);
			// 4 is SwingConstants.RIGHT, so text stays right-aligned until setAligmmnet changes
			// it.
			ivjInputText.setHorizontalAlignment(4);
			// There are two key listeners: this panel and the shared KeyboardListener. Subclasses
			// may remove the shared one.
			ivjInputText.addKeyListener(this);
			ivjInputText.addKeyListener(KeyboardListener.getInstance());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInputText;
}

/**
 * Геттер для исходного значения.
 * Возвращает значение.
 */
public String getText() {
	// Builds a new String from the field's chars on every call.
	return new String( getInputText().getPassword() );
}







/**
 * Set the componentAlignment value.
 * 
 * @param _string java.lang.String
 */
public void setAligmmnet(String _string) {
	// Only "left", "right" and "center" are recognised, matched case-sensitively. Anything else,
	// including null, leaves the alignment unchanged.
	if ("left".equals(_string))
		getInputText().setHorizontalAlignment(SwingConstants.LEFT);
	else if ("right".equals(_string))
		getInputText().setHorizontalAlignment(SwingConstants.RIGHT);
	else if ("center".equals(_string))
		getInputText().setHorizontalAlignment(SwingConstants.CENTER);
}
public void loseFocus() {
}



/**
 * set the visible false o true.
 */
public void setVisible(String string) {
	// Only "true", in any letter case, gives true. Any other text, including null, hides the
	// component.
	setVisible(Boolean.valueOf(string).booleanValue());
}




   public void setLocation(String x, String y) {
       // Non-numeric text throws NumberFormatException.
       setLocation(Integer.parseInt(x),Integer.parseInt(y));
   }



public List getChilds() {
    return null;
}




public Component getComponent(String name) {
	// Matches only itself. The name must not be null.
	if (getNameString().equals(name)) return this;
	return null;
}



/**
   * Sets the border color to the component
   * @param colorBorder java.awt.Color
   */
public void setColorBorder(Color colorBorder) {
	// An empty CompoundBorder inside a one-pixel line of the given colour. The same border object
	// is set on both the panel and the field.
	Border compound = new CompoundBorder();
	Border redline = BorderFactory.createLineBorder(colorBorder);
	compound = BorderFactory.createCompoundBorder(redline, compound);
	super.setBorder(compound);
	getInputText().setBorder(compound);
}

}
