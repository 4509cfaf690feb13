/*
 * A serializable map of named values backed by a Hashtable. Because set drops null values, get
 * returns null only for names that were never set. The table given to the constructor or to
 * setHashtable is stored as is, and getHashtable returns the same table.
 */
package ar.com.norvimex.util;

import java.io.Serializable;
import java.util.Hashtable;

public class Context implements Serializable
{

	private static final long serialVersionUID = 1L;

	Hashtable hashtable = new Hashtable ();


	public Context ()
	{

	}


	public Context (Hashtable _hashtable)
	{
		hashtable = _hashtable;
	}


	public void set (String _string, Object _object)
	{

		// Hashtable would throw on a null value, so a null is ignored and any earlier value for
		// the name stays. A null name still throws.
		if (_object == null) return;
		hashtable.put (_string, _object);

	}


	public Object get (String _string)
	{

		return hashtable.get (_string);

	}


	public Hashtable getHashtable ()
	{
		return hashtable;
	}


	public void setHashtable (Hashtable _hashtable)
	{
		hashtable = _hashtable;
	}
}
