/* Stand-in for the ICEbrowser class ice.net.CacheManager: keeps the caches it is given; only configured by this
 * project, and pages of this stand-in are not cached; not the real API. */
package ice.net;

import java.util.Vector;

public class CacheManager
{
	protected Vector caches = new Vector();

	protected boolean cacheUsed = false;

	public void addCache(Cache cache)
	{
		caches.addElement(cache);
	}

	public void useCache(boolean _cacheUsed)
	{
		cacheUsed = _cacheUsed;
	}
}
