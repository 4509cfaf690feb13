/* Stand-in for the ICEbrowser class ice.storm.ContentLoader: names the URL a view is about to fetch, written
 * from this project's callers; not the real API. */
package ice.storm;

import java.net.URL;

public class ContentLoader
{
	private URL url;

	ContentLoader(URL _url)
	{
		url = _url;
	}

	public URL getURL()
	{
		return url;
	}
}
