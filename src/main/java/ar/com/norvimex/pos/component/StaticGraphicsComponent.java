package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.border.Border;

/**
 * Shows one image from a file, centred in the component. Children, focus and event dispatchers are
 * not used by this component.
 */
public class StaticGraphicsComponent extends GraphicsComponent
{
	private static final long serialVersionUID = 1L;
	private String imagePathString;

	/**
	 *  Constructor.
	 *
	 */
	public StaticGraphicsComponent()
	{
		super();
		initialize();
	}

	/**
	 *  Add child component.
	 *
	 *  @param _component The child component.
	 */
	@Override
	public void addChild( Component _component )
	{

	}

	/**
	 *  Add a new <code>Handler</code> to this <code>HandlerManager</code>.
	 *
	 *  @param _string The message used as key for the <code>Handler</code>.
	 *  @param _handler The <code>Handler</code> to add.
	 */
	@Override
	public void addHandler( String _string, Handler _handler )
	{
		handlerManager.addHandler(_string, _handler);
	}

	/**
	 *  Set the focus to this component.
	 *
	 */
	@Override
	public void focus()
	{
	}

	/**
	 *  Get the <code>Bridge</code>.
	 *
	 *  @return The <code>Bridge</code>.
	 */
	@Override
	public Bridge getBridge()
	{
		return bridge;
	}

	/**
	 *  Get the <code>HandlerManager</code> for this component.
	 *
	 *  @return The <code>HandlerManager</code> for this component.
	 */
	@Override
	public HandlerManager getHandlerManager()
	{
		return handlerManager;
	}

