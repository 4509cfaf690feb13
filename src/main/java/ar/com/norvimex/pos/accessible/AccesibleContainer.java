package ar.com.norvimex.pos.accessible;

import java.util.Hashtable;

public class AccesibleContainer {
	protected Hashtable hashtable = new Hashtable();

public AccesibleContainer() {
	super();
}
/**
 * Return an accessible.
 * @return Accessible
 * @param _string java.lang.String
 */
public Accessible get(String _string) {
	// Returns null when no accessible is registered under the name.
	return (Accessible) hashtable.get(_string);
}
/**
 * Registers an accessible under the given name; null arguments are ignored.
 * @param _string java.lang.String
 * @param _accessible Accessible
 */
public void put(String _string, Accessible _accessible) {
	
	// Hashtable rejects null keys and values, so nulls are dropped here instead of throwing.
	if (_string == null || _accessible == null) return;

	// A second put with the same name replaces the earlier accessible.
	hashtable.put(_string, _accessible);
}
}
