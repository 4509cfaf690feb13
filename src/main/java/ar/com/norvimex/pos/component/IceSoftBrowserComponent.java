/*
 * Embeds an ICEsoft StormBase HTML renderer in a Swing panel and turns browser-side actions into
 * POS key sequences sent through the output dispatcher. The constructor sets JVM-wide browser
 * properties, creates the StormBase with a viewport callback bound to this component, and turns
 * cookies on. Each new viewport is wrapped in an IceSoftBrowserWindow by newBrowserWindow and
 * tracked in browserWindows, while browserWindowHistory keeps activation order so navigation, move
 * and resize calls act on the last activated window. focus sends the bridge's lock codes; closing
 * the last window or calling setIOPLocked(false) sends unlock codes or disposes windows. bridge,
 * outputEventDispatcher and handlerManager must be set before the methods that use them.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyMap;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.compatibility.Robot;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserJS2JavaBridge;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserWindow;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftViewportCallback;
import ar.com.norvimex.pos.message.ButtonOutputMessage;
import ar.com.norvimex.pos.message.ICEBrowserOutputMessage;

import ice.net.Cache;
import ice.net.CacheManager;
import ice.net.CookieManager;
import ice.net.FileCache;
import ice.net.HttpURLConnection;
import ice.net.MemoryCache;
import ice.storm.StormBase;
import ice.storm.Viewport;
import ice.util.ICEException;
import ice.util.net.URLStreamHandlerFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class IceSoftBrowserComponent extends JPanel implements	Component, FunctionCode
{
	private static final long serialVersionUID = 1L;

	/*
	 * Logger
	 */
	protected static Logger logger = Logger.getLogger(IceSoftBrowserComponent.class);

	/*
	 * Bridge
	 */
	protected Bridge bridge = null;

	/*
	 * Identificador del componente
	 */
	protected String idString = null;

	/*
	 * Dispatchers
	 */
	protected EventDispatcher eventDispatcher = null;

	/*
	 * Output Dispatcher
	 */
	protected OutputEventDispatcher outputEventDispatcher = null;

	/*
	 * Producer string
	 */
	protected String producerString = null;

	/* Key Map */
	protected KeyMap map = null;

	/*
	 * Nombre del componente
	 */
	protected String nameString = null;

	/*
	 * Handler manager
	 */
	protected HandlerManager handlerManager = null;

	/*
	 * Parent del componente
	 */
	protected Component parent = null;

	/*
	 * URL de inicializacion del browser
	 */
	protected URL url = null;

	/*
	 * Proxy
	 */

	protected String proxyHost = null;

	/**
	 * Kept as text because it is passed straight into the http.proxyPort system property.
	 */
	protected String proxyPort = null;

	/*
	 * About:blank
	 */
	protected String aboutBlankURL = null;

	/*
	 * Default Label
	 */
	protected String defaultLabel = null;

	/**
	 * Owns every viewport this component shows; setStormBase can replace it, but only the instance
	 * built in the constructor gets this component's viewport callback and toolkit name.
	 */
	protected StormBase stormBase = null;

	/*
	 * CookieManager to handle browser cookies
	 */
	private CookieManager cookieManager = null;

	/*
	 * Browser Windows collection
	 */
	private Vector browserWindows;

	/**
	 * Windows in activation order, most recent last; windowActivated removes before appending, so
	 * each window appears at most once.
	 */
	private Vector browserWindowHistory = new Vector();

	/**
	 * Holds the last value passed to setIOPLocked; the bridge keeps its own copy.
	 */
	private boolean iopLocked = false;

	/**
	 * Raw text from setVisible(String); null shows new windows, otherwise only "true" in any
	 * letter case shows them.
	 */
	private String visibleConfig;

	/**
	 * A single shared listener instance, so disposal can detach it from each window with
	 * removeWindowListener.
	 */
	private WindowListener windowListener = new WindowAdapter() {
		public void windowActivated(WindowEvent event)
		{
			IceSoftBrowserWindow _browserWindow = (IceSoftBrowserWindow) event.getSource();
			// Moves a reactivated window to the end; with history [A, B], activating A yields [B,
			// A].
			if (browserWindowHistory.contains(_browserWindow))
			{
				browserWindowHistory.removeElement(_browserWindow);
			}
			browserWindowHistory.addElement(_browserWindow);
			_browserWindow.reloadTaskbar();
			_browserWindow.setExtendedState(Frame.MAXIMIZED_BOTH);
		}
	};

	/**
	 * Defaults to true, but sendItem chooses its path from its own argument, not from this field.
	 */
	protected boolean IBM4690 = true;

	private boolean navigationbarAllowed = false;

	private boolean firstWindowDecorated = false;

	private boolean cookiesAllowed = false;
	
	private boolean closeButton = false;

	private CacheManager cacheManager = null;

	/**
	 * Upper bound for memoryCacheSize, 1024 * 1024 bytes; setupMemoryCache rejects anything
	 * larger.
	 */
	public static final int DEFAULT_MAX_MEMORY_CACHE_SIZE = 1048576;
	
	/**
	 * Upper bound for fileCacheSize, 10 * 1024 * 1024 bytes; setupFileCache rejects anything
	 * larger.
	 */
	public static final int DEFAULT_MAX_FILE_CACHE_SIZE = 10485760;

	private int memoryCacheSize = DEFAULT_MAX_MEMORY_CACHE_SIZE;

	private int fileCacheSize = DEFAULT_MAX_FILE_CACHE_SIZE;

	/**
	 * While null, setCacheAllowed skips the file cache even for FILECACHE or BOTH.
	 */
	private String fileCacheDir = null;

	/** Class Constructor
	 * 
	 */
	public IceSoftBrowserComponent()
	{
		super();
		// Runs first so the system properties are already in place when StormBase is constructed.
		configureEnvironment();
		stormBase = new StormBase();
		stormBase.setComponentToolkitName("swing");
		stormBase.setViewportCallback(new IceSoftViewportCallback(this));
		// Installs the cookie manager and stream handler factory at construction, so cookies are
		// on unless the caller changes it later.
		this.setCookiesAllowed(true);
		browserWindows = new Vector(); //Aqui agregare las IceSoftBrowser Windows
	}

	private void configureEnvironment() {
		// These are process-wide properties, so they affect every ICEsoft browser in the JVM, not
		// just this one.
		Properties properties = System.getProperties();
		
		properties.put("ice.pilots.html4.enableTextSelection", "false");
	    properties.put("ice.browser.forcegc", "true");
	    properties.put("ice.net.persistentConnectionsEnabled", "false" );
		properties.put("ice.net.persistentConnectionTimeout", "10" );
		properties.put("ice.browser.minMemory", "1" );
		properties.put("ice.browser.maxMemory", "64" );
		properties.put("ice.browser.memoryCheck.period", "1000" );
		properties.put("ice.pilots.html4.viewXmlAsTree", "true" );
	    properties.put("ice.net.soTimeout", "45000");
	    try {
			// An interrupt here is printed and swallowed; the thread's interrupt flag is not
			// restored.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With isIBM4690 true, builds one message holding a key per character plus ENTER; otherwise
	 * types each character and key 10 directly through the KeyboardListener singleton.
	 */
	public void sendItem(boolean isIBM4690, String _codItem) {
		if(isIBM4690) {
			ICEBrowserOutputMessage _ICEBrowserOutputmessage = new ICEBrowserOutputMessage();

			_ICEBrowserOutputmessage.setId(idString);
			_ICEBrowserOutputmessage.setComponentString(getNameString());
			_ICEBrowserOutputmessage.setBrowserComponent(this);
			_ICEBrowserOutputmessage.setProducerString(getProducerString());

			/*
			 * Armo el keySequence
			 */
			int idx = 0;
			// One slot per character plus one for ENTER; "123" gives four entries: '1', '2', '3',
			// then ENTER.
			KeySequence[] keySequence = new KeySequence[_codItem.length() + 1];
			for(idx = 0; idx < _codItem.length(); idx++) {
				keySequence[idx] = new KeySequence(0, String.valueOf(_codItem.charAt(idx)));
			}
			/*
			 * Agrego un ENTER
			 */
			if(map == null) {
				logger.error("No se ha inicializado el key-map");
				return;
			}
			// After the loop idx equals the code length, so ENTER fills the last slot.
			keySequence[idx] = new KeySequence(map.getPOSKey(10), "");

			/*
			 * Set
			 */
			_ICEBrowserOutputmessage.setKeySequence(keySequence);
			outputEventDispatcher.sendMessage(_ICEBrowserOutputmessage);
		} else {
			KeyboardListener keyb_listener = KeyboardListener.getInstance();
			for(int i = 0; i<_codItem.length(); i++) {
				keyb_listener.keyPressed(_codItem.charAt(i));
			}
			keyb_listener.keyPressed(10);
		}

		logger.info("articulo " + _codItem + " vendido");
	}

	/**
	 * Unlike the other senders this uses a fixed id and producer instead of this component's, and
	 * carries the data in a single key with code 255.
	 */
	public void enviarMensaje(String data) {
		ButtonOutputMessage message = new ButtonOutputMessage();
		message.setId("RETURN");
		message.setProducerString("SuiteProducer");
		KeySequence[] keySequence = new KeySequence[1];
		keySequence[0] = new KeySequence();
		keySequence[0].setCode(255);
		keySequence[0].setData(data);
		keySequence[0].setName("END_FUNCTION_CODE");
		message.setKeySequence(keySequence);
		outputEventDispatcher.sendMessage(message);
	}


	/**
	 * Wraps one code, with empty data, in a message tagged with this component's id, name and
	 * producer; focus and disposeBrowserWindow call it once per code of a lock or unlock sequence.
	 */
	public void sendFunctionCode(int _fCode) {
		ICEBrowserOutputMessage _ICEBrowserOutputmessage = new ICEBrowserOutputMessage();
		_ICEBrowserOutputmessage.setId(idString);
		_ICEBrowserOutputmessage.setComponentString(getNameString());
		_ICEBrowserOutputmessage.setBrowserComponent(this);
		_ICEBrowserOutputmessage.setProducerString(getProducerString());
		KeySequence[] keySequence = new KeySequence[1];
		keySequence[0] = new KeySequence(_fCode, "");
		_ICEBrowserOutputmessage.setKeySequence(keySequence);
		outputEventDispatcher.sendMessage(_ICEBrowserOutputmessage);
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#addChild(ar.com.norvimex.pos.component.Component)
	 */
	public void addChild(Component _component)
	{
		return;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#addHandler(java.lang.String, ar.com.norvimex.pos.component.Handler)
	 */
	public void addHandler(String _string, Handler _handler)
	{
		// Throws NullPointerException unless setHandlerManager was called first.
		handlerManager.addHandler(_string, _handler);
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#focus()
	 */
	public void focus()
	{
		// Lock codes are sent in array order and the bridge is marked locked only when a sequence
		// exists; loseFocus reverses the window focusability change below.
		if (bridge.getLockIOP() != null)
		{
			int lockSeq[] = bridge.getLockIOP();
			int i = 0;
			for (i = 0; i < lockSeq.length; i++)
			{
				this.sendFunctionCode(lockSeq[i]);
			}
			bridge.setIOPLocked(true);
		}
		Robot.getInstance().focusGained(new FocusEvent(this, 1));
		bridge.setFocusableWindowState(false);
	}

	public void loseFocus()
	{
		bridge.setFocusableWindowState(true);
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#initializeComponent()
	 */
	public void initializeComponent()
	{
		return;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#messageDispatched(ar.com.norvimex.communication.MessageEvent)
	 */
	public void messageDispatched(MessageEvent _messageEvent)
	{
		this.handlerManager.messageDispatched(_messageEvent);
	}

	/**
	 * Each new window is shown or hidden according to visibleConfig, and its content panel is
	 * returned as the container the viewport draws into.
	 */
	public Container newBrowserWindow(Viewport _viewport)
	{
		boolean visible = true;
		if(visibleConfig != null)
			visible = visibleConfig.equalsIgnoreCase("true");
		
		IceSoftBrowserWindow _window = new IceSoftBrowserWindow(this, _viewport, visible);
		_window.addWindowListener(windowListener);
		browserWindows.addElement(_window);
		logger.info("Invocacion de setVisible de newBrowserWindow:" + visible);
		_window.setVisible(visible);
		return _window.getContentPanel();

	}

	public boolean disposeBrowserWindow(IceSoftBrowserWindow _browserWindow)
	{
		// Al cerrar la ultima ventana se desbloquea el IOP
		if (browserWindows.size() <= 1)
		{
			// The window count is checked before the lookup below, so closing with one or zero
			// tracked windows always clears the bridge lock; unlock codes are sent only if it was
			// locked and a sequence exists.
			if (bridge.isIOPLocked() && bridge.getUnlockIOP() != null)
			{
				int lockSeq[] = bridge.getUnlockIOP();
				int i = 0;
				for (i = 0; i < lockSeq.length; i++)
				{
					this.sendFunctionCode(lockSeq[i]);
				}
			}
			bridge.setIOPLocked(false);
			this.loseFocus();
		}
		IceSoftBrowserWindow bw = null;
		for (int i = 0; i < browserWindows.size(); i++)
		{
			bw = (IceSoftBrowserWindow) browserWindows.elementAt(i);
			if (bw == _browserWindow)
			{
				browserWindows.removeElement(bw);
				browserWindowHistory.removeElement(bw);
				bw.removeWindowListener(windowListener);
				// Closes the viewport in StormBase by id before the frame is hidden and disposed.
				stormBase.closeViewport(bw.getViewport().getId());				  			
				bw.setVisible(false);
				bw.dispose();				
				// Stops at the first match; false means the window was not tracked and nothing was
				// closed.
				return true;
			}
		}
		return false;
	}

	/** Metodo brutal que destruye todas las ventanas
	 * 
	 */
	public void setIOPLocked(boolean _iopLocked)
	{
		// Barrida para los disposes de todas las ventanas
		if (!_iopLocked)
		{
			// Unlocking closes every tracked window; locking only records the flag.
			bridge.setIOPLocked(_iopLocked);
			// Walks backwards so removing an element does not shift the indexes still to be
			// visited.
			for (int i = browserWindows.size()-1; i >=0 ; i--)
			{
				IceSoftBrowserWindow bw  = (IceSoftBrowserWindow)browserWindows.elementAt(i);
				browserWindows.removeElement(bw);
				browserWindowHistory.removeElement(bw);                
				bw.removeWindowListener(windowListener);                
				stormBase.closeViewport(bw.getViewport().getId());
				bw.setVisible(false);
				bw.dispose();
			}                
		}
		iopLocked = _iopLocked;
		// For false the bridge receives the same value twice, once before the sweep and once here.
		bridge.setIOPLocked(_iopLocked);
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#getBridge()
	 */
	public Bridge getBridge()
	{
		return bridge;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#setBridge(ar.com.norvimex.pos.Bridge)
	 */
	public void setBridge(Bridge newBridge)
	{
		bridge = newBridge;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#getNameString()
	 */
	public String getNameString()
	{
		return nameString;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#setNameString(java.lang.String)
	 */
	public void setNameString(String _string)
	{
		nameString = _string;
	}

	public String getProducerString()
	{
		return producerString;
	}

	public void setProducerString(String producerString)
	{
		this.producerString = producerString;
	}

	public String getProxyHost()
	{
		return this.proxyHost;
	}

	public void setProxyHost(String host)
	{
		// The field is assigned first; a null host then makes System.setProperty throw
		// NullPointerException.
		this.proxyHost = host;
		// Sets the JVM-wide http.proxyHost.
		System.setProperty("http.proxyHost", host);
		logger.debug("El proxy ip " + host + " ha sido seteado");
	}

	public String getProxyPort()
	{
		return this.proxyPort;
	}

	public void setProxyPort(String port)
	{
		// As with the host, a null port is stored and then System.setProperty throws
		// NullPointerException.
		this.proxyPort = port;
		// Sets the JVM-wide http.proxyPort.
		System.setProperty("http.proxyPort", port);
		logger.debug("El puerto para el proxy " + port + " ha sido definido");
	}

	public URL getUrl()
	{
		return url;
	}

	public void setUrl(URL _url)
	{
		url = _url;
		// Renders the page immediately under the target name "BrowserComponent"; a null URL throws
		// NullPointerException after the field is set.
		this.stormBase.renderContent(url.toString(), null, "BrowserComponent");
	}

	public KeyMap getMap()
	{
		return map;
	}

	public void setMap(int _maptype)
	{
		// Any other type leaves the previous map, possibly null, in which case sendItem aborts
		// before sending.
		if (_maptype == 0 || _maptype == 1 || _maptype == 2)
		{
			this.map = new KeyMap(_maptype);
		}
	}

	public boolean isIBM4690()
	{
		return IBM4690;
	}

	public void setIBM4690(boolean ibm4690)
	{
		IBM4690 = ibm4690;
	}

	public void setEventDispatcher(EventDispatcher _eventDispatcher)
	{
		this.eventDispatcher = _eventDispatcher;
	}

	public void setHandlerManager(HandlerManager _handlerManager)
	{
		handlerManager = _handlerManager;
	}

	public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher)
	{
		outputEventDispatcher = _outputEventDispatcher;
	}

	/**
	 * @see ar.com.norvimex.pos.component.Component#setParent(ar.com.norvimex.pos.component.Component)
	 */
	public void setParent(Component _component)
	{
		this.parent = _component;
	}

	/**
	 * @param newIdString The idString to set.
	 */
	public void setIdString(String newIdString)
	{
		this.idString = newIdString;
	}

	public void setStormBase(StormBase newStormBase)
	{
		stormBase = newStormBase;

	}

	public void setJSOperationConfig(String javascriptCallableOperationList, String requirementFile)
	{
		try
		{
			// Each ";"-separated entry becomes an operation name; any failure here is printed and
			// the scripter callback stays unchanged.
			String operationArray[] = javascriptCallableOperationList.split(";");
			IceSoftBrowserJS2JavaBridge jstjb = IceSoftBrowserJS2JavaBridge.createInstance(operationArray, requirementFile, this);
			stormBase.setScripterCallback(jstjb);
			stormBase.getScripterFactory().getScripterInfo("ECMAScript").setEnabled(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setCookiesAllowed(boolean _value)
	{
		this.cookiesAllowed = _value;
		// Passing false only records the flag; a cookie manager installed earlier stays active.
		if (cookiesAllowed)
		{
			URLStreamHandlerFactory.addStreamHandler("http", "ice.net.HttpURLStreamHandler");
			cookieManager = new CookieManager();
			HttpURLConnection.setCookieManager(cookieManager);
			// Limits are 2048 bytes per cookie, 100 cookies and 100 * 1024 bytes in total.
			cookieManager.setMaxCookieSize(2048); // 2K
			cookieManager.setMaxNumberOfCookies(100);
			cookieManager.setMaxTotalCookieSize(100 * 1024); //max 100K cookie
			// space on a
			// single FQDN

			try
			{
				// The JDK allows this factory to be set once per JVM and throws an Error on later
				// calls, which is caught so repeated calls still succeed.
				URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory());
			} catch (Error e)
			{
				// La factory ya estaba definida
			}

		}
	}

	public void setCacheAllowed(String _cacheType)
	{
		// If cacheType doesn't match the specified values, no cache will be
		// used!
		if (_cacheType.equals("MEMORYCACHE") || _cacheType.equals("FILECACHE") || _cacheType.equals("BOTH"))
		{
			// The cache manager will handle the list of caches
			cacheManager = new CacheManager();
			
			// Sizes and the directory are read at this point, so their setters must be called
			// before setCacheAllowed.
			if(_cacheType.equals("MEMORYCACHE") | _cacheType.equals("BOTH")) {
				// Define a memory cache
				this.setupMemoryCache();
			}

			// The non-short-circuit | is harmless here because equals has no side effects.
			if((_cacheType.equals("FILECACHE") | _cacheType.equals("BOTH")) && fileCacheDir != null) {
				// Define a file cache
				this.setupFileCache();
			}

			// We activate the Global CacheManager
			HttpURLConnection.setGlobalCacheManager(cacheManager);
		}
		else {
			logger.info("Se ha solicitado explicitamente no usar Cache para icesoftBrowser");
		}
	}


	private void setupMemoryCache(){
		// Accepts 1 through 1048576; 2097152, for example, is logged and no memory cache is added,
		// yet the manager is still installed globally.
		if(memoryCacheSize > 0 && memoryCacheSize <= DEFAULT_MAX_MEMORY_CACHE_SIZE) {
			Cache memoryCache = new MemoryCache();
			memoryCache.setMaxSize(memoryCacheSize);
			cacheManager.addCache(memoryCache);
			// Caching is switched on only after a cache has actually been added.
			cacheManager.useCache(true);
			logger.debug("MemoryCache Activado con una capacidad de " + memoryCacheSize);
		} else {
			logger.info("El tamaño de MemoryCache es incorrecto");
		}
	}

	private void setupFileCache() {
		if(fileCacheSize > 0 && fileCacheSize <= DEFAULT_MAX_FILE_CACHE_SIZE) {
			Cache fileCache;
			// First of all, we must be sure that our cache directory exists
			File dir = new File(fileCacheDir);
			// If the path names an existing file, mkdirs fails and the file cache is skipped.
			if(!dir.exists() || !dir.isDirectory()) {
				logger.info("Creando Directorio: " + dir.getPath());
				if(!dir.mkdirs()) {
					logger.error("No se ha podido crear el directorio " + dir.getPath() + ". FileCache Desactivado");
					return;
				}
			}
			try {
				fileCache = new FileCache(fileCacheDir);
				fileCache.setMaxSize(fileCacheSize);
				cacheManager.addCache(fileCache);
			} catch (ICEException iceException) {
				logger.error("No se ha podido crear FileCache en " + fileCacheDir + ". FileCache Desactivado", iceException);
				return;
			}
			// Reached only when the FileCache was created and added.
			cacheManager.useCache(true);
			logger.debug("FileCache Activado en " + fileCacheDir + " con una capacidad de " + fileCacheSize);
		} else {
			logger.error("El tamaño de FileCache es incorrecto");
		}
	}

	public int getMemoryCacheSize() {
		return memoryCacheSize;		
	}

	public void setMemoryCacheSize(int _memoryCacheSize) {
		memoryCacheSize = _memoryCacheSize;
	}

	public int getFileCacheSize() {
		return fileCacheSize;		
	}

	public void setFileCacheSize(int _fileCacheSize) {
		fileCacheSize = _fileCacheSize;		
	}

	public String getFileCacheDir() {
		return fileCacheDir;
	}
	
	public void setFileCacheDir(String _fileCacheDir) {
		fileCacheDir = _fileCacheDir;
	}

	/** Getter for property stormBase.
	 * @return Value of property stormBase.
	 *
	 */
	public StormBase getStormBase() {
		return stormBase;
	}

	public void activateNavigator(boolean _boolean) {
		this.navigationbarAllowed = _boolean;
	}

	public boolean isNavigationbarAllowed() {
		return navigationbarAllowed;
	}

	public void setFirstWindowDecorated(boolean _firstWindowDecorated) {
		this.firstWindowDecorated = _firstWindowDecorated;
	}

	public boolean isFirstWindowDecorated() {
		return firstWindowDecorated;
	}

	public boolean isCloseButton() {
		return closeButton;
	}

	public void setCloseButton(boolean closeButton) {
		this.closeButton = closeButton;
	}

	public void setAboutBlank(String blankURL)
	{
		this.aboutBlankURL = blankURL;
	}

	public String getAboutBlank()
	{
		return this.aboutBlankURL;
	}

	public void setDefaultLabel(String _string)
	{
		this.defaultLabel = _string;
	}

	public String getDefaultLabel()
	{
		return this.defaultLabel;
	}

	/**
	 * Returns the most recently activated window, or null when none has been activated yet, even
	 * if windows exist.
	 */
	IceSoftBrowserWindow getActiveBrowserWindow()
	{
		if (browserWindowHistory.size() == 0)
		{
			return null;
		}
		IceSoftBrowserWindow interior = (IceSoftBrowserWindow) browserWindowHistory.lastElement();
		return interior;
	}

	public Vector getBrowserWindows()
	{
		return browserWindows;
	}

	public void goBack()
	{
		// Like goForward, reload and stopLoad, this throws NullPointerException when no window is
		// active.
		getActiveBrowserWindow().goBack();
	}

	public void goForward()
	{
		getActiveBrowserWindow().goForward();
	}

	public void reload()
	{
		getActiveBrowserWindow().reload();
	}

	public void stopLoad()
	{
		getActiveBrowserWindow().stopLoad();
	}

	public void goToUrl(String browserUrl)
	{
		// With no active window the URL is rendered directly through setUrl; a malformed URL is
		// printed and ignored.
		if (getActiveBrowserWindow() != null)
		{
			getActiveBrowserWindow().goToUrl(browserUrl);
		} else
		{
			try
			{
				this.setUrl(new URL(browserUrl));
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void location(int x, int y)
	{
		// Moves both the panel and the active window to the same coordinates.
		this.setLocation(x, y);
		if (getActiveBrowserWindow() != null)
		{
			getActiveBrowserWindow().setLocation(x, y);
		}
	}

	public void size(int width, int height)
	{
		this.setSize(width, height);
		// The preferred size is set too, so a layout manager keeps the requested dimensions.
		this.setPreferredSize(new Dimension(width, height));
		if (getActiveBrowserWindow() != null)
		{
			getActiveBrowserWindow().setSize(width, height);
		}
	}

	public IceSoftBrowserWindow findBrowserByViewport(Viewport _viewport)
	{
		for (int i = 0; i < browserWindows.size(); i++)
		{
			IceSoftBrowserWindow _window = (IceSoftBrowserWindow) browserWindows.elementAt(i);
			// Returns the first window whose viewport equals the given one, or null.
			if (_window.getViewport().equals(_viewport))
				return _window;
		}
		return null;
	}

	public void frontear(Viewport _viewport)
	{
		for (int i = 0; i < browserWindows.size(); i++)
		{
			IceSoftBrowserWindow _window = (IceSoftBrowserWindow) browserWindows.elementAt(i);
			//Siempre que este iopLocked y el viewport sea el mismo! (una url de Frame.xml carga
			// antes de que se ponga el Bridge)
			if (_window.getViewport().equals(_viewport) && bridge != null && bridge.isIOPLocked())
			{
				_window.toFront();
			}
		}
	}

	/**
	 * Maps the key through the KeyboardListener's map, not this.map; a nonzero POS key is sent and
	 * false returned, while an unmapped key (0) sends nothing and returns true.
	 */
	public boolean keyPressed(int vKey)
	{
		boolean ret = true;		
		
		int _motorKey = KeyboardListener.getInstance().getMap().getPOSKey(vKey);
		if(_motorKey != 0) {
			ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
			KeySequence[] _seq = new KeySequence[1];
			_seq[0] = new KeySequence();
			_buttonOutputMessage.setId(this.idString);
			_buttonOutputMessage.setComponentString(this.getNameString());
			_buttonOutputMessage.setProducerString(this.getProducerString());
			_seq[0].setCode(_motorKey);
			_seq[0].setData("");
			_buttonOutputMessage.setKeySequence(_seq);

			outputEventDispatcher.sendMessage(_buttonOutputMessage);
			ret = false;
		}
		return ret;
	}

	public void setVisible(String visibleString)
	{
		// Affects only windows created afterwards by newBrowserWindow; existing windows keep their
		// visibility.
		visibleConfig = visibleString;
	}

	public void setLocation(String x, String y)
	{
		// Throws NumberFormatException if either value is not a decimal integer.
		setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}

	public List getChilds()
	{
		// Returns null rather than an empty list.
		return null;
	}

	public Component getComponent(String name)
	{
		// Throws NullPointerException if no name was set.
		return this.getNameString().equals(name) ? this : null;
	}

}
