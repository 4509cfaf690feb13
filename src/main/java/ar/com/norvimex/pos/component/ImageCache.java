/*
 * Cache whose values are Swing icons: load treats each key as an ImageReference and builds an
 * ImageIcon from its path, while storage and lookup come from the parent Cache.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.cache.Cache;

import javax.swing.ImageIcon;

public class ImageCache extends Cache
{

	/**
	 * Constructor for ImageCache.
	 */
	public ImageCache()
	{
		super();
	}

	/**
	 * Constructor for ImageCache.
	 * @param _iInitialCapacity
	 * @param _fLoadFactor
	 */
	public ImageCache(int _iInitialCapacity, float _fLoadFactor)
	{
		super(_iInitialCapacity, _fLoadFactor);
	}

	/**
	 * @see ar.com.norvimex.cache.Cache#load(java.lang.Object)
	 */
	public Object load(Object _object) throws Exception
	{
		// A key of any other type throws ClassCastException, which the throws clause lets
		// propagate.
		ImageReference _imageReference = (ImageReference) _object;
		ImageIcon _imageIcon = new ImageIcon(_imageReference.getPathString());
		return _imageIcon;
	}
}
