/*
 * Declares a boolean execution check and a string setter.
 */
package ar.com.norvimex.communication;

public interface License {

	public boolean canExecute();
	public void setFile(String fileString); 

}
