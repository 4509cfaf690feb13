/*
 * Checked exception for a lookup that finds nothing; XPath.getTextValue throws it when the path
 * selects no node.
 */
package ar.com.norvimex.util;

public class NotFoundException extends Exception
{

	private static final long serialVersionUID = 1L;



	public NotFoundException ()
	{

		super ();

	}


	public NotFoundException (String _string)
	{

		super (_string);

	}
}
