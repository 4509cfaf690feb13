/*
 * Wraps a single JTextField in a JPanel so the POS engine can treat it as one Component. Most
 * setters on the panel (size, bounds, colors, font, border, enabled, opaque) are forwarded to the
 * inner field. getInputText builds that field lazily as read-only, right-aligned and backed by a
 * length-limited InputTextDocument. Key presses reach keyPressed, which in RETURN mode turns
 * configured keys and digits into ButtonOutputMessage objects sent through outputEventDispatcher.
 * Incoming messages and handlers are delegated to handlerManager, so setHandlerManager, and
 * setOutputEventDispatcher for RETURN mode, must be called before those paths run.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * </p><p>Title: Synthesis POS</p>
 * </p><p>Description: Componente InputText del Motor de POS </p>
 *
 */

public class InputTextComponent extends JPanel implements Component, KeyListener {
  
	private static final long serialVersionUID = 1L;
	/**
	 * Key bindings consulted only when idString is "RETURN": an entry whose code equals the
	 * pressed key code is answered with a message carrying that entry's data parsed as an integer.
	 */
	private KeySequence keySequence[] = null;
  protected JTextField ivjInputText = null;
  protected OutputEventDispatcher outputEventDispatcher = null;
  /**
   * Toggle that lets keyPressed act on only every other call; this object is registered twice as a
   * key listener on the field (in initialize and in getInputText), so each press arrives twice and
   * only the first of the pair is handled.
   */
  protected boolean prevState = false;
  protected String producerString = null;
  protected Bridge bridge = null;
  protected int columnWidth = 0;
  protected HandlerManager handlerManager = null;
  protected String nameString = "";
  protected Component parent = null;
  protected String idString = null;
  /**
   * Alpha applied by setForeground; setAlpha only affects colors set after it.
   */
  protected int alpha = 255;
  private Color colorBorder = Color.WHITE;

