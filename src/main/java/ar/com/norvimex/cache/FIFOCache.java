package ar.com.norvimex.cache;

/**
 * Evicts in order of arrival. Accesses never reorder entries, because refresh is empty.
 */
public class FIFOCache implements AlgorithmCache {
	/**
	 * Stores the LinkedList of the Cache.
	 * It is used to order the elements.
	 * The lasts are first
	 */
	LinkedList linkedList = new LinkedList();
	
	/**
	 * Stores the size of Cache
	 * Default size is 1000.
	 */
	private int iSize = 1000;
	
	private String nameString = null;
	
	/**
	 * This contructor is used to One parameter
	 * @param _iSize The size of the Cache
	 */
	public FIFOCache(int _iSize) {
		iSize = _iSize;
	}
	
	/**
	 * This method is invoked in the case of a fault.
	 * In the case the Cache size is greater or equal than iSize
	 * the last element of LinkedList is removed
	 */
	public void fault(Object _objet, CacheHashMap _cacheHashMap) {
		Object _removeObjet = null;
		
		// Eviction happens before the caller puts the new key. With iSize 10 and 10 entries, one
		// is removed and the put brings the size back to 10.
		if (_cacheHashMap.size() >= iSize){
			_removeObjet = linkedList.removeLast();
			_cacheHashMap.remove(_removeObjet);
		}
		
		// New keys go in at index 0, so removeLast takes the earliest remaining fault.
		linkedList.add(0, _objet);
	}
	
	/**
	 * Obtain statistics of FIFO algorithm.
	 * Actually it does nothing
	 */
	public void getStatistics() {
		
	}
	
	/**
	 * It is invoked when the object exists in the Cache.
	 * Actually it does nothing
	 */
	public void refresh(Object _objet, CacheHashMap _cacheHashMap) {
		
	}
	
	/**
	 * Gets the name of the algorithm
	 */
	public String getName() {
		return nameString;
	}
	
	/**
	 * Sets the name of the algorithm
	 */
	public void setName(String _string) {
		nameString = _string;
	}
}
