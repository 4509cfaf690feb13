/* Stand-in for the ICEbrowser interface ice.storm.ViewportCallback: how the plain Swing engine of StormBase asks
 * its host for windows and tells it about loads, written from this project's callers; not the real API. */
package ice.storm;

import java.awt.Container;

public interface ViewportCallback
{
	/** Called by StormBase.setViewportCallback. */
	public void init(StormBase stormBase);

	/** Called when a view is first named; the page is shown inside the returned container. */
	public Container createTopLevelContainer(Viewport viewport);

	/** Called when a page script closes its view. */
	public void disposeTopLevelContainer(Viewport viewport);

	/** Called with state "begin" and "end" around each page shown, with the page location as value. */
	public void processViewportMessage(Viewport viewport, String eventName, Object value, Object state);
}
