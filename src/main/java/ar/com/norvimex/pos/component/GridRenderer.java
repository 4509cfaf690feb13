/*
 * Fills one reusable TextComponent with a TableInputMessage's text, font and colours so a
 * TableComponent can paint a cell with it. A null font, foreground or background in the message
 * falls back to the table component's own value, and opacity follows the table component.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;
import java.awt.Font;

public class GridRenderer extends TextComponent implements Renderer {

	private static final long serialVersionUID = 1L;

	public Component getCellComponent(TableComponent _tableComponent, Message _message, int _iRow, int _iColumn) {
		// The message must be a TableInputMessage. Only null, not an empty string, selects the
		// fallback values below.
		TableInputMessage _tableInputMessage = (TableInputMessage) _message;

		// SE SETEAN LOS COLORES DE ACUERDO AL MENSAJE
		String _fontTypeString = _tableInputMessage.getFontTypeString();

		if (_fontTypeString != null)
			setFont(Font.decode(_fontTypeString));
		else
			setFont(_tableComponent.getFont());

		String _foregroundString =
			_tableInputMessage.getForegroundString();

		if (_foregroundString != null)
			setForeground(Color.decode(_foregroundString));
		else
			setForeground(_tableComponent.getForeground());

		String _backgroundString = _tableInputMessage.getBackgroundString();

		if (_backgroundString != null)
			setBackground(Color.decode(_backgroundString));
		else
			setBackground(_tableComponent.getBackground());

		setOpaque(_tableComponent.isOpaque());

		// SE SETEA EL TEXTO DE ACUERDO AL MENSAJE
		setText(_tableInputMessage.getTextString());

		// The same instance is returned for every cell, so each call overwrites what the previous
		// cell set.
		return this;
	}
}
