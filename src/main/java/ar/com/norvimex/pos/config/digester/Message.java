/*
 * Pairs a message id with a class name given as text. Producers collect these, and toString shows
 * both on one line.
 */
package ar.com.norvimex.pos.config.digester;

public class Message {
	private String id = null;

	private String className = null;

	public String getClassName() {
		return className;
	}

	public String getId() {
		return id;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String toString(){
		return "Message ID:" + getId() + " class:" + getClassName();
	}

}
