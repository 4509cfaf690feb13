/* Stand-in for the ICEbrowser class ice.util.ICEException: a plain checked exception written from this project's callers; not the real API. */
package ice.util;

public class ICEException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ICEException(String message)
	{
		super(message);
	}
}
