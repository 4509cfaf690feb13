package ar.com.norvimex.pos.config.digester;

/**
 * Holds the class name of the writer read from the class attribute.
 */
public class Writer {
	private String className = null;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String toString(){
		return "Writer class:" + getClassName();
	}

}
