/*
 * Loads each missing key as its own value after a 100 ms pause.
 */
package ar.com.norvimex.cache;

public class IntegerCache extends Cache {
	
	public Object load(Object _object) {
		try{
			Thread.sleep(100);
		} catch(InterruptedException ex) {
			
		}
		
		return _object;
	}
}
