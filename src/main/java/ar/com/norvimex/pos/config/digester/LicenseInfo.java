/*
 * Pairs a license type with its enabled flag, both kept as raw strings, and prints them on one
 * line.
 */
package ar.com.norvimex.pos.config.digester;

public class LicenseInfo {
	private String type = null;

	private String enabled = null;

	public String getEnabled() {
		return enabled;
	}

	public String getType() {
		return type;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String toString(){
		return "LicenseInfo type:" + getType() + " Enabled:" + getEnabled();
	}

}
