package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.message.DrawnImageOutputMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *  Clase que define al GraphicComponent para mostrar imagenes en 
 *  la interfaz grafica   
 *  
 */
public class DrawnImageComponent extends JPanel implements Component, 
                                                           ActionListener, 
                                                           MouseListener, 
                                                           MouseMotionListener {

	private static final long serialVersionUID = 1L;

    /**
     *  Codigo de funcion enviado por la aplicacion 
     *  al guardar la imagen
     */
	private static final int REQUIREMENT_FILE_READY = 255;

	/**
	 * Administrador de Eventos 
	 */
	protected HandlerManager handlerManager = null;
	
	/**
	 * referencia a la terminal a la que esta el componente asociado 
	 */
	protected Bridge bridge = null;
	
	/**
	 * Nombre del componente 
	 */
	protected String nameString = null;
	
	/**
	 * Despachador de eventos
	 */
	protected EventDispatcher eventDispatcher = null;
	
	/**
	 * Despachador de eventos de salida 
	 */
	protected OutputEventDispatcher outputEventDispatcher = null;
	
	/**
	 * productor de mensajes
	 */
	protected String producerString = null;
	
    /**
     * panel del contenido del GraphicComponent
     */
    protected JPanel contentPanel;
    
    /**
     * Panel de la tool bar (incluida al final de la imagen)
     */
    protected JPanel toolbarPanel;
    
   /**
    * Boton de guardar imagen 
    */
    protected JButton saveButton;
    
    /**
     * Boton para borrar imagen (la restaura a valor predeterminado) 
     */
    protected JButton resetButton;
    
    /**
     * Padre del componente 
     */
    protected Component parent = null;
    /**
     * true only between a press and the following release or exit. Drags draw only while it is
     * set.
     */
    private boolean isPainting = false;
    private boolean imageSaved = false;
    private int prevX = 0;
    private int prevY = 0;
    
    /**
     * Lienzo en memoria de 1 solo fondo ("canvas")
     */
    protected BufferedImage backBuffer = null;
    
    /**
     * Path de la imagen predeterminado  
     */
    protected String defaultImageString = null;
    
    /**
     * Imagen predeterminada
     */
    protected Image defaultImage = null;
    
    /**
     * Path de la imagen guardada 
     */
    protected String savedImagePath = null;
    
    /**
     * Nombre de la imagen guardada
     */
    protected String savedImageName = "savedefault";
    
    /**
     * Area grafica de dibujo
     */
	protected Graphics graphicContext = null;
	
	/**
	 * Color del trazo que realiza el usuario
	 */
	protected Color traceColor = Color.black;
	
    /**
	 * Constructor del Panel en el que se pinta la imagen
	 */
    public DrawnImageComponent() {
      super();
      // contentPanel must exist before paint or createBackBuffer run, since both read its bounds.
      initContentPanel();
      addMouseListener(this);
      addMouseMotionListener(this);
    }

    @Override
    public void addChild(Component _component) {}

    /**
     * Agrega un evento a la tabla de eventos del componente
     */
    @Override
	public void addHandler(String key, Handler value) {
      this.handlerManager.addHandler(key, value);
    }

    @Override
	public void focus() {}

    @Override
	public Bridge getBridge() {
       return bridge;
    }

	@Override
	public String getNameString() {
      return this.nameString;
    }

    /**
     * Inicializacion de componente
     */
    @Override
	public void initializeComponent() {
      // createImage can return null before the panel is displayable. For that reason creation is
      // retried lazily here and in paint, mousePressed and mouseDragged.
      if(backBuffer == null) createBackBuffer();
    }

    /**
     * Esta funcion se llama cuando se envia un mensaje
     * y lo delega en el administrador de eventos
     */
    @Override
	public void messageDispatched(MessageEvent _messageEvent) {
        this.handlerManager.messageDispatched(_messageEvent);
    }

    @Override
	public void setBridge(Bridge newBridge) {
       this.bridge = newBridge;
    }

    /**
     * Despachador de eventos de la terminal
     * @param eventDispatcher
     */
    @Override
    public void setEventDispatcher(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Administrador de Eventos de la terminal
     * @param _handlerManager
     */
    @Override
    public void setHandlerManager(HandlerManager _handlerManager) {
        this.handlerManager = _handlerManager;
    }

    /**
     * Nombre del componente
     */
	@Override
	public void setNameString(String _string) {
        this.nameString = _string;
    }

	/**
	 * Despachador de los mensajes de salida de la terminal
	 * @param _outputEventDispatcher
	 */
	@Override
    public void setOutputEventDispatcher(
    		OutputEventDispatcher _outputEventDispatcher) {
        this.outputEventDispatcher = _outputEventDispatcher;
    }

    /**
     * Agrega el componente padre 
     * @param _component
     */
	@Override
	public void setParent(Component _component) {
        parent = _component;
    }

    @Override
	public void paint(Graphics g) {
    	super.paint(g);
      
	    if(backBuffer == null) createBackBuffer();
	      
	    // The buffer is drawn at the panel origin at its own size, matching the mouse coordinates
	    // of the strokes. It was sized when created, so after a resize it is not rebuilt.
	    g.drawImage(backBuffer, 0, 0, null);
    }

    @Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
    	// Only an exact ALLBITS notification, meaning the image has fully loaded, redraws the
    	// default image. This is triggered because loadImage passes this component as the image
    	// observer.
    	if(infoflags == ALLBITS) {
        	loadImage();        	
        }
        
        return super.imageUpdate(img, infoflags, x, y, w, h);
    }

    /**
     * Panel Contenedor del contenido del GraphicPanel 
     */
    private void initContentPanel() {
        this.setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());

        contentPanel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        contentPanel.setLayout(gridBagLayout);
        
        add(contentPanel,BorderLayout.CENTER);

        activateToolbar(true);    		
	}	

    /**
     * Agrega la barra de herramientas con los botones de guardar y reset
     * @param _toolbarRequired
     */
    public void activateToolbar(boolean _toolbarRequired) {
		if (_toolbarRequired) {
			toolbarPanel = new JPanel();
        	
        	Font font = new Font("SansSerif", Font.PLAIN, 11);
        	BoxLayout toolbarLayout = new BoxLayout(toolbarPanel,BoxLayout.X_AXIS);
            toolbarPanel.setLayout(toolbarLayout);
        	toolbarPanel.setBorder(BorderFactory.createEtchedBorder());    		
            saveButton = createButton("Guardar",font);
            resetButton = createButton("Reset",font);
        	toolbarPanel.add(saveButton);
        	toolbarPanel.add(resetButton);

        	add(toolbarPanel, BorderLayout.SOUTH);
    	}
    }
    
	private JButton createButton(String label, Font font) {
    	JButton button = new JButton(label);
    	button.setFont(font);
    	button.setBackground(Color.lightGray);
    	button.addActionListener(this);
    	return button;
	}		
	
    /**
     * guarda la imagen que se tiene en el back buffer en un archivo jpg persistente 
     */
	public void saveImage() {
        imageSaved = false;
        Object[] options = { "Si", "No"};
        // Choice 0 ("Si") equals OK_OPTION. "No" or closing the dialog returns without writing.
        int choice = JOptionPane.showOptionDialog(null,
        		                                  "Guarda la imagen ?" + savedImageName,
        		                                  "?",
        		                                  JOptionPane.YES_NO_OPTION,
        		                                  JOptionPane.QUESTION_MESSAGE,
        		                                  null, options, options[0]);
        if (choice!=JOptionPane.OK_OPTION) return;

		if (savedImageName != null) {
	        setCursor(new Cursor(Cursor.WAIT_CURSOR));	        	
			// save to file
	        try {				
	            // The file is written in the save path (the working directory when none was given)
	            // as the name plus ".jpg".
	            String localFile = (savedImagePath == null ? "" : savedImagePath) + savedImageName + ".jpg";
	            File outputfile = new File(localFile);
	            imageSaved = ImageIO.write(backBuffer, "jpg", outputfile );
	        }
	        catch (IOException e ) 
	        {
	            // Write errors are only printed. The cursor is still restored afterward.
	            e.printStackTrace();
	        }
	        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}	
	
    /**
     * vuelve a cargar en la GUI la imagen que se encuentra en el back buffer
     */	
	public void loadImage() {  
		// Requires a non-null defaultImage and backBuffer. Existing strokes in the buffer are
		// painted over.
		Rectangle _area = contentPanel.getBounds();

		getGraphicContext().setColor(Color.LIGHT_GRAY);
		getGraphicContext().fillRect(
					0, 0, 
					(int)_area.getWidth(), (int)_area.getHeight()					
		);
		
		// Centers the image in the area. Example: area 400x300 and image 200x100 give xPos 100 and
		// yPos 100. While the image size is unknown, getWidth returns -1.
		int xPos = ((int)_area.getWidth() / 2) - (defaultImage.getWidth(this) / 2);
		int yPos = ((int)_area.getHeight() / 2) - (defaultImage.getHeight(this) / 2);
		
		// drawImage returns false while the image is still loading. The later ALLBITS callback
		// calls loadImage again, and the screen is refreshed only once drawing succeeds.
		boolean imageReady = getGraphicContext().drawImage(defaultImage, xPos,yPos, this);
		if(imageReady) {
			Graphics screen = getGraphics();
			paint(screen);
			screen.dispose();
		}
	}

	/**
	 * Envia el código de funcion desde la aplicacion
	 * @param _fCode - keycode de las funciones
	 */
	public void sendFunctionCode(int _fCode) {
		 DrawnImageOutputMessage _outputMessage = new DrawnImageOutputMessage();
		 
		 // A single key sequence carries the function code with an empty text.
		 KeySequence[] keySequence = new KeySequence[1];
		 keySequence[0] = new KeySequence(_fCode,"");

		 _outputMessage.setKeySequence(keySequence);
		 _outputMessage.setComponent(this);
		 _outputMessage.setProducerString(producerString);
		 // outputEventDispatcher must have been set, otherwise this throws NullPointerException.
		 outputEventDispatcher.sendMessage(_outputMessage);
	}
	
    @Override
	public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == saveButton) {
    		saveImage();
    		// The code is sent after saveImage returns, only when the image was written.
    		if (imageSaved) sendFunctionCode(REQUIREMENT_FILE_READY);
    	}
        else if (source == resetButton) {
        	// Reset redraws the default image over the whole buffer, discarding the strokes.
        	loadImage();
        }         
	 }	
	 
    @Override
	public void mouseDragged(MouseEvent e) {
		if(isPainting){
	        if(backBuffer == null) createBackBuffer();
	        
	        getGraphicContext().setColor(traceColor);
	        // The stroke is drawn into the buffer so it survives repaints and is included when
	        // saving.
	        getGraphicContext().drawLine(prevX,prevY,e.getX(),e.getY());
	        
	        // It is also drawn straight on screen for immediate feedback without a full repaint.
	        Graphics context = this.getGraphics();
	        context.setColor(traceColor);
	        context.drawLine(prevX,prevY,e.getX(),e.getY());
	        context.dispose();

	        // Each segment starts where the previous one ended, so strokes stay continuous.
	        prevX = e.getX();
			prevY = e.getY();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		 // Leaving the panel ends the stroke. Re-entering while the button is held does not resume
		 // drawing.
		 isPainting = false;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		 isPainting = true;
		 prevX = e.getX();
		 prevY = e.getY();
		 
	     if(backBuffer == null) createBackBuffer();
	        
	     // mouseDragged sets traceColor before every segment, so this black only lasts until the
	     // first drag.
	     getGraphicContext().setColor(Color.black);		 				
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		isPainting = false;		
	}
	
	/**
	 * creacion del buffer del canvas
	 */
	public void createBackBuffer() {
		// The buffer size is fixed to contentPanel at this moment. A zero-sized or undisplayable
		// panel gives null here.
		backBuffer = 
			//  creacion de una imagen a partir del contentPanel que sirve como un lienzo de pintado en memoria
			(BufferedImage)createImage(
					contentPanel.getWidth(), 
					contentPanel.getHeight()		
			);
		if(backBuffer != null) loadImage();		
	}
	
	/**
	 * Setea el default image
	 * @param _defaultImagePath
	 */
	public void setDefaultImage(String _defaultImagePath) {		
		defaultImageString = _defaultImagePath;		
		// The Toolkit loads the image asynchronously. Its size stays unknown until loading
		// completes.
		defaultImage =  Toolkit.getDefaultToolkit().getImage(defaultImageString);
	}
	
	/**
	 * Obtiene el contexto grafico del back buffer
	 * @return
	 */
	public Graphics getGraphicContext() {
		// The context is created once from the first buffer, so backBuffer must be non-null on the
		// first call.
		if(graphicContext == null)graphicContext = backBuffer.getGraphics();
		return graphicContext;
	}

	public void setTraceColor(Color traceColor) {
		this.traceColor = traceColor;
	}
	
	public void setSavedImagePath(String _savedImagePath) {
		this.savedImagePath = _savedImagePath;
	}

	public void setSavedImageName(String _savedImageName) {
		this.savedImageName = _savedImageName;
	}

	public String getProducerString() {
		return producerString;
	}

	public void setProducerString(String producerString) {
		this.producerString = producerString;
	}
	
	/**
	 * Remueve el foco del componente
	 */
	@Override
	public void loseFocus() {}

	/**
	 * Define visibilidad del componente
	 */
	@Override
	public void setVisible(String string) {
		setVisible(new Boolean(string).booleanValue());
	}
	
	/**
	 * Setea la posicion x,y del componente 
	 */
	@Override
	public void setLocation(String x, String y) {
		// Non-numeric text throws NumberFormatException.
		setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}

	/**
	 * Obtiene los hijos del componente
	 */
	@Override
	public List getChilds() {
		return null;
	}

	/**
	 * Obtiene el componente indicado por su nombre en string
	 */
	@Override
	public Component getComponent(String name) {
		// nameString starts as null here, so an unnamed component throws NullPointerException.
		return getNameString().equals(name)?this:null;
	}

}
