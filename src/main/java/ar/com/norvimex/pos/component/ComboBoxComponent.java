package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.communication.InputMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;

/**
 * Componente base para combo box
 */
public class ComboBoxComponent extends javax.swing.JPanel implements
		Component, ComponentConstants, ActionListener {
	/**
	 * The combo itself is the visible widget; this panel only lays it out and relays its property
	 * changes and colours.
	 */
	private static final long serialVersionUID = 1L;

	/** nombre */
	protected String nameString = "";

	/** manejador de la API */
	protected HandlerManager handlerManager = null;

	/** seccion con la que está relacionado */
	protected Bridge bridge = null;

	/** combo asociado */
	protected javax.swing.JComboBox ivjComboBox = null;

	/** id */
	protected String idString = null;

	/** manejador de eventos */
	protected EventDispatcher eventDispatcher = null;

	/** accion */
	protected String actionString = null;

	/** vista */
	protected String viewString = null;

	/** producido por */
	protected String producerString = null;

	/** destino */
	protected String destinationString = null;

	/** secuencia de teclas */
	private KeySequence[] keySequence = null;

	/** manejador de eventos */
	private OutputEventDispatcher outputEventDispatcher = null;

	/** padre */
	protected Component parent = null;

	/** mostrar datos */
	protected boolean bDisplay = false;

	/** texto asociado a la visualizacion */
	protected String displayMessageString = null;

	/** destino de la visualizacion */
	protected String displayDestinationString = null;

	/** manejador de eventos */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/** mnemonico asociado */
	protected char cMnemonic = 0;

	/** cantidad de columnas */
	protected int iColumnSpan = 1;

	/** cantidad de filas */
	protected int iRowSpan = 1;

	/** posicion X */
	protected int iXPosition = 0;

	/** posicion Y */
	protected int iYPosition = 0;

	/**
	 * Parsed as an integer in generateSequence; null selects function code 123, and a non-numeric
	 * value throws NumberFormatException there.
	 */
	private String sequenceFunction;

	/**
	 * reenvia los cambios de propiedades del combo como propiedades del panel
	 */
	class IvjEventHandler implements java.beans.PropertyChangeListener {
		/**
		 * Foreground and background are each checked twice, so one combo change fires two panel
		 * events. For example, a combo "foreground" change fires both "ComboBoxForeground" and
		 * "Foreground".
		 */
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("text"))
				connEtoC1(evt);
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("icon"))
				connEtoC2(evt);
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("foreground"))
				connEtoC3(evt);
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("background"))
				connEtoC4(evt);
			// Second match on the same name, re-fired under the panel's own property name.
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("foreground"))
				connEtoC5(evt);
			if (evt.getSource() == ComboBoxComponent.this.getComboBox()
					&& evt.getPropertyName().equals("background"))
				connEtoC6(evt);
		};
	};

	/**
	 * initialize runs from here, so an overriding getComboBox or setSize in a subclass is already
	 * called during construction.
	 */
	public ComboBoxComponent() {
		super();
		initialize();
	}

	/**
	 * Does nothing here; initializeComponent registers this as the combo's action listener, so
	 * subclasses override this to react to selections.
	 */
	public void actionPerformed(ActionEvent _actionEvent) {
	}

	public void addChild(Component _component) {
	};

	/**
	 * handlerManager starts null, so setHandlerManager must be called first.
	 */
	public void addHandler(String _string, Handler _handler) {
		handlerManager.addHandler(_string, _handler);
	}

	/**
	 * Connection
	 */
	private void connEtoC1(java.beans.PropertyChangeEvent arg1) {
		try {
			// Re-raises the combo's change on the panel under a capitalised name; any failure goes
			// to handleException and is dropped.
			firePropertyChange("Text", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection
	 */
	private void connEtoC2(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Icon", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection
	 */
	private void connEtoC3(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("ComboBoxForeground", arg1.getOldValue(), arg1
					.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection
	 */
	private void connEtoC4(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("ComboBoxBackground", arg1.getOldValue(), arg1
					.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection
	 */
	private void connEtoC5(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Foreground", arg1.getOldValue(), arg1
					.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection
	 */
	private void connEtoC6(java.beans.PropertyChangeEvent arg1) {
		try {
			firePropertyChange("Background", arg1.getOldValue(), arg1
					.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void focus() {
	}

	/**
	 * returns the actionString
	 */
	public java.lang.String getActionString() {
		return actionString;
	}

	/**
	 * returns the background
	 */
	public java.awt.Color getBackground() {
		// Reads the combo, not the panel; setBackground writes both so the two stay equal.
		return getComboBox().getBackground();
	}

	/**
	 * retorna el bridge asociado
	 */
	public Bridge getBridge() {
		return bridge;
	}

	/**
	 * return the comboBox
	 */
	public javax.swing.JComboBox getComboBox() {
		// Created lazily and kept; if creation throws, the exception is dropped and null is
		// returned.
		if (ivjComboBox == null) {
			try {
				ivjComboBox = new javax.swing.JComboBox();
				ivjComboBox.setName("ComboBox");
				// A CompoundBorder built with no arguments has neither inner nor outer border, so
				// the combo draws no look-and-feel border.
				ivjComboBox.setBorder(new javax.swing.border.CompoundBorder());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjComboBox;
	}

	/**
	 * retorna la cantidad de columnas
	 */
	public int getColumnSpan() {
		return iColumnSpan;
	}

	/**
	 * devuelve el destination string
	 */
	public java.lang.String getDestinationString() {
		return destinationString;
	}

	/**
	 * returns the foreground
	 */
	public java.awt.Color getForeground() {
		return getComboBox().getForeground();
	}

	/**
	 * retorna el administrador de eventos
	 */
	public HandlerManager getHandlerManager() {
		return handlerManager;
	}

	/**
	 * returns the idString
	 */
	public java.lang.String getIdString() {
		return idString;
	}

	/**
	 * returns the keySequence
	 */
	public KeySequence[] getKeySequence() {
		return keySequence;
	}

	/**
	 * devuelve el nombre del componente
	 */
	public String getNameString() {
		return nameString;
	}

	/**
	 * returns the opaque
	 */
	public boolean getOpaque() {
		return getComboBox().isOpaque();
	}

	/**
	 * devuelve el output event dispatcher
	 */
	public OutputEventDispatcher getOutputEventDispatcher() {
		return outputEventDispatcher;
	}

	/**
	 * returns the producerString
	 */
	public java.lang.String getProducerString() {
		return producerString;
	}

	/**
	 * returns the RowSpan
	 */
	public int getRowSpan() {
		return iRowSpan;
	}

	/**
	 * returns the ViewString
	 */
	public java.lang.String getViewString() {
		return viewString;
	}

	/**
	 * returns the X position
	 */
	public int getXPosition() {
		return iXPosition;
	}

	/**
	 * returns the Y position
	 */
	public int getYPosition() {
		return iYPosition;
	}

	/**
	 * las excepciones se ignoran
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * initializes the connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Registered once, at construction; it is what makes the relay in IvjEventHandler work.
		getComboBox().addPropertyChangeListener(ivjEventHandler);
	}

	/**
	 * initializes the component
	 */
	private void initialize() {
		try {
			// The combo is added before initConnections, so the listener attaches to the same
			// instance that is shown. 134x81 is the default size; a subclass setSize override also
			// runs from here.
			setName("ComboBoxComponent");
			setLayout(new java.awt.BorderLayout());
			setSize(134, 81);
			add(getComboBox(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * permite inicializar el componente
	 */
	public void initializeComponent() {
		/*
		 * initialize the actionListener
		 */
		getComboBox().addActionListener(this);
	}

	/**
	 * devuelve si esta opaco
	 */
	public boolean isOpaque() {
		// Reports the combo's opacity; setOpaque keeps panel and combo in step.
		return getComboBox().isOpaque();
	}

	/**
	 * Method for testing settings and layout of composites
	 */
	public static void main(java.lang.String[] args) {
		// Standalone preview of the panel in a frame; closing the window exits the JVM.
		try {
			JFrame frame = new javax.swing.JFrame();
			ComboBoxComponent aComboBoxComponent;
			aComboBoxComponent = new ComboBoxComponent();
			frame.setContentPane(aComboBoxComponent);
			frame.setSize(aComboBoxComponent.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
			// Insets are only known once the frame is shown, so the frame is widened by them
			// afterwards to keep the full panel size inside the border.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * recibe un mensaje
	 */
	public void messageDispatched(MessageEvent _messageEvent) {
		/*
		 * cast the message
		 */
		InputMessage _comboBoxMessage = (InputMessage) _messageEvent
				.getMessage();
		// Every message is forwarded to handlerManager, which must be set.
		if (_comboBoxMessage.getId().equals("settext")) {
			// The model takes the text even when it is not one of the items.
			getComboBox().getModel().setSelectedItem(((ar.com.norvimex.pos.message.ComboBoxMessage) _comboBoxMessage).getTextString());
		}

		/*
		 * dispatch the handle
		 */
		handlerManager.messageDispatched(_messageEvent);
	}

	/**
	 * set the actionString
	 */
	public void setActionString(java.lang.String newActionString) {
		actionString = newActionString;
	}

	/**
	 * set the background
	 */
	public void setBackground(java.awt.Color _color) {
		// Applied to both panel and combo so the overridden getters, which read the combo, report
		// what was set.
		super.setBackground(_color);
		getComboBox().setBackground(_color);
	}

	/**
	 * settea el bridge asociado
	 */
	public void setBridge(Bridge newBridge) {
		bridge = newBridge;
	}

	/**
	 * set the span
	 */
	public void setColumnSpan(int newColumnSpan) {
		this.iColumnSpan = newColumnSpan;
	}

	/**
	 * set the destination string
	 */
	public void setDestinationString(java.lang.String newDestinationString) {
		destinationString = newDestinationString;
	}

	/**
	 * set the enabled on / off
	 */
	public void setEnabled(boolean _bEnabled) {
		super.setEnabled(_bEnabled);
		getComboBox().setEnabled(_bEnabled);
	}

	/**
	 * set the eventDispatcher
	 */
	public void setEventDispatcher(EventDispatcher _eventDispatcher) {
		eventDispatcher = _eventDispatcher;
	}

	/**
	 * set the foreground
	 */
	public void setForeground(java.awt.Color _color) {
		super.setForeground(_color);
		getComboBox().setForeground(_color);
	}

	/**
	 * set the handlerManager
	 */
	public void setHandlerManager(
			HandlerManager newHandlerManager) {
		handlerManager = newHandlerManager;
	}

	/**
	 * set the idString
	 */
	public void setIdString(java.lang.String newIdString) {
		idString = newIdString;
	}

	/**
	 * set the keySequence
	 */
	public void setKeySequence(KeySequence[] newKeySequence) {
		keySequence = newKeySequence;
	}

	/**
	 * asocia un nombre al componente
	 */
	public void setNameString(String newNameString) {
		nameString = newNameString;
	}

	/**
	 * set the opaque true / false
	 */
	public void setOpaque(boolean _bOpaque) {
		super.setOpaque(_bOpaque);
		getComboBox().setOpaque(_bOpaque);
	}

	/**
	 * set del object message dispatcher
	 */
	public void setOutputEventDispatcher(
			OutputEventDispatcher newOutputEventDispatcher) {
		outputEventDispatcher = newOutputEventDispatcher;
	}

	/**
	 * set the parent
	 */
	public void setParent(Component newParent) {
		parent = newParent;
	}

	/**
	 * set the producerString
	 */
	public void setProducerString(java.lang.String newProducerString) {
		producerString = newProducerString;
	}

	/**
	 * set the span
	 */
	public void setRowSpan(int newRowSpan) {
		this.iRowSpan = newRowSpan;
	}

	/**
	 * set the viewString
	 */
	public void setViewString(java.lang.String newViewString) {
		viewString = newViewString;
	}

	/**
	 * set the XPosition
	 */
	public void setXPosition(int newXPosition) {
		this.iXPosition = newXPosition;
	}

	/**
	 * set the YPosition
	 */
	public void setYPosition(int newYPosition) {
		this.iYPosition = newYPosition;
	}

	public void loseFocus() {
	}

	/**
	 * genera la secuencia con el indice seleccionado y la de fin de funcion
	 */
	protected KeySequence[] generateSequence() {
		// Both entries carry the same function code and data; the second, named END_FUNCTION_CODE,
		// closes the sequence. Data is the selected index as text: the third item gives "2", and
		// no selection gives "-1".
		KeySequence[] _keySequence = new KeySequence[2];
		String _dataString = "";

		_dataString = getComboBox().getSelectedIndex() + "";

		int _iFunction = 0;
		if (this.getSequenceFunction() != null)
			_iFunction = Integer.parseInt(this.getSequenceFunction());
		else
			_iFunction = 123;

		/*
		 * inserto la secuencia en el fucntion code correspondiente
		 */
		_keySequence[0] = new KeySequence(_iFunction, _dataString);
		_keySequence[0].setName(getNameString());

		_keySequence[1] = new KeySequence(_iFunction, _dataString);
		_keySequence[1].setName("END_FUNCTION_CODE");
		return _keySequence;
	}

	public void setSequenceFunction(String sequenceFunction) {
		this.sequenceFunction = sequenceFunction;
	}

	public String getSequenceFunction() {
		return sequenceFunction;
	}

	public void setVisible(String string) {
		// Boolean parsing yields true only for "true" in any case; any other text, or null, hides
		// the component.
		this.setVisible(new Boolean(string).booleanValue());
	}

	public void setLocation(String x, String y) {
		// Non-numeric coordinates throw NumberFormatException.
		this.setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}

	public List getChilds() {
		// Returns null, not an empty list, so callers must check for null.
		return null;
	}

	public Component getComponent(String name) {
		// Matches only this component's own name, since it has no children.
		return this.getNameString().equals(name) ? this : null;
	}

}
