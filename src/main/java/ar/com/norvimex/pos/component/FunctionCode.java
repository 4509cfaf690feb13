/*
 * Single-method callback taking a key code and returning a boolean.
 */
package ar.com.norvimex.pos.component;

public interface FunctionCode {

  public boolean keyPressed(int keyCode);

}
