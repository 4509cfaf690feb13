/*
 * Checks the cache through its LRU and FIFO algorithms: a subclass whose load records every key
 * shows which gets reach load and which keys are still stored after an eviction.
 */
package ar.com.norvimex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CacheTest {

	/** Carga "valor de clave" salvo para "x", que no existe; anota cada carga. */
	static class LettersCache extends Cache {
		List<Object> loads = new ArrayList<Object>();

		public Object load(Object _objet) {
			loads.add(_objet);
			// A null result stands for a key that load does not find.
			return "x".equals(_objet) ? null : "valor de " + _objet;
		}
	}

	@Test
	public void integerCacheCountsHitsAndFaultsOverAnLruOfTen() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The statistics that integerCache prints are captured here, and the finally block
		// restores the real output even if it throws.
		System.setOut(new PrintStream(printed, true));
		IntegerCache cache;
		try {
			cache = new TestCache().integerCache();
		} finally {
			System.setOut(out);
		}
		// Text before the first "Statistics:" is element 0, so 4 elements means three printed
		// reports. The last one, 22 hits of 40 gets, gives the 55.0 ratio.
		String[] reports = printed.toString().split("Statistics:");
		assertEquals(4, reports.length);
		assertTrue(reports[3], reports[3].contains("Name: ar.com.norvimex.cache.LRUCache"));
		assertTrue(reports[3], reports[3].contains("Total: 40  Hits: 22 Fault: 18"));
		assertTrue(reports[3], reports[3].contains("Hit Ratio: 55.0"));
		assertEquals(10, cache.cacheHashMap.size());
		assertEquals(new Integer(18), cache.get(new Integer(18)));
	}

	@Test
	public void lruKeepsTheRecentlyUsedAndFifoTheLatestLoaded() throws Exception {
		LettersCache lru = new LettersCache();
		lru.setAlgorithm(new LRUCache(2));
		LettersCache fifo = new LettersCache();
		fifo.setAlgorithm(new FIFOCache(2));
		for (LettersCache cache : new LettersCache[] { lru, fifo }) {
			assertEquals("valor de a", cache.get("a"));
			cache.get("b");
			// The second get of "a" is a hit, so loads stays [a, b, c].
			cache.get("a");
			// With capacity 2 full, LRU drops b because a was just used, while FIFO drops a
			// because it was loaded first.
			cache.get("c");
			assertEquals("[a, b, c]", cache.loads.toString());
		}
		// The keys go through a TreeSet so the string does not depend on the hash map's order.
		assertEquals("[a, c]", new java.util.TreeSet<Object>(lru.cacheHashMap.keySet()).toString());
		assertEquals("[b, c]", new java.util.TreeSet<Object>(fifo.cacheHashMap.keySet()).toString());
	}

	/** A key that load does not find takes no place in the order, so eviction still keeps the size. */
	@Test
	public void aKeyLoadedAsNullIsNeitherStoredNorOrdered() throws Exception {
		for (AlgorithmCache algorithm : new AlgorithmCache[] { new LRUCache(2), new FIFOCache(2) }) {
			LettersCache cache = new LettersCache();
			cache.setAlgorithm(algorithm);
			assertEquals(null, cache.get("x"));
			assertEquals(null, cache.get("x"));
			cache.get("a");
			cache.get("b");
			cache.get("c");
			// "x" is loaded twice because a null is not stored; with capacity 2, loading c drops
			// a, leaving b and c.
			assertEquals("[x, x, a, b, c]", cache.loads.toString());
			assertEquals("[b, c]", new java.util.TreeSet<Object>(cache.cacheHashMap.keySet()).toString());
		}
	}
}
