/*
 * Wraps one line-wrapping, read-only JTextArea in a panel and passes appearance, size, font and
 * text calls on to it, so callers treat the panel as the text area. The area listens to its own
 * keys twice: through this class and through the shared KeyboardListener. keyTyped lets only
 * digits, upper-case letters, space, parentheses and minus reach the text. When key sequences are
 * set and the id is "RETURN", keyPressed turns keys into ButtonOutputMessage objects sent through
 * the output dispatcher, carrying this component's id, name and producer. Incoming messages go to
 * the HandlerManager, which must be set beforehand.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;
import javax.swing.border.Border;

public class ANTextComponent extends javax.swing.JPanel implements Component, KeyListener {

        private static final long serialVersionUID = 1L;
        private OutputEventDispatcher outputEventDispatcher = null;
        protected String producerString = null;
        protected String idString = null;
        /**
         * Key mappings read by keyPressed; while null, keyPressed does nothing.
         */
        private KeySequence[] keySequence = null;
        private JTextArea jTextPane1 = null;
        /**
         * Stored by setBridge and handed back by getBridge; nothing else in this class reads it.
         */
        protected Bridge bridge = null;
        protected int columnWidth = 0;
        protected HandlerManager handlerManager = null;
        protected String nameString = "";
        protected Component parent = null;

        /**
         * This is the default constructor
         */
        public ANTextComponent() {
                super();
                initialize();
        }

        public void addChild(Component _component) {
        }

        public void addHandler(String _string, Handler _handler) {
                // Delegates to the HandlerManager, so setHandlerManager must have been called
                // first.
                handlerManager.addHandler(_string, _handler);
        }

        public void append(String _string) {
                getJTextPane1().append(_string);
        }

        public void focus() {
                // Reads the field directly; it is normally set because the constructor runs
                // initialize, which calls getJTextPane1.
                jTextPane1.requestFocus();
        }

        public Bridge getBridge() {
                return bridge;
        }

        /**
         * @return Returns the handlerManager.
         */
        public HandlerManager getHandlerManager() {
                return handlerManager;
        }

        /**
         * This method initializes jTextPane1
         *
         * @return javax.swing.JTextArea
         */
        public JTextArea getJTextPane1() {
                // Creates the area on first use only; later calls return the same instance, so the
                // listeners are registered just once.
                if (jTextPane1 == null) {
                        try {
                                jTextPane1 = new JTextArea();
                                jTextPane1.setName("JTextPane1");
                                jTextPane1.setLineWrap(true);
                                jTextPane1.setAlignmentY(
                                        JTextArea.TOP_ALIGNMENT);
                                jTextPane1.setWrapStyleWord(false);
                                jTextPane1.setText("");
                                jTextPane1.setAlignmentX(
                                        JTextArea.LEFT_ALIGNMENT);
                                // Left read-only, so text arrives through setText and append
                                // rather than typing, unless setEditable changes it.
                                jTextPane1.setEditable(false);
                                // Registers this component and the shared KeyboardListener, so
                                // both see every key event on the area.
                                jTextPane1.addKeyListener(this);
                                jTextPane1.addKeyListener(KeyboardListener.
                                        getInstance());
                        } catch (java.lang.Throwable e) {
                                // handleException has an empty body, so a Throwable here is
                                // dropped and the getter returns whatever the field holds.
                                handleException(e);
                        }
                }
                return jTextPane1;
        }

        /**
         * @return Returns the nameString.
         */
        public String getNameString() {
                return nameString;
        }

        public String getText() {
                return getJTextPane1().getText();
        }

        public javax.swing.JTextArea getTextArea() {
                return getJTextPane1();
        }

        /**
         * Method handleException
         *
         * @param exception
         */
        private void handleException(Throwable exception) {
        }

        /**
         * This method initializes this
         *
         */
        private void initialize() {
                // Gives the panel a BorderLayout with the area in CENTER so the area fills the
                // panel, with a starting size of 143 by 23.
                try {
                        this.setName("TextComponent");
                        this.setAlignmentX(javax.swing.JPanel.LEFT_ALIGNMENT);
                        this.setLayout(new BorderLayout());
                        this.setAlignmentY(javax.swing.JPanel.TOP_ALIGNMENT);
                        this.setSize(143, 23);
                        this.add(getJTextPane1(), BorderLayout.CENTER);
                } catch (java.lang.Throwable e) {
                        handleException(e);
                }

        }

        public void initializeComponent() {
                // A null highlighter makes Swing draw no selection highlight in the area.
                getJTextPane1().setHighlighter(null);
        }

        /**
         * Shows the component alone in a frame whose size starts at the panel's 143 by 23 and then
         * grows by the frame insets, so the content area keeps the panel's size.
         */
        public static void main(java.lang.String[] args) {
                try {
                        javax.swing.JFrame frame = new javax.swing.JFrame();
                        ANTextComponent aTextComponent = new ANTextComponent();
                        frame.setContentPane(aTextComponent);
                        frame.setSize(aTextComponent.getSize());
                        frame.addWindowListener(new java.awt.event.
                                WindowAdapter() {
                                public void windowClosing(java.awt.event.
                                        WindowEvent e) {System.exit(0); };
                                });
                        frame.show();
                        java.awt.Insets insets = frame.getInsets();
                        frame.setSize(frame.getWidth() + insets.left +
                                      insets.right,
                                      frame.getHeight() + insets.top +
                                      insets.bottom);
                        frame.setVisible(true);
                } catch (Throwable exception) {
                        System.err.println(
                                "Exception occurred in main() of javax.swing.JPanel");
                        exception.printStackTrace(System.out);
                }
        }

        public void messageDispatched(MessageEvent _messageEvent) {
                // Delegates to the HandlerManager, which must already be set.
                handlerManager.messageDispatched(_messageEvent);
        }

        void newMethod() {
        }

        /**
         * The setters from here on call the panel's own setter and then the area's, so the wrapped
         * area always matches the panel.
         */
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
                // The area gets the same size as the panel, placed at the panel's origin.
                getJTextPane1().setBounds(0, 0, _iX, _iY);
        }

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

        public void setEventDispatcher() {
        }

        public void setEventDispatcher(EventDispatcher _eventDispatcher) {
        }

        public void setFont(Font _font) {
                super.setFont(_font);
                getJTextPane1().setFont(_font);
        }

        public void setForeground(Color _color) {
                super.setForeground(_color);
                getJTextPane1().setForeground(_color);
                // The caret gets the text color too, so it stays visible against the background.
                getJTextPane1().setCaretColor(_color);
                this.repaint();
        }

        public void setHandlerManager(HandlerManager _handlerManager) {
                handlerManager = _handlerManager;
        }

        /**
         * @param newNameString The nameString to set.
         */
        public void setNameString(String newNameString) {
                nameString = newNameString;
        }

        public void setOpaque(boolean _bOpaque) {
                super.setOpaque(_bOpaque);
                getJTextPane1().setOpaque(_bOpaque);
        }

        public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
                outputEventDispatcher = _outputEventDispatcher;
        }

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

        public void setText(String _string) {
                getJTextPane1().setText(_string);
        }

        /**
         * @return Returns the keySequence.
         */
        public KeySequence[] getKeySequence() {
                return keySequence;
        }

        /**
         * @param sequences The keySequence to set.
         */
        public void setKeySequence(KeySequence[] sequences) {
                keySequence = sequences;
        }

        /**
         * @return Returns the idString.
         */
        public String getIdString() {
                return idString;
        }

        /**
         * @param string The idString to set.
         */
        public void setIdString(String string) {
                idString = string;
        }

        /**
         * @return Returns the producerString.
         */
        public String getProducerString() {
                return producerString;
        }

        /**
         * @param string The producerString to set.
         */
        public void setProducerString(String string) {
                producerString = string;
        }

        /**
         * @return Returns the outputEventDispatcher.
         */
        public OutputEventDispatcher getOutputEventDispatcher() {
                return outputEventDispatcher;
        }

        public void keyTyped(KeyEvent e) {
                // Moves the caret to the end before filtering, so any accepted character is added
                // after the existing text.
                jTextPane1.setCaretPosition(jTextPane1.getText().length());

                int _key = e.getKeyChar();

                // only digits, upper-case letters, space, parentheses and minus are accepted
                if (((_key < '0') || (_key > '9'))
                    &&
                    ((_key < 'A') || (_key > 'Z'))
                    &&
                    (_key != ' ') &&
                    (_key != '(') && (_key != ')') &&
                    (_key != '-')) {
                        e.setKeyChar('\0');
                        e.setKeyCode(0);
                        e.consume();
                }
        }

        public void keyPressed(KeyEvent e) {
                KeySequence[] _sequences = this.getKeySequence();
                int _key = e.getKeyChar();
                int _keyCode = e.getKeyCode();

                if (_sequences != null) {
                        // Keys produce messages only for a component whose idString is "RETURN"
                        // and that has key sequences set; for every other component this method
                        // does nothing.
                        if ("RETURN".equals(this.idString)) {
                                // The first sequence whose code matches the pressed key code wins;
                                // its data must parse as an int, which then becomes the code sent,
                                // and a non-numeric value throws NumberFormatException.
                                for (int _idx = 0; _idx < _sequences.length; _idx++) {
                                        if (_sequences[_idx].getCode() == _keyCode) {
                                                ButtonOutputMessage _buttonOutputMessage =
                                                        new ButtonOutputMessage();
                                                KeySequence[] _seq = new
                                                        KeySequence[1];
                                                _seq[0] = new KeySequence();
                                                _buttonOutputMessage.setId(this.
                                                        idString);
                                                _buttonOutputMessage.
                                                        setComponentString(this.
                                                        getNameString());
                                                _buttonOutputMessage.
                                                        setProducerString(this.
                                                        getProducerString());
                                                _seq[0].setCode(Integer.parseInt(_sequences[_idx].getData()));
                                                _seq[0].setData("");
                                                _buttonOutputMessage.setKeySequence(_seq);
                                                // outputEventDispatcher must have been set
                                                // beforehand; the event is then consumed so the key
                                                // goes no further.
                                                outputEventDispatcher.
                                                        sendMessage(_buttonOutputMessage);
                                                e.setKeyChar('\0');
                                                e.setKeyCode(0);
                                                e.consume();
                                                return;
                                        }
                                }

                                // Unmapped keys are sent only if they are in the same character
                                // set that keyTyped accepts; any other key is consumed without
                                // sending a message.
                                if ((_key >= '0') &&
                                    (_key <= '9') ||
                                    (_key >= 'A') &&
                                    (_key <= 'Z') ||
                                    (_key == ' ') ||
                                    (_key == '(') ||
                                    (_key == ')') ||
                                    (_key == '-')) {
                                        ButtonOutputMessage _buttonOutputMessage =
                                                new ButtonOutputMessage();
                                        KeySequence[] _seq = new
                                                KeySequence[1];
                                        _seq[0] = new KeySequence();
                                        _buttonOutputMessage.setId(this.
                                                idString);
                                        _buttonOutputMessage.
                                                setComponentString(this.
                                                getNameString());
                                        _buttonOutputMessage.
                                                setProducerString(this.
                                                getProducerString());
                                        // Sends code 0 with the character's decimal value as data,
                                        // for example "65" for 'A'; the event is not consumed, so
                                        // keyTyped still receives the key afterwards.
                                        _seq[0].setCode(0);
                                        _seq[0].setData(new Integer(_key).
                                                toString());
                                        _buttonOutputMessage.setKeySequence(_seq);
                                        outputEventDispatcher.
                                                sendMessage(_buttonOutputMessage);
                                        return;
                                } else {
                                        e.setKeyChar('\0');
                                        e.setKeyCode(0);
                                        e.consume();
                                        return;
                                }
                        }
                }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void loseFocus() {
        }

        public void setVisible(String string) {
                // Only a string equal to "true", ignoring case, makes the component visible; any
                // other string, null included, hides it.
                setVisible(new Boolean(string).booleanValue());
        }

        public void setLocation(String x, String y) {
                // Both strings must be decimal integers, or parseInt throws NumberFormatException.
                setLocation(Integer.parseInt(x), Integer.parseInt(y));
        }

        public java.util.List getChilds() {
                // Returns null, as addChild keeps nothing; callers walking child lists must allow
                // for a null result here.
                return null;
        }

        public Component getComponent(String name) {
                // Returns this component when the name equals nameString, which starts as "" and
                // not null, and returns null otherwise.
                return (getNameString().equals(name))?this:null;
        }
}
