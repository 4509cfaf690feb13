/* Stand-in for the ICEbrowser class ice.net.Cache: only configured by this project, and pages of this stand-in
 * are not cached; written from this project's callers, not the real API. */
package ice.net;

public abstract class Cache
{
	protected int maxSize;

	public void setMaxSize(int _maxSize)
	{
		maxSize = _maxSize;
	}
}
