package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.log.Priority;

import java.io.File;
import java.net.URL;
import java.util.List;

import javax.media.Manager;
import javax.media.Player;
import javax.media.protocol.DataSource;

/**
 * Component that loads a video file and plays it in a panel using a JMF Player.
 */
public class VideoComponent extends javax.swing.JPanel  implements Component, ComponentConstants {  

	private static final long serialVersionUID = 1L;
    protected Component parent = null;
    private OutputEventDispatcher outputEventDispatcher = null;
    protected String nameString = "";        //the component's name
    protected HandlerManager handlerManager = null;  //reference to the handler manager, if has and event this is who manages who will track it
    protected EventDispatcher eventDispatcher = null;  //the event dispatcher used to fire the pos message event identification
    protected Bridge bridge = null;
    protected boolean enabled = false;
    protected Player mediaPlayer = null;
    protected DataSource dataSource = null;
    
	 /** VideoComponent constructor comment. */
	public VideoComponent() {
		super();
		initialize();
	  
	}
    private void initialize() 
    {
    	// setName is overridden below to store into nameString, so this makes nameString
    	// "VideoComponent". The AWT component name is not set.
    	setName("VideoComponent");
    }    
    

	/**
	 * The path is resolved by File, so a relative path depends on the working directory. Any
	 * failure is logged through the bridge, so setBridge must be called first. A video loaded
	 * before is closed and its picture taken away.
	 */
	public void loadVideoFile (String _videoFileString)
	{
        if (mediaPlayer != null) {
            removeAll();
            mediaPlayer.close();
            dataSource.disconnect();
        }
        File file = new File(_videoFileString);
        URL url;
        try {
			url = file.toURL();
            dataSource = Manager.createDataSource(url);
            // This blocks until the player is realized.
            mediaPlayer = Manager.createRealizedPlayer(dataSource);
            
            // Get component for displaying the video
            add(mediaPlayer.getVisualComponent());
            validate();
            
		} catch (Exception e) {
			bridge.log(Priority.FATAL, "Video File could not be opened :"+e.getMessage());
		}
	}
	
	
	/**
	 * loadVideoFile must have succeeded first, or mediaPlayer is null.
	 */
	public void playVideo ()
	{
		mediaPlayer.start();
	}

	
	/**
	 * loadVideoFile must have succeeded first, or mediaPlayer is null.
	 */
	public void stopVideo()
	{
		mediaPlayer.stop();
	}
    public void addChild(Component _component) {
    }
    /**
     * Adds a new Handler for the component.
     * @param _string String the name of the Handler
     * @param _handler Handler the Hendler that is added
     */
    public void addHandler(String _string, Handler _handler) {
        // setHandlerManager must be called first, or this throws NullPointerException.
        handlerManager.addHandler(_string, _handler);
    }
    
    /**
     * Does nothing; this component does not take the focus.
     */
	public void focus() {
	}
	
    /**
     * Recovers the reference to the bridge.
     * @return Bridge the reference to the bridge.
     */
    public Bridge getBridge() {
        return bridge;
    }
	public String getNameString() {
		return nameString;
	}
	/**
	 * Nothing to initialize for this component.
	 */
    public void initializeComponent() {
    }
    
   /**
	* Forwards the event to the handler manager that is the observer for all
	* message events.
	* @param _messageEvent MessageEvent the object that wraps the message sent to the instance.
	*/
	public void messageDispatched(MessageEvent _messageEvent) 
	{
            handlerManager.messageDispatched(_messageEvent);
	}
 	/**
      * Sets the bridge for the VideoComponent
  	 * @param newBridge Bridge reference to the bridge
  	 */
	public void setBridge(Bridge newBridge) 
	{
		bridge = newBridge;
	}
    /**
     * Sets the EventDispatcher for the message/event identification and
     * delegation that are triggered by the component.
     * @param _eventDispatcher EventDispatcher reference to the object that handles the event
     */
	public void setEventDispatcher(EventDispatcher _eventDispatcher) 
	{
		eventDispatcher = _eventDispatcher;
	}
    /**
     * Sets the reference for the HandlerManager that binds the different
     * Handler instances on the component hierarchy to the component that is the
     * caller for the Handler instances.
     * @param _handlerManager HandlerManager the HandlerManager reference from witch all
     * Handler instances are bind to this particular component.
     */
    public void setHandlerManager(HandlerManager _handlerManager) {
        handlerManager = _handlerManager;
    }
    /**
     * Sets the name of the component. The name is kept in nameString and is used
     * as a search method, particularly in the message event handling.
     * @param _string String the component name String
     */
	public void setName(String _string) {
		// Only nameString changes. getName keeps returning the AWT name.
		nameString = _string;
	}
    /**
     * Setea la referencia al OutputEveneDispatch propio de la instancia representada por la clase.
     * @param newOutputEventDispatcher OutputEventDispatcher
     */
    public void setOutputEventDispatcher(OutputEventDispatcher newOutputEventDispatcher) 
    {
        outputEventDispatcher = newOutputEventDispatcher;
    }
	/**
	 * Sets the explicit parent for this Component.
	 * @param newParent Component the parent component for this instance.
	 */
	public void setParent(Component newParent) 
	{
		parent = newParent;
	}
    public void setNameString(String newNameString) {
        nameString = newNameString;
    }
    /**
     * Getter of the OutputEventDispatcher associated with the component. This is used to
     * report messages to the registered UI that are the real recipients of the generated
     * messages.
     * @return OutputEventDispatcher reference toi the dispatcher that contains this object.
     */
    public OutputEventDispatcher getOutputEventDispatcher() {
        return this.outputEventDispatcher;
    }
    /**
     * Does nothing for this component.
     */
    public void loseFocus() {
    }
    /**
     * Hides or unhides this view on the screen
     * @param string String the visibility attribute for the view
     */
    public void setVisible(String string) {
        // Boolean accepts only "true", ignoring case. Any other string, or null, hides the
        // component.
        this.setVisible(new Boolean(string).booleanValue());
    }
    public void setLocation(String x, String y)
    {
        this.setLocation(Integer.parseInt(x), Integer.parseInt(y));    
    }
    /**
     * This component has no children.
     * @return List always null
     */
    public List getChilds() {
        return null;
    }
    /**
	 * Returns this instance if its name matches the given one, null otherwise.
	 * @return Component the Component reference that has the specified name in the
	 * hierarchy.
	 * @param _string String The name of the component to retreive.
	 */
	public Component getComponent(String _string) {
        // A null argument returns null. A null nameString throws.
        return this.getNameString().equals(_string)?this:null;
	}
}
