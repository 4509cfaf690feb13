/*
 * A Vector that compares equal to another Vector holding equal elements in the same order. Its
 * hash is the sum of the element hashes, so equal lists hash alike and can be used as map keys.
 */
package ar.com.norvimex.util;

import java.util.Vector;

public class ComparableVector extends Vector
{


	private static final long serialVersionUID = 1L;



	public boolean equals (Object _object)
	{

		// The cast runs before any check, so a non-Vector argument throws ClassCastException,
		// while null returns false. A null element throws NullPointerException in the comparison
		// below.
		Vector _vector = (Vector) _object;
		if (_vector == null) return false;
		if (_vector == this) return true;
		if (_vector.size () != size ()) return false;

		for (int _iIndex = 0; _iIndex < size (); _iIndex++)
			{
				if (!elementAt (_iIndex).equals (_vector.elementAt (_iIndex))) return false;
			}

		return true;

	}


	public int hashCode ()
	{
		int _hashcode = 0;

		for (int _iIndex = 0; _iIndex < size (); _iIndex++)
			{
				// The sum ignores order, so [a,b] and [b,a] share a hash although they are
				// unequal. The sum overflows by wrapping.
				_hashcode += elementAt (_iIndex).hashCode ();
			}

		return _hashcode;

	}

}
