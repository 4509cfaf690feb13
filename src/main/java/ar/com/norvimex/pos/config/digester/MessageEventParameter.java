/*
 * Describes one parameter of a message event: its name, a type name kept as text, whether it is
 * mandatory, and an optional default value.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.messageevent.ConstantsMessageEvent;

public class MessageEventParameter implements ConstantsMessageEvent {
	private String name = null;
	
	/**
	 * A parameter built without any attributes is a mandatory "STRING" parameter with no default
	 * value.
	 */
	private String type = "STRING";
	
	private boolean mandatory = true;
	
	private String defaultvalue = null;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * MessageEventParameterFactory sets this to false when a default value is given, unless the
	 * element also carries an explicit mandatory attribute.
	 */
	public boolean getMandatory() {
		return mandatory;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("MessageEventParameter name:");
		sb.append(getName());
		sb.append(" type:");
		sb.append(getType());
		sb.append(" mandatory");
		sb.append(getMandatory());
		sb.append("\n");
		return sb.toString();
	}

	public String getDefaultvalue() {
		return defaultvalue;
	}

	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}

}
