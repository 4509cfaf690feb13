/*
 * Wraps one protected, initially empty Hashtable and declares no methods that read or fill it.
 */
package ar.com.norvimex.pos.accessible;

import java.util.Hashtable;

public class AccessibleContainer {
	protected Hashtable hashtable = new Hashtable();

public AccessibleContainer() {
	super();
}
}
