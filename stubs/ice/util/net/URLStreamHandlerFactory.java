/* Stand-in for the ICEbrowser class ice.util.net.URLStreamHandlerFactory: maps a protocol to a handler class
 * name, written from this project's callers; not the real API. */
package ice.util.net;

import java.net.URLStreamHandler;
import java.util.Hashtable;

public class URLStreamHandlerFactory implements java.net.URLStreamHandlerFactory
{
	/* protocol -> handler class name, shared by every factory */
	private static Hashtable handlers = new Hashtable();

	public static void addStreamHandler(String protocol, String className)
	{
		handlers.put(protocol, className);
	}

	/**
	 * Returns a new instance of the class registered for the protocol. A protocol with no
	 * registered class, or whose class is not present (the stand-ins hold no ice.net handler
	 * classes), gets null, so the JDK's own handler is used.
	 */
	public URLStreamHandler createURLStreamHandler(String protocol)
	{
		String className = (String)handlers.get(protocol);
		if (className == null)
		{
			return null;
		}
		try
		{
			return (URLStreamHandler)Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
