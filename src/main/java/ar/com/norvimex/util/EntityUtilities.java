package ar.com.norvimex.util;

/**
 * Utilidades para equals y hashCode de las entidades.
 */
public class EntityUtilities
{

	protected EntityUtilities ()
	{
	}


	/**
	 * Compara dos strings aceptando null: two nulls are equal, a null and a non-null are not.
	 */
	public static boolean equals (String _string1, String _string2)
	{
		if (_string1 == null) return _string2 == null;
		return _string1.equals (_string2);
	}


	/**
	 * Hash de un string que puede ser null; null gives 0.
	 */
	public static int hashCode (String _string)
	{
		if (_string == null) return 0;
		return _string.hashCode ();
	}
}
