/*
 * Wraps a single-selection Swing table in a scroll pane and connects it to the POS input layer.
 * Scroll messages arriving through messageDispatched move the viewport. Keys the table does not
 * handle itself are translated through the shared keyboard listener's map into POS codes and
 * passed to the owning form, and a double click dispatches the first configured key sequence.
 * setColumnDefinition builds a JTableModel with per-column renderers and, in checklist mode, a
 * leading checkbox column, so setChecklistEnabled must be called before it. setOpaque pushes
 * transparency down through the scroll pane, viewport, renderers and header.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.compatibility.Robot;
import ar.com.norvimex.communication.InputMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class JTableComponent extends AbstractSwingComponent implements
		KeyListener, MouseListener, PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	public static final int DEFAULT_SELECTION_HOME = 0;
	public static final int DEFAULT_SELECTION_END = 1;

	private static final String CHECKLIST_LABEL = "";
	private static final String CHECKLIST_SIZE = "10";
	private static final String CHECKLIST_ALIGN = "center";
	
	/**
	 * Half of 820 and 420; mouseExited compares the exit point, whose coordinates are relative to
	 * the table, against these two bounds.
	 */
	private static final int X_MAX=820/2;
	private static final int Y_MAX=420/2;
	/**
	 * Built by getTable during construction and reachable from subclasses; setOpaque, setFont and
	 * setBorderColor check it for null so they can run before initialize.
	 */
	protected JTable table = null;
	private JScrollPane scrollPane  =null;
	private JTableSorter sorter=null;
	private KeyboardListener keybListener = null;
	/**
	 * mouseClicked reads its length on every double click, so it must be set before one happens;
	 * only element 0 is used.
	 */
	private KeySequence[] keySequence = null;
	/**
	 * Receives dispatched POS codes; while it is null, key presses and double clicks are still
	 * looked up but nothing is dispatched.
	 */
	private FormComponent formRef = null;
	private int defaultSelection = DEFAULT_SELECTION_HOME;
	/**
	 * When true, setColumnDefinition adds a leading Boolean checkbox column, and both space and
	 * mouse presses toggle that column for the selected row.
	 */
	private boolean checklistEnabled = false;
	private Robot simulator = null;
	
	public JTableComponent() {
		super();
		initialize();
	}

	/**
	 * Builds the table eagerly, so the table field is non-null once construction finishes, then
	 * caches the keyboard listener and key simulator singletons that the key and mouse handlers
	 * use.
	 */
	private void initialize() {
		getTable();
		keybListener = KeyboardListener.getInstance();
		simulator = Robot.getInstance();
	}

	/**
	 * The first call sets a one-row grid layout so the scroll pane fills this component, creates
	 * the table and registers this object as its key, mouse and scroll-pane property listener;
	 * later calls return the same table.
	 */
	public JTable getTable() {
		if (table == null) {
			setLayout(new GridLayout(1, 0));
			table = new JTable();	
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane = new JScrollPane(table);
			// Lets propertyChange copy the scroll pane's opacity onto the column header viewport
			// when one is installed.
			scrollPane.addPropertyChangeListener(this);
			add(scrollPane);		
            table.addKeyListener(this);
            table.addMouseListener(this);            
		}
		return table;
	}

	public void focus() {
	}

	public void loseFocus() {		
	}

	public void initializeComponent() {
	}

	/**
	 * Handles input messages by id. PRESSUP and PRESSDOWN move the view by one unit increment,
	 * PRESSHOME jumps to the top, PRESSEND jumps to the last row, and any other id only repaints.
	 * Only the view position changes; the row selection stays as it was.
	 */
	public void messageDispatched(MessageEvent _messageEvent) {
		String _action = ((InputMessage) _messageEvent.getMessage()).getId();
		// The table's parent is the viewport of the scroll pane created in getTable.
		JViewport _viewport = (JViewport) getTable().getParent();
		Point _point = _viewport.getViewPosition();
		int oldValue = 0;
		int newValue = 0;
		if(_action.equals("PRESSUP")){
			oldValue = (int) _point.getY();
			newValue = oldValue - getTable().getScrollableUnitIncrement(_viewport.getViewRect(), SwingConstants.VERTICAL , -1);
			// Clamps at the top: at y = 10 with a 30 px increment the view goes to 0 rather than
			// -20, and x is reset to 0 as well.
			if (newValue < 0)
				_viewport.setViewPosition(new Point(0, 0));
			else
				_viewport.setViewPosition( new Point((int) _point.getX(), newValue ));
		}else if(_action.equals("PRESSDOWN")){
			oldValue = (int) _point.getY();
			newValue = oldValue +  getTable().getScrollableUnitIncrement(_viewport.getViewRect(), SwingConstants.VERTICAL , 1);
			// Scrolls only while the visible bottom is above the end of the view. For example,
			// with an extent of 200 and a view height of 630, y = 400 gives 600 < 630, so the view
			// moves, while y = 430 gives 630 and it stays.
			if (_viewport.getSize().getHeight() + oldValue < _viewport.getViewSize().getHeight()){
				_viewport.setViewPosition(new Point((int) _point.getX(), newValue));
			}
		}else if(_action.equals("PRESSHOME")){
			_viewport.setViewPosition(new Point(0, 0));			
		}else if(_action.equals("PRESSEND")){
	        // The bottom of the last row, e.g. 21 * 30 rows = 630, since the row height already
	        // includes the margin. With a 200 px extent the view moves to y = 430. It does not move
	        // if it is already there.
	        int _maxRowPosition = this.table.getRowHeight() * this.table.getRowCount();
	        if(_viewport.getExtentSize().height + _point.y < _maxRowPosition){
	             _point.y = _maxRowPosition - _viewport.getExtentSize().height;
	             _viewport.setViewPosition(_point);
	        }			
		}
		bridge.repaint();
	}

	/**
	 * Toggles the checkbox in column 0, so column 0 must hold a Boolean. Does nothing for a negative
	 * row index, which getSelectedRow returns when nothing is selected. It then starts editing column 1 with
	 * the shared keyboard listener removed from the editor, so typed keys reach the editor instead
	 * of the POS key map.
	 */
	private void changeRowSelection(int rowNumber) {
		if (rowNumber < 0) {
			return;
		}
		// Column 0 must hold a non-null Boolean here, otherwise the cast or the unboxing fails.
		Boolean rowChecked =  (Boolean)getModel().getValueAt(rowNumber, 0);
		if (rowChecked.booleanValue()) {
			rowChecked = Boolean.FALSE;
		} else {
			rowChecked = Boolean.TRUE;
		}
		// With the JTableModel from setColumnDefinition, this fires a cell update, so the checkbox
		// renderer redraws the row.
		getModel().setValueAt(rowChecked,rowNumber, 0);
		getTable().setCellSelectionEnabled(true);
		// The lines below rely on editing having started, which requires column 1 to be editable
		// in the model; in checklist mode, a colEditable of "2" passed to setColumnDefinition
		// gives index 1.
		getTable().editCellAt(rowNumber, 1);		
        getTable().getEditorComponent().removeKeyListener(keybListener);
		// Removing before adding keeps the simulator registered exactly once as a focus listener,
		// even when the same editor component is reused.
		getTable().getEditorComponent().removeFocusListener(Robot.getInstance());
		getTable().getEditorComponent().addFocusListener(Robot.getInstance());
		getTable().getEditorComponent().requestFocusInWindow();
		getTable().getEditorComponent().requestFocus();		
		getTable().getEditorComponent().repaint();
		bridge.repaint();
	}

	/**
	 * Tab moves focus out of the table, and arrow and page keys are left to the table's own
	 * navigation. Space toggles the checkbox in checklist mode, and every other key is consumed
	 * and offered to the POS key map.
	 */
	public void keyPressed(KeyEvent e) {		
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
			// Any modifier, not only Shift, sends focus backward.
			if (e.getModifiers() == 0) {
                getTable().transferFocus();
            }
			else {
                getTable().transferFocusBackward();
            }
			// Remove the default action for Control-Tab and Control-Shift-Tab
		    // so that moving to another control works accordingly
			e.consume();
			break;	
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_UP:    
        case KeyEvent.VK_DOWN:      
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
            break;  
        case KeyEvent.VK_SPACE:
            if(checklistEnabled){
                changeRowSelection(getTable().getSelectedRow());
            }
            break;  							
		default:
			int keyValue = 0;
			int _code = 0;
			if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED) {
				// Keys with no character are looked up at 1000 plus their key code, so F1 (code
				// 112) becomes 1112 and stays apart from printable keys.
				keyValue = 1000 + e.getKeyCode();
			} else {
				keyValue = e.getKeyCode();
			}
			_code = keybListener.getMap().getPOSKey(keyValue);
			// A result of 0 from the map means the key has no POS code, so nothing is dispatched.
			if ((_code != 0) && (formRef != null)) {
				formRef.dispatchForm(0, null, _code, null);
			}
			// Consumed even when the key is unmapped, so the table's own key bindings for the
			// pressed key do not run.
			e.consume();
			break;
		}
	}
	
	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}	
	/**
	 * A double click dispatches the first key sequence's code, mapped through the POS key map,
	 * together with its data; single clicks do nothing here.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && getKeySequence().length > 0)
		{
			int _code = keybListener.getMap().getPOSKey(getKeySequence()[0].getCode());
			String _data = getKeySequence()[0].getData();
			if ((_code != 0) && (formRef != null)) {
				formRef.dispatchForm(0, null, _code, _data);
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}
	
	/**
	 * When the mouse leaves the table bounds, a TAB key press is simulated
	 * so that the focus moves on to the next component
	 */
	public void mouseExited(MouseEvent e) {
    	// The test treats a negative coordinate, or one beyond the halved bounds, as having left
    	// the table; for example, exiting at x = 500 (more than 410) presses TAB.
    	if (e.getX() < 0 || e.getX() > X_MAX || e.getY() < 0 || e.getY() > Y_MAX) {
			simulator.keyPress(KeyEvent.VK_TAB);		
    	}
	}

	public void mousePressed(MouseEvent e) {
        // In checklist mode a press toggles the row the table reports as selected; when no row is
        // selected, changeRowSelection receives -1 and returns at once.
        if(checklistEnabled){
            changeRowSelection(getTable().getSelectedRow());
        }
	}

	public void mouseReleased(MouseEvent e) {
	}

    public void propertyChange(PropertyChangeEvent evt) {
    	// Matching the header viewport's opacity to the scroll pane keeps a transparent table from
    	// showing an opaque header strip.
    	if(evt.getPropertyName().equals("columnHeader")){
    		((JViewport)evt.getNewValue()).setOpaque(getScrollPane().isOpaque());    		
    	}
    }

	public TableModel getModel() {
		return getTable().getModel();
	}
	public JScrollPane getScrollPane() {
	    return scrollPane;
	}

	/**
	 * @return Returns the keySequence.
	 */
	public KeySequence[] getKeySequence() {
		return keySequence;
	}

	/**
	 * @param keySequence
	 *            The keySequence to set.
	 */
	public void setKeySequence(KeySequence[] keySequence) {
		this.keySequence = keySequence;
	}

	public void showGrid(boolean _option) {
		getTable().setShowGrid(_option);
	}

	/**
	 * Accepts "both", "vertical", "horizontal", "none" or "dinamic" in any letter case. Any other
	 * value leaves the current policies unchanged, and a null argument throws on toLowerCase.
	 */
	public void showScroll(String _scrollType) {
		_scrollType = _scrollType.toLowerCase();
		if (_scrollType.equals("both")) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		} else if (_scrollType.equals("vertical")) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		} else if (_scrollType.equals("horizontal")) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		} else if (_scrollType.equals("none")) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		} else if (_scrollType.equals("dinamic")) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
	}
	public void setColumnAutoResizeAllowed(boolean _allowAutoResize) {
		if (_allowAutoResize) {
			// Either all columns share width changes, or columns keep their widths and the scroll
			// pane can scroll horizontally.
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		} else {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
	}
	public void setColumnResizeAllowed(boolean _allowResize) {
		getTable().getTableHeader().setResizingAllowed(_allowResize);
	}
	public void setColumnReorderAllowed(boolean _allowReorder) {
		getTable().getTableHeader().setReorderingAllowed(_allowReorder);
	}
	
	/**
	 * Does nothing at all, not even the superclass call, while the table is null. Once the table
	 * exists, the flag is applied to each layer below that paints a background, so a transparent
	 * setting shows through the whole stack.
	 */
	public void setOpaque(boolean _opaque){
		if(table!=null){
		super.setOpaque(_opaque);

		//JScrollPane
		getScrollPane().setOpaque(_opaque);
		getScrollPane().getViewport().setOpaque(_opaque);
		// Replaces the scroll pane border with an empty one of the same insets, keeping the
		// spacing but dropping the painted frame.
		getScrollPane().setBorder(new EmptyBorder(getScrollPane().getInsets()));
		
		//JTable
		JTable _jTable=getTable();
        _jTable.setOpaque(_opaque);    
        
		//JTable.defaultRenderer(Object)
        Class _tableColumnClass = _jTable.getColumnModel().getColumn(0).getClass();
        ((DefaultTableCellRenderer)_jTable.getDefaultRenderer(_tableColumnClass)).setOpaque(_opaque);
        
		//JTable.defaultRenderer(Double)
        ((JComponent)getTable().getDefaultRenderer(doubleClass!=null?doubleClass:(doubleClass=classForName("java.lang.Double")))).setOpaque(_opaque);
                
		//JTable.defaultRenderer(Boolean)
        ((JComponent)getTable().getDefaultRenderer(booleanClass!=null?booleanClass:(booleanClass=classForName("java.lang.Boolean")))).setOpaque(_opaque);        

		//JTable column cell renderers
        for(int i=0; i<_jTable.getColumnModel().getColumnCount(); ++i){
          TableColumn tableColumn = _jTable.getColumnModel().getColumn(i);
          Object cellRenderer = tableColumn.getCellRenderer();
          if(cellRenderer!=null){
              // Only the two renderer types that setColumnDefinition installs are updated here;
              // columns with no renderer of their own fall back to the defaults handled above.
              if(cellRenderer instanceof JtableCellRenderer){
            	  ((JtableCellRenderer)cellRenderer).setOpaque(_opaque);
              }else if(cellRenderer instanceof CheckBoxRenderer){
            	  ((CheckBoxRenderer)cellRenderer).setOpaque(_opaque);
              }
          }
        }        

        //JTable.TableHeader        
        JTableHeader _header = getTable().getTableHeader();
        _header.setOpaque(_opaque); 
        
		//JTable.TableHeader default renderer
        TableCellRenderer _renderer =_header.getDefaultRenderer();
        ((DefaultTableCellRenderer)_renderer).setOpaque(_opaque);		
		}
	}	
	
	/**
	 * Each definition reads "name,width,align"; for example, "Price,80,right" gives a column named
	 * Price with an 80 px preferred width, aligned right. In checklist mode every entry shifts one
	 * place right, behind a checkbox column with an empty label, width 10 and centered. Every
	 * entry needs all three parts, because a null or short entry makes the later parsing or
	 * indexing fail.
	 */
	public void setColumnDefinition(String[] _columnDef,String colEditable) {
		String[] _columnNames;
		String[] _columnSize;
		String[] _columnAlign;
		if(checklistEnabled){
			_columnNames = new String[_columnDef.length + 1];
			_columnSize = new String[_columnDef.length + 1];
			_columnAlign = new String[_columnDef.length + 1];
			_columnNames[0] = CHECKLIST_LABEL;
			_columnSize[0] = CHECKLIST_SIZE;
			_columnAlign[0] = CHECKLIST_ALIGN;
		}else{
			_columnNames = new String[_columnDef.length];
			_columnSize = new String[_columnDef.length];
			_columnAlign = new String[_columnDef.length];
		}
		for (int i = 0; i < _columnDef.length; i++) {
			if (_columnDef[i] != null) {
				if(checklistEnabled){
					_columnNames[i + 1] = _columnDef[i].split(",")[0];
					_columnSize[i + 1] = _columnDef[i].split(",")[1];
					_columnAlign[i + 1] = _columnDef[i].split(",")[2];
				}else{
					_columnNames[i] = _columnDef[i].split(",")[0];
					_columnSize[i] = _columnDef[i].split(",")[1];
					_columnAlign[i] = _columnDef[i].split(",")[2];
				}				
			}
		}

		JTableModel _model = new JTableModel(_columnNames,checklistEnabled);

		// colEditable is 1-based over the final columns: "2" makes index 1 editable, "0" makes
		// none editable (-1), and a non-numeric string throws NumberFormatException.
		int columnaEditable = Integer.parseInt(colEditable) - 1;
		_model.setColEditable(columnaEditable);

		// Setting a new model makes the table rebuild its columns from it, and the loop below then
		// configures those columns by index.
		table.setModel(_model);
		for (int i = 0; i < _columnSize.length; i++) {
			TableColumn tableColumn = getTable().getColumnModel().getColumn(i);
			tableColumn.setPreferredWidth(Integer.parseInt(_columnSize[i]));
			if(i==0 && checklistEnabled){
				tableColumn.setCellRenderer(new CheckBoxRenderer());
			}else{
				tableColumn.setCellRenderer(new JtableCellRenderer(_columnAlign[i]));
			}
		}
	}

	public void setRowHeight(int _height) {
		getTable().setRowHeight(_height);
	}

	public void setHeaderFont(Font _font) {
		JTableHeader _header = getTable().getTableHeader();
		_header.setFont(_font);
	}

	public void setHeaderFontColor(Color _color) {
	    JTableHeader _header = getTable().getTableHeader();
	    _header.setForeground(_color);
	}

	public void setHeaderColor(Color _color) {
		getTable().getTableHeader().setBackground(_color);
		scrollPane.setBackground(_color);
	}
	
	public void setHeaderHeight(int _height){
		int w = getTable().getTableHeader().getWidth();
		getTable().getTableHeader().setSize(w, _height);
		// Sets both the size and the preferred size at the current width, because the scroll pane
		// lays out its header by preferred size.
		getTable().getTableHeader().setPreferredSize(new Dimension(w,_height));
	}

	public void setFont(Font _font) {
		super.setFont(_font);
		if(table!=null){
			getTable().setFont(_font);
		}
	}

	public void setBorderColor(Color _color) {
		if(table!=null){
		getTable().setBorder(BorderFactory.createLineBorder(_color));
		}
	}

	public void setEnabled(boolean enabled){
	    super.setEnabled(enabled);
	    if(getTable()!=null)
	    	getTable().setEnabled(enabled);
	}
	
	public void setFontColor(Color _color) {
		getTable().setForeground(_color);
	}

	public void setColor(Color _color) {
		getTable().setBackground(_color);
	}

	public FormComponent getFormRef() {
		return formRef;
	}

	public void setFormRef(FormComponent _formRef) {
		formRef = _formRef;
		if(formRef!=null){
			// Adds the table to the form's custom traversal, so the focus transfers in keyPressed
			// can reach it; passing null clears the reference but removes nothing from the
			// traversal.
			formRef.getCustomFocusTraversalPolicy().addComponent(getTable());
		}
	}

	public int getDefaultSelection() {
		return defaultSelection;
	}

	public void setDefaultSelection(int defaultSelection) {
		this.defaultSelection = defaultSelection;
	}	
	
	public boolean isChecklistEnabled() {
		return checklistEnabled;
	}

	public void setChecklistEnabled(boolean checklistEnabled) {
		this.checklistEnabled = checklistEnabled;
	}	
	/**
	 * Display the component
	 * 
	 * @param string
	 */
	public void setVisible(String string) {
		// Any string other than "true", in any letter case, hides the component.
		setVisible(new Boolean(string).booleanValue());
	}
	

	/**
	 * Set the component location
	 * 
	 * @param x
	 *            position x
	 * @param y
	 *            position y
	 */
	public void setLocation(String x, String y) {
		setLocation(Integer.parseInt(x), Integer.parseInt(y));
	}
	
	/**
	 * Returns the component identified by name
	 * 
	 * @param name
	 * @return component
	 */
	public Component getComponent(String name) {
		// Returns this component when the name matches and null otherwise, including when the
		// argument is null.
		if (getNameString().equals(name)) {
			return this;
		}
		return null;
	}
    /**
     * Draws the checklist column as a centered checkbox in the table's selection or normal
     * colours, ticked only for a non-null Boolean.TRUE value.
     */
    class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		    CheckBoxRenderer() {
		        setHorizontalAlignment(JLabel.CENTER);
		    }
		    public java.awt.Component getTableCellRendererComponent(JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column) {
		        if (isSelected) {
		            setForeground(table.getSelectionForeground());
		            setBackground(table.getSelectionBackground());
		        } else {
		            setForeground(table.getForeground());
		            setBackground(table.getBackground());
		        }
		        setSelected((value!=null&&((Boolean)value).booleanValue())); return this;
		    }
		}
	
	// Cached class references used for the default renderer lookups
	private static Class doubleClass,booleanClass;
	/**
	 * Rethrows a missing class as NoClassDefFoundError with the original exception as its cause,
	 * so callers need no checked-exception handling; setOpaque uses it to fill the cached Double
	 * and Boolean lookups.
	 */
	static Class classForName(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw (NoClassDefFoundError)
	            new NoClassDefFoundError().initCause(e);
	    }
	}		
}
