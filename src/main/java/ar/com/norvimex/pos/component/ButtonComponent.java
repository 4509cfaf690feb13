/*
 * A Swing panel that wraps one JButton and turns clicks into messages for the application's event
 * dispatchers. Clicks reach actionPerformed only after initializeComponent registers the panel as
 * the button's action listener. The id string chooses what a click does: "RETURN" sends an output
 * message and may first feed the parent sub-menu, "FOCUS" sends focus messages to one or more
 * comma-separated destinations, and any other id sends one authorized button message. Colour,
 * font, enabled and opaque setters apply to both the panel and the button. An inner
 * property-change handler re-fires the button's text, icon and colour changes as property changes
 * of the panel.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonMessage;
import ar.com.norvimex.pos.message.ButtonOutputMessage;
import ar.com.norvimex.pos.message.FocusInputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Font;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class ButtonComponent extends javax.swing.JPanel
    implements
        Component,
        ComponentConstants,
        java.awt.event.ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as "" rather than null, so getComponent can call equals before setNameString is used.
	 */
	protected String nameString = "";

    protected HandlerManager handlerManager = null;

    protected Bridge bridge = null;

    /**
     * Built lazily by getButton; code should use getButton, since this field may still be null.
     */
    private javax.swing.JButton ivjButton = null;

    protected String idString = null;

    protected EventDispatcher eventDispatcher = null;

    protected String actionString = null;

    protected String viewString = null;

    protected String producerString = null;

    protected String destinationString = null;

    /**
     * Keys carried by the RETURN output message; setFunctionCode only acts when the array has
     * exactly one entry.
     */
    private KeySequence keySequence[] = null;

    private OutputEventDispatcher outputEventDispatcher = null;

    protected Component parent = null;

    /**
     * Overwritten on each RETURN click with the display state of the parent sub-menu.
     */
    protected boolean bDisplay = false;

    protected String displayMessageString = null;

    protected String displayDestinationString = null;

    /**
     * Created by a field initializer so it already exists when the constructor's initialize
     * attaches it to the button.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    protected char cMnemonic = 0;

    /**
     * Spans default to 1 and positions to 0; they are only stored here and read back through the
     * getters.
     */
    protected int iColumnSpan = 1;

    protected int iRowSpan = 1;

    protected int iXPosition = 0;

    protected int iYPosition = 0;

    /**
     * When true, setVisible keeps the panel invisible whatever value it is given.
     */
    protected boolean hiden = false;

    class IvjEventHandler implements java.beans.PropertyChangeListener {
        /**
         * Only events from the inner button count. A "foreground" change fires both
         * "buttonForeground" and "Foreground", and a "background" change fires both
         * "buttonBackground" and "Background", in that order.
         */
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("text"))) {
                connEtoC1(evt);
            }
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("icon"))) {
                connEtoC2(evt);
            }
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("foreground"))) {
                connEtoC3(evt);
            }
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("background"))) {
                connEtoC4(evt);
            }
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("foreground"))) {
                connEtoC5(evt);
            }
            if ((evt.getSource() == ButtonComponent.this.getButton())
                && (evt.getPropertyName().equals("background"))) {
                connEtoC6(evt);
            }
        }
    }

    /**
     * Empty constructor.
     */
    public ButtonComponent() {
        super();
        // Builds the button and the property relay; click handling is not wired until
        // initializeComponent is called.
        initialize();
    }

    /**
     * @param _actionEvent
     */
    public void actionPerformed(java.awt.event.ActionEvent _actionEvent) {
        // This message is built on every click but is only dispatched in the FOCUS and default
        // branches; RETURN sends its own output message.
        ButtonMessage _buttonMessage = new ButtonMessage();
        _buttonMessage.setId(idString);
        _buttonMessage.setComponentNameString(getDestinationString());
        _buttonMessage.setButtonComponent(this);
        _buttonMessage.setViewString(getViewString());
        _buttonMessage.setActionString(getActionString());
        // A RETURN click is reported through the output dispatcher rather than the input event
        // dispatcher.
        if ("RETURN".equals(idString)) {
            ButtonOutputMessage _buttonOutputMessage = null;
            _buttonOutputMessage = new ButtonOutputMessage();
            _buttonOutputMessage.setId(idString);
            _buttonOutputMessage.setComponentString(getNameString());
            _buttonOutputMessage.setButtonComponent(this);
            _buttonOutputMessage.setViewString(getViewString());
            _buttonOutputMessage.setActionString(getActionString());
            _buttonOutputMessage.setProducerString(getProducerString());
            _buttonOutputMessage.setKeySequence(getKeySequence());
            //If parent is a Sub-Menu and is displaying,
            //we send a message to display.
            try {
                SubMenuComponent _subMenuComponent = null;
                // If the parent is not a SubMenuComponent, the ClassCastException is caught below
                // and the sub-menu step is skipped. A null parent casts without error, but
                // isDisplay then throws NullPointerException, which the generic catch absorbs.
                _subMenuComponent = (SubMenuComponent)parent;
                bDisplay = _subMenuComponent.isDisplay();
                if (bDisplay) {
                    // With exactly one key whose data is not null, that data is sent to the
                    // sub-menu destination as an "add" action and the destination is then focused.
                    // With null data, nothing is sent.
                    if ((getKeySequence() != null)
                        && (getKeySequence().length == 1)) {
                        TextInputMessage _textInputMessage = null;
                        _textInputMessage = new TextInputMessage();
                        _textInputMessage.setId(_subMenuComponent.getMessageString());
                        _textInputMessage.setComponentNameString(_subMenuComponent.getDestinationString());
                        _textInputMessage.setActionString("add");
                        _textInputMessage.setTextString(getKeySequence()[0].getData());
                        if (getKeySequence()[0].getData() != null) {
                            eventDispatcher.receiveMessage(_textInputMessage);
                            FocusInputMessage _focusMessage = new FocusInputMessage();
                            _focusMessage.setId("FOCUS");
                            _focusMessage.setComponentNameString(_subMenuComponent.getDestinationString());
                            eventDispatcher.receiveMessage(_focusMessage);
                        }
                    }
                    if (getKeySequence() != null) {
                        boolean _bFunction = false;
                        // Stops at the first key whose code is non-zero.
                        for (int _iIndex = 0;
                            (_iIndex < getKeySequence().length) && !_bFunction;
                            _iIndex++) {
                            if (getKeySequence()[_iIndex].getCode() != 0) {
                                _bFunction = true;
                            }
                        }
                        // Any function key clears the sub-menu destination and refocuses it. A
                        // single key with both data and a non-zero code therefore sends "add",
                        // then "clear".
                        if (_bFunction) {
                            TextInputMessage _textInputMessage = null;
                            _textInputMessage = new TextInputMessage();
                            _textInputMessage.setId(_subMenuComponent.getMessageString());
                            _textInputMessage.setComponentNameString(_subMenuComponent.getDestinationString());
                            _textInputMessage.setActionString("clear");
                            eventDispatcher.receiveMessage(_textInputMessage);
                            FocusInputMessage _focusMessage = new FocusInputMessage();
                            _focusMessage.setId("FOCUS");
                            _focusMessage.setComponentNameString(_subMenuComponent.getDestinationString());
                            eventDispatcher.receiveMessage(_focusMessage);
                        }
                    }
                }
            }
            catch (ClassCastException _classCastException) {
            } catch (Exception _exception) {
            }
            // Runs after the try block even when the sub-menu step failed or was skipped;
            // outputEventDispatcher must have been set.
            outputEventDispatcher.sendMessage(_buttonOutputMessage);
        }
        /* special FOCUS message */
        else if ("FOCUS".equals(idString)) {
        	// A destination such as "SALES,TOTAL" gives two authorized focus messages, one named
        	// "SALES" and one "TOTAL". The split is on bare commas, so spaces stay part of the
        	// names.
        	if(_buttonMessage.getComponentNameString().indexOf(",")>-1){
        		// one focus message per comma-separated destination
        		String[] screenNameList = getDestinationString().split(",");
        		for(int i=0;i<screenNameList.length;i++){
        			ButtonMessage _focusMessage = new ButtonMessage();
        			_focusMessage.setId(idString);
        			_focusMessage.setAuthorize(true);
        			_focusMessage.setComponentNameString(screenNameList[i]);
        	        _focusMessage.setButtonComponent(this);
        	        _focusMessage.setViewString(getViewString());
        	        _focusMessage.setActionString(getActionString());
        			eventDispatcher.receiveMessage(_focusMessage);
        		}
            }
            else{
                // A single destination reuses the prepared message, now marked as authorized.
                _buttonMessage.setAuthorize(true);
                eventDispatcher.receiveMessage(_buttonMessage);
            }
            
        }
        else {
            // Any other id, including null, sends the prepared message as authorized.
            _buttonMessage.setAuthorize(true);
            eventDispatcher.receiveMessage(_buttonMessage);
        }
    }

    /**
     * @param _component
     */
    public void addChild(Component _component) {
    }

    public void addHandler(String _string, Handler _handler) {
        // Needs setHandlerManager to have been called first, or this throws NullPointerException.
        handlerManager.addHandler(_string, _handler);
    }

    /**
     * connEtoC1: (Button.text --> ButtonComponent.Text)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC1(java.beans.PropertyChangeEvent event) {
        try {
            // Any Throwable goes to handleException, whose body is empty, so failures here are
            // silently dropped; the same holds for the other relay methods.
            this.firePropertyChange("Text", event.getOldValue(), event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (Button.icon --> ButtonComponent.Icon)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC2(java.beans.PropertyChangeEvent event) {
        try {
            this.firePropertyChange("Icon", event.getOldValue(), event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3: (Button.foreground --> ButtonComponent.buttonForeground)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC3(java.beans.PropertyChangeEvent event) {
        try {
            this.firePropertyChange(
                "buttonForeground",
                event.getOldValue(),
                event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4: (Button.background --> ButtonComponent.buttonBackground)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC4(java.beans.PropertyChangeEvent event) {
        try {
            this.firePropertyChange(
                "buttonBackground",
                event.getOldValue(),
                event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC5: (Button.foreground --> ButtonComponent.Foreground)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC5(java.beans.PropertyChangeEvent event) {
        try {
            this.firePropertyChange("Foreground", event.getOldValue(), event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC6: (Button.background --> ButtonComponent.Background)
     * @param event java.beans.PropertyChangeEvent
     */
    private void connEtoC6(java.beans.PropertyChangeEvent event) {
        try {
            this.firePropertyChange("Background", event.getOldValue(), event.getNewValue());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void focus() {
    }

    /**
     * Return the Action String of this component.
     *
     * @return java.lang.String
     */
    public String getActionString() {
        return actionString;
    }

    /**
     * @return java.awt.Color
     */
    public java.awt.Color getBackground() {
        // Reports the inner button's colour, not the panel's own.
        return getButton().getBackground();
    }

    public Bridge getBridge() {
        return bridge;
    }

    /**
     * Return the Button property value.
     *
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getButton() {
        // The first call creates the button with empty text, a compound border with no inner
        // borders and the shared KeyboardListener; any failure is rethrown as a RuntimeException.
        if (ivjButton == null) {
            try {
                ivjButton = new javax.swing.JButton();
                ivjButton.setName("Button");
                ivjButton.setBorder(new javax.swing.border.CompoundBorder());
                ivjButton.setText("");
                ivjButton.addKeyListener(KeyboardListener.getInstance());
            }
            catch (java.lang.Throwable ivjExc) {
                throw new RuntimeException("problema!", ivjExc);
            }
        }
        return ivjButton;
    }

    /**
     * Return the col span position as an integer.
     *
     * @return int
     */
    public int getColumnSpan() {
        return iColumnSpan;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getDestinationString() {
        return destinationString;
    }

    /**
     * @return java.awt.Color
     */
    public java.awt.Color getForeground() {
        return getButton().getForeground();
    }

    /**
     * @return ar.com.norvimex.pos.component.HandlerManager
     */
    public HandlerManager getHandlerManager() {
        return handlerManager;
    }

    /**
     * Return the Icon property value.
     *
     * @return javax.swing.Icon
     */
    public javax.swing.Icon getIcon() {
        return getButton().getIcon();
    }

    /**
     * Return the Id String of this componet.
     *
     * @return java.lang.String
     */
    public String getIdString() {
        return idString;
    }

    /**
     * Return the keys of the button.
     *
     * @return KeySequence[]
     */
    public KeySequence[] getKeySequence() {
        return keySequence;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getNameString() {
        return nameString;
    }

    /**
     * @return boolean
     */
    public boolean getOpaque() {
        return getButton().isOpaque();
    }

    /**
     *
     * @return OutputEventDispatcher
     */
    public OutputEventDispatcher getOutputEventDispatcher() {
        return outputEventDispatcher;
    }

    /**
     * Return the producer String as a String.
     *
     * @return java.lang.String
     */
    public String getProducerString() {
        return producerString;
    }

    /**
     * Return the row span position as an integer.
     *
     * @return int
     */
    public int getRowSpan() {
        return iRowSpan;
    }

    /**
     *
     * @return java.lang.String
     */
    public java.lang.String getText() {
        return getButton().getText();
    }

    /**
     * Return the View String as a String.
     *
     * @return java.lang.String
     */
    public String getViewString() {
        return viewString;
    }

    /**
     * Return the X position as an integer.
     *
     * @return int
     */
    public int getXPosition() {
        return iXPosition;
    }

    /**
     * Return the Y position as an integer.
     *
     * @return int
     */
    public int getYPosition() {
        return iYPosition;
    }

    /**
     * Called whenever the part throws an exception.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes connections
     *
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // getButton makes sure the button exists before the relay is attached to it.
        getButton().addPropertyChangeListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("ButtonComponent");
            setLayout(new java.awt.BorderLayout());
            // Initial size 134 by 81; main uses it to size its frame.
            setSize(134, 81);
            add(getButton(), "Center");
            // A failure here is passed to handleException and ignored, so construction still
            // completes.
            initConnections();
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void initializeComponent() {
        // Swing does not drop duplicate action listeners, so calling this twice makes each click
        // run actionPerformed twice.
        getButton().addActionListener(this);
    }

    /**
     * @return boolean
     */
    public boolean isOpaque() {
        // Opacity is read from the inner button, matching getOpaque.
        return getButton().isOpaque();
    }

    /**
     * Shows the component alone in a frame.
     */
    public static void main(java.lang.String[] args) {
        // Shows a bare instance in a frame; closing the window ends the JVM.
        try {
            javax.swing.JFrame frame;
            frame = new javax.swing.JFrame();
            ButtonComponent aButtonComponent;
            aButtonComponent = new ButtonComponent();
            frame.setContentPane(aButtonComponent);
            frame.setSize(aButtonComponent.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are known only once the frame is shown, so the frame is then enlarged by them
            // to leave the content area at the panel's size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    public void messageDispatched(MessageEvent _messageEvent) {
        // Dispatch goes through the handler manager, which must be set first.
        handlerManager.messageDispatched(_messageEvent);
    }

    /**
     * Set the Action String of this component.
     *
     * @param newActionString java.lang.String
     */
    public void setActionString(java.lang.String newActionString) {
        actionString = newActionString;
    }

    /**
     * Set the Background of this component.
     *
     * @param _color java.awt.Color
     */
    public void setBackground(java.awt.Color _color) {
        super.setBackground(_color);
        // Setting the button's colour also fires the relay events for the new background.
        getButton().setBackground(_color);
    }

    public void setBridge(Bridge newBridge) {
        bridge = newBridge;
    }

    /**
     * Set the column span.
     *
     * @param newColumnSpan int
     */
    public void setColumnSpan(int newColumnSpan) {
        iColumnSpan = newColumnSpan;
    }

    /**
     * Set the destination String of this component.
     *
     * @param newDestinationString java.lang.String
     */
    public void setDestinationString(java.lang.String newDestinationString) {
        destinationString = newDestinationString;
    }

    /**
     * Set the Enabled of this component.
     *
     * @param _bEnabled boolean
     */
    public void setEnabled(boolean _bEnabled) {
        super.setEnabled(_bEnabled);
        // Disabling the inner button also stops it from firing action events.
        getButton().setEnabled(_bEnabled);
    }

    public void setEventDispatcher(EventDispatcher _eventDispatcher) {
        eventDispatcher = _eventDispatcher;
    }

    /**
     * Set the Foreground of this component.
     *
     * @param _color java.awt.Color
     */
    public void setForeground(java.awt.Color _color) {
        super.setForeground(_color);
        getButton().setForeground(_color);
    }
    /**
     * Set the visibility; a hidden component always stays invisible.
     * 
     */
    public void setVisible(boolean _visibility){
        // When hidden, only the panel is forced invisible; the button's own visibility is left as
        // it was.
        if (!isHiden()){
            super.setVisible(_visibility);
            getButton().setVisible(_visibility);
        } else
        {
            super.setVisible(false);
        }
    }

    /**
     * @param newHandlerManager ar.com.norvimex.pos.component.HandlerManager
     */
    public void setHandlerManager(HandlerManager newHandlerManager) {
        handlerManager = newHandlerManager;
    }

    /**
     * Set the Icon of this component.
     *
     * @param icon javax.swing.Icon
     */
    public void setIcon(javax.swing.Icon icon) {
        getButton().setIcon(icon);
    }

    /**
     * Set the Pressed Icon of this component.
     *
     * @param pressedIcon javax.swing.Icon
     */
    public void setPressedIcon(javax.swing.Icon pressedIcon) {
        getButton().setPressedIcon(pressedIcon);
    }

    /**
     * Set the Id String of this componet.
     *
     * @param newIdString java.lang.String
     */
    public void setIdString(String newIdString) {
        idString = newIdString;
    }

    /**
     * Set the keys of the button.
     *
     * @param newKeySequence KeySequence[]
     */
    public void setKeySequence(KeySequence[] newKeySequence) {
        keySequence = newKeySequence;
    }

    /**
     * @param newNameString java.lang.String
     */
    public void setNameString(java.lang.String newNameString) {
        nameString = newNameString;
    }

    /**
     * @param _bOpaque boolean
     */
    public void setOpaque(boolean _bOpaque) {
        super.setOpaque(_bOpaque);
        // The panel and button are kept in step, so getOpaque and isOpaque report the same value.
        getButton().setOpaque(_bOpaque);
    }

    /**
     * @param newOutputEventDispatcher ar.com.norvimex.communication.OutputEventDispatcher
     */
    public void setOutputEventDispatcher(
        OutputEventDispatcher newOutputEventDispatcher) {
        outputEventDispatcher = newOutputEventDispatcher;
    }

    /**
     *
     * @param newParent ar.com.norvimex.pos.component.Component
     */
    public void setParent(Component newParent) {
        parent = newParent;
    }

    /**
     * Set the producer String of this component.
     *
     * @param newProducerString java.lang.String
     */
    public void setProducerString(java.lang.String newProducerString) {
        producerString = newProducerString;
    }

    /**
     * Set the row span.
     *
     * @param newRowSpan int
     */
    public void setRowSpan(int newRowSpan) {
        iRowSpan = newRowSpan;
    }

    /**
     * @param text
     *            java.lang.String
     */
    public void setText(String text) {
        // The text is wrapped in an HTML paragraph centred on the button, so getText returns this
        // wrapped form, not the original. Null text throws NullPointerException in isMultiLine.
        getButton().setText(
        	"<html><p align=\"center\">"+
        	this.transformToMultiLine(text)+
        	"</p></html>");
        getButton().setHorizontalTextPosition(SwingConstants.CENTER);
    }
    
    private boolean isMultiLine(String textButton){
    	// Looks for the two characters backslash and n, not a real newline character.
    	if(textButton.indexOf("\\n")>=0){
    		return true;
    	}
    	return false;    		
    }
    
    private String transformToMultiLine(String textButton){
    	String newTextButton = "";
    	if(isMultiLine(textButton)){
    		// "CASH\nCARD", with a literal backslash and n, becomes "CASH", an HTML line break,
    		// then "CARD". The +2 skips both marker characters, and the recursion handles any
    		// further markers.
    		int newLineAt=textButton.indexOf("\\n");
    		newTextButton = newTextButton + textButton.substring(0,newLineAt);
    		newTextButton = newTextButton + "<br>";
    		newTextButton= newTextButton + this.transformToMultiLine(textButton.substring(newLineAt+2));
    		return newTextButton;
    	}
		return textButton;    		
    }

    /**
     * Set the View String of this component.
     *
     * @param newViewString java.lang.String
     */
    public void setViewString(java.lang.String newViewString) {
        viewString = newViewString;
    }

    /**
     * Set the X position.
     *
     * @param newXPosition int
     */
    public void setXPosition(int newXPosition) {
        iXPosition = newXPosition;
    }

    /**
     * Set the Y position.
     *
     * @param newYPosition int
     */
    public void setYPosition(int newYPosition) {
        iYPosition = newYPosition;
    }

    public void loseFocus() {
    }

    public boolean isHiden() {
        return hiden;
    }
    /**
     * @param b
     */
    public void setHiden(boolean b) {
        hiden = b;
    }
    
    public void setFont(Font font){
        // The font is applied to both the panel and the button, so the label uses it.
        super.setFont(font);
        getButton().setFont(font);
    }
    
    
    
    
    public void setVisible(String string) {
        // Only "true" in any letter case gives true; null or any other text gives false.
        setVisible(new Boolean(string).booleanValue());
    }

    
    public void setLocation(String x,String y){
        // Both strings must parse as integers, or NumberFormatException is thrown.
        setLocation(Integer.parseInt(x), Integer.parseInt(y));
    }
    /*
     * (non-Javadoc)
     * 
     * @see ar.com.norvimex.pos.component.Component#getChilds()
     */
    public List getChilds() {
        // Returns null, not an empty list, so callers must check for null.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ar.com.norvimex.pos.component.Component#getComponent(java.lang.String)
     */
    public Component getComponent(String name) {
        // Matches only this component's own name; setNameString(null) would make this throw
        // NullPointerException.
        return getNameString().equals(name) ? this : null;
    }

    /**
     * Set the function code of the key, when the button has exactly one key.
     * 
     * @param functionCode
     */
    public void setFunctionCode(int functionCode) {
        // Only takes effect when there is exactly one key and the code is zero or more; with two
        // keys, or a code of -1, nothing changes.
        if (this.keySequence != null && this.keySequence.length==1){
            if (functionCode>=0){ 
                this.keySequence[0].setCode(functionCode);
            }
        }
    }
    
    public void setIcon(String _imageString) {
    	// Null or empty names are ignored. Otherwise the name is joined to the images path, which
    	// needs a bridge to have been set.
    	if (_imageString != null && !_imageString.equals("")) 
    		setIcon(new ImageIcon(this.getImagesPath() + _imageString));
    }
     
    public void setPressedIcon(String _imageString) {
    	if (_imageString != null && !_imageString.equals("")) 
    		setPressedIcon(new ImageIcon(this.getImagesPath() + _imageString));
    }
    
    private String getImagesPath(){
    	// The fourth bridge argument is used directly as a prefix, so "img/" and "ok.png" give
    	// "img/ok.png". With fewer than four arguments, or none, the name is used as it stands and
    	// resolves against the working directory.
    	if (getBridge().getArgumentos() != null && getBridge().getArgumentos().length>=4) {
    		return getBridge().getArgumentos() [3];
    	} else {
    		return "";
    	}
   }
    

}
