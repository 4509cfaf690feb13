package ar.com.norvimex.cache;

/**
 * @stereotype interface
 */
public interface AlgorithmCache {
	
	/**
	 * Notifies that a fault ocurr in the Cache and a object is needed.
	 * @param _objet Object that is neeeded
	 * @param _cacheHashMap It is the Cache itselft
	 */
	public void fault(Object _objet, CacheHashMap _cacheHashMap);

	/**
	 * Obtains the statistics of the using of Cache
	 */
	public void getStatistics();

	/**
	 * Notifies that the object has been accessed
	 * @param _objet The accessed object
	 * @param _cacheHashMap The Cache HashMap
	 */
	public void refresh(Object _objet, CacheHashMap _cacheHashMap);
	
	/**
	 * Gets the name of the algorithm
	 */
	public String getName() ;
	
	/**
	 * Sets the name of the algorithm
	 */
	public void setName(String _string) ;
}
