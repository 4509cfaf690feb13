package ar.com.norvimex.pos.config.digester;

/**
 * The name stays null until it is set, and toString prints "null" then.
 */
public class LicenseProvider {
	private String name = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String toString(){
		return "LicenseProvider Name:" + getName();
	}

}
