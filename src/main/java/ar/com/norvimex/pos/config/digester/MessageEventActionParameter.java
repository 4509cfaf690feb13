/*
 * Name and value pair for an action parameter. toString ends with a newline, so in
 * MessageEventAction's listing each parameter is followed by an empty line.
 */
package ar.com.norvimex.pos.config.digester;

public class MessageEventActionParameter {
	private String name = null;

	private String value = null;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("MessageEventActionParameter name:");
		sb.append(getName());
		sb.append(" value:");
		sb.append(getValue());
		sb.append("\n");
		return sb.toString();
	}

}
