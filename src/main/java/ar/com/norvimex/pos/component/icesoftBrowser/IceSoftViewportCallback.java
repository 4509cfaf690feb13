/*
 * Connects the storm engine to the browser component. At init it hands over the storm base, it
 * asks the component for a new window for each viewport, and it routes disposal through the
 * window's static lookup. On viewport messages it brings the viewport to front at load begin or
 * end, and at load end it restores the window's configured visibility and posts a synthetic click
 * to the bridge component.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import ar.com.norvimex.pos.component.IceSoftBrowserComponent;

import ice.storm.StormBase;
import ice.storm.Viewport;
import ice.storm.ViewportCallback;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class IceSoftViewportCallback implements ViewportCallback
{
	IceSoftBrowserComponent browserManager = null;
	
	public IceSoftViewportCallback(IceSoftBrowserComponent _browserManager)
	{
		browserManager = _browserManager;
	}
	
	public void init(StormBase stormBase)
	{
		browserManager.setStormBase(stormBase);
	}
	

	public Container createTopLevelContainer(Viewport _viewPort)
	{
		return (browserManager.newBrowserWindow(_viewPort));
	}
	
	
	public void disposeTopLevelContainer(Viewport _viewport)
	{	
		IceSoftBrowserWindow.disposeTopLevelContainer(_viewport);
	}
	
	public void processViewportMessage(Viewport		_viewport, 
			final String			eventName, 
			final Object			value, 
			final Object			state)
	{
		// A null state becomes the text "null", which matches neither "begin" nor "end", so
		// nothing happens.
		String stateText = "null";
		if (state != null){
			stateText = state.toString();
		}
		// Both begin and end messages with a value bring the viewport to front; only "end" runs
		// the steps below.
		if ((stateText.equalsIgnoreCase("begin") || stateText.equalsIgnoreCase("end")) && value != null)
		{
			browserManager.frontear(_viewport);
		}
		if (stateText.equalsIgnoreCase("end") && value != null)
		{
			final IceSoftBrowserWindow _window = browserManager.findBrowserByViewport(_viewport);
			if (_window != null)
			{
				_window.setVisible(_window.visibleConf);
			}
			// Flushes pending drawing before the synthetic events are queued.
			Toolkit.getDefaultToolkit().sync();
			// Synthetic click on the bridge component once loading has ended
			AWTEvent mouseEvent = new MouseEvent(browserManager.getBridge(), MouseEvent.MOUSE_PRESSED ,System.currentTimeMillis(), InputEvent.BUTTON1_MASK , 1 , 1 , 1 , false );
			// The press, release and click events are queued in that order at (1,1) with a click
			// count of 1, and the event dispatch thread delivers them later.
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( mouseEvent );
		
			mouseEvent = new MouseEvent(browserManager.getBridge(), MouseEvent.MOUSE_RELEASED ,System.currentTimeMillis(), InputEvent.BUTTON1_MASK , 1 , 1 , 1 , false );
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( mouseEvent );

			mouseEvent = new MouseEvent(browserManager.getBridge(), MouseEvent.MOUSE_CLICKED ,System.currentTimeMillis(), InputEvent.BUTTON1_MASK , 1 , 1 , 1 , false );
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( mouseEvent );
		}
	}
}
