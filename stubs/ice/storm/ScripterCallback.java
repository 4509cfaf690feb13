/* Stand-in for the ICEbrowser interface ice.storm.ScripterCallback: what the engine's javascript: links call in
 * the host, written from this project's callers; not the real API. */
package ice.storm;

public interface ScripterCallback
{
	/** Asked before window.close() closes the view; the flag tells a view opened by a script. */
	public boolean allowScriptClose(Viewport viewport, boolean openedByScript);

	public void reportScriptError(Viewport viewport, boolean warning, String message, String location,
			int line, String source, int column);

	public void scriptAlert(Viewport viewport, String message);

	public void scriptPrint(Viewport viewport);
}