  public InputTextComponent() {
    initialize();
  }
  private void initialize() {
    try {
        getInputText().addKeyListener(this);
        setName("TextComponent");
        setAlignmentX(0.0f);
        setAlignmentY(0.0f);
        setLayout(new BorderLayout());
        setBackground(Color.white);
        // Goes through the overridden setSize, so the inner field is sized 143 by 23 as well.
        setSize(143, 23);
        add(getInputText(), BorderLayout.CENTER);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
  }

  public void append(String _string)
  {
    // Existing text is trimmed before appending, so " 12 " plus "3" gives "123"; the whole new
    // string goes through the document's insertString and its length check.
    getInputText().setText(getInputText().getText().trim() + _string);
  }

  private void handleException(Throwable exception) {
  }

  public static void main(String[] args) {
    try {
        JFrame frame = new JFrame();
        InputTextComponent aTextComponent = new InputTextComponent();
        frame.setContentPane(aTextComponent);
        frame.setSize(aTextComponent.getSize());
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            };
        }
        );
        frame.show();
        // Insets are only known once the frame is shown; adding them keeps the content area at the
        // component's full 143 by 23.
        Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of javax.swing.JPanel");
        exception.printStackTrace(System.out);
    }
  }

  public void keyTyped(KeyEvent e) {
  }
  public void keyPressed(KeyEvent e) {
    // First delivery of a press: mark it so the duplicate delivery falls through to the reset at
    // the end.
    if(!prevState){
      prevState = true;
      KeySequence _sequences[] = getKeySequence();
      // The typed character is used for digit detection below, while the key code is matched
      // against keySequence.
      int _key = e.getKeyChar();
      int _keyCode = e.getKeyCode();

      if(_sequences != null) {
        if("RETURN".equals(idString)) {
          for(int _idx = 0; _idx < _sequences.length; _idx++){
            if(_sequences[_idx].getCode() == _keyCode) {
              ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
              KeySequence _seq[] = new KeySequence[1];
              _seq[0] = new KeySequence();
              _buttonOutputMessage.setId(idString);
              _buttonOutputMessage.setComponentString(getNameString());
              _buttonOutputMessage.setProducerString(getProducerString());
              // The binding's data must hold an integer, otherwise parseInt throws and nothing is
              // sent.
              _seq[0].setCode(Integer.parseInt(_sequences[_idx].getData()));
              _seq[0].setData("");
              _buttonOutputMessage.setKeySequence(_seq);
              outputEventDispatcher.sendMessage(_buttonOutputMessage);
              // Zeroing and consuming the event keeps the mapped key from being processed as
              // ordinary input.
              e.setKeyChar((char) 0);
              e.setKeyCode(0);
              e.consume();
              return ;
            }
          }
           // VK_0 to VK_9 equal the characters '0' to '9', so pressing 7 gives 55 - 48 = 7 and
           // sends data "7" with code 0; the digit event itself is not consumed.
           if( _key >= KeyEvent.VK_0 && _key <= KeyEvent.VK_9 ) {
            ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
            KeySequence _seq[] = new KeySequence[1];
            _seq[0] = new KeySequence();
            _buttonOutputMessage.setId(idString);
            _buttonOutputMessage.setComponentString(getNameString());
            _buttonOutputMessage.setProducerString(getProducerString());
            _seq[0].setCode(0);
            _seq[0].setData((new Integer(_key - KeyEvent.VK_0)).toString());
            _buttonOutputMessage.setKeySequence(_seq);
            outputEventDispatcher.sendMessage(_buttonOutputMessage);
            return ;
          }
          else {
            // Any other key is swallowed while in RETURN mode.
            e.setKeyChar((char) 0);
            e.setKeyCode(0);
            e.consume();
            return ;
          }
        }
      }
      return;
    }
    // Second delivery of the same press: re-arm for the next key.
    prevState = false;
  }
  public void keyReleased(KeyEvent e) {
  }

  public void addChild(Component _component) {
  }
  public void addHandler(String _string, Handler _handler) {
    // Requires setHandlerManager first; with a null manager this and messageDispatched throw
    // NullPointerException.
    handlerManager.addHandler(_string, _handler);
  }
  public void focus() {
    ivjInputText.requestFocus();
  }
  public Bridge getBridge() {
    return bridge;
  }

  public String getNameString() {
    return nameString;
  }
  public void initializeComponent() {
    // Without a highlighter, selections are not painted; the validating subclass installs one
    // again on focus gain.
    getInputText().setHighlighter(null);
  }
  public void messageDispatched(MessageEvent _messageEvent) {
    handlerManager.messageDispatched(_messageEvent);
  }

  public void setBridge(Bridge newBridge) {
    bridge = newBridge;
  }
  public void setEventDispatcher(EventDispatcher _eventDispatcher) {
  }

  public void setHandlerManager(HandlerManager _handlerManager) {
    handlerManager = _handlerManager;
  }

  public void setNameString(String newNameString) {
    nameString = newNameString;
    getInputText().setName(newNameString);
  }
  public void setParent(Component newParent) {
    parent = newParent;
  }
  public void setOutputEventDispatcher(OutputEventDispatcher newOutputEventDispatcher) {
    outputEventDispatcher = newOutputEventDispatcher;
  }
  public void loseFocus() {

  }
  public void setBackground(Color _color) {
    super.setBackground(_color);
    getInputText().setBackground(_color);
  }
  public void setDisabledTextColor(Color _color) {
    getInputText().setDisabledTextColor(_color);
  }
  
  
  public void setColorBorder(Color colorBorder) {
	  // An empty compound border wrapped by a line border of the given color, applied to both the
	  // panel and the field.
	  Border compound = new CompoundBorder();
      Border redline = BorderFactory.createLineBorder(colorBorder);
      compound = BorderFactory.createCompoundBorder(redline,compound);
	  super.setBorder(compound);
	  getInputText().setBorder(compound);
}

