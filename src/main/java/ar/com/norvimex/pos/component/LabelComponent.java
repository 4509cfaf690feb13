/*
 * Shows one text label filling a white panel and lets the surrounding screen code drive it through
 * the Component interface. The label is created lazily by getLabel(), and most visual setters
 * (background, border, font, foreground, opacity, size, bounds) first apply to the panel and then
 * pass the same value on to the label, so both stay in step. Handler registration and message
 * dispatch go to an externally supplied HandlerManager. As a leaf, it accepts no children, and its
 * focus, editability and dispatcher calls have no effect.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class LabelComponent extends JPanel implements Component {


  private static final long serialVersionUID = 1L;

  /**
   * Only stored and handed back through getBridge; no method here reads it.
   */
  protected Bridge bridge = null;

  protected int columnWidth = 0;

  protected HandlerManager handlerManager = null;

  private JLabel label = null;

  protected String nameString = "";

  protected Component parent = null;

  public LabelComponent() {
    super();
    initialize();
  }

  public void addChild(final Component _component) {
  }

  /**
   * setHandlerManager must be called first, because handlerManager starts as null.
   */
  public void addHandler(final String _string, final Handler _handler) {
    this.handlerManager.addHandler(_string, _handler);
  }

  public void append(final String _string) {
    // Appends to whatever the label shows now. For example, "12" followed by append("3") gives
    // "123".
    getLabel().setText(this.getLabel().getText() + _string);
  }

  public void focus() {
  }

  public Bridge getBridge() {
    return this.bridge;
  }

  public HandlerManager getHandlerManager() {
    return this.handlerManager;
  }

  /**
   * Return the Label property value.
   * @return javax.swing.JLabel
   */
  public JLabel getLabel() {
    // The label is created on first access, so every setter that calls getLabel() works even if it
    // runs before initialize() has added the label.
    if (this.label == null) {
      try {
        this.label = new JLabel();
        this.label.setName("Label");
        this.label.setOpaque(false);
        this.label.setBorder(new CompoundBorder());
        this.label.setAlignmentY((float) 0.0);
        this.label.setText("");
        this.label.setBackground(java.awt.Color.white);
        this.label.setAlignmentX((float) 0.0);
        // Text is right-aligned by default; setAligmmnet can change this afterwards.
        this.label.setHorizontalAlignment(JLabel.RIGHT);
        // The label reports its key events to the one instance returned by
        // KeyboardListener.getInstance().
        this.label.addKeyListener(KeyboardListener.getInstance());

      }
      catch (final java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return this.label;
  }

  public String getNameString() {
    return this.nameString;
  }

  /**
   * Get text.
   */
  public String getText() {
    return getLabel().getText();
  }

  private void handleException(final java.lang.Throwable exception) {
  }

  private void initialize() {
    try {
      this.setName("TextComponent");
      this.setAlignmentX((float) 0.0);
      this.setAlignmentY((float) 0.0);
      this.setLayout(new BorderLayout());
      // This calls the overridden setBackground, so the lazily created label also becomes white
      // here.
      this.setBackground(java.awt.Color.white);
      // The overridden setSize also sizes the label, so the label starts at 143 by 23 as well.
      this.setSize(143, 23);
      // The label occupies the CENTER of the BorderLayout, so it fills the whole panel.
      this.add(getLabel(), BorderLayout.CENTER);
    }
    catch (final java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  public void initializeComponent() {
  }

  public void messageDispatched(final MessageEvent _messageEvent) {
    // Every message goes to the HandlerManager, which must have been set beforehand.
    this.handlerManager.messageDispatched(_messageEvent);
  }

  /**
   * Only the exact lowercase strings "left", "right" and "center" are recognised. Any other value,
   * including null, leaves the current alignment unchanged.
   */
  public void setAligmmnet(final String _string) {
    if ("left".equals(_string)) {
      getLabel().setHorizontalAlignment(JLabel.LEFT);
    }
    else if ("right".equals(_string)) {
      getLabel().setHorizontalAlignment(JLabel.RIGHT);
    }
    else if ("center".equals(_string)) {
      getLabel().setHorizontalAlignment(JLabel.CENTER);

    }
  }

  /**
   * Each overridden setter below follows the same rule: the panel gets the value first, then the
   * label.
   */
  public void setBackground(final java.awt.Color _color) {
    super.setBackground(_color);
    getLabel().setBackground(_color);
  }

  public void setBorder(final Border _border) {
    super.setBorder(_border);
    getLabel().setBorder(_border);
  }

  public void setBridge(final Bridge newBridge) {
    this.bridge = newBridge;
  }

  public void setContentType(final String _string) {
  }

  public void setEditable(final boolean _bEditable) {
  }

  public void setEnabled(final boolean _bEnabled) {
    // Only the label is enabled or disabled; the panel's own enabled state stays as it is.
    getLabel().setEnabled(_bEnabled);
  }

  public void setEventDispatcher() {
  }

  public void setEventDispatcher(final EventDispatcher _eventDispatcher) {
  }

  public void setFont(final java.awt.Font _font) {
    super.setFont(_font);
    getLabel().setFont(_font);
  }

  public void setForeground(final java.awt.Color _color) {
    super.setForeground(_color);
    getLabel().setForeground(_color);
  }

  public void setHandlerManager(final HandlerManager _handlerManager) {
    this.handlerManager = _handlerManager;
  }

  public void setNameString(final String newNameString) {
    this.nameString = newNameString;
  }

  public void setOpaque(final boolean _bOpaque) {
    super.setOpaque(_bOpaque);
    getLabel().setOpaque(_bOpaque);

  }

  public void setOutputEventDispatcher(final OutputEventDispatcher _outputEventDispatcher) {
  }

  public void setParent(final Component newParent) {
    this.parent = newParent;
  }

  public void setSize(final int _iX, final int _iY) {
    super.setSize(_iX, _iY);
    getLabel().setSize(_iX, _iY);
  }

  public void setSize(final java.awt.Dimension _dimension) {
    super.setSize(_dimension);
    getLabel().setSize(_dimension);
  }

  public void setText(final String _string) {
    getLabel().setText(_string);
  }

  public void loseFocus() {
    
  }

  public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
    super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
    // The label sits at the panel's origin with the panel's width and height, because it covers
    // the panel completely.
    getLabel().setBounds(0, 0, _iX, _iY);
    
  }

  public void setVisible(String string) {
    // Boolean's string constructor yields true only for "true", ignoring case. Anything else,
    // including null, hides the component.
    setVisible(new Boolean(string).booleanValue());
    
  }

  public void setLocation(String x, String y) {
    // Both strings must parse as integers; otherwise Integer.parseInt throws
    // NumberFormatException.
    setLocation(Integer.parseInt(x),Integer.parseInt(y));
    
  }

  public List getChilds() {
    // Returns null rather than an empty list, so callers have to check before iterating.
    return null;
  }

  public Component getComponent(String name)
  {
    // Matches only this component's own name. Because nameString starts as "", looking up "" finds
    // an unnamed instance.
    return (getNameString().equals(name))? this : null;
  }

  public static void main(final String[] args) {
    try {
      final javax.swing.JFrame frame = new javax.swing.JFrame();
      final LabelComponent aTextComponent = new LabelComponent();
      frame.setContentPane(aTextComponent);
      frame.setSize(aTextComponent.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {  
        public void windowClosing(java.awt.event.WindowEvent e) {
                  System.exit(0);
              }});
      frame.show();
      final java.awt.Insets insets = frame.getInsets();
      // After show() the frame's insets are known, and adding them makes the content area match
      // the panel's 143 by 23 size.
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
          + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (final Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }
}
