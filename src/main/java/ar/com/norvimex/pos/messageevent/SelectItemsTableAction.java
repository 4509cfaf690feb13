package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.MessageEventMessage;

import org.apache.commons.lang.StringUtils;

/**
 * Ticks the boolean first column of the table rows listed in the event parameter.
 */
public class SelectItemsTableAction extends AbstractAction implements ConstantsMessageEvent{

	private MessageEventActionParameter srcParam = null;

	public boolean execute(MessageEventMessage _eventMessage){
		
		String _text=null;
		
		Component _component = this.getDestComponent();

		//obtengo el parametro cuyo valor (para esta accion) define si es opcional o no
		MessageEventParameter _parameter
			= (MessageEventParameter)this.getDisplay()
									.getDescription()
									.getParameters()
									.get(srcParam.getValue());

		//si el parametro es obligatorio, obtengo el valor desde "_eventMessage"
		if (_parameter.getMandatory()){
			//obtengo el valor desde "_eventMessage"
			MessageEventMessageStringParameter _stringParameter 
				= (MessageEventMessageStringParameter)_eventMessage.getParameters()
																	.get(srcParam.getValue());
   			// A null mandatory value is logged with code 40000 and returns false, which stops the
   			// display.
   			String _aux = _stringParameter == null ? null : _stringParameter.getValue();
		  	if (_aux == null) {
	  			_component.getBridge().log(Priority.ERROR, "Parametro obligatorio no encontrado");
		  		return false;
		  	}
	  		else {
	  			_text = _aux;
	  		}
		}else{
    		// mandatory: no: -- get value from _eventMessage
			MessageEventMessageStringParameter _stringParameter 
				= (MessageEventMessageStringParameter)_eventMessage.getParameters()
			.get(srcParam.getValue());

			// An optional parameter that is absent from the message is treated as empty.
			_text = _stringParameter == null ? null : _stringParameter.getValue();

		}
		
		// The destination must be a JTableComponent, or the cast throws.
		JTableComponent _tableComponent = (JTableComponent)_component;
	
		_text = _text == null ? null : _text.trim();
		
		// Null or blank text leaves every check unchanged.
		if (_text != null && !_text.equals("")){
		
			//borro todas las selecciones anteriores
			for (int i=0; i<_tableComponent.getTable().getRowCount(); i++) {
				_tableComponent.getTable().setValueAt(Boolean.FALSE, i, 0);
			}
	
			//el texto es una lista de filas separadas por coma
			String[] selectedRows = _text.split(",");
			// por cada fila indicada, "checkea"
			for (int i=0; i<selectedRows.length; i++) {
				//checkeo el primer campo
				int _rowSelect = 0;
				// Items that are not pure digits, such as " 2", are skipped. Numbers are 0-based
				// row indexes, so "1,3" ticks rows 1 and 3.
				if(StringUtils.isNumeric(selectedRows[i])) {
					_rowSelect=	Integer.parseInt(selectedRows[i]);
					_tableComponent.getTable().setValueAt(Boolean.TRUE,_rowSelect,0);
				}
			} 
		}
	    return true;
	
	}

	public MessageEventActionParameter getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(MessageEventActionParameter srcParam) {
		this.srcParam = srcParam;
	}

}
