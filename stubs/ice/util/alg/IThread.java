/* Stand-in for the ICEbrowser class ice.util.alg.IThread, used by this project only as a type. This stand-in
 * loads pages on the event thread and starts no loader threads, so no IThread is ever created; not the real API. */
package ice.util.alg;

public class IThread extends Thread
{
}
