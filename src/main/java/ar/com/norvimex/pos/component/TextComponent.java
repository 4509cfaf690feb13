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

/**
 * A panel holding a single JTextArea. Most setters are applied to both the panel and the text area
 * so the two look and size alike.
 */
public class TextComponent extends javax.swing.JPanel implements Component, KeyListener 
{
	private static final long serialVersionUID = 1L;
	private OutputEventDispatcher outputEventDispatcher = null;
	protected String producerString = null;
	protected String idString = null;
	private KeySequence[] keySequence = null;
	/**
	 * Created by getJTextPane1 during initialize. focus and keyTyped read the field directly, so
	 * they rely on that creation having succeeded.
	 */
	private JTextArea jTextPane1 = null;
	protected Bridge bridge = null;
	protected int columnWidth = 0;
	protected HandlerManager handlerManager = null;
	/**
	 * Must not be null: getComponent calls equals on it.
	 */
	protected String nameString = "";
	protected Component parent = null;
    /** TextComponent constructor comment. */
	public TextComponent() 
	{
		super();
		initialize();
	}
    public void addChild(Component _component) 
    {
    }
    /**
     * Adds a new Handler for the component. 
     * @param _string String the name of the Handler
     * @param _handler Handler the Hendler that is added 
     */
    public void addHandler(String _string, Handler _handler) 
    {
        // setHandlerManager must be called first, or this throws NullPointerException.
        handlerManager.addHandler(_string, _handler);
    }
    public void append(String str)
    {
        getJTextPane1().append(str);
    }
    /**
     * Requests the focus for the text area of the component.
     */
	public void focus() 
	{
		jTextPane1.requestFocus();
	}
    /**
     * Recovers the reference to the bridge.
     * @return Bridge the reference to the bridge.
     */
    public Bridge getBridge()
    {
        return bridge;
    }
    /**
     * Recovers the HandlerManager for the specific instance.
     * @return HandlerManager the associates HandlerManager for the component instance
     */
    public HandlerManager getHandlerManager() 
    {
        return handlerManager;
    } 
	/**
	 * Return the JTextPane1 property value.
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextPane1() 
	{
		// Lazy creation. Any overridden setter that runs first creates the text area.
		if (jTextPane1 == null) 
		{
			try 
			{
				jTextPane1 = new javax.swing.JTextArea();
				jTextPane1.setName("JTextPane1");
				jTextPane1.setLineWrap(true);
				jTextPane1.setAlignmentY(0.0F);
				jTextPane1.setWrapStyleWord(false);
				jTextPane1.setText("");
				jTextPane1.setAlignmentX(0.0F);
				// Read-only by default; setEditable changes it.
				jTextPane1.setEditable(false);
				jTextPane1.addKeyListener(this);
				// The shared KeyboardListener is registered as well, so it sees every key on this
				// area too.
				jTextPane1.addKeyListener(KeyboardListener.getInstance());
			} catch (java.lang.Throwable ivjExc) 
			{
				// Errors are swallowed. If the JTextArea itself fails to build, null is returned
				// and the next call tries again. A later failure leaves it partly configured.
				handleException(ivjExc);
			}
		}
		return jTextPane1;
	}
	/**
	 * Returns the name assigned to the instance
	 * @return nameString String the name assigned
	 */
	public String getNameString() 
	{
		return nameString;
	}
    /**
     * Returns the text shown in the JTextArea.
     * @return String the String containing the document for the JTextArea.
     */
    public String getText()
    {
    	return getJTextPane1().getText();
    }
    /**
     * This forces to recover the reference to the JTextArea that is used
     * for rendering and edit the context.
     * @return JTextArea the reference to the JTextArea component that holds
     * the document.
     */
    public JTextArea getTextArea()
    {
        return getJTextPane1();
    }
	/**
	 * Handles exceptions thrown while building the component. Exceptions are ignored.
	 * @param exception Throwable Exception that happends.
	 */
	private void handleException(Throwable exception) 
	{
		return;
	}
	/**
	 * Sets up the layout of the panel and adds the text area to it.
	 */
	private void initialize() 
	{
		try 
		{
			setName("TextComponent");
			setAlignmentX(0.0F);
			java.awt.BorderLayout borderLayout1 = new java.awt.BorderLayout();
			setLayout(borderLayout1);
			setAlignmentY(0.0F);
			// This goes through the overridden setSize, so the text area gets the same 143x23.
			setSize(143, 23);
			add(getJTextPane1(), java.awt.BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
    public void initializeComponent() 
    {
        // A null highlighter means selected text is not painted highlighted.
        getJTextPane1().setHighlighter(null);
    }
	/**
	 * This method is for testing purposes only and it actually creates a JFrame
	 * and set up the draw and events for a TextComponent object. Call this method if
	 * you wanna check with this component before adding to the general test.
	 * @param args not used.
	 */
	public static void main(String[] args) 
	{
		try 
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TextComponent aTextComponent;
			aTextComponent = new TextComponent();
			frame.setContentPane(aTextComponent);
			frame.setSize(aTextComponent.getSize());	//return the size of undecorated frame 	
			frame.addWindowListener(new java.awt.event.WindowAdapter() 
			{
				public void windowClosing(java.awt.event.WindowEvent e) 
				{
					System.exit(0);
				}
			});
			frame.show();
			// Insets are only known once the frame is shown, so the frame is grown afterwards. For
			// example, 143x23 with insets 30/8/8/8 becomes 159x61.
			java.awt.Insets insets = frame.getInsets();	//the total insets of windows 
			frame.setSize(frame.getWidth() + insets.left + insets.right,frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} 
		catch (Throwable exception) 
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Forwards the message event to the handler manager.
	 * @param _messageEvent MessageEvent the object that contains the information about the event.
	 */
	public void messageDispatched(MessageEvent _messageEvent) 
    {
        // setHandlerManager must be called first, or this throws NullPointerException.
        handlerManager.messageDispatched(_messageEvent);
	}
	void newMethod() 
	{
	}
	
	/**
	 * Sobrecarga del metodo original para que se vea el color del fondo
	 */
	public void setBackground(java.awt.Color _color)
	{
		super.setBackground(_color);
		getJTextPane1().setBackground(_color);
	}
	
	/**
	 * Sobrecarga diseñada para poder setear un borde al TextComponent
	 */
	public void setBorder(javax.swing.border.Border _border)
	{
		super.setBorder(_border);
		getJTextPane1().setBorder(_border);
	}
	
	/**
	 * Sobrecarga del metodo original para aplicar los limites tambien al area de texto
	 */
	public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY)
	{
		super.setBounds(_iXLocation,_iYLocation,_iX,_iY);
		getJTextPane1().setBounds(0,0,_iX,_iY);
	}
    
    /**
     * Setea la referencia al bridge.
     * @param newBridge Bridge la referencia a instanciar del bridge para el componente
     */
    public void setBridge(Bridge newBridge)
    {
        bridge = newBridge;
    }
    public void setContentType(String _string) 
    {
    }
	/**
	 * Define si el area de texto es editable
	 */
	public void setEditable(boolean _bEditable)
	{
		getJTextPane1().setEditable(_bEditable);
	}
   	public void setEnabled(boolean _bEnabled)
	{
		getJTextPane1().setEnabled(_bEnabled);
	}
     public void setWrapStyleWord(boolean _word)
    {
        getJTextPane1().setWrapStyleWord(_word);
    } 
	/**
	 * Does nothing; this component does not use an EventDispatcher.
	 */
	public void setEventDispatcher() {
		
	}
	public void setEventDispatcher(EventDispatcher _eventDispatcher) {
		
	}
	/**
	 * Sobrecarga diseñada para poder setear el tipo de letra que termina recibiendo ese TextComponent.
	 */
	public void setFont(java.awt.Font _font)
	{
		super.setFont(_font);
		getJTextPane1().setFont(_font);
	}
	
	/**
	 * Sobrecarga del metodo original para que se vea el color del texto
	 */
	public void setForeground(java.awt.Color _color)
	{
		super.setForeground(_color);
		getJTextPane1().setForeground(_color);
		// The caret takes the text colour so it stays visible on a custom background.
		getJTextPane1().setCaretColor(_color);
		repaint();
	}
    /**
     * Sets the reference for the HandlerManager that binds the different
     * Handler instances on the component hierarchy to the component that is the
     * caller for the Handler instances.
     * @param _handlerManager HandlerManager the HandlerManager reference from witch all
     * Handler instances are bind to this particular component.
     */
    public void setHandlerManager(HandlerManager _handlerManager) 
    {
        handlerManager = _handlerManager;
    }
	/**
	 * Setea el nombre asignado a la instancia representada por el componente.
	 * @param _string String
	 */
	public void setNameString(String _string) 
	{
		nameString = _string;
	}
    
	/** 
	 * Sobrecarga del metodo original para que se vea el color del fondo
	 */
	public void setOpaque(boolean _bOpaque)
	{
		super.setOpaque(_bOpaque);
		getJTextPane1().setOpaque(_bOpaque);
	}
    
    /**
     * Setea la referencia al OutputEveneDispatch propio de la instancia representada por la clase.
     * @param _outputEventDispatcher OutputEventDispatcher
     */
    public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) 
    {
        outputEventDispatcher = _outputEventDispatcher;
    }
	/**
	 * Setea el componente padre
	 */
	public void setParent(Component newParent)
	{
		parent = newParent;
	}
	/**
	 * Sobrecarga del metodo original para aplicar el tamaño tambien al area de texto
	 */
	public void setSize(int _iX, int _iY)
	{
		super.setSize(_iX,_iY);
		getJTextPane1().setSize(_iX,_iY);
	}
	/**
	 * Sobrecarga diseñada para poder setear al tamaño al TextComponent
	 */
	public void setSize(java.awt.Dimension _dimension)
	{
		super.setSize(_dimension);
		getJTextPane1().setSize(_dimension);
	}
	/**
	 * Sets the horizontal alignment for the JTextComponent
	 * @param _string String "left", "right" or "center"
	 */
	public void setAlignment(String _string) 
	{	
		// Matching is case sensitive. Any other value, null included, leaves the alignment
		// unchanged. The values map to 0, 1 and 0.5.
		if("left".equals(_string))	
			getJTextPane1().setAlignmentX(0);
		else
		{
			if("right".equals(_string))
				getJTextPane1().setAlignmentX(1);
			else
			{
				if("center".equals(_string))
					getJTextPane1().setAlignmentX((float) 0.5);
			}
		}	
	} 
	/**
	 * Replaces the contents of the JTextArea with this String.
	 * @param _string String the document used to replace this notepad
	 */
	public void setText(String _string) 
	{
		getJTextPane1().setText(_string);
	} 
    public KeySequence[] getKeySequence ()
    {
        return keySequence;
    }
    
    public void setKeySequence (KeySequence[] sequences)
    {
        keySequence = sequences;
    }
    
    public String getIdString ()
    {
        return idString;
    }
    public void setIdString (String string)
    {
        idString = string;
    }
    
    public String getProducerString ()
    {
        return producerString;
    }
    public void setProducerString (String string)
    {
        producerString = string;
    }
    /**
     * Getter of the OutputEventDispatcher associated with the component. This is used to 
     * report messages to the registered UI that are the real recipients of the generated
     * messages.
     * @return OutputEventDispatcher reference toi the dispatcher that contains this object.
     */
    public OutputEventDispatcher getOutputEventDispatcher()
    {
        return outputEventDispatcher;
    }
    public void keyTyped(KeyEvent e)
    {
        
        // The caret is moved to the end before filtering, so accepted digits are added at the end.
        jTextPane1.setCaretPosition(jTextPane1.getText().length());
        int _key   = e.getKeyChar();
                
        // Only '0' to '9' (48 to 57) pass. Any other character is blanked and consumed.
        if ((_key <48) || (_key >57)) {
            e.setKeyChar((char)0);
            e.setKeyCode(0);
            e.consume();
        }


    }
    
    public void keyPressed(KeyEvent e)
    {
    
        KeySequence[] _sequences = this.getKeySequence();
        int _key   =  e.getKeyChar();
        int _keyCode = e.getKeyCode();
        // Keys are intercepted only when idString is "RETURN" and sequences are set. Otherwise
        // every key passes unchanged.
        if (_sequences!=null && "RETURN".equals(idString))
        {

            for (int _idx=0; _idx<_sequences.length; _idx++)
            {
                // The first sequence whose code matches wins.
                if (_sequences[_idx].getCode()==_keyCode)
                {


                    ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();                 
                    KeySequence[] _seq= {new KeySequence()};
    
                    _buttonOutputMessage.setId(idString);
                    _buttonOutputMessage.setComponentString(this.getNameString());
                    _buttonOutputMessage.setProducerString(this.getProducerString());

                    // The sequence data must be a decimal integer, or parseInt throws. For
                    // example, data "13" sends code 13 with empty data.
                    _seq[0].setCode  ( Integer.parseInt( _sequences[_idx].getData() ) );
                    _seq[0].setData  ("");

                    _buttonOutputMessage.setKeySequence (_seq);
                    // setOutputEventDispatcher must have been called, or this throws
                    // NullPointerException.
                    outputEventDispatcher.sendMessage (_buttonOutputMessage);


                    e.setKeyChar((char)0);
                    e.setKeyCode(0);
                    e.consume();
                    return;
                } 
            }


            // For keys that are not characters, getKeyChar returns CHAR_UNDEFINED, which falls
            // outside this range, so such keys are consumed. A digit is sent as data with code 0:
            // '7' (55) becomes "7". It is not consumed, so keyTyped still receives it.
            if ((_key >=48) && (_key <=57))
            {
                
                ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();                 
                KeySequence[] _seq= {new KeySequence()};

                _buttonOutputMessage.setId(idString);
                _buttonOutputMessage.setComponentString(this.getNameString());
                _buttonOutputMessage.setProducerString(this.getProducerString());

                _seq[0].setCode  (0);
                _seq[0].setData  (new Integer(_key - 48).toString());

                _buttonOutputMessage.setKeySequence (_seq);
                outputEventDispatcher.sendMessage (_buttonOutputMessage);

            }
            else
            {
                e.setKeyChar((char)0);
                e.setKeyCode(0);
                e.consume();

            }
        }
        
    } 
    public void keyReleased(KeyEvent e)
    {
        
    }    
    public void loseFocus() 
    {
    }
    /**
     * Hides or unhides this view on the screen
     * @param string String the visibility attribute for the view
     */
    public void setVisible(String string) 
    {
        // Boolean accepts only "true", ignoring case. Any other string, or null, hides the
        // component.
        this.setVisible(new Boolean(string).booleanValue());
    }

    public void setLocation(String x, String y)
    {
        // Both values must be decimal integers, or NumberFormatException is thrown.
        this.setLocation(Integer.parseInt(x), Integer.parseInt(y));    
    }
    /**
     * This component has no children.
     * @return List always null
     */
    public List getChilds() {
        // Callers must check for null; no empty list is returned.
        return null;
    }
    /**
     * Returns this instance if its name matches, null otherwise, since it adds no childs.
     * @return Component this component if the name matches, otherwise null.
     * @param _string String The name of the component to retreive.
     */
    public Component getComponent(String _string) {
        // A null argument returns null. A null nameString throws.
        return this.getNameString().equals(_string)?this:null;
        
    }
}
