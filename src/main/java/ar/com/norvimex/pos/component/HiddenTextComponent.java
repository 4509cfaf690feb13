/*
 * Wraps a JTextArea that shows text with every non-space character turned into an asterisk, and
 * turns key presses into ButtonOutputMessage values sent through the OutputEventDispatcher. Text
 * is masked before it is stored, so the area never holds the plain text. Typed keys other than
 * digits are consumed. Key presses become messages only when idString is "RETURN" and a key
 * sequence array is set. In that case outputEventDispatcher must be set before keys are pressed,
 * and handlerManager must be set before messages are dispatched.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Un componente que muestra el texto con asteriscos
 * Pensado para ser usado como un cuadro de password
 * Enviara un mensaje en cada tecla pulsada con el mismo
 * comportamiento que un boton
 */
public class HiddenTextComponent extends javax.swing.JPanel implements Component, KeyListener {
	private static final long serialVersionUID = 1L;
	
	private OutputEventDispatcher outputEventDispatcher = null;
	
	protected String producerString = null;
	protected String idString = null;
	
	/**
	 * In keyPressed each entry's code is the key code to match, and its data, parsed as an int, is
	 * the code sent in the outgoing message.
	 */
	private KeySequence[] keySequence = null;
	
	/**
	 * Built during construction through getJTextPane1, which focus and keyTyped depend on because
	 * they read the field directly.
	 */
	private JTextArea ivjJTextPane1 = null;
	
	protected Bridge bridge = null;
	protected int columnWidth = 0;
	protected HandlerManager handlerManager = null;
	
	protected String nameString = "";
	
	/**
	 * Stored only; nothing in this class reads it.
	 */
	protected Component parent = null;

