/* Stand-in for the ICEbrowser class ice.net.MemoryCache: only configured by this project; not the real API. */
package ice.net;

public class MemoryCache extends Cache
{
}
