/*
 * A Swing panel that wraps a single text area, passes its look, size and enabled state down to
 * that area, and turns key presses into button messages. The text area is created lazily by
 * getJTextPane1 and added to the panel during construction, so every later setter acts on the same
 * instance. keyTyped lets only the characters '0' to '9' through. keyPressed only sends messages
 * when idString is "RETURN" and key sequences are set, and it then needs an output dispatcher.
 * Handler registration and message dispatch both go to the handler manager, which must be set
 * before either is used.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JTextArea;

public class RichTextComponent extends javax.swing.JPanel implements Component, KeyListener {
	private static final long serialVersionUID = 1L;

	private OutputEventDispatcher outputEventDispatcher = null;

	protected String producerString = null;

	protected String idString = null;

	/**
	 * Each entry maps a key code to a replacement code held as text in its data; keyPressed reads
	 * these only in "RETURN" mode.
	 */
	private KeySequence[] keySequence = null;

	private JTextArea ivjJTextPane1 = null;

	protected Bridge bridge = null;

	protected int columnWidth = 0;

	protected HandlerManager handlerManager = null;

	protected String nameString = "";

	protected Component parent = null;

	public void addChild(final Component _component) {
		// Not used
	}

	public RichTextComponent() {
		super();
		this.initialize();
	}

	/**
	 * Delegates to the handler manager, so setHandlerManager must be called first or this throws a
	 * NullPointerException.
	 */
	public void addHandler(final String _string, final Handler _handler) {
		this.handlerManager.addHandler(_string, _handler);
	}

	/**
	 * Reads the whole current text and writes it back with the new string appended, so any text
	 * already in the area is kept.
	 */
	public void append(final String _string) {
		this.getJTextPane1().setText(this.getJTextPane1().getText() + _string);
	}

	public void focus() {
		this.ivjJTextPane1.requestFocus();
	}

	public Bridge getBridge() {
		return this.bridge;
	}

	public HandlerManager getHandlerManager() {
		return this.handlerManager;
	}

	/**
	 * Creates the text area on first call and returns the same instance after that. Because
	 * initialize calls this, the area exists from construction onward.
	 */
	public JTextArea getJTextPane1() {
		if (this.ivjJTextPane1 == null) {
			try {
				// TODO Change for JTextPane
				this.ivjJTextPane1 = new JTextArea();
				this.ivjJTextPane1.setName("JTextPane1");
				this.ivjJTextPane1.setAlignmentY(0.0F);
				this.ivjJTextPane1.setText("");
				this.ivjJTextPane1.setAlignmentX(0.0f);
				// This panel filters and translates keys itself, and the shared keyboard listener
				// also sees every key event.
				this.ivjJTextPane1.addKeyListener(this);
				this.ivjJTextPane1.addKeyListener(KeyboardListener.getInstance());
			} catch (final java.lang.Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return this.ivjJTextPane1;
	}

	public String getNameString() {
		return this.nameString;
	}

	public String getText() {
		return this.getJTextPane1().getText();
	}

	public JTextArea getTextArea() {
		return this.getJTextPane1();
	}

	private void handleException(final java.lang.Throwable exception) {
	}

	/**
	 * Initializes the component.
	 */
	private void initialize() {
		try {
			this.setName("TextComponent");
			this.setAlignmentX(0.0f);
			this.setLayout(new java.awt.BorderLayout());
			this.setAlignmentY(0.0f);
			this.setSize(143, 23);
			// The text area fills the centre of the BorderLayout, so it takes up the whole panel.
			this.add(this.getJTextPane1(), "Center");
		} catch (final java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	public void initializeComponent() {
		// Not used
	}

	/**
	 * Starts the application.
	 * 
	 * @param args An array of command-line arguments
	 */
	public static void main(final java.lang.String[] args) {
		// Stand-alone demo that nests a second instance and an AWT label inside a panel and shows
		// it in a frame that exits the process when closed.
		try {
			final javax.swing.JFrame frame = new javax.swing.JFrame();
			final RichTextComponent aTextComponent2 = new RichTextComponent();
			RichTextComponent aTextComponent = new RichTextComponent();
			aTextComponent = new RichTextComponent();
			aTextComponent.setFont(new java.awt.Font("Serif", java.awt.Font.ITALIC, 30));
			aTextComponent.setSize(200, 200);
			aTextComponent.add(aTextComponent2);
			final java.awt.Label label = new java.awt.Label();
			label.setText("hola");
			aTextComponent.add(label);
			frame.setContentPane(aTextComponent);
			frame.setSize(aTextComponent.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(final java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// Show the frame
			frame.show();
			final java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its decoration insets, so the content area keeps the panel's
			// original size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (final java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Incoming messages are handled only through the handler manager, which must already be set.
	 */
	public void messageDispatched(final MessageEvent _messageEvent) {
		this.handlerManager.messageDispatched(_messageEvent);

	}

	void newMethod() {
	}

	public void setBackground(final java.awt.Color _color) {
		super.setBackground(_color);
		this.getJTextPane1().setBackground(_color);
	}

	public void setBorder(final javax.swing.border.Border _border) {
		super.setBorder(_border);
		this.getJTextPane1().setBorder(_border);
	}

	/**
	 * The inner area is placed at 0,0 relative to this panel and given the panel's full width and
	 * height.
	 */
	public void setBounds(final int _iXLocation, final int _iYLocation, final int _iX, final int _iY) {
		super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
		this.getJTextPane1().setBounds(0, 0, _iX, _iY);
	}

	public void setBridge(final Bridge newBridge) {
		this.bridge = newBridge;
	}

	public void setContentType(final String _string) {
	}

	public void setEditable(final boolean _bEditable) {
		// Not used
	}

	public void setEnabled(final boolean _bEnabled) {
		this.getJTextPane1().setEnabled(_bEnabled);
	}

	/**
	 * Word wrapping and line wrapping are switched on or off together, so there is no way to wrap
	 * at characters only.
	 */
	public void setWrapStyleWord(final boolean _wrapStyleWord) {
		this.getJTextPane1().setWrapStyleWord(_wrapStyleWord);
		this.getJTextPane1().setLineWrap(_wrapStyleWord);
	}

	public void setEventDispatcher() {
		// Not used
	}

	public void setEventDispatcher(final EventDispatcher _eventDispatcher) {
		// Not used
	}

	public void setFont(final java.awt.Font _font) {
		super.setFont(_font);
		this.getJTextPane1().setFont(_font);
	}

	public void setForeground(final java.awt.Color _color) {
		super.setForeground(_color);
		this.getJTextPane1().setForeground(_color);
		this.repaint();
	}

	public void setHandlerManager(final HandlerManager _handlerManager) {
		this.handlerManager = _handlerManager;
	}

	public void setNameString(final String newNameString) {
		this.nameString = newNameString;
	}

	public void setOpaque(final boolean _bOpaque) {
		super.setOpaque(_bOpaque);
		this.getJTextPane1().setOpaque(_bOpaque);
	}

	public void setOutputEventDispatcher(final OutputEventDispatcher _outputEventDispatcher) {
		this.outputEventDispatcher = _outputEventDispatcher;
	}

	public void setParent(final Component newParent) {
		this.parent = newParent;
	}

	public void setSize(final int _iX, final int _iY) {
		super.setSize(_iX, _iY);
		this.getJTextPane1().setSize(_iX, _iY);
	}

	public void setSize(final java.awt.Dimension _dimension) {
		super.setSize(_dimension);
		this.getJTextPane1().setSize(_dimension);
	}

	/**
	 * Any value other than "left", "right" or "center", including null, leaves the current
	 * alignment unchanged.
	 */
	public void setAlignment(final String _string) {
		if ("left".equals(_string)) {
			this.getJTextPane1().setAlignmentX(LEFT_ALIGNMENT);
		} else if ("right".equals(_string)) {
			this.getJTextPane1().setAlignmentX(RIGHT_ALIGNMENT);
		} else if ("center".equals(_string)) {
			this.getJTextPane1().setAlignmentX(CENTER_ALIGNMENT);
		}
	}

	/**
	 * Centring only applies when setAlignment("center") was used. It needs this panel to sit
	 * inside a container, because the width comes from the panel's parent.
	 */
	public void setText(final String _string) {
		this.getJTextPane1().setText(_string);
		if (this.getJTextPane1().getAlignmentX() == CENTER_ALIGNMENT) {
			final java.awt.FontMetrics fontMet = this.getJTextPane1().getFontMetrics(this.getJTextPane1().getFont());
			final int stringWidth = fontMet.stringWidth(_string);
			final int parentWidth = this.getJTextPane1().getParent().getParent().getWidth();
			final int difference = parentWidth - stringWidth;
			// More than 40 pixels to spare centres a box of exactly the text width. For example, a
			// 400 wide container and 200 wide text give a difference of 200, so both the area and
			// this panel move to x = 100 and become 200 wide.
			if (difference > 40) {
				final int x = difference / 2;
				this.getJTextPane1().setLocation(x, this.getJTextPane1().getParent().getLocation().y);
				this.getJTextPane1().getParent().setLocation(x, this.getJTextPane1().getParent().getLocation().y);
				// The height is kept from the panel, and 90 is used when the panel has no height
				// yet.
				this.getJTextPane1().setSize(stringWidth, this.getJTextPane1().getParent().getSize().height == 0 ? 90 : this.getJTextPane1()
						.getParent().getSize().height);
				this.getJTextPane1().getParent().setSize(stringWidth,
						this.getJTextPane1().getParent().getSize().height == 0 ? 90 : this.getJTextPane1().getParent().getSize().height);
			} else {
				// With 40 pixels or less to spare, the text gets a fixed 40 pixel margin on each
				// side, so the width is the container width minus 80.
				final int stringHeight = this.getJTextPane1().getHeight();
				this.getJTextPane1().setLocation(40, this.getJTextPane1().getParent().getLocation().y);
				this.getJTextPane1().getParent().setLocation(40, this.getJTextPane1().getParent().getLocation().y);
				this.getJTextPane1().setSize(this.getJTextPane1().getParent().getParent().getSize().width - 80,
						stringHeight == 0 ? 90 : stringHeight);
				this.getJTextPane1().getParent()
						.setSize(this.getJTextPane1().getParent().getParent().getSize().width - 80, stringHeight == 0 ? 90 : stringHeight);
				this.getJTextPane1().setText(_string);
			}
		}
	}

	public KeySequence[] getKeySequence() {
		return this.keySequence;
	}

	public void setKeySequence(final KeySequence[] sequences) {
		this.keySequence = sequences;

	}

	public String getIdString() {
		return this.idString;
	}

	public void setIdString(final String string) {
		this.idString = string;
		
	}

	public String getProducerString() {
		return this.producerString;
	}

	public void setProducerString(final String string) {
		this.producerString = string;

	}

	public OutputEventDispatcher getOutputEventDispatcher() {
		return this.outputEventDispatcher;
	}

	/**
	 * Blocks every typed character outside '0' to '9' (codes 48 to 57) by clearing and consuming
	 * the event, whatever the idString.
	 */
	public void keyTyped(final KeyEvent e) {
		final int _key = e.getKeyChar();
		if ( _key  < 48 ||  _key  > 57){
			e.setKeyChar((char)0);
			e.setKeyCode(0);
			e.consume();
		}
	}

	public void keyPressed(final KeyEvent e) {
		final KeySequence[] _sequences = this.getKeySequence();
		final int _key = e.getKeyChar();
		final int _keyCode = e.getKeyCode();
		// Only a component whose id is "RETURN" and that has key sequences reacts here, so the
		// output dispatcher must be set for that case.
		if (_sequences != null && "RETURN".equals(this.idString)) {
			for (int _idx=0; _idx<_sequences.length; _idx++) {
				// The first sequence whose code matches the pressed key code wins, and the method
				// returns so the digit branch never runs.
				if (_sequences[_idx].getCode() == _keyCode) {
					final ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
					final KeySequence[] _seq = new KeySequence[1];
					_seq[0] = new KeySequence();
					_buttonOutputMessage.setId(this.idString);
					_buttonOutputMessage.setComponentString(this.getNameString());
					_buttonOutputMessage.setProducerString(this.getProducerString());
					// The sent code is read as an integer from the matching sequence's data, so
					// non-numeric data throws a NumberFormatException. For example, data "5" gives
					// a message code of 5 with empty data.
					_seq[0].setCode(Integer.parseInt(_sequences[_idx].getData()));
					_seq[0].setData("");
					_buttonOutputMessage.setKeySequence(_seq);
					this.outputEventDispatcher.sendMessage(_buttonOutputMessage);
					// Consuming the press stops the matched key from reaching the text area.
					e.setKeyChar((char)0);
					e.setKeyCode(0);
					e.consume();
					return;
				}
			}
			// A digit is sent with code 0 and the digit as its data. For example, '7' is 55, and
			// 55 - 48 gives data "7". The event is not consumed, so the digit still reaches
			// keyTyped and the text area.
			if ( _key  >= 48 &&  _key  <= 57){
				final ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
				final KeySequence[] _seq = new KeySequence[1];
				_seq[0] = new KeySequence();
				_buttonOutputMessage.setId(this.idString);
				_buttonOutputMessage.setComponentString(this.getNameString());
				_buttonOutputMessage.setProducerString(this.getProducerString());
				_seq[0].setCode(0);
				_seq[0].setData((new Integer( _key  - 48)).toString());
				_buttonOutputMessage.setKeySequence(_seq);
				this.outputEventDispatcher.sendMessage(_buttonOutputMessage);		
			} else {
				// Any other key, including keys that have no character, is cleared and consumed.
				e.setKeyChar((char)0);
				e.setKeyCode(0);
				e.consume();
			}
		}
	}

	public void keyReleased(final KeyEvent e) {
		// Not used

	}

	public void loseFocus() {
		// Not used
		
	}

	public void setVisible(final String string) {
		// Boolean parsing gives true only for "true", in any letter case, and false for any other
		// string or null.
		this.setVisible(new Boolean(string).booleanValue());
		
	}

	public void setLocation(final String x, final String y) {
		// Both strings must be decimal integers, or parseInt throws a NumberFormatException.
		this.setLocation(Integer.parseInt(x), Integer.parseInt(y));
		
	}

	public List getChilds() {
		// Not used
		return null;
	}

	public Component getComponent(final String name) {
		// Matches only on this component's own name, because it has no children to search. A null
		// nameString would throw here.
		return this.getNameString().equals(name) ? this : null;
	}
}
