/*
 * Holds a parsed license: one name, one provider, and lists of license info entries and POS
 * terminals filled by the add methods. printLicense writes each part to standard output: name and
 * provider first, then every info entry, then every POS.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

public class License {
	private LicenseName licenseName = null;
	private LicenseProvider licenseProvider = null;
	private List licenseInfo = new ArrayList();
	private List pos = new ArrayList();

	public List getLicenseInfo() {
		return licenseInfo;
	}

	public LicenseName getLicenseName() {
		return licenseName;
	}

	public LicenseProvider getLicenseProvider() {
		return licenseProvider;
	}

	public List getPos() {
		return pos;
	}

	public void setLicenseName(LicenseName name) {
		licenseName = name;
	}

	public void setLicenseProvider(LicenseProvider provider) {
		licenseProvider = provider;
	}

	public void addLicenseInfo(LicenseInfo licenseInfo) {
		this.licenseInfo.add(licenseInfo);
	}

	public void addPos(Pos pos) {
		this.pos.add(pos);
	}
	
	public void printLicense(){
		System.out.println("-----License-----");
		// Name and provider must both be set before printing, because toString is called on them
		// directly and a null would throw.
		System.out.println(getLicenseName().toString());
		System.out.println(getLicenseProvider().toString());
		
		for (int i=0; i< licenseInfo.size(); i++){
			System.out.println(licenseInfo.get(i).toString());			
		}
		for (int i=0; i< pos.size(); i++){
			System.out.println(pos.get(i).toString());			
		}
		
	}

}
