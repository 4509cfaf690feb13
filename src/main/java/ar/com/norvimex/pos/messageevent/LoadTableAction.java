/*
 * Appends rows from a table-shaped message parameter to the destination table. For the custom
 * table, each cell is sent as its own "insert" message placed after the existing rows. For a Swing
 * table, each row list goes into the model; the view then scrolls to the bottom and the configured
 * default row is selected. No mandatory check is made, and other component types return true
 * unchanged.
 */
package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.JTableModel;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Point;
import java.util.List;

public class LoadTableAction extends AbstractAction implements ConstantsMessageEvent {
	private MessageEventActionParameter srcParam = null;


	public boolean execute(MessageEventMessage _eventMessage) {

		boolean _result = true;

		String _lastParameter = null;
		int _rowsCount = 1;
		int _columnCount = 1;
		String _text = null;
		
		_lastParameter = srcParam.getValue();

		// The parameter is cast to the table kind, so a parameter of another kind stored under
		// this name throws ClassCastException.
		MessageEventMessageTableParameter _tableParameter = (MessageEventMessageTableParameter) _eventMessage.getParameters().get(_lastParameter);
		
		List _rows;
		
		Component _component = getDestComponent();
		
		if (_component instanceof TableComponent) {
			
			TableComponent _tableComponent = (TableComponent) _component;

			// Read once before the loop, so every new cell is placed relative to the rows present
			// at the start.
			int _tablerowCount = _tableComponent.getTableModelComponent().getRowCount();
			
			// A missing parameter is logged with the component name but still counts as success.
			if (_tableParameter == null) { 
				if ( _component != null) {
					logger.error(new StringBuffer().append("_tableParameter null:").append(_component.getNameString()).toString());
				}
				return _result;
			}
			
			_rowsCount = _tableParameter.getRowCount();
			_columnCount = _tableParameter.getColCount();

			
			for (int i = 0; i < _rowsCount; i++) {
				for (int j = 0;	j < _columnCount; j++) {
					
					TableInputMessage _tableInputMessage = new TableInputMessage();
					_tableInputMessage.setComponentNameString(_tableComponent.getNameString());
					_tableInputMessage.setActionString("insert");
					_tableInputMessage.setId("TABLE");
					
					if(_tableParameter.getFontSize() > 0) {
					}
					// Font and colours are taken from the parameter as a whole, so every cell gets
					// the same style; blank strings are left unset.
					String fonttype = _tableParameter.getFontType();
					if (fonttype != null && fonttype.trim().length() > 0)
					    _tableInputMessage.setFontTypeString(fonttype);
					String foreground = _tableParameter.getForeGround(); 
					if (foreground != null && foreground.trim().length() > 0)
					    _tableInputMessage.setForegroundString(foreground);
					String background = _tableParameter.getBackGround(); 
					if (background != null && background.trim().length() > 0)
					    _tableInputMessage.setBackgroundString(background);
					
					_text = _tableParameter.getValue(i, j);
					
					_tableInputMessage.setTextString(_text);
					// Positions are one-based and appended after the existing rows. With 4
					// existing rows and a 2-by-3 parameter, cells go to rows 5 and 6 and columns 1
					// to 3.
					_tableInputMessage.setXPosition(_tablerowCount + i + 1);
					_tableInputMessage.setYPosition(j + 1);
					
					_tableComponent.getTableModelComponent().addRow(_tableInputMessage);
				}
				
			}
			_result = true;
		}
		else if (_component instanceof JTableComponent) {
			JTableComponent _tableComponent = (JTableComponent) _component;
			JTableModel _model = (JTableModel) _tableComponent.getModel();
			
            // Without a parameter no rows are added, but the scrolling and selection below still
            // run.
            if ( _tableParameter != null ){
			   
				_rows = _tableParameter.getTable();
				for (int i=0; i<_rows.size(); i++) {
					
					
					_model.addRow( ((List)_rows.get(i)).toArray() );
				}
				
           } 
			// Runs on the event thread, so the new rows are laid out here before the table and
			// viewport heights are read.
			_tableComponent.getScrollPane().validate();
								
			int _tableHeight    = _tableComponent.getTable().getHeight();
			int _viewportHeight =_tableComponent.getScrollPane().getViewport().getHeight();

			// Scrolls so that the bottom of the table meets the bottom of the viewport. For
			// example, a 600-pixel table in a 400-pixel viewport gets view position y=200.
			int _dif=_tableHeight-_viewportHeight;
			if (_dif>0){
				_tableComponent.getScrollPane().getViewport().setViewPosition(new Point(0,_dif));			
			}

			// Any other getDefaultSelection value leaves the selection unchanged.
			int _rowSelect=0;
			// select the first row or the last row
			switch(_tableComponent.getDefaultSelection()){
			// HOME selects row 0 and END selects the last row; each is skipped on an empty table,
			// where END would compute -1.
			case JTableComponent.DEFAULT_SELECTION_HOME :
				_rowSelect=0;
				if  (_tableComponent.getTable().getRowCount()>0)
					_tableComponent.getTable().setRowSelectionInterval(_rowSelect, _rowSelect);
				break;
			case JTableComponent.DEFAULT_SELECTION_END  : 
				_rowSelect=_tableComponent.getTable().getRowCount()-1;
				if (_rowSelect>=0)
					_tableComponent.getTable().setRowSelectionInterval(_rowSelect, _rowSelect);
				break;
			}
		}

		return _result;
	}
	

	public void setSrcParam(MessageEventActionParameter _srcParam) {
		srcParam = _srcParam;
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

}
