/* Stand-in for the ICEbrowser class ice.net.CookieManager: keeps the limits it is given; only configured by this
 * project; not the real API. */
package ice.net;

public class CookieManager
{
	protected int maxCookieSize;

	protected int maxNumberOfCookies;

	protected int maxTotalCookieSize;

	public void setMaxCookieSize(int size)
	{
		maxCookieSize = size;
	}

	public void setMaxNumberOfCookies(int number)
	{
		maxNumberOfCookies = number;
	}

	public void setMaxTotalCookieSize(int size)
	{
		maxTotalCookieSize = size;
	}
}
