package ar.com.norvimex.util;

/**
 * Utilidades de threads.
 */
public class ThreadUtilities
{

	protected ThreadUtilities ()
	{
	}


	/**
	 * Lista los threads activos de la JVM, one line each with the [THREADINFO] prefix: name, id,
	 * state, priority, group and whether it is a daemon.
	 */
	public static String showActiveThreads ()
	{
		StringBuffer _stringBuffer = new StringBuffer ();

		Thread[] _aThread = Thread.getAllStackTraces ().keySet ().toArray (new Thread[0]);
		_stringBuffer.append ("[THREADINFO] Active threads: " + _aThread.length + "\n");
		for (int _iIndex = 0; _iIndex < _aThread.length; _iIndex++)
			{
				Thread _thread = _aThread[_iIndex];
				ThreadGroup _threadGroup = _thread.getThreadGroup ();
				_stringBuffer.append ("[THREADINFO] " + _thread.getName () + " id=" + _thread.getId () + " state=" + _thread.getState () + " priority=" + _thread.getPriority () + " group=" + (_threadGroup == null ? "-" : _threadGroup.getName ()) + (_thread.isDaemon () ? " daemon" : "") + "\n");
			}

		return _stringBuffer.toString ();
	}
}
