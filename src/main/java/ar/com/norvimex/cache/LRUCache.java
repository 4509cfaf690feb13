package ar.com.norvimex.cache;

import java.util.Hashtable;

/**
 * <p>
 * LRUCache is an algorithm that manages the Cache.
 * This selects to delete a object is that is not longer used.
 * </p>
 * <p>
 * The implementation used is with a LinkedList.
 * The elements the first item is the last object used.
 * The last item is a object that are not been used for the longest time.
 * </p>
 * <p>
 * If Cache is full the object that is not used for the longest time
 * is removed.
 * </p>
 * 
 *
 */
public class LRUCache implements AlgorithmCache {
	/**
	 * Stores the LinkedList of the Cache.
	 * It is used to order the elements.
	 * The last element is the first element
	 */
	LinkedList linkedList = new LinkedList();
	
	/**
	 * Hashtable contains the last elements in the LinkedList
	 */
	Hashtable hashMap = new Hashtable();
	
	/**
	 * Stores the size of Cache
	 * Default size is 1000.
	 */
	private int iSize = 1000;
	
	private String nameString = "";
	
	public LRUCache(int _iSize) {
		iSize = _iSize;
	}
	
	public String getName() {
		return nameString;
	}
	
	public void setName(String _string) {
		nameString = _string;
	}
	
	/**
	 * This method is invoked in the case of a fault.
	 * In the case the Cache size is greater or equal than iSize
	 * the last element of LinkedList is removed
	 */
	public void fault(Object _objet, CacheHashMap _cacheHashMap) {
		Object _removeObjet = null;
		
		// Same size rule as FIFOCache. The evicted key is also dropped from hashMap, so refresh no
		// longer moves it.
		if (_cacheHashMap.size() >= iSize){
			_removeObjet = linkedList.removeLast();
			_cacheHashMap.remove(_removeObjet);
			hashMap.remove(_removeObjet);
		}
		
		linkedList.add(0, _objet);
		// Records the key so that refresh can recognise it as tracked.
		hashMap.put(_objet, linkedList.get(0));
	}
	
	/**
	 * Obtain statistics of LRU algorithm.
	 * Actually it does nothing
	 */
	public void getStatistics() {
		
	}
	
	/**
	 * Only keys recorded by fault are moved. On a first access the key is still unknown here,
	 * because Cache.get calls refresh before fault. The first-element test uses identity, not
	 * equals.
	 */
	public void refresh(Object _objet, CacheHashMap _cacheHashMap) {
		Object _hashMapObjet = hashMap.get(_objet);
		if (_hashMapObjet != null) {
			if (linkedList.getFirst() != _hashMapObjet) {
				linkedList.remove(_hashMapObjet);
				linkedList.add(0,_objet);
			}
		}
	}
}
