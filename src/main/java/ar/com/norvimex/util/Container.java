package ar.com.norvimex.util;

/**
 * Contenedor de elementos por nombre: componentes, productores, consumidores y eventos.
 */
public interface Container
{

	/**
	 * Vacia el contenedor. By default nothing is removed; the component container overrides it
	 * to empty its table.
	 */
	default void removeAllComponents()
	{
	}
}
