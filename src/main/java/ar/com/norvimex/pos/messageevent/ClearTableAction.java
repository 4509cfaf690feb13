package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.JTableModel;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.awt.Point;

import javax.swing.JViewport;

/**
 * Clase ClearTableAction implementada para la eliminacion de todos los registros de la tabla
 * 
 *
 */
public class ClearTableAction extends AbstractAction {

	/**
	 * Execute. Este metodo permite la eliminacion de todos los registros de la tabla
	 * 
	 * @param _eventMessage
	 * @return boolean
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		// Components of any other type are left unchanged, and true is still returned.
		if (_component instanceof TableComponent) {
			TableComponent _tableComponent = (TableComponent) _component;
			// Clears the model and the component's children, then moves the viewport back to
			// position 0,0.
			_tableComponent.getTableModelComponent().removeAll();
			_tableComponent.removeAll();
			JViewport _viewPort = _tableComponent.getViewport();
			_viewPort.setViewPosition(new Point(0, 0));
		}
		else if (_component instanceof JTableComponent) {
			JTableComponent _tableComponent = (JTableComponent) _component;
			JTableModel _tableModel = (JTableModel) _tableComponent.getModel();
			_tableModel.removeAll();
		}
		return true;
	}
}
