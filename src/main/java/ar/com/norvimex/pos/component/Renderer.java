/*
 * Defines how a table gets the component to draw for one message at cell coordinates x and y.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;

public interface Renderer {

	Component getCellComponent(final TableComponent table, final Message message, final int x, final int y);

}
