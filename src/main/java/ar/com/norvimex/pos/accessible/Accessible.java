package ar.com.norvimex.pos.accessible;

import ar.com.norvimex.pos.component.Component;

/**
 * Esta interfaz debe ser implementada por todas las clases que representan algún recurso que debe ser accedido.
 */
public interface Accessible {
	
	public String getName();
	public void setName(String newName);
	/**
	 * ScreenAccesible casts the argument to Screen, so pass a component from createComponent.
	 */
	public void setComponentProperties(Component _component);
	public Component createComponent();

}
