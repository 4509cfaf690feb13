/*
 * Wraps a lazily built JCheckBox in a JPanel that a POS screen places by position and span, and
 * turns each click into a message. Once initializeComponent registers the panel as the box's
 * action listener, actionPerformed updates the state through setChecked. setChecked rebuilds the
 * one-key sequence from sequenceFunction and the true or false data. When both icons are set, it
 * also swaps icons and unchecks other members of the same group listed by the AWT parent. The
 * click then goes to the event dispatcher, or, for id RETURN, to the output dispatcher, after
 * optionally feeding a submenu display.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.CheckBoxMessage;
import ar.com.norvimex.pos.message.CheckBoxOutputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CheckBoxComponent extends JPanel implements Component, ComponentConstants, ActionListener {
	private static final long serialVersionUID = 1L;
	protected String nameString = "";
	protected HandlerManager handlerManager = null;
	protected Bridge bridge = null;
	private JCheckBox ivjCheckBox = null;
	protected String idString = null;
	protected EventDispatcher eventDispatcher = null;
	protected String actionString = null;
	protected String viewString = null;
	protected String producerString = null;
	protected String destinationString = null;
	/**
	 * Replaced on every setChecked with a one-element array; an array installed through
	 * setKeySequence stays only until the next setChecked.
	 */
	private KeySequence[] keySequence = null;
	private OutputEventDispatcher outputEventDispatcher = null;
	protected Component parent = null;
	/**
	 * Refreshed from the SubMenuComponent parent on each RETURN click, so it holds the last value
	 * read there.
	 */
	protected boolean bDisplay = false;
	protected String displayMessageString = null;
	protected String displayDestinationString = null;

	/**
	 * Relays property changes of the inner box under the panel's own names; foreground and
	 * background each yield two events, e.g. a foreground change fires both CheckBoxForeground and
	 * Foreground.
	 */
	class IvjEventHandler implements java.beans.PropertyChangeListener {
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("text")))
				connEtoC1(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("icon")))
				connEtoC2(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("foreground")))
				connEtoC3(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("background")))
				connEtoC4(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("foreground")))
				connEtoC5(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("background")))
				connEtoC6(evt);
			if (evt.getSource() == CheckBoxComponent.this.getCheckBox() && (evt.getPropertyName().equals("ischecked")))
				connEtoC7(evt);
		}
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	protected char cMnemonic = 0;
	protected int iColumnSpan = 1;
	protected int iRowSpan = 1;
	protected int iXPosition = 0;
	protected int iYPosition = 0;
	/**
	 * setChecked swaps icons and enforces group exclusion only when both this and unpressedIcon
	 * are set, through setPressedIcon and setIcon.
	 */
	private Icon pressedIcon=null;
	private Icon unpressedIcon = null;
	/**
	 * Parsed as an int by generateSequence, so it must hold integer text before setChecked first
	 * runs, or Integer.parseInt throws NumberFormatException.
	 */
	private String sequenceFunction="";
    private String sequenceDataTrue="";
    private String sequenceDataFalse="";
    protected boolean isChecked;
    /**
     * With a non-null group a click only ever checks the box and never unchecks it, so members
     * behave like radio buttons.
     */
    protected String groupId = null;
    protected List checkList = null;

	public CheckBoxComponent() {
		super();
		initialize();
	}

	/**
	 * The state is updated before any message is built, so the key sequence attached below already
	 * reflects it: e.g. an ungrouped unchecked box becomes checked and carries sequenceDataTrue.
	 */
	public void actionPerformed(ActionEvent _actionEvent) {
		CheckBoxMessage _checkBoxMessage = new CheckBoxMessage();
		if (groupId != null )	{
			setChecked(true);
		} else {
			setChecked(!isChecked());
		}
		_checkBoxMessage.setId(idString);
		_checkBoxMessage.setComponentNameString(getDestinationString());
		_checkBoxMessage.setCheckBoxComponent(this);
		_checkBoxMessage.setViewString(getViewString());
		_checkBoxMessage.setActionString(getActionString());
		// Only id RETURN goes to the output dispatcher; every other id becomes a CheckBoxMessage
		// for the event dispatcher, which must have been set.
		if("RETURN".equals(idString)) {
			CheckBoxOutputMessage _checkBoxOutputMessage = new CheckBoxOutputMessage();
			_checkBoxOutputMessage.setId(idString);
			_checkBoxOutputMessage.setComponentString(getNameString());
			_checkBoxOutputMessage.setCheckBoxComponent(this);
			_checkBoxOutputMessage.setViewString(getViewString());
			_checkBoxOutputMessage.setActionString(getActionString());
			_checkBoxOutputMessage.setProducerString(getProducerString());
			_checkBoxOutputMessage.setKeySequence(getKeySequence());
			// En caso de que tenga el atributo display agrega el keysequence siempre y cuando lo pueda castear a subMenu.
			try {
				// parent is the Component given to setParent, not the AWT container; when it is
				// not a SubMenuComponent the cast fails, the display steps are skipped, and the
				// output message is still sent.
				SubMenuComponent _subMenuComponent = (SubMenuComponent)parent;
				bDisplay = _subMenuComponent.isDisplay();
				if(bDisplay) {
					// After setChecked the sequence has exactly one element, so its data, when
					// non-null, is sent as an add to the submenu's destination; e.g. data 7 adds
					// the text 7.
					if ((getKeySequence()!=null)&&(getKeySequence().length==1)){
						TextInputMessage _textInputMessage = new TextInputMessage();
						_textInputMessage.setId(_subMenuComponent.getMessageString());
						_textInputMessage.setComponentNameString(_subMenuComponent.getDestinationString());
						_textInputMessage.setActionString("add");
						// Obtiene el dato de la secuencia de teclas.
						_textInputMessage.setTextString(getKeySequence()[0].getData());
						if (getKeySequence()[0].getData()!=null){
							eventDispatcher.receiveMessage(_textInputMessage);
						}
					}
					// Si alguna tecla de la secuencia es de función, limpia el texto del display.
					if (getKeySequence()!=null){
						boolean _bFunction = false;	// true si hay una función en el array de keysequence.
						// Stops at the first key with a non-zero code; a match sends clear after
						// any add above, so a key with both a code and data adds its text and then
						// clears the display.
						for (int _iIndex=0; _iIndex<getKeySequence().length && !_bFunction; _iIndex++){
							if (getKeySequence()[_iIndex].getCode()!=0){
								_bFunction = true;
							}
						}
						if (_bFunction){
							TextInputMessage _textInputMessage = new TextInputMessage();
							_textInputMessage.setId(_subMenuComponent.getMessageString());
							_textInputMessage.setComponentNameString(_subMenuComponent.getDestinationString());
							_textInputMessage.setActionString("clear");
							eventDispatcher.receiveMessage(_textInputMessage);
						}
					}
				}
			} catch (ClassCastException _classCastException) {
			} catch (Exception _exception) {
			}
			// Reached even when the display steps throw, since every exception there is caught.
			outputEventDispatcher.sendMessage(_checkBoxOutputMessage);
		}
		else {
			eventDispatcher.receiveMessage(_checkBoxMessage);
		}
	}
	/**
	 * A check box has no children, so this does nothing and getChilds returns null.
	 */
	public void addChild(Component _component) {
		;
	}
	/**
	 * Requires setHandlerManager first, since the field starts null.
	 */
	public void addHandler(String _string, Handler _handler) {
		handlerManager.addHandler(_string, _handler);
	}
	/**
	 * connEtoC1:  (CheckBox.text --> CheckBoxComponent.text)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC1(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Text", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (CheckBox.icon --> CheckBoxComponent.icon)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC2(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Icon", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (CheckBox.foreground --> CheckBoxComponent.checkBoxForeground)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC3(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("CheckBoxForeground", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (CheckBox.background --> CheckBoxComponent.checkBoxBackground)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC4(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("CheckBoxBackground", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (CheckBox.foreground --> CheckBoxComponent.foreground)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC5(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Foreground", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6:  (CheckBox.background --> CheckBoxComponent.background)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC6(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Background", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7:  (CheckBox.ischecked --> CheckBoxComponent.ischecked)
	 * @param arg1 java.beans.PropertyChangeEvent
	 */
	private void connEtoC7(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("IsChecked", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    public void focus() {
        
    }
	public String getActionString() {
		return actionString;
	}
	public Color getBackground() {
		return getCheckBox().getBackground();
	}
	public Bridge getBridge() {
		return bridge;
	}
	/**
	 * Return the CheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getCheckBox() {
		// Built on first call, which the constructor's initialize already makes; key presses on
		// the box go to the shared KeyboardListener unless a subclass removes it.
		if (ivjCheckBox == null) {
			try {
				ivjCheckBox = new javax.swing.JCheckBox();
				ivjCheckBox.setName("CheckBox");
				ivjCheckBox.setBorder(new javax.swing.border.CompoundBorder());
				ivjCheckBox.setText("");
				ivjCheckBox.addKeyListener(KeyboardListener.getInstance());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBox;
	}
	public int getColumnSpan() {
		return iColumnSpan;
	}
	public String getDestinationString() {
		return destinationString;
	}
	public Color getForeground() {
		return getCheckBox().getForeground();
	}
	public HandlerManager getHandlerManager() {
		return handlerManager;
	}
	public Icon getIcon() {
		return getCheckBox().getIcon();
	}
	public String getIdString() {
		return idString;
	}
	public KeySequence[] getKeySequence() {
		return keySequence;
	}
	public String getNameString() {
		return nameString;
	}
	public boolean getOpaque() {
		return getCheckBox().isOpaque();
	}
	public OutputEventDispatcher getOutputEventDispatcher() {
		return outputEventDispatcher;
	}
	public String getProducerString() {
		return producerString;
	}
	public int getRowSpan() {
		return iRowSpan;
	}
	public String getText() {
		return getCheckBox().getText();
	}
	public String getViewString() {
		return viewString;
	}
	public int getXPosition() {
		return iXPosition;
	}
	public int getYPosition() {
		return iYPosition;
	}
	private void handleException(Throwable exception) {
	}
	private void initConnections() throws java.lang.Exception {
		getCheckBox().addPropertyChangeListener(ivjEventHandler);
	}
	/**
	 * Run from the constructor: a BorderLayout with the box centred, a default 134 by 81 size, and
	 * the property relay feeding IvjEventHandler.
	 */
	private void initialize() {
		try {
			setName("CheckBoxComponent");
			setLayout(new java.awt.BorderLayout());
			setSize(134, 81);
			add(getCheckBox(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Must be called after construction for clicks to reach actionPerformed, because the
	 * constructor does not register the action listener.
	 */
	public void initializeComponent() {
		getCheckBox().addActionListener(this);
	}
	public boolean isOpaque() {
		return getCheckBox().isOpaque();
	}
	/**
	 * Starts the application.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			CheckBoxComponent aCheckBoxComponent = new CheckBoxComponent();
			frame.setContentPane(aCheckBoxComponent);
			frame.setSize(aCheckBoxComponent.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aCheckBoxComponent.setText("Testing CHECKBOX");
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
	 * Delegates to the handler manager, which must already be set.
	 */
	public void messageDispatched(MessageEvent _messageEvent) {
		handlerManager.messageDispatched(_messageEvent);
	}
	public void setActionString(String newActionString) {
		actionString = newActionString;
	}
	/**
	 * Colours, enabled state, opacity and font are applied to both the panel and the inner box so
	 * the two stay alike.
	 */
	public void setBackground(Color _color) {
		super.setBackground(_color);
		getCheckBox().setBackground(_color);
	}
	public void setBridge(Bridge newBridge) {
		bridge = newBridge;
	}
	public void setColumnSpan(int newColumnSpan) {
		iColumnSpan = newColumnSpan;
	}
	public void setDestinationString(String newDestinationString) {
		destinationString = newDestinationString;
	}
	public void setEnabled(boolean _bEnabled) {
		super.setEnabled(_bEnabled);
		getCheckBox().setEnabled(_bEnabled);
	}
	public void setEventDispatcher(EventDispatcher _eventDispatcher) {
		eventDispatcher = _eventDispatcher;
	}
	public void setForeground(Color _color) {
		super.setForeground(_color);
		getCheckBox().setForeground(_color);
	}
	public void setHandlerManager(HandlerManager newHandlerManager) {
		handlerManager = newHandlerManager;
	}
	/**
	 * Also stored as the unpressed icon that setChecked(false) restores.
	 */
	public void setIcon(Icon newIcon) {
		getCheckBox().setIcon(newIcon);
		unpressedIcon = newIcon; 
	}
	
	public void setPressedIcon(Icon newIcon) {
		getCheckBox().setPressedIcon(newIcon);
		pressedIcon = newIcon; 
	}
	public void setIdString(String newIdString) {
		idString = newIdString;
	}
	public void setKeySequence(KeySequence[] newKeySequence) {
		keySequence = newKeySequence;
	}
	public void setNameString(String newNameString) {
		nameString = newNameString;
	}
	public void setOpaque(boolean _bOpaque) {
		super.setOpaque(_bOpaque);
		getCheckBox().setOpaque(_bOpaque);
	}
	public void setOutputEventDispatcher(OutputEventDispatcher newOutputEventDispatcher) {
		outputEventDispatcher = newOutputEventDispatcher;
	}
	public void setParent(Component newParent) {
		parent = newParent;
	}
	public void setProducerString(String newProducerString) {
		producerString = newProducerString;
	}
	public void setRowSpan(int newRowSpan) {
		iRowSpan = newRowSpan;
	}
	public void setText(String newText) {
		getCheckBox().setText(newText);
	}
	public void setFont(Font font) {
		super.setFont(font);
		if (getCheckBox() != null)
			getCheckBox().setFont(font);
	}
	public void setViewString(String newViewString) {
		viewString = newViewString;
	}
	public void setXPosition(int newXPosition) {
		iXPosition = newXPosition;
	}
	public void setYPosition(int newYPosition) {
		iYPosition = newYPosition;
	}
/**
 * @return boolean
 */
public boolean isChecked() {
	return isChecked;
}
/**
 * Marca o desmarca el check y regenera su secuencia de teclas. Si tiene iconos,
 * al marcarlo desmarca los demas checks del mismo grupo.
 * @param _boolean boolean
 */
public void setChecked(boolean _boolean) {
	isChecked = _boolean ;
	if (getCheckBox()!=null){
		getCheckBox().setSelected(_boolean);
	}
	keySequence = generateSequence(_boolean);
	if (pressedIcon != null && unpressedIcon != null) {
		if(_boolean) {
			ivjCheckBox.setIcon(pressedIcon);
			CheckBoxComponent check;
			Iterator iCheckASelecccionar = null; 
			// Uses the AWT container from getParent, not the parent field; if it is neither a
			// Screen nor a FormComponent no siblings are visited. Every listed entry is cast to
			// CheckBoxComponent.
			if (getParent() instanceof Screen ) {
				iCheckASelecccionar = ((Screen)getParent()).getCheckListeners().iterator();
			} else if(getParent() instanceof FormComponent) {
				iCheckASelecccionar = ((FormComponent)getParent()).getCheckListeners().iterator();
			}
			while (iCheckASelecccionar != null && iCheckASelecccionar.hasNext()) {
				check = (CheckBoxComponent) iCheckASelecccionar.next();
				// Unchecks entries that share a non-null groupId but have a different nameString;
				// if this box has no group, none match. The recursive setChecked(false) takes the
				// other branch and does not recurse further.
				if (check.getGroupId() != null && check.getGroupId().equals(groupId) && !check.getNameString().equals(getNameString()) ) {
					check.setChecked(false);
				}
			}
		} else {
			CheckBoxComponent check;
			Iterator iCheckASelecccionar = null; 
			int sizeList=0;
			if (getParent() instanceof Screen ) {
				iCheckASelecccionar = ((Screen)getParent()).getCheckListeners().iterator();
				sizeList=((Screen)getParent()).getCheckListeners().size() ;
			} else if(getParent() instanceof FormComponent) {
				iCheckASelecccionar = ((FormComponent)getParent()).getCheckListeners().iterator();
				sizeList=((FormComponent)getParent()).getCheckListeners().size();
			}
			// The unpressed icon is set only if another checked member of the group is listed,
			// this box is the only entry, or some entry has no group; otherwise it is left
			// unchanged. E.g. group A, B with A checked: clicking B checks B, then
			// A.setChecked(false) finds B checked and restores A's unpressed icon.
			while (iCheckASelecccionar != null && iCheckASelecccionar.hasNext()) {
                check = (CheckBoxComponent) iCheckASelecccionar.next();
				if (check.getGroupId() != null && check.getGroupId().equals(groupId) && !check.getNameString().equals(getNameString()) && check.isChecked() ) {
					ivjCheckBox.setIcon(unpressedIcon);
				} else if (check.getNameString().equals(getNameString()) && sizeList==1){
                    ivjCheckBox.setIcon(unpressedIcon);
                } else if (check.getGroupId() == null) {
					ivjCheckBox.setIcon(unpressedIcon);
				}
            }
		}
	}
}
/**
 * Arma la secuencia de teclas con la funcion configurada y el dato segun el estado.
 * @param _boolean boolean
 */
private KeySequence[] generateSequence(boolean _boolean) {
	// Always one element: the code parsed from sequenceFunction and the data for the given state,
	// e.g. function 12 while checked gives code 12 with sequenceDataTrue.
	KeySequence[] _keySequence=new KeySequence[1];
	String _dataString = "";
	int _iFunction = Integer.parseInt(sequenceFunction);
	if(_boolean) {
		_dataString = sequenceDataTrue;
	} else {
		_dataString =sequenceDataFalse;
	}
	_keySequence[0] = new KeySequence(_iFunction,_dataString);
	return _keySequence;
	
}
/**
 * @return java.lang.String
 */
public java.lang.String getSequenceDataFalse() {
	return sequenceDataFalse;
}
/**
 * @return java.lang.String
 */
public java.lang.String getSequenceDataTrue() {
	return sequenceDataTrue;
}
/**
 * @param newSequenceDataFalse java.lang.String
 */
public void setSequenceDataFalse(java.lang.String newSequenceDataFalse) {
	sequenceDataFalse = newSequenceDataFalse;
}
/**
 * @param newSequenceDataTrue java.lang.String
 */
public void setSequenceDataTrue(java.lang.String newSequenceDataTrue) {
	sequenceDataTrue = newSequenceDataTrue;
}
/**
 * @return java.lang.String
 */
public java.lang.String getSequenceFunction() {
	return sequenceFunction;
}
/**
 * @param newSequenceFunction java.lang.String
 */
public void setSequenceFunction(java.lang.String newSequenceFunction) {
	sequenceFunction = newSequenceFunction;
}


    public void loseFocus() {
        
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * @param groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List getCheckList() {
        return checkList;
    }

    /**
     * @param list
     */
    public void setCheckList(List list) {
        checkList = list;
    }
	
	public void setVisible(String visibleString) {
		// new Boolean yields true only for the text true in any letter case, e.g. TRUE shows the
		// panel and yes hides it.
		setVisible(new Boolean(visibleString).booleanValue());
	}

	public void setLocation(String x, String y) {
		// Both texts must be decimal integers or parseInt throws NumberFormatException.
		setLocation( Integer.parseInt(x), Integer.parseInt(y) );
	}	
	
    public List getChilds() {
		return null;
	}

    public Component getComponent(String name) {
		// Matches only its own nameString; any other name, null included, gives null.
		return getNameString().equals(name) ? this : null;
	}

}
