/*
 * Frames one browser viewport as a Swing window and keeps the window's controls in step with that
 * viewport's state. The constructor stores a back-reference on the viewport and listens to it,
 * then builds the content area. It then applies size, decoration and bars, taken from the
 * viewport's GUI params or, when there are none, from the component's bounds. Viewport property
 * changes drive the title, the location field, back/forward enabling, sell-URL interception,
 * loader wake-ups and tooltip hookup. Buttons, the location field and the window switcher go
 * through actionPerformed to the component's storm base, addressed by this viewport's id, and
 * closing or iconifying hands disposal back to the component.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.util.ThreadUtilities;

import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.Viewport;
import ice.storm.ViewportGuiParams;
import ice.util.alg.IThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class IceSoftBrowserWindow extends JFrame implements PropertyChangeListener,ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Private identity key, so only this class can store or read the window reference kept on a
	 * viewport.
	 */
	private static final Object BROWSER_PANEL_KEY = new Object();

	private IceSoftBrowserComponent windowManager = null;

	protected Viewport viewport = null;
	
	protected JPanel contentPanel = null;
	protected JPanel taskbarPanel = null;
	protected JComboBox windowComboBox = null;
	protected JPanel navigationbarPanel = null;
	protected JButton backButton;
	protected JButton forwardButton;
	protected JButton reloadButton;
	protected JButton stopButton;
	protected JButton closeButton;
	protected JTextField locationTextField;
	protected Tooltip tooltip;
    
  protected static Logger logger = Logger.getLogger(IceSoftBrowserWindow.class);   
    
	/**
	 * Visibility requested at construction; it is applied at the end of setupAppearance and again
	 * by the viewport callback when loading ends.
	 */
	public boolean visibleConf;
	
	public void setVisible(boolean visible){
		logger.info("*** Se invoca el set visible de windows: " +visible);
		super.setVisible(visible);
	}
	public IceSoftBrowserWindow(IceSoftBrowserComponent _component, Viewport _viewport,boolean visibleS)
	{
		super();
		viewport = _viewport;
	
		// Stored before any other setup so the static disposeTopLevelContainer(Viewport) can get
		// back to this window from the viewport alone.
		viewport.setProperty(BROWSER_PANEL_KEY, this);
		viewport.addPropertyChangeListener(this);
		visibleConf = visibleS;
		windowManager = _component;
			
		getContentPane().setLayout(new BorderLayout());
		
		// The content panel takes the CENTER region, and setupAppearance adds the taskbar at NORTH
		// and the navigation bar at SOUTH around it; setupAppearance also ends by showing the
		// frame, so everything must be built before it runs.
		initContentPanel();			
		
		setupAppearance();
		
	}
	
		
	/**
	 * The taskbar is always built first, because activateCloseButton adds its button to
	 * taskbarPanel and would fail without it.
	 */
	private void setupAppearance()
	{
		ViewportGuiParams _params = viewport.getGuiParams();
				
		activateTaskar(true);
		
		if (_params != null)
		{
			int 		_x = -1;
			int			_y = -1;
			
			// Negative offsets from the params are mirrored to positive ones, e.g. left -40 places
			// the window at x 40.
			_x = Math.abs(_params.left);
			_y = Math.abs(_params.top);
			
			setResizable(_params.resizable);
			setSize(_params.width, _params.height);
		
			if ((_x >= 0) && (_y >= 0))
			{
				setLocation(_x, _y);
			}

			// With params, the navigation bar appears only when the component allows it and the
			// params ask for a toolbar.
			if (windowManager.isNavigationbarAllowed())
			{
				activateNavigationbar(_params.toolbar);
			}
		}
		else
		{
		    
		    // Without params the window takes the component's bounds, is fixed in size, and shows
		    // the navigation bar exactly when the component allows it.
		    setBounds(windowManager.getBounds());			

			 
			activateNavigationbar(windowManager.isNavigationbarAllowed());
			
			setResizable(false);
		}

		setMaximizedBounds(this.windowManager.getBounds());
		
		// While the component lists no windows yet, the window follows the first-window decoration
		// setting and may get a close button; once windows are listed, the new window is always
		// decorated and gets none.
		if (windowManager.getBrowserWindows().size() > 0)
		{
			setUndecorated(false);
		}
		else
		{
			setUndecorated(!windowManager.isFirstWindowDecorated());
			activateCloseButton(windowManager.isCloseButton());
		}
		
		
		
		
		logger.info("Invocacion de setVisible de setupAppearance:"+this.visibleConf);
		// This must come after setUndecorated, because AWT rejects a change of decoration once the
		// frame is displayable.
		this.setVisible(this.visibleConf);
	}
	
	/**
	 * Non-String new values are treated as an empty string, so the string comparisons below never
	 * see null.
	 */
	public void propertyChange(PropertyChangeEvent event) 
	{
		
		Viewport	viewport = (Viewport)event.getSource();
		
		String		propertyName = event.getPropertyName();
		String		newValue;
		
		if (event.getNewValue() instanceof String)
		{
			newValue = (String)event.getNewValue();
		}
		else
		{
			newValue = "";
		}

		
		
		
		// The default label is appended to the page title, e.g. "Ventas" with label "POS" gives
		// "Ventas - POS", and an empty title gives just "POS"; the switcher is then rebuilt
		// because it shows windows by title.
		if (propertyName.equals("title"))
		{
			if (windowManager.getDefaultLabel() != null)
			{
				if (newValue.length() > 0)
				{
					newValue = newValue + " - ";
				}
				newValue = newValue + windowManager.getDefaultLabel();
			}

				
			setTitle(newValue);
			
			reloadTaskbar();
		}
		
		
		else if (propertyName.equals("location"))
		{
			if (windowManager.isNavigationbarAllowed())
			{
				try
				{
					locationTextField.setText(newValue);
				}
				catch (Exception exs)
				{
				}
			}
		}
		else if (propertyName.equals("statusLine"))
		{
		}
		
		else if (propertyName.equals("contentLoading"))
		{
			if (newValue.equals("begin"))
			{

				if (windowManager.isNavigationbarAllowed())
				{
					try
					{
						// At each load start, back/forward are enabled from the history state of
						// this viewport.
						backButton.setEnabled(windowManager.getStormBase().getHistoryManager().canGoBack(viewport.getId()));
						forwardButton.setEnabled(windowManager.getStormBase().getHistoryManager().canGoForward(viewport.getId()));
					}
					catch (Exception exs)
					{
					}
				}
			}
			else if (newValue.equals("error"))
			{
			}
			else if (newValue.equals("request")){
				
				// A "sell" action in the requested URL sends the listed items and cancels the load
				String bsactionMark = new String("bsaction=");
				String bsitemMark = new String("bs_item=");
				// For a "request" event the old value carries the ContentLoader, whose URL is
				// inspected before the page is fetched.
				String url = ((ContentLoader)event.getOldValue()).getURL().toExternalForm();
				int begin = 0;
				int end = 0;
				String action = "";
				String codItemString = "";
				// Example: "...?bsaction=sell&bs_item=12,34&x=1" gives action "sell" and items
				// "12,34", so sendItem runs for "12" and then "34", and the load is stopped; a
				// sell without bs_item still stops the load.
				if(url.indexOf(bsactionMark) != -1){
					begin = url.indexOf(bsactionMark) + bsactionMark.length();
					action = url.substring(begin);
					end = action.indexOf("&");
					if(end != -1){
						action = action.substring(0, end);
					}
					if(action.equals("sell")){
						begin = url.indexOf(bsitemMark);
						if(begin != -1){
							codItemString = url.substring(begin + bsitemMark.length());
							end = codItemString.indexOf("&");
							if(end != -1){
								codItemString = codItemString.substring(0, end);
							}
							String[] itemList = codItemString.split(",");
							for(int i=0;i<itemList.length;i++)
								windowManager.sendItem(windowManager.isIBM4690(), itemList[i]);
						}
						
						windowManager.getStormBase().stopLoading(viewport.getId());
					}
				}
			}
			else if (newValue.equals("stop"))
			{
				// Wakes every other thread of the current thread group that is an IThread named
				// "Loader for ...", calling notify while holding its monitor; the array is sized
				// at twice activeCount because the count can grow before enumerate runs.
				Thread myThread = Thread.currentThread();
				ThreadGroup threadGroup = myThread.getThreadGroup();
				int numThreads = threadGroup.activeCount();
				Thread[] threads = new Thread[numThreads*2];
				numThreads = threadGroup.enumerate(threads, false);
				for (int i=0;i<numThreads;i=i+1){
					final Thread thread = threads[i];
				    if (thread instanceof IThread && thread.getName().startsWith("Loader for ") && myThread!=thread) {
				    	synchronized (thread) {
				    		thread.notify();
				    	}
				    }
				}
			}
		}
		
		else if (propertyName.equals("contentRendering"))
		{
			if (newValue.equals("finished"))
			{
			}
		}
		
		else if (propertyName.equals("outstandingImages"))
		{
			if (newValue.equals("0"))
			{
			}
			else
			{
			}
		}
	
		else if(propertyName.equals("pilotLoading")) {
			// The tooltip is created once per window on the first pilot event; after an HTML pilot
			// finishes loading, it is registered for mouseover and mouseout on that document.
			if(this.tooltip == null) {
				tooltip = new Tooltip(this, windowManager.getStormBase());
			}
			String val = (String)event.getNewValue();
			if("end".equals(val) && tooltip != null) {
				Object p = viewport.getPilot();
				if(p instanceof ThePilot) {
					ThePilot pp = (ThePilot)p;
					pp.addPersistentDOMEventListener("mouseover", tooltip, true);
					pp.addPersistentDOMEventListener("mouseout", tooltip, true);
				}
			}
		}
	}
		
	/**
	 * The labeled block works as a switch: each matched source breaks out, so one event triggers
	 * at most one action.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object		source = event.getSource();
	
		loop_actionperformed:
		{
			if (source == backButton)
			{
				goBack();
				break loop_actionperformed;
			}
			if (source == forwardButton)
			{
				goForward();
				break loop_actionperformed;
			}
			if (source == stopButton)
			{
				stopLoad();
				break loop_actionperformed;
			}
			if (source == reloadButton)
			{
				reload();
				break loop_actionperformed;
			}
			if (source == locationTextField)
			{
				goToUrl(locationTextField.getText());
				break loop_actionperformed;
			}
			
			if (source == windowComboBox)
			{
				// removeAllItems fires this with the current click's modifiers and no selection.
				if (event.getModifiers() == 16 && windowComboBox.getSelectedItem() != null)
				{
					((IceSoftBrowserWindow)windowComboBox.getSelectedItem()).setState(Frame.NORMAL);
					((IceSoftBrowserWindow)windowComboBox.getSelectedItem()).toFront();
				}
				break loop_actionperformed;
			}
			if (source == closeButton)
			{
				disposeTopLevelContainer();
				break loop_actionperformed;
			}
		}
	}
	
	/**
	 * Closing and iconifying are not passed to the default handling; both go to disposal instead,
	 * and all other window events follow the normal path.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		
		if (  (e.getID() != WindowEvent.WINDOW_CLOSING) 
			&&(e.getID() != WindowEvent.WINDOW_ICONIFIED)) 
		{
			super.processWindowEvent(e);
			return;
		}
		
		disposeTopLevelContainer();
	}
	
	
	/**
	 * The viewport keeps its reference to this window unless the component reports the window as
	 * disposed.
	 */
	void disposeTopLevelContainer()
	{
		
		if (windowManager.disposeBrowserWindow(this))
		{
			viewport.removeProperty(BROWSER_PANEL_KEY);
		}
				
	}
	
	/**
	 * Entry point for the viewport callback, which holds only the viewport; it finds the window
	 * through the key stored in the constructor.
	 */
	static void disposeTopLevelContainer(Viewport _viewport)
	{
		((IceSoftBrowserWindow)_viewport.getProperty(BROWSER_PANEL_KEY)).disposeTopLevelContainer();
	}
		
	
	
	
	protected void initContentPanel()
	{
		contentPanel = new JPanel();
		
		contentPanel.setLayout(new GridBagLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
			
	}
	
	
	
	
	/**
	 * Each true call builds a fresh taskbar and puts it in the NORTH region, replacing any earlier
	 * one there.
	 */
	public void activateTaskar(boolean _activateTaskbar)
	{
		if (_activateTaskbar)
		{
			taskbarPanel = new JPanel();
			createTaskbar(taskbarPanel);
			getContentPane().add(taskbarPanel, BorderLayout.NORTH);
		}
		
	}
	
	private void createTaskbar(JPanel _taskbarPanel)
	{
		Font			font = new Font("SansSerif", Font.PLAIN, 11);
		
		
		BoxLayout       taskbarLayout = new BoxLayout(_taskbarPanel, BoxLayout.X_AXIS);
		_taskbarPanel.setLayout(taskbarLayout);
		_taskbarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	
		
		JTextField dummyTextField = new JTextField("cambiar a:");
		dummyTextField.setHorizontalAlignment(JTextField.RIGHT);
		dummyTextField.setOpaque(false);
		dummyTextField.setEditable(false);
		_taskbarPanel.add(dummyTextField);		
		
		
		windowComboBox = new JComboBox();
		windowComboBox.setFont(font);
		windowComboBox.setBackground(Color.white);
		windowComboBox.setForeground(Color.black);
		windowComboBox.addActionListener(this);
		_taskbarPanel.add(windowComboBox);
		
	}
	
	/**
	 * Requires the taskbar to exist already, since the button is appended to taskbarPanel.
	 */
	public void activateCloseButton(boolean _activateCloseButton)
	{
		if (_activateCloseButton)
		{
			closeButton = new JButton("X");
			closeButton.setHorizontalAlignment(JTextField.RIGHT);
			closeButton.addActionListener(this);
			taskbarPanel.add(closeButton);
		}
		
	}
	
	
	public void activateNavigationbar(boolean _activateNavigation)
	{
		if (_activateNavigation)
		{
			navigationbarPanel = new JPanel();
			createNavigationbar(navigationbarPanel);
			getContentPane().add(navigationbarPanel, BorderLayout.SOUTH);
		}
		
	}
	
	
	private void createNavigationbar(JPanel navigatorPanel)
	{
		
		Font			font = new Font("SansSerif", Font.PLAIN, 11);
		
		
		BoxLayout       NavigationbarLayout = new BoxLayout(navigatorPanel, BoxLayout.X_AXIS);
		navigatorPanel.setLayout(NavigationbarLayout);
		navigatorPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		backButton = createButton("<<", font);
		backButton.setEnabled(false);
		
		forwardButton = createButton(">>", font);
		forwardButton.setEnabled(false);
		
		
		stopButton = createButton("stop", font);
		reloadButton = createButton("reload", font);
		
		navigatorPanel.add(backButton);
		navigatorPanel.add(forwardButton);
		navigatorPanel.add(stopButton);
		navigatorPanel.add(reloadButton);
		
		locationTextField = new JTextField(10);
		locationTextField.setFont(font);
		locationTextField.setBackground(Color.white);
		locationTextField.setForeground(Color.blue);
		locationTextField.addActionListener(this);
		navigatorPanel.add(locationTextField);
		
	}
	
	private JButton createButton(String label, Font font)
	{
		JButton button;
		
		button = new JButton(label);
		button.setFont(font);
		button.setBackground(Color.lightGray);
		button.addActionListener(this);
		
		return (button);
	}
	

	
	public void goBack()
	{
		this.windowManager.getStormBase().getHistoryManager().goBack(this.viewport.getId());
	}	
	
	
	public void goForward()
	{
		this.windowManager.getStormBase().getHistoryManager().goForward(this.viewport.getId());
	}
	
	
	public void reload()
	{
		this.windowManager.getStormBase().getHistoryManager().reload(this.viewport.getId());
	}
	
	public void stopLoad()
	{
		this.windowManager.getStormBase().stopLoading(this.viewport.getId());
	}	
		
	public void goToUrl(String		_url)
	{
		if (_url.startsWith("www."))
		{
			_url = "http://" + _url;
		}
		
		
		if (locationTextField != null)
		{
			locationTextField.setText(_url);
		}
				
		if ("about:blank".equals(_url) && windowManager.getAboutBlank() != null)
		{
			_url = windowManager.getAboutBlank();
		}
				
		if (viewport == null)
		{
			this.windowManager.getStormBase().renderContent(_url, null, "BrowserComponent");
		}
		else
		{
			this.windowManager.getStormBase().renderContent(_url, null, viewport.getId());
		}
		
	}
	
	
	
	/**
	 * Rebuilds the switcher from the component's window list and selects this window;
	 * removeAllItems fires action events, which actionPerformed filters.
	 */
	public void reloadTaskbar()
	{
		Vector _browserWindowsVector = windowManager.getBrowserWindows();
		
		windowComboBox.removeAllItems();
		for (int i = 0; i < _browserWindowsVector.size(); i++)
		{
			windowComboBox.addItem(_browserWindowsVector.elementAt(i));
		}
		
		windowComboBox.setSelectedItem(this);
		
	}
	
	/**
	 * Used by the switcher combo box, which displays each window by its title.
	 */
	public String toString()
	{
		return getTitle();
	}
	/**
	 * Writes a timestamped dump of the active threads to standard output.
	 */
	protected void showThreads()
	{
		StringBuffer threadsInfo = new StringBuffer();

		threadsInfo.append("[THREADINFO] Searching for active threads...\n");
		threadsInfo.append("[THREADINFO] ----------------------------------------\n"); 
		threadsInfo.append("[THREADINFO] TIME: " + (new Date()).toString() + "\n");
		threadsInfo.append("[THREADINFO] ----------------------------------------\n"); 
		threadsInfo.append(ThreadUtilities.showActiveThreads());
		threadsInfo.append("[THREADINFO] ----------------------------------------\n");
		System.out.println(threadsInfo);
	} 
	

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public Viewport getViewport() {
		return viewport;
	}
	
}
