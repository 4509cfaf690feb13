/*
 * Key object pairing an image name with the file path ImageCache loads it from. Equality and hash
 * code use only the name, so references with the same name but different paths match as the same
 * key.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.util.EntityUtilities;

public class ImageReference
{

	String nameString = null;

	String pathString = null;

	/**
	 * Constructor for ImageReference.
	 */
	public ImageReference()
	{
		super();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object _object)
	{
		try
		{
			// A non-ImageReference argument fails the cast, and null fails on the getter; both are
			// caught and yield false.
			ImageReference _imageReference = (ImageReference) _object;
			return EntityUtilities.equals(this.getNameString(), _imageReference.getNameString());
		} catch (Exception _exception)
		{
			return false;
		}

	}

	public String getNameString()
	{
		return nameString;
	}

	public String getPathString()
	{
		return pathString;
	}

	public int hashCode()
	{
		return EntityUtilities.hashCode(this.getNameString());
	}

	public void setNameString(String newNameString)
	{
		nameString = newNameString;
	}

	public void setPathString(String newPathString)
	{
		pathString = newPathString;
	}

}
