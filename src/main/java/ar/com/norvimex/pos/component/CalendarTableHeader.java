package ar.com.norvimex.pos.component;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class CalendarTableHeader extends JTableHeader{

	private static final long serialVersionUID = 758378053198683242L;

	public CalendarTableHeader(){
		super();
	}
	
	public CalendarTableHeader(TableColumnModel model){
		super(model);
	}

	/**
	 * Getter del campo reorderingAllowed.<br>
	 * 
	 * Fuerza a que el campo que almacena si es posible reordenar 
	 * o no, venga en false de forma de que ninguna de las 
	 * funcionalidades heredadas de la clase padre lo ponga
	 * en true.
	 */
	public boolean getReorderingAllowed(){
		// Column order must stay Sunday to Saturday for the day placement in CalendarPanel to
		// match the headers.
		return false;
	}
}
