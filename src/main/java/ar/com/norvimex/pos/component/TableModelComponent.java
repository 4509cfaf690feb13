package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * Table's data.
 */
public class TableModelComponent implements ModelComponent {
	/** Objeto encargado de comunicar los cambios de este modelo 
	 * al componente TableComponent*/
	ModelListener modelListener = null;
	/** Vector que contiene las filas del componente*/ 
	Vector rowVector = new Vector();
	/** Cantidad de columnas de la tabla.*/
	int iColumnCount = 0;

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.ModelComponent#addModelListener(ar.com.norvimex.pos.component.ModelListener)
	 */
	public void addModelListener(ModelListener _modelListener) {
		//recuerda el escuchador para futuros eventos		
		modelListener = _modelListener;
	}
    
    
    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#addRow(ar.com.norvimex.communication.InputMessage)
     */
    public void addRow(InputMessage _inputMessage) {
        // Agrega la linea al vector
        rowVector.addElement(_inputMessage);
        // Notifica la adicion de la linea
        modelListener.addRow(_inputMessage, getRowCount());
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#modifyRow(ar.com.norvimex.communication.InputMessage)
     */
    public void modifyRow(InputMessage _inputMessage) {
        // Cast to table input message
        TableInputMessage _tableInputMessage = (TableInputMessage) _inputMessage;

        // Reemplaza la linea y notifica la modificacion
        rowVector.setElementAt(_inputMessage, _tableInputMessage.getXPosition() - 1);
        modelListener.modifyRow(_inputMessage, _tableInputMessage.getXPosition());
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#getColumnClass(int)
     */
    public Class getColumnClass(int columnIndex) {
        // Column types are not tracked; every index yields null.
        return null;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#getColumnCount()
     */
    public int getColumnCount() {
        return iColumnCount;
    }

    /** Retorna el objeto que se visualiza en una fila determinada.
     * @param row El numero de la fila.
     * @return Objeto que es visualizado en la fila, o null si la fila no existe
     * @see java.lang.Object
     */
    public Object getRow(int row) {
        // Any index outside 0 to size-1 yields null instead of an exception, because elementAt
        // throws and the catch below swallows it.
        Object _object = null;
        try {
            // Recupera el objeto que se visualiza 
            _object = rowVector.elementAt(row); 
        } catch(Exception e) {
            // Fila inexistente, se retorna null
        }
        // retorna el resultado
        return _object;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#getRowCount()
     */
    public int getRowCount() {
        // addRow reports this count after appending, so a new row is announced at its 1-based
        // position, with the first row as 1.
        return rowVector.size();
    }

    /** Retorna el objeto que se visualiza en una celda (rectangulo) de la tabla.
     * @param _iRow El numero de la fila de la celda
     * @param _iColumn El numero de columna de la celda.
     * @return Objeto que es visualizado en la celda (siempre null)
     * @see java.lang.Object
     */
    public Object getValueAt(int _iRow, int _iColumn) {
        // Cell contents are not held here; every cell yields null.
        return null;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#insertRow(int, ar.com.norvimex.communication.InputMessage)
     */
    public void insertRow(int _iRow, InputMessage _inputMessage) {
    }
    
    /** Quita todos los elementos de la tabla del modelo
     *  @see java.util.Vector#removeAllElements()
     */
    public void removeAll() {
    	rowVector.removeAllElements();
        rowVector = null;
        
    	// A fresh vector replaces the cleared one, so getRowCount is already 0 when the listener
    	// is notified below.
    	rowVector = new Vector();
    	
    	modelListener.removeAll();
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#removeComponent(int)
     */
    public void removeComponent(int _iRow) {
        // Genera una enumeracion de las lineas
    	// Every row whose X position equals _iRow is dropped, walking back so removals skip none.
    	// Each element must be a TableInputMessage or the cast throws ClassCastException.
    	for (int i = rowVector.size() - 1; i >= 0; i--) {
    		if (((TableInputMessage)rowVector.elementAt(i)).getXPosition() == _iRow) 
    			rowVector.removeElementAt(i);
    	}
    	
    	Enumeration e;
    	// Rows after the removed one move up by one so positions stay contiguous: removing row 3
    	// of 5 turns rows 4 and 5 into 3 and 4.
    	e = rowVector.elements();
        // Itera hasta el final de las lineas
        while (e.hasMoreElements()) {
        	TableInputMessage _tim = (TableInputMessage)e.nextElement(); 
    		if (_tim.getXPosition() > _iRow) 
    			_tim.setXPosition(_tim.getXPosition() - 1);
        }

    	// The listener hears of the removal only after the renumbering.
    	modelListener.removeComponent(_iRow);
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#setColumnCount(int)
     */
    public void setColumnCount(int newColumnCount) {
        iColumnCount = newColumnCount;
    }

    /* (non-Javadoc)
     * @see ar.com.norvimex.pos.component.ModelComponent#setRowCount(int)
     */
    public void setRowCount(int newRowCount) {
    }

}