	/**
	 * HiddenTextComponent constructor.
	 */
	public HiddenTextComponent() {
		super();
		initialize();
	}
	/**
	 * Initializes the component.
	 */
	private void initialize() {
		try {
			setName("TextComponent");
			setAlignmentX((float) 0.0);
			setLayout(new java.awt.BorderLayout());
			setAlignmentY((float) 0.0);
			setSize(143, 23);
			add(getJTextPane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public void addChild(Component _component) {}
	
	public void addHandler(String _string, Handler _handler) {
		handlerManager.addHandler(_string, _handler);
	}
	public void append(String _string) {
		// The appended text is masked first, so "12 3" is added as "** *".
		getJTextPane1().append(hideText(_string));
	}
	
	public void focus() {
		ivjJTextPane1.requestFocus();
	}
	public void loseFocus() {
	}
	/**
	 * Return the JTextPane1 property value.
	 * @return JTextArea
	 */
	public JTextArea getJTextPane1() {
		if (ivjJTextPane1 == null) {
			try {
				ivjJTextPane1 = new javax.swing.JTextArea();
				ivjJTextPane1.setName("JTextPane1");
				ivjJTextPane1.setLineWrap(true);
				ivjJTextPane1.setAlignmentY((float) 0.0);
				ivjJTextPane1.setWrapStyleWord(false);
				ivjJTextPane1.setText("");
				ivjJTextPane1.setAlignmentX((float) 0.0);
				// Read-only by default, so typed digits show up only after setEditable(true).
				ivjJTextPane1.setEditable(false);
				ivjJTextPane1.addKeyListener(this);
				ivjJTextPane1.addKeyListener(KeyboardListener.getInstance());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPane1;
	}
	/**
	 * Sets the nameString.
	 * @param newNameString The nameString to set
	 */
	public void setNameString(String newNameString) {
		nameString = newNameString;
	}
	/**
	 * Returns the nameString.
	 * @return String
	 */
	public String getNameString() {
		return nameString;
	}
	/**
	 * handleException.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {}

	public void initializeComponent() {
		// With no highlighter, selections in the area are not drawn.
		getJTextPane1().setHighlighter(null);
	}
	
	public void messageDispatched(MessageEvent _messageEvent) {
		handlerManager.messageDispatched(_messageEvent);
	}
	public void setBackground(Color _color) {
		super.setBackground(_color);
		
		getJTextPane1().setBackground(_color);
	}
	public void setBorder(Border _border) {
		super.setBorder(_border);
		
		getJTextPane1().setBorder(_border);
	}
	public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
		super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
		
		getJTextPane1().setBounds(0, 0, _iX, _iY);
	}
	
	/**
	 * Returns the bridge.
	 * @return Bridge
	 */
	public Bridge getBridge() {
		return bridge;
	}
	/**
	 * Sets the bridge.
	 * @param newBridge The bridge to set
	 */
	public void setBridge(Bridge newBridge) {
		bridge = newBridge;
	}
	
	public void setContentType(String _string) {
	}
	
	public void setEditable(boolean _bEditable) {
		getJTextPane1().setEditable(_bEditable);
	}
	
	public void setEnabled(boolean _bEnabled) {
		getJTextPane1().setEnabled(_bEnabled);
	}
	
	public void setEventDispatcher() {}
	public void setEventDispatcher(EventDispatcher _eventDispatcher) {}
	public void setFont(Font _font) {
		super.setFont(_font);
		
		getJTextPane1().setFont(_font);
	}
	public void setForeground(Color _color) {
		super.setForeground(_color);
		
		getJTextPane1().setForeground(_color);
		// Gives the caret the text colour so it stays visible against the same background.
		getJTextPane1().setCaretColor(_color);
		repaint();

	}
	/**
	 * Returns the handlerManager.
	 * @return HandlerManager
	 */
	public HandlerManager getHandlerManager() {
		return handlerManager;
	}
	/**
	 * Sets the handlerManager.
	 * @param _handlerManager The handlerManager to set
	 */
	public void setHandlerManager(HandlerManager _handlerManager) {
		handlerManager = _handlerManager;
	}
	public void setOpaque(boolean _bOpaque) {
		super.setOpaque(_bOpaque);
		
		getJTextPane1().setOpaque(_bOpaque);
	}
	/**
	 * Sets the parent.
	 * @param newParent The parent to set
	 */
	public void setParent(Component newParent) {
		parent = newParent;
	}
	public void setSize(int _iX, int _iY) {
		super.setSize(_iX, _iY);

		getJTextPane1().setSize(_iX, _iY);
	}
	public void setSize(Dimension _dimension) {
		super.setSize(_dimension);

		getJTextPane1().setSize(_dimension);
	}
	public String getText() {
		// Returns the masked text as stored; after setText("1234") this gives "****".
		return getJTextPane1().getText();
	}
	public void setText(String _string) {
		getJTextPane1().setText(hideText(_string));
	}
	/**
	 * Change any non space character for an asterisk
	 * @see #append(String)
	 * @see #setText(String)
	 * @param _string the text to hide
	 * @return the text with every non space character replaced
	 */
	private String hideText(String _string) {
		// The regex \S matches each non-whitespace character: "ab c" becomes "** *", and spaces,
		// tabs and line breaks are kept. A null argument throws NullPointerException.
		return _string.replaceAll("\\S", "*");
	}
	
	public KeySequence[] getKeySequence() {
		return keySequence;
	}

	public void setKeySequence(KeySequence[] sequences) {
		keySequence = sequences;
	}

	public String getIdString() {
		return idString;
	}

	public void setIdString(String string) {
		idString = string;
	}

	public String getProducerString() {
		return producerString;
	}

	public void setProducerString(String string) {
		producerString = string;
	}
	
	public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
		outputEventDispatcher = _outputEventDispatcher;
	}

	public OutputEventDispatcher getOutputEventDispatcher() {
		return outputEventDispatcher;
	}

	//KEY LISTENER INTERFACE
	public void keyTyped(KeyEvent e) {
		
		// Moves the caret to the end so a typed character always lands after the existing text.
		ivjJTextPane1.setCaretPosition(ivjJTextPane1.getText().length());
		int _key = e.getKeyChar();
		// VK_0 to VK_9 have the same values as the characters '0' to '9', so the typed character
		// can be compared with them directly; '5' is shown as '*'.
		if (_key >= KeyEvent.VK_0 && _key <= KeyEvent.VK_9)
		{
			e.setKeyChar('*');
		}
		else
		{	
			// Any other character is cleared and consumed, so the text area ignores it.
			e.setKeyChar('\0');
			e.setKeyCode(KeyEvent.VK_UNDEFINED);
			e.consume();
		}
	}

	public void keyPressed(KeyEvent e)
	{
		KeySequence[] _sequences = getKeySequence();
		int _key = e.getKeyChar();
		int _keyCode = e.getKeyCode();
		
		// Key presses are ignored unless both conditions hold.
		if (_sequences != null && "RETURN".equals(idString))
		{
			// Sequences are checked in array order; the first whose code equals the pressed key
			// code sends its message and ends the method.
			for (int _idx = 0; _idx < _sequences.length; _idx++)
				if (_sequences[_idx].getCode() == _keyCode)
				{
					ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
					KeySequence[] _seq = new KeySequence[1];
					_seq[0] = new KeySequence();
					_buttonOutputMessage.setId(idString);
					_buttonOutputMessage.setComponentString(getNameString());
					_buttonOutputMessage.setProducerString(getProducerString());
					// The sequence's data must hold an integer or NumberFormatException is thrown.
					// For example, a sequence with code 10 and data "3" sends code 3 with empty
					// data.
					_seq[0].setCode(Integer.parseInt(_sequences[_idx].getData()));
					_seq[0].setData("");
					_buttonOutputMessage.setKeySequence(_seq);
					outputEventDispatcher.sendMessage(_buttonOutputMessage);
					// Consumed so the matched key goes no further.
					e.setKeyChar('\0');
					e.setKeyCode(KeyEvent.VK_UNDEFINED);
					e.consume();
					return;
				}
			
			// Reached only when no sequence matched. A digit is sent as code 0 with its value as
			// data: '7' is 55, minus 48 gives "7". This event is left unconsumed.
			if (_key >= KeyEvent.VK_0 && _key <= KeyEvent.VK_9)
			{
				ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
				KeySequence[] _seq = new KeySequence[1];
				_seq[0] = new KeySequence();
				_buttonOutputMessage.setId(idString);
				_buttonOutputMessage.setComponentString(getNameString());
				_buttonOutputMessage.setProducerString(getProducerString());
				_seq[0].setCode(0);
				_seq[0].setData(new Integer(_key-KeyEvent.VK_0).toString());
				_buttonOutputMessage.setKeySequence(_seq);
				outputEventDispatcher.sendMessage(_buttonOutputMessage);
				return;
			}
			else
			{	
				// Keys that are neither a sequence match nor a digit are consumed.
				e.setKeyChar('\0');
				e.setKeyCode(KeyEvent.VK_UNDEFINED);
				e.consume();
				return;
			}	
		}
		
	}
	public void keyReleased(KeyEvent e) {}
	
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the component alone in a frame sized to the component.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			HiddenTextComponent aTextComponent = new HiddenTextComponent();
			frame.setContentPane(aTextComponent);
			frame.setSize(aTextComponent.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
					frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
					"Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void setVisible(String string) {
		// Only "true", in any letter case, shows the component; any other value, or null, hides
		// it.
		setVisible(new Boolean(string).booleanValue());
	}

	public void setLocation(String x, String y) {
		// Text that is not an integer throws NumberFormatException.
		setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}

	public List getChilds() {
		// Returns null rather than an empty list, and addChild ignores what it is given.
		return null;
	}

	public Component getComponent(String name) {
		// Matches by nameString, which throws NullPointerException if setNameString was given
		// null.
		return getNameString().equals(name) ? this : null;
	}
	

}
