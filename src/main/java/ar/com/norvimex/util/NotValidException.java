/*
 * Checked exception for malformed input; convertEAM13 throws it with a message that quotes the
 * rejected string.
 */
package ar.com.norvimex.util;

public class NotValidException extends Exception
{

	private static final long serialVersionUID = 1L;



	public NotValidException ()
	{

		super ();

	}


	public NotValidException (String _string)
	{

		super (_string);

	}
}
