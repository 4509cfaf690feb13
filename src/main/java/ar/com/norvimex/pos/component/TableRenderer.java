package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ButtonMessage;
import ar.com.norvimex.pos.message.ButtonOutputMessage;
import ar.com.norvimex.pos.message.ComboBoxMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Table's cell.
 */

public class TableRenderer extends TextComponent implements Renderer, MouseListener {
	private static final long serialVersionUID = 1L;
	/** Posicion en la tabla*/
    protected int iXPosition = 0;
    /** Posicion en la tabla*/
    protected int iYPosition = 0;
    
    /** Referencia a la tabla*/
    protected TableComponent tableComponent = null;
    
    /** secuencia de caracteres */
    protected KeySequence[] aKeySequence = null;
    /** codigo de la fila */
    protected String codeString = null;
    /** codigo de caracter de la celda */
    protected int cellCode = 0;
    /** color del texto del componente */
    protected Color foregroundColor = null;
    /** color del fondo del componente */
    protected Color backgroundColor = null;
	
	/**
	 * Constructor.
	 */
	protected TableRenderer() {
		// Cells are built through getCellComponent, which creates a fresh instance for each cell.
		super();
	}

	/**
	 * Genera un nuevo componente grafico.
	 */
    public Component getCellComponent(TableComponent _tableComponent,
                                         Message _message,
                                         int _iRow,
                                         int _iColumn) {
        // Get a new Table Cell component
        TableRenderer _tableRenderer = new TableRenderer();

        // Initialize the component
        _tableRenderer.initializeComponent();
        
        // Must be set before setProperties, which reads opacity, font and colors from the table.
        _tableRenderer.tableComponent = _tableComponent;
        
        // Call unique set method there are integrity of parameters
        _tableRenderer.setProperties((TableInputMessage)_message);
        
        // Return the component
        return _tableRenderer;       
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.Renderer#getXPosition()
     */
    public int getXPosition() {
        // X is the row position; the scroll arithmetic in TableWithValidationComponent treats it
        // as 1-based.
        return iXPosition;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.Renderer#getYPosition()
     */
    public int getYPosition() {
        return iYPosition;
    }

	/**
	 * Inicializar el componente de texto de la celda.
	 */
    public void initializeComponent() {
		super.initializeComponent();

		// Each cell listens for clicks on its own text area.
		getTextArea().addMouseListener(this);

		nameString = "TABLE";
	}

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {
    	// if the table does not send data, nothing will happen 
    	if (!tableComponent.isSendData())
    		return;
    	
    	// Combo mode sends three messages in this order: the clicked text to the combo, focus back
    	// to the return screen, then the output message with its key sequence.
    	if (tableComponent.isComboTable()) {
    		// Return Combo Text
    		ComboBoxMessage _comboBoxMessage = new ComboBoxMessage();
    		_comboBoxMessage.setId("settext");
    		_comboBoxMessage.setComponentNameString(tableComponent.getReturnComboBox());
    		_comboBoxMessage.setViewString(tableComponent.getViewString());
    		_comboBoxMessage.setActionString(tableComponent.getActionString());
    		_comboBoxMessage.setTextString(getText());
    		
    		tableComponent.getEventDispatcher().receiveMessage(_comboBoxMessage);
    		
            // Return focus to the previous screen
            ButtonMessage _buttonMessageForScreen = new ButtonMessage();
            _buttonMessageForScreen.setId("FOCUS");
            _buttonMessageForScreen.setComponentNameString(tableComponent.getReturnScreen());
            _buttonMessageForScreen.setViewString(tableComponent.getViewString());
            _buttonMessageForScreen.setActionString(tableComponent.getActionString());

            tableComponent.getEventDispatcher().receiveMessage(_buttonMessageForScreen);

            // Enviar mensaje de salida del boton
            ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
            _buttonOutputMessage.setId(tableComponent.getIdString());
            _buttonOutputMessage.setComponentString(getNameString());
            _buttonOutputMessage.setViewString(tableComponent.getViewString());
            _buttonOutputMessage.setActionString(tableComponent.getActionString());
            _buttonOutputMessage.setProducerString(tableComponent.getProducerString());

            // if apply create sequence keys
            if (aKeySequence == null) {
                // Built on the first click and reused afterwards, so later changes to the start or
                // end codes or to cellCode are not picked up. Entries are the start code, the POS
                // key for each digit of the cell's row, and the end code.
                // cellCode stays 0 unless setProperties derived it from the row position, so a
                // cell with a code of its own gets the single key that 0 maps to.
                int _iKeys = cellCode == 0 ? 1 : codeString.length();
                aKeySequence = new KeySequence[_iKeys + 2];
                aKeySequence[0] = new KeySequence();
                aKeySequence[0].setCode(tableComponent.getStartSequence());
                for (int _iIndex = 1; _iIndex <= _iKeys; _iIndex++) {
                    aKeySequence[_iIndex] = new KeySequence();
                
                    // Valor a utilizar al convertir la celda elegida con una tecla
                    int _posKey = KeyboardListener.getInstance().getMap().getPOSKey(cellCode == 0 ? 0 : codeString.charAt(_iIndex - 1));
                
                    aKeySequence[_iIndex].setCode(_posKey);
                }
                aKeySequence[_iKeys + 1] = new KeySequence();
                aKeySequence[_iKeys + 1].setCode(tableComponent.getEndSequence());
            }
        	_buttonOutputMessage.setKeySequence(aKeySequence);
        	
        	// Send this message
        	tableComponent.getOutputEventDispatcher().sendMessage(_buttonOutputMessage);
    	}
    	else {
	    	ButtonMessage _buttonMessage = new ButtonMessage();
	    	_buttonMessage.setId(tableComponent.getIdString());
	    	_buttonMessage.setComponentNameString(tableComponent.getDestinationString());
	    	_buttonMessage.setViewString(tableComponent.getViewString());
	    	_buttonMessage.setActionString(tableComponent.getActionString());
	    	
	    	// Only the id "RETURN" produces an output message; any other id forwards the
	    	// ButtonMessage to the event dispatcher.
	    	if ("RETURN".equals(tableComponent.getIdString())) {
                // Enviar mensaje de salida del boton
                ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
                _buttonOutputMessage.setId(tableComponent.getIdString());
                _buttonOutputMessage.setComponentString(getNameString());
                _buttonOutputMessage.setViewString(tableComponent.getViewString());
                _buttonOutputMessage.setActionString(tableComponent.getActionString());
                _buttonOutputMessage.setProducerString(tableComponent.getProducerString());

                // if apply create sequence keys
                if (aKeySequence == null) {
                    // Here the row code travels as data of the start key, not as a key of its own.
                    aKeySequence = new KeySequence[2];
                    aKeySequence[0] = new KeySequence();
                    aKeySequence[0].setCode(tableComponent.getStartSequence());
                    aKeySequence[0].setData(codeString);
                    aKeySequence[1] = new KeySequence();
                    aKeySequence[1].setCode(tableComponent.getEndSequence());
                }
            	_buttonOutputMessage.setKeySequence(aKeySequence);
            	
            	// Send this message
            	tableComponent.getOutputEventDispatcher().sendMessage(_buttonOutputMessage);
            } else {
            	// Send to next screen
	    		tableComponent.getEventDispatcher().receiveMessage(_buttonMessage);
	    	}
    		
    	}
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
    }

    /** Sets all propierties, this method call to parents propierties' methods 
     * (setXPosition, setYPosition) and add, change or remove propierties.
     * @param _tableInputMessage Mesage that notified to add or change behavior
     * and properties.
     */
    public void setProperties(TableInputMessage _tableInputMessage) {
		// "addtext" appends, "change" replaces only with non-empty text, and anything else
		// replaces outright.
		if ("addtext".equals(_tableInputMessage.getActionString())) {
	        // Text 
	        setText(getText() + _tableInputMessage.getTextString());
    	} else if ("change".equals(_tableInputMessage.getActionString())) {
	        if (!_tableInputMessage.getTextString().equals(""))
                setText(_tableInputMessage.getTextString());
    	} else {
	        // Text 
	        setText(_tableInputMessage.getTextString());
    	}

    	// Text Opaque
        boolean _bOpaque = tableComponent.isOpaque();
        setOpaque(_bOpaque);

        // Font Type
        String _fontTypeString = _tableInputMessage.getFontTypeString();
        if (_fontTypeString != null) {
            // Font.decode takes forms such as "Dialog-BOLD-12"; with no font given, the table's
            // font is used.
            setFont(Font.decode(_fontTypeString));
        } else {
            setFont(tableComponent.getFont());
        }

        // Fore Color
        String _foregroundString = _tableInputMessage.getForegroundString();
        if (_foregroundString != null) {
            // Color.decode accepts "0x", "#" or plain decimal, and throws NumberFormatException on
            // anything else.
            setForeground(Color.decode(_foregroundString));
        } else {
            setForeground(tableComponent.getForeground());
        }
        
        // Only the first foreground applied is kept, so later recoloring such as selection
        // highlighting leaves getForegroundColor at the original.
        if (foregroundColor == null)
        	foregroundColor = getForeground();

        // Back Color
        String _backgroundString = _tableInputMessage.getBackgroundString();
        if (_backgroundString != null) {
            setBackground(Color.decode(_backgroundString));
        } else {
            // Without an explicit background, the row color comes from getForeColorRow.
            setBackground(tableComponent.getForeColorRow());
        }
        
        // Same first-value-only rule as the foreground.
        if (backgroundColor == null)
        	backgroundColor = getBackground();
        
        // XPosition
        setXPosition(_tableInputMessage.getXPosition());

        // YPosition
        setYPosition(_tableInputMessage.getYPosition());

        // CodeString
        codeString =_tableInputMessage.getCodeString(); 
        
        // Without a code, the decimal row number is used and cellCode becomes the character code
        // of its first digit; a click sends the key of each of its digits.
        if (codeString == null) {
        	codeString = Integer.toString(_tableInputMessage.getXPosition());
        	cellCode = codeString.charAt(0);
        }
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.Renderer#setXPosition(int)
     */
    public void setXPosition(int newXPosition) {
        iXPosition = newXPosition;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.Renderer#setYPosition(int)
     */
    public void setYPosition(int newYPosition) {
        iYPosition = newYPosition;
    }
    
    /** retorna el color asociado al background.
     * @return Color del background.
     * @see ar.com.norvimex.pos.component.TableRenderer.getBackground()
     */
    public Color getBackgroundColor() {
    	// null until setProperties has run.
    	return backgroundColor;
    }
    
    /** retorna el color asociado al foreground.
     * @return Color del foreground.
     * @see ar.com.norvimex.pos.component.TableRenderer.getForeground()
     */
    public Color getForegroundColor() {
    	return foregroundColor;
    }
    
    public TableComponent getTableComponent() {
    	return tableComponent;
    }

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Renderer#selectItem()
	 */
	public void selectItem() {
		// sobreescribe el metodo
	}

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Renderer#selectNextItem()
	 */
	public void selectNextItem() {
		// sobreescribe el metodo
	}

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Renderer#selectPreviousItem()
	 */
	public void selectPreviousItem() {
		// sobreescribe el metodo
	}
	
	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Renderer#selectPageUpOrDownItem(int)
	 */
	public void selectPageUpOrDownItem(int newPosition) {
		// sobreescribe el metodo
	}
}
