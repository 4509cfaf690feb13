/* Stand-in for the ICEbrowser class ice.storm.HistoryManager: back/forward over each view's own list of shown
 * pages, written from this project's callers; not the real API. */
package ice.storm;

public class HistoryManager
{
	private StormBase stormBase;

	HistoryManager(StormBase _stormBase)
	{
		stormBase = _stormBase;
	}

	public boolean canGoBack(String viewportId)
	{
		Viewport viewport = stormBase.getViewport(viewportId);
		return viewport != null && viewport.historyIndex > 0;
	}

	public boolean canGoForward(String viewportId)
	{
		Viewport viewport = stormBase.getViewport(viewportId);
		return viewport != null && viewport.historyIndex < viewport.history.size() - 1;
	}

	public void goBack(String viewportId)
	{
		if (canGoBack(viewportId))
		{
			stormBase.showHistoryEntry(viewportId, -1);
		}
	}

	public void goForward(String viewportId)
	{
		if (canGoForward(viewportId))
		{
			stormBase.showHistoryEntry(viewportId, 1);
		}
	}

	public void reload(String viewportId)
	{
		Viewport viewport = stormBase.getViewport(viewportId);
		if (viewport != null && viewport.historyIndex >= 0)
		{
			stormBase.showHistoryEntry(viewportId, 0);
		}
	}
}
