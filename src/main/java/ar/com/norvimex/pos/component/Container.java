package ar.com.norvimex.pos.component;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contenedor de Componentes de la interface
 */
public class Container implements ComponentConstants, ar.com.norvimex.util.Container {

    /**
     * Contenedor en el que se almacenan los componentes
     * El contenedor es una Tabla de Hash generica
     */
	protected Hashtable hashtable = new Hashtable();

	/**
	 * Agrega un componente al contenedor
	 * @param key
	 * @param value
	 */
	public void put(String key, Component value) {
	    
        // Null keys and values are rejected with IllegalArgumentException. Putting an existing key
        // replaces the previous component.
        if((key == null)||(value == null))throw new java.lang.IllegalArgumentException("Parametro Invalido");
	    
	    this.hashtable.put(key, value);
	}
    
    /**
     * Obtiene un componente del contenedor
     */
	public Component get(String key) {
        if(key == null)throw new java.lang.IllegalArgumentException("Parametro Invalido");
        
        // Returns null when no component is stored under the key.
        return (Component)this.hashtable.get(key);
    }
    
	/**
	 * Cantidad de elementos en el contenedor
	 */
	protected int iSize = 0;

	/**
	 * Obtiene la lista de componentes
	 * @return - lista de componentes
	 */
	public Enumeration getComponents() {
	    // Hashtable enumeration order is unspecified and unrelated to insertion order.
	    return this.hashtable.elements();
	}
    
    @Override
	public void removeAllComponents()
    {
        hashtable.clear();
    }

    /**
     * Cambia la visibilidad de todos los componentes del contenedor
     * @param flag
     */
    public void visibleAll(boolean flag)
    {
        Enumeration enumeration = getComponents();
        do
        {
            if(!enumeration.hasMoreElements())
                return;
            // Every stored value must also be a java.awt.Component. Otherwise a ClassCastException
            // stops the loop midway, leaving the components already visited changed.
            java.awt.Component component = (java.awt.Component)enumeration.nextElement();
            component.setVisible(flag);
        } while(true);
    }	
}
