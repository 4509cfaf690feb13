package ar.com.norvimex.pos.config.digester;

/**
 * Handler of an event: name is the handler class. Format, location ("x,y") and size are only read
 * for a CalendarHandler.
 */
public class Handler {
	private String name = null;

	private String format = null;

	private String location = null;

	private String size = null;

	public String getName() {
		return name;
	}

	public String getFormat() {
		return format;
	}

	public String getLocation() {
		return location;
	}

	public String getSize() {
		return size;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String toString(){
		return " Handler name:" + getName();
	}

}
