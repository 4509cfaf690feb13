/*
 * A Swing panel that shows an image through a single centred JLabelBufferedImage, created lazily
 * by getGraphicsLabel. Size, bounds, border and opacity changes are copied onto that label.
 * showImage passes a file path to the label, but only while the panel is showing, and hiding the
 * panel clears the label's icon. getImage reads a whole file into memory under a lock shared by
 * every instance and waits for the AWT toolkit to decode it. Handler calls go to handlerManager,
 * which must be set first, and the component never has children.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class GraphicsComponent extends JPanel implements Component {
	private static final long serialVersionUID = 1L;
	protected String nameString = "";
    protected HandlerManager handlerManager = null;
    protected Bridge bridge = null;
    protected JLabelBufferedImage ivjGraphicsLabel = null;
    protected Hashtable imageHashtable = new Hashtable();
    protected int iImageCapacity = 3;
    /**
     * When false, loadImages returns without doing anything.
     */
    protected boolean bCacheable = true;
    /**
     * Static, so getImage calls are serialised across every GraphicsComponent instance.
     */
    protected static final Object lockObject = new Object();
  /**
   * Static lock serialising the flush-and-replace step of showImage across all instances.
   */
  protected static final Object lockObject1 = new Object();
  protected static final Object lockObject2 = new Object();
	
  /**
   * When non-null, flushed by showImage before a new image is set on the label.
   */
  protected java.awt.image.BufferedImage image = null;
  protected boolean bNewImage = false;
  protected Component parent = null;

    public GraphicsComponent() {
	initialize();
    }

    public void addChild(Component _component) {
    }

    public void addHandler(String _string, Handler _handler) {
	handlerManager.addHandler(_string, _handler);
    }

    public void focus() {
    }

    public Bridge getBridge() {
	return bridge;
    }

    public JLabelBufferedImage getGraphicsLabel() {
	// Created on first use; initialize calls this during construction. Exceptions go to
	// handleException, which does nothing, so the field may still be null afterwards.
	if (ivjGraphicsLabel == null) {
	    try {
		ivjGraphicsLabel = new JLabelBufferedImage();
		ivjGraphicsLabel.setName("GraphicsLabel");
		ivjGraphicsLabel.setText("");
		ivjGraphicsLabel.setAlignmentX(0.5F);
		ivjGraphicsLabel.setVerticalAlignment(SwingConstants.CENTER);
		ivjGraphicsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Key presses on the label go to the shared KeyboardListener instance.
		ivjGraphicsLabel.addKeyListener(KeyboardListener.getInstance());

	    } catch (Throwable ivjExc) {
		handleException(ivjExc);
	    }
	}
	return ivjGraphicsLabel;
    }

    public HandlerManager getHandlerManager() {
	return handlerManager;
    }

    /**
     * Returns null when the file cannot be opened, when reading fails or ends early, or when the
     * tracker reports an error.
     */
    protected Image getImage(String _fileNameString) {
	synchronized (lockObject) {
	    long _iLength;
	    Image img;
	    File _file = new File(_fileNameString);
	    _iLength = _file.length();
	    BufferedInputStream _bufferedInputStream = null;
	    try {
		_bufferedInputStream = new BufferedInputStream(new FileInputStream(_fileNameString));
	    } catch (Exception _exception) {
		return null;
	    }
	    // The buffer is sized from File.length(), and the loop repeats because a single read may
	    // return fewer bytes than requested.
	    byte[] _aiByte = new byte[(int) _iLength];
	    int _iRead = 0;
	    try {
		while (_iRead < _iLength) {
		    int _iCount = _bufferedInputStream.read(_aiByte, _iRead, (int) _iLength - _iRead);
		    // A file that ends before its length gives null.
		    if (_iCount < 0)
			throw new EOFException();
		    _iRead += _iCount;
		}
		_bufferedInputStream.close();
	    } catch (IOException _ioException) {
		try {
		    _bufferedInputStream.close();
		} catch (IOException _closeException) {
		}
		return null;
	    }
	    img = Toolkit.getDefaultToolkit().createImage(_aiByte);
	    // The label serves as the observer component the tracker needs.
	    MediaTracker tracker = new MediaTracker( getGraphicsLabel() );
    	tracker.addImage( img, 0 );
    	try{
    		// Waits up to 20000 ms. A timeout sets no error flag, so a possibly incomplete image
    		// is still returned; an exception while waiting is printed and the image is also
    		// returned.
    		tracker.waitForID( 0, 20000 );
    		if (tracker.isErrorAny()) {
    			System.out.println("Error loading image");
    		}
    		int statusAll = tracker.statusAll(false);
    		if((statusAll & MediaTracker.ERRORED) != 0){
    			return null;
    		}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	    tracker.removeImage( img, 0 );
	    _aiByte = null;
	    return img;
	}
    }

    public int getImageCapacity() {
	return iImageCapacity;
    }

    public String getNameString() {
	return nameString;
    }

    protected void handleException(Throwable exception) {
    }

    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
	// Following the ImageObserver contract, returning false asks for no more updates, so updates
	// continue only while the panel is on screen.
	return isShowing();
    }

    protected void initialize() {
	try {
	    setName("GraphicsComponent");
	    // The label fills the centre of a BorderLayout, and the panel starts at 160 by 120.
	    setLayout(new java.awt.BorderLayout());
	    setSize(160, 120);
	    add(getGraphicsLabel(), "Center");
	} catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }

    public void initializeComponent() {
    }

    public boolean isCacheable() {
	return bCacheable;
    }

    public void loadImages(String _nameString, String _pathString) {
	// Null arguments or a non-cacheable panel end the call; otherwise only a local ImageReference
	// is built from the two strings.
	if (_nameString == null || _pathString == null || !isCacheable()) {
	    return;
	}
        ImageReference _imageReference = new ImageReference();
	_imageReference.setNameString(_nameString);
	_imageReference.setPathString(_pathString);
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * 
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
	// Runs the panel alone in a frame; closing the window exits the JVM.
	try {
	    JFrame frame = new javax.swing.JFrame();
	    GraphicsComponent aGraphicsComponent;
	    aGraphicsComponent = new GraphicsComponent();
	    frame.setContentPane(aGraphicsComponent);
	    frame.setSize(aGraphicsComponent.getSize());
	    frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
		    System.exit(0);
		};
	    });
	    frame.setVisible(true);
	    java.awt.Insets insets = frame.getInsets();
	    // The frame is shown before reading its insets because the insets are only known at that
	    // point; it is then enlarged by them so the content keeps the panel's size.
	    frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
	    frame.setVisible(true);
	} catch (Throwable exception) {
	    System.err.println("Exception occurred in main() of javax.swing.JPanel");
	    exception.printStackTrace(System.out);
	}
    }

    public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
    }

    public void paint(Graphics _graphics) {
	super.paint(_graphics);
    }

    /**
     * Applies the border to both the panel and its label.
     */
    public void serBorder(Border _border) {
	super.setBorder(_border);
	getGraphicsLabel().setBorder(_border);
    }

    public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
	super.setBounds(_iXLocation, _iYLocation, _iX, _iY);
	// The label's bounds are relative to the panel, so it starts at 0,0 with the same width and
	// height.
	getGraphicsLabel().setBounds(0, 0, _iX, _iY);
    }

    public void setBridge(Bridge newBridge) {
	bridge = newBridge;
    }

    public void setCacheable(boolean newCacheable) {
	bCacheable = newCacheable;
    }

    public void setEnabled(boolean _bEnabled) {
	super.setEnabled(_bEnabled);
    }

    public void setEventDispatcher(EventDispatcher _eventDispatcher) {
    }

    public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
    }

    public void setImageCapacity(int newImageCapacity) {
	iImageCapacity = newImageCapacity;
    }

    public void setNameString(String newNameString) {
	nameString = newNameString;
    }

    public void setOpaque(boolean _bOpaque) {
	super.setOpaque(_bOpaque);
	getGraphicsLabel().setOpaque(_bOpaque);
    }

    public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
    }

    public void setParent(Component newParent) {
	parent = newParent;
    }

    public void setSize(int _iX, int _iY) {
	super.setSize(_iX, _iY);
	getGraphicsLabel().setSize(_iX, _iY);
    }

    public void setSize(Dimension _dimension) {
	super.setSize(_dimension);
	getGraphicsLabel().setSize(_dimension);
    }

    public void setVisible(boolean _bVisible) {
	super.setVisible(_bVisible);
	// Drop the image when hidden
	if (!_bVisible)
	    getGraphicsLabel().setIcon(null);
    }

    public void showImage(final String _nameString, final String _pathString) {
	// Does nothing unless the panel is on screen; _nameString is used only for the ImageReference,
	// and the label receives the path.
	if(!this.isShowing()){
		return;
	}
      
      ImageReference _imageReference = new ImageReference();
      _imageReference.setNameString(_nameString);
      _imageReference.setPathString(_pathString);
	try {
	    synchronized (lockObject1) {
                if (image != null) {
                    image.flush();
                }
            getGraphicsLabel().setImagen(_imageReference.getPathString());
	    }
	} catch (Exception _exception) {
            // Errors are printed, not thrown, and the label keeps whatever it showed before.
            _exception.printStackTrace();
}
    
    }

    public void loseFocus() {
    }

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#setVisible(java.lang.String)
	 */
	public void setVisible(String value) {
		// Only "true", in any letter case, shows the panel; null or any other text hides it.
		this.setVisible(new Boolean(value).booleanValue());
	}

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#setLocation(java.lang.String, java.lang.String)
	 */
	public void setLocation(String x, String y) {
		// Non-numeric text throws NumberFormatException.
		this.setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#getChilds()
	 */
	public List getChilds() {
		// Returns null rather than an empty list, so any caller that walks children must check for
		// null.
		return null;
	}
	
	  /**
	   * @see ar.com.norvimex.pos.component.Component#getComponent(java.lang.String)
	   */
	  public Component getComponent(String name)
	  {
		// Matches only on its own name, because it has no children to search.
		if (getNameString().equals(name))
		{
		  return this;
		}
		
		return null;
	  }
}
