/*
 * Keyed setting carrying a string value plus optional position, color, class name and path.
 * Producer stores these by key, and the port and pipe settings come from getValue. x and y start
 * at zero and the other fields at null. toString prints all seven fields on one line.
 */
package ar.com.norvimex.pos.config.digester;

public class Property {
	private String key = null;

	private int x = 0;

	private int y = 0;

	private String value = null;

	private String color = null;

	private String className = null;

	private String path = null;

	public String getClassName() {
		return className;
	}

	public String getColor() {
		return color;
	}

	public String getKey() {
		return key;
	}

	public String getPath() {
		return path;
	}

	public String getValue() {
		return value;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	public String toString(){
		return "Property key:" + getKey() + " x:" + getX() + " y:" + getY() + " value:" + getValue() + " color:" + getColor() + " class:" + getClassName() + " path:" + getPath();
	}

}
