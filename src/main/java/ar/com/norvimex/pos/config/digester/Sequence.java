/*
 * Pairs a function name with its data string, both kept as text, and prints them on one line.
 */
package ar.com.norvimex.pos.config.digester;

public class Sequence {
	private String function = null;

	private String data = null;

	public String getData() {
		return data;
	}

	public String getFunction() {
		return function;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFunction(String function) {
		this.function = function;
	}
	
	public String toString(){
		return "Sequence function:" + getFunction() + " Data:" + getData();
	}

}
