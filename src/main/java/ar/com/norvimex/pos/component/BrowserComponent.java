/*
 * A Swing panel that shows web pages by filling its whole area with an XContainer and handing
 * navigation calls to it. The constructor builds the container first, so setUrl, moveForward,
 * moveBackward, stopLoading and reload can use it straight away. The proxy setters store the value
 * and also write a JVM-wide system property. Of the component-contract methods, addHandler and
 * messageDispatched pass straight to the handler manager, the dispatcher and parent setters only
 * store their argument, and addChild, focus, loseFocus and initializeComponent do nothing.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import com.netclue.xml.gui.XContainer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.List;

import javax.swing.JPanel;

public class BrowserComponent extends JPanel implements Component {
	
	private static final long serialVersionUID = 1L;

	/** Bridge comunicator. */
    protected Bridge bridge = null;

    /** Aplication Communication Event Dispatcher. */
    protected EventDispatcher eventDispatcher = null;

    /** Name String of the component. */
    protected String nameString = null;

    /** Message events handler manager. */
    protected HandlerManager handlerManager = null;

    /** Output Communication Event Dispatcher. */
    protected OutputEventDispatcher outputEventDispatcher = null;

    /** Parect Component  . */
    protected Component parect = null;
    
    /**
     * Last URL passed to setUrl; getUrl returns this stored value, and the container does the
     * loading.
     */
    protected URL url = null;
    
    /**
     * The host and port are kept for the getters, but the setters also write system properties
     * that every part of the JVM can see, not only this panel.
     */
    protected String proxyHost = null;
    
    protected String proxyPort = null;
    
    /**
     * Created in initBrowser during construction, so it is never null once the constructor
     * returns.
     */
    protected XContainer xContainer = null;

	public BrowserComponent(){
		super();
		initBrowser();
	}
	
	/**
	 * Adding the container at BorderLayout.CENTER with no other children makes it take all the
	 * space of the panel.
	 */
	protected void initBrowser(){
		xContainer = new XContainer();
		this.setLayout(new BorderLayout());
		this.add(this.xContainer, BorderLayout.CENTER);
	}

    
    /* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#addChild(ar.com.norvimex.pos.component.Component)
	 */
    public void addChild(Component _component) {        
    }
    
    public void addHandler(String _string, Handler _handler){
        // Needs setHandlerManager to have been called first; with a null manager this throws
        // NullPointerException.
        handlerManager.addHandler(_string, _handler);
    }
    
    /* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#focus()
	 */
    public void focus() {
    }
    
    public Bridge getBridge(){
        return bridge;
    }
    
    public String getNameString() {
        return nameString;
    }

    /* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#initializeComponent()
	 */
    public void initializeComponent() {
    }

    public void messageDispatched(MessageEvent _messageEvent) {
        // Messages are not handled here; the handler manager picks the handler, so a manager must
        // be set first.
        handlerManager.messageDispatched(_messageEvent);
    }

    /**
     * @param newBridge
     */
    public void setBridge(Bridge newBridge) {
        bridge = newBridge;
    }

    /**
     * @param _eventDispatcher
     */
    public void setEventDispatcher(EventDispatcher _eventDispatcher) {
        eventDispatcher = _eventDispatcher;
    }

    /**
     * @param _handlerManager
     */
    public void setHandlerManager(HandlerManager _handlerManager) {
        handlerManager = _handlerManager;
    }

    /**
     * @param _string
     */
    public void setNameString(String _string) {
        nameString = _string;
    }

    /**
     * @param _outputEventDispatcher
     */
    public void setOutputEventDispatcher(
        OutputEventDispatcher _outputEventDispatcher
    ) {
        outputEventDispatcher = _outputEventDispatcher;
    }

    /**
     * @param _component
     */
    public void setParent(Component _component) {
        parect = _component;
    }

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
		// The field is stored before the container starts loading, so getUrl already reports the
		// new address while the page loads.
		xContainer.setPage(url);
	}
	
	public String getProxyHost() {
		return proxyHost;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyHost(String string) {
		proxyHost = string;
		// System.setProperty throws NullPointerException for a null value, so null cannot be used
		// to clear the proxy.
		System.setProperty("http.proxy.host",string);
	}

	public void setProxyPort(String string) {
		proxyPort = string;
		System.setProperty("http.proxy.port",string);
	}
	
	public void moveForward(){
		this.xContainer.moveForward();
	}
	
	public void moveBackward(){
		this.xContainer.moveBackward();
	}
	
	public void stopLoading(){
		this.xContainer.stopLoading();
	}
	
	public void reload(){
		this.xContainer.reload();
	}

	/**
	 * @return the xContainer
	 */
	public XContainer getXContainer() {
		return xContainer;
	}
	
	
	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.Component#loseFocus()
	 */
	public void loseFocus() {
	}
	
	   public void setVisible(String string) {
	        // new Boolean(string) is true only for "true" in any letter case; null or any other
	        // text gives false.
	        setVisible(new Boolean(string).booleanValue());
	    }

	    public void setLocation(String x,String y){
	        // Both strings must be plain integers, e.g. "10","20"; other text throws
	        // NumberFormatException.
	        setLocation(Integer.parseInt(x), Integer.parseInt(y));
	    }
	    
	    /*
	     * (non-Javadoc)
	     *
	     * @see ar.com.norvimex.pos.component.Component#getChilds()
	     */
	    public List getChilds() {
	        // Returns null rather than an empty list, so callers must check for null.
	        return null;
	    }

	    /* (non-Javadoc)
		 * @see ar.com.norvimex.pos.component.Component#getComponent(java.lang.String)
		 */
		public Component getComponent(String name){
		    // nameString starts as null, so this throws NullPointerException until setNameString
		    // has been called.
		    return getNameString().equals(name) ? this : null;
		}
	
}
