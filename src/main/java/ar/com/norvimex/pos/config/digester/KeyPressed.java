package ar.com.norvimex.pos.config.digester;

/**
 * One key entry: the key pressed and the value it maps to, both as read from the file.
 */
public class KeyPressed {
	private String key = null;

	private String value = null;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
