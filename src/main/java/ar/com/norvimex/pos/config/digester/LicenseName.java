/*
 * Wraps the enterprise name of a license and prints it on one line.
 */
package ar.com.norvimex.pos.config.digester;

public class LicenseName {
	private String enterprise = null;

	public String getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(String enterprise) {
		this.enterprise = enterprise;
	}
	
	public String toString(){
		return "LicenseName Entrerprise:" + getEnterprise();
	}

}
