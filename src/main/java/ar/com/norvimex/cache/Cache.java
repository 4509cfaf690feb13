package ar.com.norvimex.cache;

/**
 * <p>
 * Cache class is the abstract class used to manages the caches
 * </p><p>
 * The Cache algorithms are:
 * - LRU (Least Recently Used)
 * 		Replaces a page that has not been used the longest time 
 * - FIFO  (First In First Out)
 * 		Replaces page that has resided in memory the longest 
 * 
 * 
 */
public abstract class Cache {
	/**
	 * It is the container of the objects.
	 * The objects are stored in the form <key, valor>.
	 * To add an object use the put() methods
	 * To access to a object use the get() method
	 */
	protected CacheHashMap cacheHashMap = null;
	
	/**
	 * It is the algorithm that manages the Cache
	 */
	protected AlgorithmCache algorithmCache = null;
	
	/**
	 * Stores the time to expire of the Objects
	 */
	public static final int TIMEOUT = 5;
	
	/**
	 * The algorithm stays null until setAlgorithm is called, so until then fault, refresh and
	 * getStatistics do nothing.
	 */
	public Cache() {
		cacheHashMap = new CacheHashMap();
		
	}
	
	public Cache(int _iInitialCapacity, float _fLoadFactor) {
		cacheHashMap = new CacheHashMap(_iInitialCapacity, _fLoadFactor);
	}
	
	/**
	 * Checks the expiration of the object
	 * The default value is false
	 * @param _objet The object to check its expiration
	 * @return true if the object has expired else false
	 */
	public boolean expire(Object _objet) {
		// By default entries never expire. Override this to force get to reload a value that is
		// still stored.
		return false;
	}
	
	/**
	 * This method is called when one object has been required
	 * @param _objet The object required
	 */
	public void fault(Object _objet) {
		if (algorithmCache != null) {
			algorithmCache.fault(_objet, cacheHashMap);
		}
	}
	
	/**
	 * Gets an object from the Cache
	 * It returns the object identified by _objet
	 * To change this behavior you can override the method expire(Object)
	 * @param _objet The key object
	 * @return the object identified by _objet
	 */
	public Object get(Object _objet) throws Exception {
		Object _returnObject = cacheHashMap.get(_objet);
		
		// refresh runs on every lookup, hit or miss, and before fault. StatisticsCache depends on
		// this order: it counts all accesses here and only stored misses in fault.
		refresh(_objet);
		
		if (_returnObject == null || expire(_returnObject)) {
			_returnObject = load(_objet);
			
			// fault runs only for a value that is stored, before the put, so the algorithm orders
			// stored keys alone and can evict an entry to make room. A null result from load is not
			// stored, so the next get loads again.
			if (_returnObject != null) {
				fault(_objet);
				
				cacheHashMap.put(_objet, _returnObject);
			}
		}
		
		return _returnObject;
	}
	
	/**
	 * Gets an object from the Cache
	 * This is the same as get(Object)
	 * @param _string The identification of the object
	 * @return the object identified by _string
	 */
	public Object get(String _string) {
		// Checked exceptions from load are wrapped in a RuntimeException, so callers using a
		// String key need not declare Exception.
		try {
			return get((Object) _string);
		} catch (Exception _exception) {
			throw new RuntimeException(_exception);
		}
	}
	
	/**
	 * Obtains the statistics of use of Cache
	 */
	public void getStatistics() {
		if (algorithmCache != null)
			algorithmCache.getStatistics();
	}
	
	/**
	 * <p>
	 * The method is called when an object objet not in Cache 
	 * and it is required
	 * </p>
	 * This method should be defined in derived classes like
	 * a method that searches an object in a file, a table of a data base 
	 * or in a resource on internet
	 * 
	 * @param _objet The key of the object
	 * <p>
	 * In the file, table or resource must exist the key and
	 * you must know how to obtain the object from this resource
	 * </p>
	 */
	public abstract Object load(Object _objet) throws Exception;
	
	/**
	 * This method is called when an object already in Cache is required
	 * @param _objet
	 */
	public void refresh(Object _objet) {
		if (algorithmCache != null)
			algorithmCache.refresh(_objet, cacheHashMap);
	}

	/**
	 * This method is used to customize the algorithm of this Cache
	 * @param _algorithmCache a new algorithm to use
	 */
	public void setAlgorithm(AlgorithmCache _algorithmCache) {
		// The argument must not be null, because its name is set at once from getNameString.
		algorithmCache = _algorithmCache;
		
		algorithmCache.setName(getNameString());
	}
	
	/**
	 * Writes the Cache in a textual representation
	 */
	public String toString() {
		return cacheHashMap.toString();
	}
	
	public void put(Object _object, Object _returnObject) {
		cacheHashMap.put(_object, _returnObject);
	}
	
	public boolean containsKey(Object _object) {
		try {
			// A missing key is loaded through get, which can evict another entry. The result is
			// true for a missing key only if load returned a value.
			if (!cacheHashMap.containsKey(_object))
				return get(_object) != null;
			
			return true;
		} catch (Exception _exception) {
			return false;
		}
	}
	
	/**
	 * setAlgorithm reads this once, when the algorithm is set. Subclasses override it to label the
	 * algorithm.
	 */
	public String getNameString() {
		return "";
	}
}
