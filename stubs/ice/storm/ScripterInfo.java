/* Stand-in for the ICEbrowser scripter settings reached through StormBase.getScripterFactory(): only an enabled
 * flag, written from this project's callers; not the real API. */
package ice.storm;

public class ScripterInfo
{
	boolean enabled = false;

	public void setEnabled(boolean _enabled)
	{
		enabled = _enabled;
	}
}
