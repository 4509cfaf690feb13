/* Stand-in for the ICEbrowser class ice.net.HttpURLConnection: holds the process-wide cookie and cache managers
 * this project installs. Pages of this stand-in are fetched through java.net, which uses neither; not the real API. */
package ice.net;

public class HttpURLConnection
{
	protected static CookieManager cookieManager = null;

	protected static CacheManager globalCacheManager = null;

	public static void setCookieManager(CookieManager _cookieManager)
	{
		cookieManager = _cookieManager;
	}

	public static void setGlobalCacheManager(CacheManager _cacheManager)
	{
		globalCacheManager = _cacheManager;
	}
}
