package ar.com.norvimex.cache;

import java.util.Hashtable;

/**
 * CacheHashMap is used to store the objects of the Cache
 */
public class CacheHashMap extends Hashtable {

	private static final long serialVersionUID = 1L;

	/**
	 * This constructor default of CacheHashMap class
	 */
	public CacheHashMap() {
		super();
		initialize();
	}

	public CacheHashMap(int _iInitialCapacity, float _fLoadFactor) {
		super(_iInitialCapacity, _fLoadFactor);
		initialize();
	}
	
	/**
	 * These overloads only forward to Hashtable. Hashtable throws NullPointerException for a null
	 * key.
	 */
	public Object get(Object _objet) {
		return super.get(_objet);
	}

	/**
	 * This methos gets the object in the Cache identifiet by the key
	 * 
	 * @param _string identifier like a String
	 * @return the object identifiet by _string
	 */
	public Object get(String _string) {
		return super.get(_string);
	}
	
	/**
	 * This method initializes the class
	 */
	private void initialize() {
		
	}
	
	/**
	 * Hashtable rejects a null key or value, so a null must never be put. Cache.get only stores
	 * non-null results of load.
	 */
	public Object put(Object _keyObject, Object _value) {
		return super.put(_keyObject, _value);
	}
	
	/**
	 * This method adds a object to Cache
	 * 
	 * @param _keyString The key of the object
	 * @param _value The object
	 * @return The previous object stored with the key
	 */
	public Object put(String _keyString, Object _value) {
		return super.put(_keyString, _value);
	}
	
	public Object remove(Object _keyObject) {
		return super.remove(_keyObject);
	}
	
	public Object remove(String _keyString) {
		return super.remove(_keyString);
	}
}
