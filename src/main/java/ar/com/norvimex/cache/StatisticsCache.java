package ar.com.norvimex.cache;

/**
 * Decorator than is used to get statistics of the use of the Cache
 *
 */
public class StatisticsCache implements AlgorithmCache {
	
	/**
	 * Stores the size of Statistics
	 * Default size is 1000.
	 */
	private int iSize = 1000;
	
	private int iCount = 0;
	
	private int iNoHit = 0;
	
	private AlgorithmCache algorithmCache = null;

	/**
	 * It indicates the size of the Cache
	 */
	private int iCacheSize = 0;
	
	
	public StatisticsCache(AlgorithmCache _algorithmCache) {
		algorithmCache = _algorithmCache;
	}
	
	/**
	 * iSize is the reporting interval, not the cache capacity. It must not be 0, because refresh
	 * takes iCount % iSize.
	 */
	public StatisticsCache(AlgorithmCache _algorithmCache, int _iSize) {
		iSize = _iSize;
		
		algorithmCache = _algorithmCache;
	}

	public void fault(Object _objet, CacheHashMap _cacheHashMap) {
		// Every access passes through refresh, so hits are iCount - iNoHit.
		iNoHit++;
		
		// The size is taken before the wrapped algorithm evicts and before the loaded value is
		// put.
		iCacheSize = _cacheHashMap.size();
		
		algorithmCache.fault(_objet, _cacheHashMap);
	}
	
	/**
	 * Prints the statistics of the use of the Cache
	 */
	public void getStatistics() {
		System.out.println("********************************************************************************");
		System.out.println("Statistics:" + getName());
		System.out.println("Name: " + algorithmCache.getClass().getName());
		
		System.out.println("Total: " + iCount + "  Hits: " + (iCount - iNoHit) + " Fault: " + iNoHit);
		// For example, 40 accesses with 12 faults prints 70.0%. With no accesses the division is
		// 0.0/0 and prints NaN.
		System.out.println("Hit Ratio: " + ((double)(iCount - iNoHit)/iCount)*100 + "%");
		System.out.println("Size: " + iCacheSize);
		
		System.out.println("********************************************************************************");
	}
	
	/**
	 * It is invoked when an object of the Cache is accessed.
	 * Every iSize accesses the statistics are printed
	 */
	public void refresh(Object _objet, CacheHashMap _cacheHashMap) {
		iCount++;
		
		iCacheSize = _cacheHashMap.size();
		
		algorithmCache.refresh(_objet, _cacheHashMap);
		
		// With iSize 15 a report prints after the 15th, 30th, 45th access, and so on.
		if (iCount % iSize == 0)
			getStatistics();
	}

	/**
	 * Gets the name of the algorithm
	 */
	public String getName() {
		return algorithmCache.getName();
	}
	
	/**
	 * Sets the name of the algorithm
	 */
	public void setName(String _string) {
		// The name lives in the wrapped algorithm, so getName reads it back from there.
		algorithmCache.setName(_string);
	}
}
