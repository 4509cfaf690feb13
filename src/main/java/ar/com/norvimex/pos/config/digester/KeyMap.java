package ar.com.norvimex.pos.config.digester;

import java.util.HashMap;

/**
 * Unlike KeyList, a repeated key replaces the earlier entry, so the last one wins.
 */
public class KeyMap {
	// The keyMap takes strings and map them with integers

	private HashMap keyMap = new HashMap();

	public HashMap getKeyMap() {
		return keyMap;
	}

	public void addKeypressed(KeyPressed keyPressed) {
		keyMap.put(keyPressed.getKey(), new Integer(keyPressed.getValue()));
	}

}
