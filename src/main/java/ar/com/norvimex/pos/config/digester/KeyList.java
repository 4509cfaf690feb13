package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps keys in the order they were added; duplicates are kept.
 */
public class KeyList {
	// The keyList read from the configuration file
	private List keyList = new ArrayList();
	
	public List getKeyList() {
		return keyList;
	}

	public void addKeypressed(KeyPressed keyPressed) {
		keyList.add(keyPressed);
	}

}
