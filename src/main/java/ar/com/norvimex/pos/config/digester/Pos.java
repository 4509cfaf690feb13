/*
 * Identifies one licensed POS terminal by terminal number and local number, both zero until set.
 * The expiration is kept as unparsed text. License collects these and prints them through
 * toString.
 */
package ar.com.norvimex.pos.config.digester;

public class Pos {
	private int terminalNumber = 0;

	private int localNumber = 0;

	private String expiration = null;

	public String getExpiration() {
		return expiration;
	}

	public int getLocalNumber() {
		return localNumber;
	}

	public int getTerminalNumber() {
		return terminalNumber;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setLocalNumber(int localNumber) {
		this.localNumber = localNumber;
	}

	public void setTerminalNumber(int terminalNumber) {
		this.terminalNumber = terminalNumber;
	}
	
	public String toString(){
		return "Pos Terminal:" + getTerminalNumber() + " Local:" + getLocalNumber() + " Expiration:" + getExpiration();		
	}

}