public void setBorder(Border _border) {
    super.setBorder(_border);
    getInputText().setBorder(_border);
  }
  public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
    super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
    // The field sits at the panel's origin and fills its full width and height.
    getInputText().setBounds(0, 0, _iX, _iY);
  }
  public void setEnabled(boolean _bEnabled) {
    super.setEnabled(_bEnabled);
    getInputText().setEnabled(_bEnabled);
  }
  public void setFont(Font _font) {
    super.setFont(_font);
    getInputText().setFont(_font);
  }
  public void setForeground(Color _color) {
	  
	// The color's own alpha is replaced by the alpha field, e.g. setAlpha(128) then
	// setForeground(Color.BLACK) yields half-transparent black for the text and the caret.
	Color newColor = new Color(_color.getRed(), _color.getGreen(), _color.getBlue(), alpha);
	super.setForeground(newColor);
    getInputText().setForeground(newColor); 
    getInputText().setCaretColor(newColor);
    repaint();
  }
  public void setOpaque(boolean _bOpaque) {
    super.setOpaque(_bOpaque);
    getInputText().setOpaque(_bOpaque);
  }
  public void setSize(int _iX, int _iY) {
    super.setSize(_iX, _iY);
    getInputText().setSize(_iX, _iY);
  }
  public void setSize(Dimension _dimension) {
    super.setSize(_dimension);
    getInputText().setSize(_dimension);
  }
  public HandlerManager getHandlerManager() {
    return handlerManager;
  }
  public JTextField getInputText() {
    // Created on first call and reused afterwards; initialize and every forwarding setter rely on
    // this.
    if(ivjInputText == null) {
      try {
        ivjInputText = new JTextField();
        ivjInputText.setName("InputText");
        ivjInputText.setOpaque(false);
        ivjInputText.setBorder(new CompoundBorder());
        ivjInputText.setAlignmentY(0.0F);
        ivjInputText.setText("");
        ivjInputText.setBackground(Color.white);
        ivjInputText.setAlignmentX(0.0F);
        // Read-only by default; setEditable(true) is needed before typing can change the text.
        ivjInputText.setEditable(false);
        ivjInputText.setHorizontalAlignment(SwingConstants.RIGHT);
        ivjInputText.addKeyListener(this);
        // The KeyboardListener instance is attached as well; the validating subclass removes it
        // again.
        ivjInputText.addKeyListener(KeyboardListener.getInstance());
        // A limit of 0 means no length limit until setMaxChars is called.
        ivjInputText.setDocument(new InputTextDocument(0));
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjInputText;
  }
  public String getText() {
    return getInputText().getText();
  }
  public void setAlignment(String _string) {
    // Any value other than left, right or center leaves the alignment unchanged.
    if("left".equals(_string)) {
      getInputText().setHorizontalAlignment(SwingConstants.LEFT);
    }
    else
      if("right".equals(_string)) {
        getInputText().setHorizontalAlignment(SwingConstants.RIGHT);
      }
      else
        if("center".equals(_string)) {
          getInputText().setHorizontalAlignment(SwingConstants.CENTER);
        }
  }
  public void setContentType(String _string) {
  }
  public void setEditable(boolean _bEditable) {
    getInputText().setEditable(_bEditable);
    // Focusability follows editability, so a read-only field cannot take focus.
    getInputText().setFocusable(_bEditable); 
  }
  public boolean isEditable() {
    return getInputText().isEditable();
  }
  public void setEventDispatcher() {
  }
  public void setText(String _string) {
    getInputText().setText(_string);
    // The caret moves to the end so that right-aligned input shows its last characters.
    getInputText().setCaretPosition(getInputText().getText().length());
  }
  public void setMaxChars(int maxchars) {
    // The cast relies on the document still being the InputTextDocument installed in getInputText.
    JTextField txt = getInputText();
    ((InputTextDocument)txt.getDocument()).setMaxChars(maxchars);
  }
  public int getMaxChars() {
    JTextField txt = getInputText();
    return ((InputTextDocument)txt.getDocument()).getMaxChars();
  }

  /**
   * PlainDocument that rejects inserts which would grow the text past maxchars.
   */
  public static class InputTextDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private int maxchars;
    InputTextDocument(int maxchars){
      this.maxchars = maxchars;
    }
    /**
     * A null string is ignored. A positive maxchars rejects the whole insert, without truncating,
     * when it would exceed the limit (max 5, length 3, inserting "abc" gives 6, so nothing is
     * added); zero or negative allows any length.
     */
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
      if (str == null) {
        return;
      }
      else {
        // Chequea que no se exceda el largo de la expresión
        if((maxchars > 0) && ((getLength() + str.length()) <= maxchars) || (maxchars <= 0)) {
         super.insertString(offset, str, attr);
        }

      }
    }
    public void setMaxChars(int maxchars){
      this.maxchars = maxchars;
    }
    public int getMaxChars(){
      return maxchars;
    }
  }
  public void setVisible(String string) {
    // Only "true", in any letter case, gives true; anything else, including null, hides the
    // component.
    setVisible(new Boolean(string).booleanValue());
  }
  public void setLocation(String x, String y) {
    // Both strings must be integers or parseInt throws NumberFormatException.
    setLocation(Integer.parseInt(x), Integer.parseInt(y));
  }

  public void setAlpha(int alpha) {
    // Out-of-range values are ignored and the previous alpha is kept.
    if(alpha >= 0 && alpha <= 255) {
      this.alpha = alpha;
    }
  }

  public List getChilds() {
    return null;
  }

  public Component getComponent(String name) {
    // Only this component can match, by its nameString; there are no children to search.
    return  getNameString().equals(name)?this:null;
  }

  public KeySequence[] getKeySequence() {
    return keySequence;
  }

  public void setKeySequence( KeySequence[] sequences) {
    this.keySequence = sequences;
  }


    public String getIdString() {
        return idString;
    }


    public void setIdString( String string) {
        idString = string;
    }
    public String getProducerString() {
        return producerString;
    }


    public void setProducerString( String string) {
        producerString= string;
    }


    public OutputEventDispatcher getOutputEventDispatcher() {
        return outputEventDispatcher;
    }
}
