/*
 * Scrolls a table so that a given 1-based row sits at the top of its viewport. The row number
 * comes from the event message parameter named by srcParam. The vertical offset is row height plus
 * row margin, multiplied by the row number minus one. TableComponent and JTableComponent
 * destinations are handled; any other component is left as it is and the action still returns
 * true.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.awt.Point;

import javax.swing.JTable;
import javax.swing.JViewport;

public class MoveWindowAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		boolean _result = true;    		

		// The message must contain this parameter, or getValue throws NullPointerException. Its
		// text is parsed only for table destinations, where a non-integer throws
		// NumberFormatException.
		String _firstPosition = ((MessageEventMessageStringParameter)_eventMessage.getParameters()
                .get(this.getSrcParam().getValue())).getValue();

		Component _component = this.getDestComponent();

		if (_component instanceof TableComponent){

			TableComponent _tableComponent = (TableComponent)_component;
		
			JViewport _jViewport = _tableComponent.getViewport();
	
			Point _point = _jViewport.getViewPosition();
			if (Integer.parseInt(_firstPosition) > 1 &&
				!isSmall(_tableComponent)){
				// Example: row height 18, margin 2 and first position 4 give y = 20 * 3 = 60. Row
				// 1 or lower, or a table whose rows all fit, scrolls to the top.
				_point.y = (_tableComponent.getRowHeight()+
							_tableComponent.getRowMargin())*
							(Integer.parseInt(_firstPosition)-1) ;
			}else _point.y = 0;
	
			_jViewport.setViewPosition(_point);
			_jViewport.setViewPosition(_point);
			
		    _result = true;
		
		}else if (_component instanceof JTableComponent){
			
			JTable _table = ((JTableComponent)_component).getTable();
			
			// The table's parent must be a JViewport, else the cast throws ClassCastException.
			JViewport _viewport = (JViewport) _table.getParent();
			
			Point _point = _viewport.getViewPosition();
			if (Integer.parseInt(_firstPosition) > 1 &&
				!isSmall(_table.getRowHeight(),_table.getRowMargin(),_table.getRowCount(),_table.getHeight())){
				_point.y = (_table.getRowHeight()+
							_table.getRowMargin())*
							(Integer.parseInt(_firstPosition)-1) ;
			}else _point.y = 0;
			
			_viewport.setViewPosition(_point);

			_component.getBridge().repaint();
			_result = true;
		}
	
    	return _result;
	
	}

	/**
	 * True when all rows together are shorter than the component, e.g. 5 rows of 20 pixels in a
	 * 120-pixel area, so there is nothing to scroll and the view stays at the top.
	 */
	private boolean isSmall(TableComponent _tableComponent) {
		int _tamRow = _tableComponent.getRowHeight()+_tableComponent.getRowMargin();
		int _cantRows = _tableComponent.getTableModelComponent().getRowCount();
		return (_tamRow * _cantRows < _tableComponent.getHeight());
	}

	private boolean isSmall(int rowHeight,int rowMargin,int rowCount,int tableHeight) {
		int _tamRow = rowHeight+rowMargin;
		int _cantRows = rowCount;
		return (_tamRow * _cantRows < tableHeight);
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}

}