	/**
	 *  Gets an image from absolute path.
	 *
	 *  @param _fileNameString The path for the image.
	 *  @return The image.
	 */
	@Override
	protected Image getImage( String _fileNameString )
	{
		// Loads are serialised on lockObject. The whole file is read into memory before decoding.
		// A missing or unreadable file gives null.
		synchronized( lockObject )
		{
			File _file = new File(_fileNameString);
			// The length is taken before the stream is opened, so the buffer matches the file size
			// at that moment.
			long _iLength = _file.length();

			BufferedInputStream _bufferedInputStream;
			try
			{
				_bufferedInputStream = new BufferedInputStream( new FileInputStream( _fileNameString ) );
			}
			catch( Exception _exception )
			{
				return null;
			}
			byte[] _aiByte = new byte[ (int)_iLength ];
			try
			{
				// A single read may return fewer bytes than asked for, so reading repeats until
				// the running total reaches the file length. A file that ends early gives null.
				for( int _iRead = 0, _iCount; _iRead < _iLength; _iRead += _iCount )
					if( (_iCount = _bufferedInputStream.read( _aiByte, _iRead, (int)_iLength - _iRead )) < 0 )
						throw new EOFException();
				_bufferedInputStream.close();
			}
			catch( IOException _ioException )
			{
				try
				{
					_bufferedInputStream.close();
				}
				catch( IOException _closeException )
				{
				}
				return null;
			}

			// Decoding from a byte array starts asynchronously. The tracker below holds the call
			// until the image is fully loaded.
			Image img = Toolkit.getDefaultToolkit().createImage( _aiByte );

			// Ensure a full load.
			MediaTracker tracker = new MediaTracker(this);

			tracker.addImage(img, 0);
			try
			{
				// Waits up to 20000 ms (20 seconds) for tracker ID 0.
				tracker.waitForID(0, 20000);

				if (tracker.isErrorAny()) {
					System.out.println("Error loading image");
				}

				// An aborted load gives null. A load error is only printed, and the image is still
				// returned.
				if ((tracker.statusAll(false) & MediaTracker.ABORTED) != 0) {
					return null;
				}

				// Wait until the image is completely loaded or its load has failed.
				while ((tracker.statusID(0, false) & (MediaTracker.COMPLETE | MediaTracker.ERRORED)) == 0) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException _exception) {

					}
				}
			}
			catch (Exception ex )
			{
				ex.printStackTrace();
			}
			// The tracker is only needed for this wait, so the image is removed from it before
			// returning.
			tracker.removeImage(img, 0);
			_aiByte = null;
			return img;
		}
	}

	/**
	 *  Get the image capacity in this <code>GraphicsComponent</code>.
	 *
	 *  @return The image capacity in this <code>GraphicsComponent</code>.
	 */
	@Override
	public int getImageCapacity()
	{
		return iImageCapacity;
	}

	/**
	 *  Get the name of this component.
	 *
	 *  @return The name of this component.
	 */
	@Override
	public String getNameString()
	{
		return nameString;
	}

	/**
	 *  Called while the image displayed in this component is loading.
	 *
	 *  @param img The loading image.
	 *  @param flags The status information.
	 *  @param x The x-coordinate.
	 *  @param y The y-coordinate.
	 *  @param w The width used to scale the image.
	 *  @param h The height used to scale the image.
	 *  @return true if this component is showing and false otherwise.
	 */
	@Override
	public boolean imageUpdate( Image img, int flags, int x, int y, int w, int h)
	{
		// Returning false tells AWT to stop sending load updates, so a hidden component stops
		// receiving them.
		return isShowing();
	}

	/**
	 *  Does nothing.
	 *
	 */
	@Override
	public void initializeComponent()
	{

	}

	/**
	 *  Get if this <code>GraphicsComponent</code> is cacheable.
	 *
	 *  @return true if this <code>GraphicsComponent</code> is cacheable and false otherwise.
	 */
	@Override
	public boolean isCacheable()
	{
		return bCacheable;
	}

	/**
	 *  Load the images.
	 *
	 *  @param _nameString The image name.
	 *  @param _pathString The image path.
	 */
	@Override
	public void loadImages( String _nameString, String _pathString )
	{
		// Null arguments or a component that is not cacheable end the call with nothing loaded.
		if( _nameString == null || _pathString == null )
			return;

		if( ! isCacheable() )
			return;

		ImageReference imageReference = new ImageReference();
		imageReference.setNameString(_nameString);
		imageReference.setPathString(_pathString);
	}

	/**
	 *  Main function.
	 *
	 *  @param args Program arguments.
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			GraphicsComponent aGraphicsComponent = new StaticGraphicsComponent();
			frame.setContentPane(aGraphicsComponent);
			frame.setSize(aGraphicsComponent.getSize());
			frame.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) { System.exit(0); }
					});
			frame.show();
			// Insets are only known once the frame is shown. The frame is then grown by them so
			// the content area keeps the component's size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 *  A message is dispatched.
	 *
	 *  @param _messageEvent The <code>MessageEvent</code>.
	 */
	@Override
	public void messageDispatched( MessageEvent _messageEvent )
	{
		handlerManager.messageDispatched(_messageEvent);
	}

	/**
	 *  Draw this component.
	 *
	 *  @param _graphics The <code>Graphics</code> object to paint with.
	 */
	@Override
	public void paint( Graphics _graphics)
	{
		super.paint(_graphics);

		if (this.image != null)
		{
			synchronized(lockObject2)
			{
				int _iWidth = image.getWidth(null);
				int _iHeight = image.getHeight(null);

				// If the image is larger than the component, the offset is clamped to 0. The
				// top-left corner stays visible and the overflow is clipped. For example, a 300
				// wide component and a 400 wide image give (300 - 400) / 2 = -50, which becomes 0.
				int _iWidthCenter = (getSize().width - _iWidth) / 2;
				int _iHeightCenter = (getSize().height - _iHeight) / 2;

				if (_iWidthCenter < 0)
					_iWidthCenter = 0;
				if (_iHeightCenter < 0)
					_iHeightCenter = 0;

				_graphics.drawImage(image, _iWidthCenter, _iHeightCenter, this);
			}
		}
	}

	/**
	 *  Sets the border of this component to the specified border.
	 *
	 *  @param _border The border to be rendered.
	 */
	@Override
	public void serBorder( Border _border )
	{
		super.setBorder(_border);
	}

	/**
	 *  Moves and resizes this component.
	 *
	 *  @param _iXLocation The new x-coordinate of this component.
	 *  @param _iYLocation The new y-coordinate of this component.
	 *  @param _iX The new width of this component.
	 *  @param _iY The new height of this component.
	 */
	@Override
	public void setBounds( int _iXLocation, int _iYLocation, int _iX, int _iY )
	{
		super.setBounds( _iXLocation, _iYLocation, _iX, _iY );
	}

	/**
	 *  Set the <code>Bridge</code> to this component.
	 *
	 *  @param newBridge The <code>Bridge</code>.
	 */
	@Override
	public void setBridge( Bridge newBridge )
	{
		bridge = newBridge;
	}

	/**
	 *  Set the cacheable property to this component.
	 *
	 *  @param newCacheable true if this component is cacheable and false otherwise.
	 */
	@Override
	public void setCacheable( boolean newCacheable )
	{
		bCacheable = newCacheable;
	}

	/**
	 *  Enables or disables this component, depending on the value of the parameter _bEnabled.
	 *
	 *  @param _bEnabled If true, this component is enabled; otherwise it is disabled.
	 */
	@Override
	public void setEnabled( boolean _bEnabled )
	{
		super.setEnabled( _bEnabled );
	}

	/**
	 *  Set the EventDispatcher object used by this component to send events.
	 *
	 *  @param _eventDispatcher The EventDispatcher to use.
	 */
	@Override
	public void setEventDispatcher( EventDispatcher _eventDispatcher )
	{

	}

	/**
	 *  Set the <code>HandlerManager</code> to this component.
	 *
	 *  @param newHandlerManager The <code>HandlerManager</code> to set.
	 */
	@Override
	public void setHandlerManager( HandlerManager newHandlerManager )
	{
		handlerManager = newHandlerManager;
	}

	/**
	 *  Set the image capacity for this component.
	 *
	 *  @param newImageCapacity The image capacity for this component.
	 */
	@Override
	public void setImageCapacity( int newImageCapacity )
	{
		iImageCapacity = newImageCapacity;
	}

	/**
	 *  Set the name of this component.
	 *
	 *  @param newNameString The name of this component.
	 */
	@Override
	public void setNameString( String newNameString )
	{
		nameString = newNameString;
	}

	/**
	 *  If true the component paints every pixel within its bounds.
	 *
	 *  @param _bOpaque If true the component paints every pixel within its bounds.
	 */
	@Override
	public void setOpaque( boolean _bOpaque )
	{
		super.setOpaque(_bOpaque);
	}

	/**
	 *  Set the <code>OutputEventDispatcher</code> to this component.
	 *
	 *  @param _outputEventDispatcher The <code>OutputEventDispatcher</code>.
	 */
	@Override
	public void setOutputEventDispatcher( OutputEventDispatcher _outputEventDispatcher )
	{

	}

	/**
	 *  Set the parent of this component.
	 *
	 *  @param newParent The parent of this component.
	 */
	@Override
	public void setParent( Component newParent )
	{
		parent = newParent;
	}

	/**
	 *  Resizes this component so that it has width _iX and height _iY.
	 *
	 *  @param _iX The new width of this component in pixels.
	 *  @param _iY The new height of this component in pixels.
	 */
	@Override
	public void setSize( int _iX, int _iY )
	{
		super.setSize( _iX, _iY);
	}

	/**
	 *  Resizes this component so that it has the dimension _dimension.
	 *
	 *  @param _dimension The dimensions.
	 */
	@Override
	public void setSize( Dimension _dimension )
	{
		super.setSize(_dimension);
	}

	/**
	 *  Shows or hides this component depending on the value of parameter _bVisible.
	 *
	 *  @param _bVisible Whether the component should be visible.
	 */
	@Override
	public void setVisible( boolean _bVisible )
	{
		super.setVisible( _bVisible );
	}

	/**
	 *  Shows the image in this component.
	 *
	 *  @param _nameString The image name.
	 *  @param _pathString The image path.
	 */
	@Override
	public void showImage( String _nameString, String _pathString )
	{
		// Nothing happens unless the component is on screen.
		if( ! isShowing() )
			return;

		// The path is recorded before loading, so getImagePathString returns it even when the load
		// fails.
		imagePathString = _pathString;

		ImageReference imageReference = new ImageReference();
		imageReference.setNameString(_nameString);
		imageReference.setPathString(_pathString);
		try
		{
			synchronized( lockObject1 )
			{
				if ( image != null )
				{
					// Releases the resources of the previous image before it is replaced.
					image.flush();
				}

				image = JLabelBufferedImage.toBufferedImage( getImage( imageReference.getPathString() ) );
				repaint();
			}
		}
		catch (Exception _exception)
		{
			_exception.printStackTrace();
		}
	}

	/**
	 * Returns the last path given to showImage while showing, or null if there has been none.
	 */
	public String getImagePathString() {
		return imagePathString;
	}

}
