/*
 * Turns keystrokes in a read-only text area into ButtonOutputMessages, handling both
 * magnetic-stripe reads and plain key presses. A '%' character starts stripe mode. keyPressed then
 * collects characters into msrString until a newline arrives, extracts a track field from the
 * buffer, changes its first non-digit to '=' and sends the result. Outside stripe mode, and only
 * when idString is "RETURN", key codes that match the configured KeySequence entries, as well as
 * digit keys, are sent as messages. The separate keyTyped filter lets only digits reach the text
 * area. Every send goes through the OutputEventDispatcher, which must be set before any key
 * arrives.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class MSRTextComponent extends JPanel implements Component, KeyListener {

  private static final long serialVersionUID = 1L;

  /**
   * Stays null until setOutputEventDispatcher is called. Every send in keyPressed uses it without
   * checking for null.
   */
  private OutputEventDispatcher outputEventDispatcher = null;

  protected String producerString = null;

  protected String idString = null;

  /**
   * Configured mappings: when idString is "RETURN", each entry's code is compared with the pressed
   * key code, and its data is parsed as the output code.
   */
  private KeySequence[] keySequence = null;

  private javax.swing.JTextArea textArea = null;

  protected Bridge bridge = null;

  protected int columnWidth = 0;

  protected HandlerManager handlerManager = null;

  /**
   * This name is copied into each outgoing message as the component string, and getComponent
   * matches lookups against it.
   */
  protected String nameString = "";

  protected Component parent = null;

  public MSRTextComponent() {
    super();
    initialize();
  }

  public void addChild(final Component _component) {
  }

  public void addHandler(final String _string, final Handler _handler) {
    this.handlerManager.addHandler(_string, _handler);
  }

  public void append(final String _string) {
    getJTextPane1().append(_string);
  }

  public void focus() {
    // Uses the field directly; initialize() has already created the area through getJTextPane1().
    this.textArea.requestFocus();
  }

  public Bridge getBridge() {
    return this.bridge;
  }

  public HandlerManager getHandlerManager() {
    return this.handlerManager;
  }

  /**
   * Return the JTextPane1 property value.
   * @return javax.swing.JTextArea
   */
  public javax.swing.JTextArea getJTextPane1() {
    // The text area is created on first access, so the setters below can run safely before the
    // constructor has finished adding it.
    if (this.textArea == null) {
      try {
        this.textArea = new javax.swing.JTextArea();
        this.textArea.setName("JTextPane1");
        this.textArea.setLineWrap(true);
        this.textArea.setAlignmentY((float) 0.0);
        this.textArea.setWrapStyleWord(false);
        this.textArea.setText("");
        this.textArea.setAlignmentX((float) 0.0);
        // Read-only by default, so the user cannot edit the shown text directly unless
        // setEditable(true) is called.
        this.textArea.setEditable(false);
        // This component comes first, so its keyPressed and keyTyped filtering sees each key,
        // followed by the shared KeyboardListener instance.
        this.textArea.addKeyListener(this);
        this.textArea.addKeyListener(KeyboardListener.getInstance());
      }
      catch (final java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return this.textArea;
  }

  public String getNameString() {
    return this.nameString;
  }

  /**
   * Get text.
   */
  public String getText() {
    return getJTextPane1().getText();
  }

  public javax.swing.JTextArea getTextArea() {
    return getJTextPane1();
  }

  private void handleException(final java.lang.Throwable exception) {
  }

  private void initialize() {
    try {
      this.setName("MSRTextComponent");
      this.setAlignmentX((float) 0.0);
      this.setLayout(new BorderLayout());
      this.setAlignmentY((float) 0.0);
      this.setSize(143, 23);
      // The area fills the panel through the CENTER position of the BorderLayout.
      this.add(getJTextPane1(), BorderLayout.CENTER);
    }
    catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  public void initializeComponent() {
    // Without a highlighter, selected text is not drawn as highlighted.
    getJTextPane1().setHighlighter(null);
  }

  public static void main(final String[] args) {

    try {
      final javax.swing.JFrame frame = new javax.swing.JFrame();
      final MSRTextComponent aTextComponent = new MSRTextComponent();
      frame.setContentPane(aTextComponent);
      frame.setSize(aTextComponent.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(final java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });
      frame.show();
      final java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
          + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (final Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  public void messageDispatched(final MessageEvent _messageEvent) {
    // setHandlerManager must have been called first, because handlerManager starts as null.
    this.handlerManager.messageDispatched(_messageEvent);
  }

  void newMethod() {
  }

  public void setBackground(final java.awt.Color _color) {
    super.setBackground(_color);
    getJTextPane1().setBackground(_color);
  }

  public void setBorder(final Border _border) {
    super.setBorder(_border);
    getJTextPane1().setBorder(_border);
  }

  public void setBounds(final int _iXLocation, final int _iYLocation, final int _iX, final int _iY) {
    super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
    // The area sits at the panel's origin with the panel's width and height.
    getJTextPane1().setBounds(0, 0, _iX, _iY);
  }

  public void setBridge(final Bridge newBridge) {
    this.bridge = newBridge;
  }

  public void setContentType(final String _string) {
  }

  public void setEditable(final boolean _bEditable) {
    getJTextPane1().setEditable(_bEditable);
  }

  public void setEnabled(final boolean _bEnabled) {
    getJTextPane1().setEnabled(_bEnabled);
  }

  public void setEventDispatcher() {
  }

  public void setEventDispatcher(final EventDispatcher _eventDispatcher) {
  }

  public void setFont(final java.awt.Font _font) {
    super.setFont(_font);
    getJTextPane1().setFont(_font);
  }

  public void setForeground(final java.awt.Color _color) {
    super.setForeground(_color);
    getJTextPane1().setForeground(_color);
    // The caret colour follows the text colour, so the caret stays visible against the chosen
    // background.
    getJTextPane1().setCaretColor(_color);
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
    getJTextPane1().setOpaque(_bOpaque);

  }

  public void setOutputEventDispatcher(final OutputEventDispatcher _outputEventDispatcher) {
    this.outputEventDispatcher = _outputEventDispatcher;
  }

  public void setParent(final Component newParent) {
    this.parent = newParent;
  }

  public void setSize(final int _iX, final int _iY) {
    super.setSize(_iX, _iY);
    getJTextPane1().setSize(_iX, _iY);
  }

  public void setSize(final java.awt.Dimension _dimension) {
    super.setSize(_dimension);
    getJTextPane1().setSize(_dimension);
  }

  public void setText(final String _string) {
    getJTextPane1().setText(_string);
  }

  /**
   * True from a '%' keystroke until the next newline. While it is set, keyPressed and keyTyped
   * swallow every key.
   */
  protected boolean isMsrInput = false;

  /**
   * Holds the stripe characters collected since the starting '%', not counting the '%' itself.
   */
  protected String msrString = "";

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

  public void keyTyped(final KeyEvent e) {
    // The caret is moved to the end before filtering, so any digit that gets through is appended
    // rather than inserted mid-text.
    this.textArea.setCaretPosition(this.textArea.getText().length());
    // Only numeric keys pass through, and none while a magnetic stripe is being read
    final int _key = e.getKeyChar();
    // Digits outside stripe mode return without being consumed and reach the text area normally.
    if (_key < 48 || _key > 57 || this.isMsrInput) {
      e.setKeyChar((char) 0);
      e.setKeyCode(0);
      e.consume();
    }
  }

  public void keyPressed(final KeyEvent e) {
    final KeySequence[] _sequences = getKeySequence();
    final int _key = e.getKeyChar();
    final int _keyCode = e.getKeyCode();
    // Keys without a character report CHAR_UNDEFINED, which is above this limit, so those go
    // straight to the key-sequence handling.
    if (_key < 255) {
      // '%' starts a magnetic stripe read, newline ends it
      if (!this.isMsrInput && _key == 37) {
        // The buffer is reset for the new read, and the '%' is consumed so it never appears in the
        // text.
        this.isMsrInput = true;
        this.msrString = "";
        e.consume();
        e.setKeyCode(0);
        e.setKeyChar((char) 0);
        return;
      }
      else if (this.isMsrInput) {
        // Every key during stripe mode is consumed, including the final newline.
        e.consume();
        e.setKeyCode(0);
        e.setKeyChar((char) 0);
        if (_key == 10) {
          this.isMsrInput = false;
          if ((this.msrString.indexOf("") != -1) || (this.msrString.indexOf("") != -1)) {
            this.msrString = "errorLecturaMSR";
          }
          // Three separators are tried in turn. From the first split that produces more than one
          // field, the second field is kept.
          String track2 = null;
          String[] split = this.msrString.split(new String(new char[] {
          }));
          if (split.length > 1) {
            // Drops the field's last two characters, and throws StringIndexOutOfBoundsException if
            // the field is shorter than two. For example, buffer "AB;1234^5678?9" split on ';'
            // gives "1234^5678?9", which becomes "1234^5678".
            track2 = split[1].substring(0, split[1].length() - 2);
          }
          else {
            split = this.msrString.split(new String(new char[] {
            }));
            if (split.length > 1) {
              track2 = split[1].substring(0, split[1].length() - 2);
            }
            else {
              split = this.msrString.split(";");
              if (split.length > 1) {
                track2 = split[1].substring(0, split[1].length() - 2);
              }
            }
          }
          if (track2 != null) {
            final char[] track2char = track2.toCharArray();
            // Only the first non-digit is replaced, so "1234^5678" becomes "1234=5678", and later
            // non-digits stay as they are.
            for (int _idxA = 0; _idxA < track2char.length; _idxA++) {
              final int _num = track2char[_idxA];
              if (_num < 48 || _num > 57) {
                track2char[_idxA] = (char) 61; // '='
                break;
              }
            }

            track2 = new String(track2char);

            // A stripe result is sent as a single KeySequence with code 0 and the cleaned track as
            // its data.
            final ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();

            final KeySequence[] _seq = new KeySequence[1];
            _seq[0] = new KeySequence();

            _buttonOutputMessage.setId(this.idString);
            _buttonOutputMessage.setComponentString(getNameString());
            _buttonOutputMessage.setProducerString(getProducerString());
            _seq[0].setCode(0);
            _seq[0].setData(("") + track2);

            _buttonOutputMessage.setKeySequence(_seq);
            this.outputEventDispatcher.sendMessage(_buttonOutputMessage);
            return;
          }

        }
        // When no track could be extracted, the newline itself ends up here as well. The stale
        // buffer is cleared by the next '%'.
        this.msrString = this.msrString + (char) _key;
        return;
      }
    }

    if (_sequences != null) {
      // Sequence and digit handling apply only when idString is "RETURN". Any other id, or a null
      // sequence array, leaves the event untouched.
      if ("RETURN".equals(this.idString)) {
        for (int _idx = 0; _idx < _sequences.length; _idx++) {
          // The first entry whose code equals the key code wins. Its data must hold an integer, or
          // parseInt throws NumberFormatException.
          if (_sequences[_idx].getCode() == _keyCode) {
            final ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
            final KeySequence[] _seq = new KeySequence[1];
            _seq[0] = new KeySequence();

            _buttonOutputMessage.setId(this.idString);
            _buttonOutputMessage.setComponentString(getNameString());
            _buttonOutputMessage.setProducerString(getProducerString());
            _seq[0].setCode(Integer.parseInt(_sequences[_idx].getData()));
            _seq[0].setData("");

            _buttonOutputMessage.setKeySequence(_seq);
            this.outputEventDispatcher.sendMessage(_buttonOutputMessage);

            e.setKeyChar((char) 0);
            e.setKeyCode(0);
            e.consume();
            return;
          }
        }
        // A digit is sent as its numeric value; for example '7' (55) minus 48 gives data "7" with
        // code 0.
        if (_key >= 48 && _key <= 57) {
          final ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
          final KeySequence[] _seq = new KeySequence[1];
          _seq[0] = new KeySequence();

          _buttonOutputMessage.setId(this.idString);
          _buttonOutputMessage.setComponentString(getNameString());
          _buttonOutputMessage.setProducerString(getProducerString());
          _seq[0].setCode(0);
          _seq[0].setData(new Integer(_key - 48 /* '0' */).toString());

          _buttonOutputMessage.setKeySequence(_seq);
          this.outputEventDispatcher.sendMessage(_buttonOutputMessage);
          // The digit event is not consumed here, so keyTyped still decides whether it is typed
          // into the area.
          return;
        }

        // Any other key is swallowed
        e.setKeyChar((char) 0);
        e.setKeyCode(0);
        e.consume();
        return;
      }
    }

  }

  public void keyReleased(final KeyEvent e) {
  }

  public void loseFocus() {
  }

  public void setVisible(final String string) {
    // Only "true", ignoring case, makes the component visible. Any other string, including null,
    // hides it.
    setVisible(new Boolean(string).booleanValue());
  }

  public void setLocation(final String x, final String y) {
    // Both strings must be integers, or Integer.parseInt throws NumberFormatException.
    setLocation(Integer.parseInt(x), Integer.parseInt(y));
  }

  public List getChilds() {
    // Returns null instead of an empty list, so callers must check for null.
    return null;
  }

  public Component getComponent(final String name) {
    // Compares against the component's own name only. A null nameString would throw
    // NullPointerException here.
    return (getNameString().equals(name)) ? this : null;
  }

}
