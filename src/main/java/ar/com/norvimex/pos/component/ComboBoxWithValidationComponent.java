package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ComboBoxOutputMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;

/**
 * componente de combo box
 */
public class ComboBoxWithValidationComponent extends ComboBoxComponent
		implements Component, ActionListener, KeyListener {
	/**
	 * bridge, nameString, outputEventDispatcher and parent hide the superclass fields of the same
	 * name. Only the accessors overridden here use them, so the inherited getOutputEventDispatcher
	 * still reads the superclass field.
	 */
	private static final long serialVersionUID = 1L;

	/** seccion con la que está relacionado */
	protected Bridge bridge = null;

	/** nombre */
	protected String nameString = "";

	/** manejador de eventos */
	protected OutputEventDispatcher outputEventDispatcher = null;

	/** padre */
	protected Component parent = null;

	/** el keylistener de este componente */
	private KeyboardListener keybListener = null;

	/** componente contenedor */
	private FormComponent formRef = null;

	/**
	 * Map donde guardo nombre del componente -> posicion seleccionada
	 */
	private Map combos = new HashMap();

	/** indica si el componente esta habilitado */
	private boolean enabled;

	/**
	 * super() has already created the combo and called setSize through this class's overrides
	 * before keybListener is assigned.
	 */
	public ComboBoxWithValidationComponent() {
		super();
		keybListener = KeyboardListener.getInstance();
	}

	public void addChild(Component _component) {
	};

	public void addHandler(String _string, Handler _handler) {
		super.addHandler(_string, _handler);
	}

	public void focus() {
	}

	/**
	 * retorna el bridge asociado
	 */
	public Bridge getBridge() {
		return bridge;
	}

	/**
	 * devuelve el nombre del componente
	 */
	public String getNameString() {
		return nameString;
	}

	/**
	 * agrega el combo al panel
	 */
	public void initializeComponent() {
		// The action listener is attached in getComboBox, not here. Re-adding the combo to this
		// panel moves it to the centre of the BorderLayout.
		this.add(getComboBox());
	}

	/**
	 * @param _maptype
	 */
	public void setMap(int _maptype) {
		if (keybListener != null) {
			keybListener.setMap(_maptype);
		}
	}

	/**
	 * recibe un mensaje
	 */
	public void messageDispatched(MessageEvent _messageEvent) {
		super.messageDispatched(_messageEvent);
	}

	/**
	 * settea el bridge asociado
	 */
	public void setBridge(Bridge _bridge) {
		bridge = _bridge;
	}

	public void setEventDispatcher(EventDispatcher _eventDispatcher) {
	}

	public void setHandlerManager(
			HandlerManager _handlerManager) {
		super.setHandlerManager(_handlerManager);
	}

	/**
	 * asocia un nombre al componente
	 */
	public void setNameString(String _string) {
		nameString = _string;
	}

	/**
	 * set del object message dispatcher
	 */
	public void setOutputEventDispatcher(
			OutputEventDispatcher _outputEventDispatcher) {
		outputEventDispatcher = _outputEventDispatcher;
	}

	/**
	 * set the parent
	 */
	public void setParent(Component _component) {
		parent = _component;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// enabled starts false, so nothing is sent until setEnabled(true). Only an idString of
		// "RETURN", in any case, sends a message, and only while an item is selected;
		// getSelectedIndex returns -1 when none is.
		if (enabled)
			if ("RETURN".equalsIgnoreCase(idString)) {
				int selected = getComboBox().getSelectedIndex();
				if (selected >= 0) {
					combos.put(getNameString(), new Integer(selected));
					/*
					 * el combo box devuelve el message Id de return el cual se
					 * transforma en un enter al procesador
					 */
					ComboBoxOutputMessage _checkBoxOutputMessage = new ComboBoxOutputMessage();
					_checkBoxOutputMessage.setId(idString);
					_checkBoxOutputMessage.setComponentString(getNameString());
					_checkBoxOutputMessage.setComboBoxComponent(this);
					_checkBoxOutputMessage.setViewString(getViewString());
					_checkBoxOutputMessage.setActionString(getActionString());
					_checkBoxOutputMessage
							.setProducerString(getProducerString(
									));
					_checkBoxOutputMessage
							.setKeySequence(generateSequence());
					// outputEventDispatcher must be set before the first selection.
					outputEventDispatcher
							.sendMessage(_checkBoxOutputMessage);
				}
			}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// A mapped value of 0 means the key has no POS equivalent and is ignored; keys are
		// forwarded only once formRef is set.
		int _motorKey = keybListener.getMap().getPOSKey(e.getKeyCode());
		if (_motorKey != 0 && formRef != null) {
			formRef.dispatchForm(0, null, _motorKey, null);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * my override of the setSize method
	 */
	public void setSize(int _x, int _y) {
		super.setSize(_x, _y);
		// The combo is kept 5 pixels shorter than the panel; for example, the default 134x81 gives
		// a preferred size of 134x76.
		getComboBox().setPreferredSize(new Dimension(_x, _y - 5));
	}

	/**
	 * set the foreground
	 */
	public void setForeground(Color _color) {
		super.setForeground(_color);
		getComboBox().setForeground(_color);
	}

	/**
	 * set the background
	 */
	public void setBackground(Color _color) {
		super.setBackground(_color);
		getComboBox().setBackground(_color);
	}

	/**
	 * overrides the setFont meethod
	 */
	public void setFont(Font _font) {
		super.setFont(_font);
		getComboBox().setFont(_font);
	}

	/**
	 * set the visibility
	 */
	public void setVisible(boolean _visibility) {
		super.setVisible(_visibility);
		getComboBox().setVisible(_visibility);
	}

	/**
	 * sets the opaque
	 */
	public void setOpaque(boolean _bOpaque) {
		super.setOpaque(_bOpaque);
		getComboBox().setOpaque(_bOpaque);
	}

	/**
	 * sets the editable
	 */
	public void setEditable(boolean _editable) {
		getComboBox().setEditable(_editable);
	}

	public void setEnabled(boolean _enabled) {
		// Stored first because actionPerformed checks this flag rather than isEnabled().
		this.enabled = _enabled;
		super.setEnabled(_enabled);
		if (getComboBox() != null) {
			getComboBox().setEnabled(_enabled);
		}
	}

	/**
	 * alinea el combo: left, right o center
	 */
	public void setAlignment(String _string) {
		// Any other value leaves the alignment unchanged.
		if ("left".equals(_string)) {
			getComboBox().setAlignmentX((float) 0.0);
		} else if ("right".equals(_string)) {
			getComboBox().setAlignmentX((float) 1.0);
		} else if ("center".equals(_string)) {
			getComboBox().setAlignmentX((float) 0.5);
		}
	}

	/**
	 * settea la lista de items
	 * 
	 * @param _list
	 */
	public void setItemList(String[] _list) {
		// Existing items are cleared first, so an empty array leaves the combo empty.
		this.getComboBox().removeAllItems();
		for (int i = 0; i < _list.length; i++) {
			getComboBox().addItem(_list[i]);
		}
	}

	/**
	 * settea la lista de items
	 */
	public void setItemList(String listStr) {
		setItemList(split(listStr));
	}

	/**
	 * reemplaza &quot; por comillas
	 */
	private String unquoteString(String str) {
		str = str.replaceAll("&quot;", "\"");
		return str;
	}

	/*
	 * separa una lista de valores entre comillas separados por comas
	 */
	private String[] split(String value) {
		ArrayList values = new ArrayList();
		// Every item must be quoted and followed by a comma or the end of input; text outside
		// quotes is skipped. Quotes inside an item are written as &quot; and restored after
		// matching, so they cannot end an item early. For example, "x&quot;y","z" yields x"y and
		// z.
		Pattern p = Pattern.compile("\"(.*?)\"(,|$)");
		Matcher m = p.matcher(value);

		while (m.find()) {
			String g = m.group(1);
			values.add(unquoteString(g));
		}

		return (String[]) values.toArray(new String[values.size()]);
	}

	/**
	 * devuelve el indice seleccionado
	 */
	public int getSelectedItem() {
		return getComboBox().getSelectedIndex();
	}

	/**
	 * 
	 * @param index
	 */
	public void setSelectedItem(int index) {
		getComboBox().setSelectedIndex(index);
	}

	/**
	 * crea el combo y le asocia los listeners de este componente
	 */
	public JComboBox getComboBox() {
		if (ivjComboBox == null) {
			ivjComboBox = new javax.swing.JComboBox();
			ivjComboBox.setName("ComboBox");
			ivjComboBox.addActionListener(this);
			ivjComboBox.addKeyListener(this);
		}
		return ivjComboBox;
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see ar.com.norvimex.pos.component.Component#loseFocus()
	 */
	public void loseFocus() {
	}

	/**
	 * @return FormComponent
	 */
	public FormComponent getFormRef() {
		return formRef;
	}

	/**
	 * @param formRef
	 */
	public void setFormRef(FormComponent formRef) {
		this.formRef = formRef;
		if (formRef != null)
			formRef.getCustomFocusTraversalPolicy().addComponent(
					getComboBox());
	}
}
