/*
 * Runs an IntegerCache with LRU eviction wrapped in statistics through a fixed sequence of
 * lookups, then prints the counters. The loop alone asks for 15 distinct keys, more than the 10
 * the LRU keeps, so some entries are evicted and later loaded again.
 */
package ar.com.norvimex.cache;

public class TestCache {
	public IntegerCache integerCache() throws Exception {
		IntegerCache integerCache = new IntegerCache();
		
		integerCache.setAlgorithm(new StatisticsCache(new LRUCache(10), 15));
		
		for (int i = 0; i < 10; i++) {
			integerCache.get(new Integer(i));
			integerCache.get(new Integer(i*2));
		}
		
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(2));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(2));
		integerCache.get(new Integer(9));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(2));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(5));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(9));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(1));
		integerCache.get(new Integer(2));
		integerCache.get(new Integer(1));
		// There are 40 lookups in all, so statistics print after the 15th and 30th and once more
		// here.
		integerCache.getStatistics();
		
		return integerCache;
	}
}
