package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Renderer for one cell of a TableWithValidationComponent. It casts tableComponent to that class
 * throughout, so it only works inside such a table.
 */
public class TableWithValidationRenderer extends TableRenderer
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * A second click counts as a double click only when the gap is strictly between
	 * DOUBLE_CLICK_MIN_TIME and doubleClickSpeed milliseconds.
	 */
	private final static long DOUBLE_CLICK_MIN_TIME = 100;
	private final static long DOUBLE_CLICK_MAX_TIME = 499;
	
	/**
	 * These two are static, so every renderer shares them. A click on one cell followed quickly by
	 * a click on another cell also counts as a double click.
	 */
	private static long lastClickTime = 0;
	private static int clickCounter = 0;
	private boolean flagDoubleClick = false;
	
	/**
	 * Set per cell in getCellComponent when the table defines a positive speed.
	 */
	private long doubleClickSpeed = DOUBLE_CLICK_MAX_TIME; 
	
	private KeyboardListener keybListener = null;
	
	private static Logger logger = Logger.getLogger(TableWithValidationComponent.class);
	
	public TableWithValidationRenderer() 
	{
		keybListener = KeyboardListener.getInstance();
	}


	/**
	 * The position is not clamped here. On the first row this passes -1 to selectPosition.
	 */
	public void selectNextItem()
	{
		int newPosition = this.getXPosition() + 1;
		((TableWithValidationComponent) tableComponent).selectPosition(newPosition);
	}
	
	
	public void selectPreviousItem()
	{
		int newPosition = this.getXPosition() - 1;
		((TableWithValidationComponent) tableComponent).selectPosition(newPosition);
	}
	
	
	public void selectPageUpOrDownItem(int newPosition)
	{
		((TableWithValidationComponent) tableComponent).selectPosition(newPosition);
	}
	
	
	/**
	 * A code of 0 makes manageEvent use the table's select element command.
	 */
	public void selectItem() {
		selectItem(0);
	}
	

	/**
	 * Writes the row at the current X position in the selected row colour, then dispatches the
	 * command.
	 */
	public void selectItem(int functionCode)
	{
		TableInputMessage _tableInputMessage = new TableInputMessage();
		_tableInputMessage.setComponentNameString(tableComponent.getNameString());
		_tableInputMessage.setActionString("addtext");
		_tableInputMessage.setId("TABLE");
		String _color = ((TableWithValidationComponent) tableComponent).recoverStringRGB(tableComponent.getSelectedRowColor());
		_tableInputMessage.setForegroundString(_color);
		_tableInputMessage.setYPosition(1);
		_tableInputMessage.setXPosition(getXPosition());
		tableComponent.addTextRow(_tableInputMessage);
		
		manageEvent(functionCode);
	}	
	
	
	private void manageEvent (int functionCode) {
		
		// A code of 0 or below is replaced by the table's select command. If that command is
		// negative, nothing is dispatched. For example, a select command of 5 dispatches 5, and -1
		// dispatches nothing.
		if (functionCode <= 0) {
			functionCode = tableComponent.getSelectElementCommand();
		}
		if (functionCode >= 0 && tableComponent.parent instanceof FormComponent) {
			((FormComponent)tableComponent.parent).dispatchForm(0,null,functionCode, null);
		}
	}
	
	
	/**
	 * Creates the renderer for a single cell of the table: a new <b>TableWithValidationRenderer</b>
	 * initialized with the values carried by the <b>Message</b>.
	 * @param _tableComponent TableComponent instance containing TableModel 
	 * @param _message Message instance that contains the values that would be placed in the cell
	 * @param _iRow int values that indicate the row for that cell in the grid
	 * @param _iColumn int values that indicate column for this cell in the grid structure
	 * @return TableRenderer instance used as renderer for the cell at <i>_iRow,_iColumn<i>.
	 *
	 */public Component getCellComponent(TableComponent _tableComponent, Message _message, int _iRow, int _iColumn)
	 {
	 	// A new renderer is built for every cell, so doubleClickSpeed and flagDoubleClick are per
	 	// cell. The click counter and click time are not.
	 	TableRenderer _tableRenderer = new TableWithValidationRenderer ();
		_tableRenderer.initializeComponent();
		_tableRenderer.tableComponent = _tableComponent;
		_tableRenderer.setProperties((TableInputMessage)_message);
		
		if (_tableComponent.getDoubleClickSpeed() > 0) {
			((TableWithValidationRenderer)_tableRenderer).doubleClickSpeed = _tableComponent.getDoubleClickSpeed();
		}
		
		return _tableRenderer;
	}


	
		 
   	/**
	 * This is the method of KeyListener interface that handles key stroke on the text areas.
	 * @param e KeyEvent containing information about the key and the situation when it was pressed.
	 */
	public void keyPressed(KeyEvent e) 
	{
	 	// A mapped value of 0 means the key has no POS meaning. The event is then left untouched
	 	// for other listeners.
	 	int _motorKey = keybListener.getMap().getPOSKey(e.getKeyCode());
		logger.debug("--- > Key receipt :"+e.getKeyCode()+" - motor key : "+_motorKey);		
		if (_motorKey != 0) //translate the key
		{
			// Move keys handled by the table are consumed. Any other mapped key goes to the form
			// without being consumed.
			boolean processed = ((TableWithValidationComponent) tableComponent).checkMoveKeys (_motorKey);
			if (!processed)
			{
				FormComponent formRef = ((TableWithValidationComponent) tableComponent).getFormRef();
				if(formRef != null)
				formRef.dispatchForm(	0,
										null,
										_motorKey,
										null);  //send key to the form
			}
			else
			{
				e.consume();
			}
			
		}
	}
	
	
    
    	
	/**
 	 * Handles mouse clicks on a cell. A single click selects the item and sends the single click
	 * command; a double click sends the end sequence of the table to the form.
	 * @param e MouseEvent containing information about the mouse button pressed.
	 */
	public void mouseClicked (MouseEvent e)
	{
		((JTextArea)e.getSource()).getParent();
		
        // The click time is read once, so diff and lastClickTime use the same instant. The first
        // click ever compares against 0, which gives a huge gap and no double click.
        Calendar calendario = Calendar.getInstance();
        
        clickCounter++;
        
        //    Time elapsed between last two subsequent key clicks in milliseconds
        long diff = calendario.getTimeInMillis() - lastClickTime;
        
        // With clicks at 0 ms and 300 ms and the default speed of 499, diff is 300, so this is a
        // double click. A gap of 80 ms is too short and is ignored.
        if (clickCounter > 1 && DOUBLE_CLICK_MIN_TIME < diff && diff < doubleClickSpeed) {
        	flagDoubleClick = true;
        }
        
		// When the timing rule finds a double click but Swing reports a count of 1, both paths
		// run: the item is selected first, then the end sequence is sent.
		if (e.getClickCount()==1)
		{
			selectItem(tableComponent.getSingleClickCommand());
			if (!(tableComponent.parent instanceof FormComponent))
				getJTextPane1().transferFocusBackward();
		}

		//on a double click the endSequence (normally enter) is sent.
	 	if (e.getClickCount() > 1 || flagDoubleClick)
		{
			// The end sequence is a key code, so it goes through the same POS key map as typed
			// keys.
			int _endCode = keybListener.getMap().getPOSKey(tableComponent.getEndSequence());
			if (tableComponent.parent instanceof FormComponent) {
				((FormComponent) tableComponent.parent).dispatchForm(	0,
																		null,
																		_endCode,
																		null);
			}
			
			//reset flags
			clickCounter = 0;
			// The counter is reset only after a double click. After that, any click inside the
			// time window counts again.
			flagDoubleClick = false;
		}
		lastClickTime = calendario.getTimeInMillis();
	}

	
	/**
	 * Only clicks are handled; the other mouse events are ignored.
	 */
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
}
