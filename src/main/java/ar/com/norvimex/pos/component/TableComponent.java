/*
 * Lays out table cells as absolutely positioned components inside an inner panel, which is wrapped
 * in a scroll pane whose scrollbars are never shown, plus optional side panels beside it. Callers
 * construct it, set the scroll size, scroll flags and column count, and then call
 * initializeComponent, which creates equal-width columns, the model and a TableRenderer. addRow
 * and modifyRow ask the renderer for a cell, position it from the row and column, and record it in
 * componentHashtable under its coordinates; removeComponent rebuilds the panel from that table.
 * Bridge and dispatcher settings are pushed to the children added with addChild, and selectLastRow
 * sends a "PRESSEND" button message through the handler manager.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.pos.message.ButtonMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class TableComponent extends javax.swing.JPanel implements ar.com.norvimex.pos.component.Component, ar.com.norvimex.pos.component.ComponentConstants, ar.com.norvimex.pos.component.ModelListener {
	private static final long serialVersionUID = 1L;
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;
	/**
	 * Column descriptors indexed by zero-based column, filled by initializeComponent; cell
	 * placement reads each column's width through getColumn.
	 */
	private java.util.Vector columnComponent = new java.util.Vector();
	private int iRowHeight = 0;
	private int iRowMargin = 0;
	protected ar.com.norvimex.pos.component.Renderer renderer = null;
	protected ar.com.norvimex.pos.component.TableModelComponent tableModelComponent = null;
	protected java.lang.String nameString = "";
	protected ar.com.norvimex.pos.component.HandlerManager handlerManager = null;
	protected ar.com.norvimex.pos.Bridge bridge = null;
	private int iScrollSize = 0;
	private boolean bVerticalScroll = false;
	private boolean bHorizontalScroll = false;
	private int iColumnCount = 0;
	private javax.swing.JPanel ivjHorizontalScroll = null;
	private javax.swing.JPanel ivjVerticalScroll = null;
	/**
	 * Children added through addChild; these receive the bridge and dispatchers and are searched
	 * by getComponent.
	 */
	private java.util.Vector buttonVector = new java.util.Vector();
	private ar.com.norvimex.communication.EventDispatcher eventDispatcher = null;
	protected ar.com.norvimex.pos.component.Component parent = null;
	protected java.awt.Color foreColorRow = null;
	protected java.awt.Color selectedRowColor = null;
	private ar.com.norvimex.communication.OutputEventDispatcher outputEventDispatcher = null;
	/**
	 * Cell components keyed by Coordinates of (row, zero-based column); addRow stores the message
	 * X position unchanged as the row.
	 */
	protected java.util.Hashtable componentHashtable = new java.util.Hashtable();
	protected java.lang.String idString = null;
	protected java.lang.String actionString = null;
	protected java.lang.String viewString = null;
	protected java.lang.String producerString = null;
	protected java.lang.String destinationString = null;
	protected boolean bSendData = false;
	protected int iStartSequence = 0;
	protected int iEndSequence = 0;
	protected int selectElementCommand = -1;
	protected float fScrollFactor = 1.5f;
	private boolean isComboTable = false;
	private java.lang.String returnScreen = "";
	private java.lang.String returnComboBox = "";
	private long doubleClickSpeed = 0; 

	protected int singleClickCommand = -1;

public TableComponent() {
	super();
	initialize();
}
/**
 * The child goes into both the vector and the vertical side panel, so it must also be a
 * java.awt.Component or the cast throws ClassCastException.
 */
public void addChild(ar.com.norvimex.pos.component.Component _component) {

	buttonVector.addElement(_component);

	getVerticalScroll().add((java.awt.Component)_component);
}
/**
 * @param _columnComponent ColumnComponent
 */
public void addColumn(ColumnComponent _columnComponent) {

	columnComponent.addElement(_columnComponent);

}
/**
 * @param _string java.lang.String
 * @param _handler Handler
 */
public void addHandler(java.lang.String _string, ar.com.norvimex.pos.component.Handler _handler) {

	handlerManager.addHandler(_string, _handler);
}
/**
 * @param _message Message
 * @param _iRow int
 */
public void addRow(Message _message, int _iRow) {

	TableInputMessage _tableInputMessage = (TableInputMessage)_message;
	
	int x = _tableInputMessage.getXPosition();
	// The message Y position is a one-based column; minus one gives the column index used for
	// getColumn and the key.
	int y = _tableInputMessage.getYPosition() - 1;

	// The pixel row comes from the model's row count, not from _iRow or the message, so the model
	// must already hold the new row; with three rows, height 20 and margin 2, _iCount is 2 and the
	// cell top is 44.
	int _iCount = getTableModelComponent().getRowCount() - 1;

	// Left edge is column index times that column's width, which only lines up because
	// initializeComponent gives every column the same width; column 2 at width 80 starts at 160.
	int _iXPosition = y * getColumn(y).getWidth();
	int _iYPosition = (getRowHeight() + getRowMargin()) * _iCount;
	
	java.awt.Component _component = (java.awt.Component)getRenderer().getCellComponent(this, _message, _iRow, y);

	_component.setBounds(_iXPosition, _iYPosition, getColumn(y).getWidth(), getRowHeight());

	// Calculate view size.
	calculateViewSize(_iYPosition);

	componentHashtable.put(new Coordinates(x, y), _component);		
	
	getJPanel1().add(_component);

	getJPanel1().validate();
	getJPanel1().repaint();
	
	// Uses the same pixel row as the cell, so a row placed below the visible area triggers the
	// "PRESSEND" message.
	selectLastRow(_iCount);
}
/**
 * @return TableRenderer
 * @param _iRow int
 * @param _iCol int
 */
public TableRenderer getTableRenderer(int _iRow, int _iCol) {

	// Column is zero-based, as in the keys addRow and modifyRow store; returns null when no cell
	// is stored there, and the cast requires the cell to be a TableRenderer.
	Coordinates _coordinates = new Coordinates(_iRow, _iCol);
	
	return ((TableRenderer)componentHashtable.get(_coordinates));
}
/**
 * @param _iRow int
 */
public void removeComponent(int _iRow) {

	// Only the column 0 cell is checked. If the row has no cell there, nothing is
	// removed.
	Coordinates _coordinates = new Coordinates(_iRow, 0);
	
	// Get component at position indicated.
	TableRenderer _tableRenderer = (TableRenderer)componentHashtable.get(_coordinates);
	
	// Validate component.
	if (_tableRenderer == null) {
		
		return;
	}
	
	// Remove all components from panel.
	getJPanel1().removeAll();

	// Remove coordinates of every cell in the row from hashtable.
	for (int _iCol = 0; _iCol < columnComponent.size(); _iCol ++) {
		// Clears one key per column in columnComponent, so every cell of the row is dropped before
		// the others are re-added.
		componentHashtable.remove(new Coordinates(_iRow, _iCol));
	}
	
	// Get enumeration.
	java.util.Enumeration eKey = componentHashtable.keys();
	// Keys and values are walked side by side, pairing each key with its own cell; the table is
	// not structurally changed during the walk.
	java.util.Enumeration eValue = componentHashtable.elements();
	
	while (eKey.hasMoreElements() && eValue.hasMoreElements()) {
		
		Coordinates _coord = (Coordinates)eKey.nextElement();
		TableRenderer _tr = (TableRenderer)eValue.nextElement();
		
		// Cells below the removed row move up one: removing row 3 turns a cell keyed row 5 into
		// row 4, updating its code string, position field and the key itself.
		if (_coord.getX() > _iRow) {
			_tr.codeString = Integer.toString(_coord.getX() - 1);
			_tr.iXPosition = _coord.getX() - 1;
			
			_coord.setX(_coord.getX() - 1);
		}
		

		int y = _tr.getYPosition() - 1;


		// Here the key row is treated as one-based, so row 1 sits at y 0; row 4 with height 20 and
		// margin 2 lands at 66.
		int _iCount = _coord.getX() - 1;

		int _iXPosition = y * getColumn(y).getWidth();
		int _iYPosition = (getRowHeight() + getRowMargin()) * _iCount;
	
		_tr.setBounds(_iXPosition, _iYPosition, getColumn(y).getWidth(), getRowHeight());
		
	
		// Calculate view size.
		calculateViewSize(_iYPosition);

		
		// Every remaining cell is re-added after removeAll above, so the panel ends holding
		// exactly the cells left in the table.
		getJPanel1().add(_tr);
	}
	
	getJPanel1().validate();
	getJPanel1().repaint();
	
}
/**
 * @param _tableInputMessage TableInputMessage
 */
public void addTextRow(TableInputMessage _tableInputMessage) {

	// Updates the existing cell in place through setProperties; when no cell is stored at (X, Y
	// minus one) the call does nothing.
	Coordinates _coordinates = new Coordinates(_tableInputMessage.getXPosition(), _tableInputMessage.getYPosition() - 1);
	
	TableRenderer _tableRenderer = (TableRenderer)componentHashtable.get(_coordinates);
	
	if (_tableRenderer == null) {
		return;
	}
	
	_tableRenderer.setProperties(_tableInputMessage);


	getJPanel1().validate();
	getJPanel1().repaint();
}
/**
 * @param _tableInputMessage TableInputMessage
 */
public void applyItemChanges(TableInputMessage _tableInputMessage) {

	// Same path as addTextRow: the cell already present is updated, none is created.
	addTextRow(_tableInputMessage);
}
/**
 * @param _iPosition int
 */
public void calculateViewSize(int _iPosition) {

	// Get viewport.
	javax.swing.JViewport _jViewport = getJScrollPane1().getViewport();
		
	// Calculate maximun y position.
	int _iMaximunPosition = _jViewport.getViewSize().height;
		
	// Grows the inner panel only once a row reaches the current view height, leaving room for 30
	// more rows; with view height 400, position 440, height 20 and margin 2 the new height is 440
	// + 660 = 1100. The width is unchanged and the panel never shrinks here.
	if (_iMaximunPosition <= _iPosition) {
		// The preferred size drives the viewport's view size, which the next call compares
		// against; setSize applies it at once.
		getJPanel1().setPreferredSize(new Dimension(getJPanel1().getSize().width, _iPosition + (getRowHeight() + getRowMargin()) * 30));
		getJPanel1().setSize(getJPanel1().getSize().width, _iPosition + (getRowHeight() + getRowMargin()) * 30);
	}
}
public void focus() {
}
/**
 * @return java.lang.String
 */
public java.lang.String getActionString() {
	return actionString;
}
/**
 * @return Bridge
 */
public ar.com.norvimex.pos.Bridge getBridge() {
	return bridge;
}
/**
 * @return ColumnComponent
 */
public ColumnComponent getColumn(int _iIndex) {

	return ((ColumnComponent)columnComponent.elementAt(_iIndex));
}
/**
 * @return int
 */
public int getColumnCount() {
	return iColumnCount;
}
/**
 * @return java.lang.String
 */
public java.lang.String getDestinationString() {
	return destinationString;
}
/**
 * @return int
 */
public int getEndSequence() {
	return iEndSequence;
}
/**
 * @return EventDispatcher
 */
public ar.com.norvimex.communication.EventDispatcher getEventDispatcher() {
	return eventDispatcher;
}
/**
 * @return java.awt.Color
 */
public java.awt.Color getForeColorRow() {
	return foreColorRow;
}
/**
 * @return HandlerManager
 */
public ar.com.norvimex.pos.component.HandlerManager getHandlerManager() {
	return handlerManager;
}
/**
 * @return javax.swing.JPanel
 */
public javax.swing.JPanel getHorizontalScroll() {
	// Created lazily with a null layout; when horizontal scroll is enabled, initializeComponent
	// replaces these bounds with a strip along the bottom.
	if (ivjHorizontalScroll == null) {
		try {
			ivjHorizontalScroll = new javax.swing.JPanel();
			ivjHorizontalScroll.setName("HorizontalScroll");
			ivjHorizontalScroll.setLayout(null);
			ivjHorizontalScroll.setBounds(18, 138, 161, 31);
			ivjHorizontalScroll.addKeyListener(ar.com.norvimex.pos.compatibility.KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHorizontalScroll;
}
/**
 * @return java.lang.String
 */
public java.lang.String getIdString() {
	return idString;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
public javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");

			ivjJPanel1.setPreferredSize(new java.awt.Dimension(300, 200));

			ivjJPanel1.setOpaque(false);
			ivjJPanel1.setLayout(null);
			ivjJPanel1.setBounds(0, 0, 340, 292);

			ivjJPanel1.addKeyListener(ar.com.norvimex.pos.compatibility.KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
protected javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// With both policies set to never, no scrollbar is shown, and the view moves when code
			// sets the viewport's view position.
			ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjJScrollPane1.setBounds(0, 0, 160, 120);
			// The field is already assigned, so this call returns the new pane instead of
			// recursing.
			getJScrollPane1().setViewportView(getJPanel1());
			ivjJScrollPane1.addKeyListener(ar.com.norvimex.pos.compatibility.KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * @return java.lang.String
 */
public java.lang.String getNameString() {
	return nameString;
}
/**
 * @return OutputEventDispatcher
 */
public ar.com.norvimex.communication.OutputEventDispatcher getOutputEventDispatcher() {
	return outputEventDispatcher;
}
/**
 * @return java.lang.String
 */
public java.lang.String getProducerString() {
	return producerString;
}
/**
 * @return Renderer
 */
public ar.com.norvimex.pos.component.Renderer getRenderer() {
	return renderer;
}
/**
 * @return int
 */
public int getRowHeight() {
	return iRowHeight;
}
/**
 * @return int
 */
public int getRowMargin() {
	return iRowMargin;
}
/**
 * @return float
 */
public float getScrollFactor() {
	return fScrollFactor;
}
/**
 * @return int
 */
public int getScrollSize() {
	return iScrollSize;
}
/**
 * @return int
 */
public int getStartSequence() {
	return iStartSequence;
}
/**
 * @return TableModelComponent
 */
public ar.com.norvimex.pos.component.TableModelComponent getTableModelComponent() {
	return tableModelComponent;
}
/**
 * @return javax.swing.JPanel
 */
protected javax.swing.JPanel getVerticalScroll() {
	if (ivjVerticalScroll == null) {
		try {
			ivjVerticalScroll = new javax.swing.JPanel();
			ivjVerticalScroll.setName("VerticalScroll");
			ivjVerticalScroll.setLayout(null);
			ivjVerticalScroll.setBounds(160, 2, 28, 145);
			ivjVerticalScroll.addKeyListener(ar.com.norvimex.pos.compatibility.KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVerticalScroll;
}
/**
 * @return JViewport
 */
public javax.swing.JViewport getViewport() {
	return getJScrollPane1().getViewport();
}
/**
 * @return java.lang.String
 */
public java.lang.String getViewString() {
	return viewString;
}
/**
 * Exceptions raised while building the panel are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes the panel and adds its scroll pane and vertical scroll panel.
 */
private void initialize() {
	try {
		setName("TableComponent");
		setOpaque(false);
		setLayout(null);

		// The overridden setSize runs here while both scroll flags are still false, so the scroll
		// pane and inner panel get the full 190 by 147.
		setSize(190, 147);
		add(getJScrollPane1(), getJScrollPane1().getName());
		add(getVerticalScroll(), getVerticalScroll().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Must run once, after the scroll size, scroll flags, column count and size are set, because it
 * reads them all; calling it again appends another set of columns and replaces the model and
 * renderer.
 */
public void initializeComponent() {
	
	// Calculate panel size.
	int _iWidth = getSize().width;
	int _iHeight = getSize().height;
	
	int _iXPosition = _iWidth;
	int _iYPosition = _iHeight;
	
	if (isVerticalScroll()) {
		
		// The vertical panel takes a strip of width getScrollSize on the right; 190 wide with
		// scroll size 40 puts it at x 150.
		_iXPosition = _iWidth - getScrollSize();

		// Place vertical scroll along the right side.
		getVerticalScroll().setBounds(_iXPosition, 0, getScrollSize(), _iHeight);
	}
	
	if (isHorizontalScroll()) {
		
		_iYPosition = _iHeight - getScrollSize();

		// Place scroll panel along the bottom.
		getHorizontalScroll().setBounds(0, _iYPosition, _iXPosition, getScrollSize());
	}

	// Integer division drops the remainder: 150 pixels over 4 columns gives 37 each, leaving 2
	// unused; a column count of zero throws ArithmeticException.
	int _iColumnWidth = _iXPosition / getColumnCount();
	
	for (int _iIndex = 0; _iIndex < getColumnCount(); _iIndex ++) {
	
		// Create a column component.
		ColumnComponent _columnComponent = new ColumnComponent();
		_columnComponent.setWidth(_iColumnWidth);
		
		// Add column component to Vector.
		addColumn(_columnComponent);	
	}


	// Create table model component based on column size.
	tableModelComponent = new TableModelComponent();
	// Registers this panel as the model's listener and sizes the model to the same column count as
	// the columns just created.
	tableModelComponent.addModelListener(this);
	tableModelComponent.setColumnCount(getColumnCount());

	// Create table renderer.
	renderer = new TableRenderer();


	// The scroll pane fills the area left after both strips are taken.
	getJScrollPane1().setBounds(0, 0, _iXPosition, _iYPosition);
}
/**
 * @return boolean
 */
public boolean isHorizontalScroll() {
	return bHorizontalScroll;
}
/**
 * @return boolean
 */
public boolean isSendData() {
	return bSendData;
}
/**
 * @return boolean
 */
public boolean isVerticalScroll() {
	return bVerticalScroll;
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JWindow frame = new javax.swing.JWindow();

		TableComponent aTableComponent = new TableComponent();
		
		frame.getContentPane().add(aTableComponent);
		frame.getContentPane().setBackground(java.awt.Color.black);		

		aTableComponent.setScrollSize(40);
		aTableComponent.setHorizontalScroll(true);
		aTableComponent.setVerticalScroll(true);
		aTableComponent.setColumnCount(1);
		aTableComponent.initializeComponent();
		
		frame.setSize(aTableComponent.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);

		// Demo: twenty labels go straight into the inner panel 15 pixels apart, bypassing the cell
		// table and calculateViewSize.
		for (int _iIndex = 0; _iIndex < 20; _iIndex ++) {

			javax.swing.JLabel _jLabel = new javax.swing.JLabel("");
			_jLabel.setText("Hola" + _iIndex);
			
			// Calculate position to insert component (Y).
			int _iPosition = 15 * _iIndex;
			
			_jLabel.setBounds(0, _iPosition, 100, 14);

			// Get viewport.
			javax.swing.JViewport _jViewport = aTableComponent.getJScrollPane1().getViewport();
			
			// Calculate maximun y position.
			int _iMaximunPosition = _jViewport.getViewSize().height;
			
			_iPosition += _jLabel.getBounds().height;
			
			// The panel grows only to the bottom edge of the newest label, without the extra room
			// calculateViewSize adds.
			if (_iMaximunPosition < _iPosition) {
				aTableComponent.getJPanel1().setPreferredSize(new Dimension(aTableComponent.getJPanel1().getSize().width, _iPosition));
				aTableComponent.getJPanel1().setSize(aTableComponent.getJPanel1().getSize().width, _iPosition);
			}

			aTableComponent.getJPanel1().add(_jLabel);

			// Position scroll as necessary.
			int _iExtentSize = _jViewport.getExtentSize().height;
			java.awt.Point _point = _jViewport.getViewPosition();
			
			// Scroll so the new label is visible.
			if (_point.y + _iExtentSize < _iPosition) {
				_point.setLocation(_point.x, _iPosition - _iExtentSize);
				_jViewport.setViewPosition( _point );	
			}
			
			// Scroll down if necessary.
			int _iViewSize = _jViewport.getViewSize().height;
			
			if (_iPosition >= _iViewSize - 15) {
				_point = _jViewport.getViewPosition();
				_point.setLocation(_point.x, _iViewSize - _iExtentSize + 15);
				_jViewport.setViewPosition( _point );	
			}

			aTableComponent.getJPanel1().repaint();
		}
		
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param _messageEvent MessageEvent
 */
public void messageDispatched(MessageEvent _messageEvent) {

	// Needs setHandlerManager first; no handler manager is created in this class.
	handlerManager.messageDispatched(_messageEvent);
}
/**
 * Clears only the cells and their table; the scroll pane, side panels, children and inner panel
 * size stay as they are.
 */
public void removeAll() {

	getJPanel1().removeAll();
	repaint();
	componentHashtable.clear();
}
/**
 * @param _iRow int
 */
public void selectLastRow(int _iRow) {

	// Get viewport.
	javax.swing.JViewport _jViewport = getJScrollPane1().getViewport();
	
	// Get indicated row y position.
	int _iPosition = (getRowHeight() + getRowMargin()) * _iRow;
	
	int _iExtentSize = _jViewport.getExtentSize().height;
	java.awt.Point _point = _jViewport.getViewPosition();
	
	// Scroll down if necessary.
	if (_point.y + _iExtentSize - getRowHeight() < _iPosition) {

		ButtonMessage _buttonMessage = new ButtonMessage();
		_buttonMessage.setId("PRESSEND");
		_buttonMessage.setComponentNameString(getNameString());
		// The message names this table but carries no button component.
		_buttonMessage.setButtonComponent(null);
		
		MessageEvent _mevt = new MessageEvent();
		_mevt.setMessage(_buttonMessage);
		
		messageDispatched(_mevt);

		return;
	}

}
/**
 * @param newActionString java.lang.String
 */
public void setActionString(java.lang.String newActionString) {
	actionString = newActionString;
}
/**
 * @param _color Color
 */
public void setBackground(Color _color) {

	super.setBackground(_color);
	getJScrollPane1().setBackground(_color);
	getJPanel1().setBackground(_color);
	getHorizontalScroll().setBackground(_color);
	getVerticalScroll().setBackground(_color);
}
/**
 * @param _border Border
 */
public void setBorder(Border _border) {

	// The outer panel gets an empty CompoundBorder, which has zero insets, and the given border
	// goes on the scroll pane instead.
	super.setBorder(new CompoundBorder());
	getJScrollPane1().setBorder(_border);
}
/**
 * @param newBridge Bridge
 */
public void setBridge(ar.com.norvimex.pos.Bridge newBridge) {

	// The field is stored even when null, but only a non-null bridge is pushed to the children;
	// children added later do not receive it.
	bridge = newBridge;

	// Validate bridge.
	if (bridge == null) {
		return;
	}

	java.util.Enumeration _enumeration = buttonVector.elements();
	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
		_component.setBridge(bridge);
	}
}
/**
 * @param newColumnCount int
 */
public void setColumnCount(int newColumnCount) {
	iColumnCount = newColumnCount;
}
/**
 * @param newDestinationString java.lang.String
 */
public void setDestinationString(java.lang.String newDestinationString) {
	destinationString = newDestinationString;
}
/**
 * @param _bEnabled boolean
 */
public void setEnabled(boolean _bEnabled) {

	super.setEnabled(_bEnabled);
}
/**
 * @param newEndSequence int
 */
public void setEndSequence(int newEndSequence) {
	iEndSequence = newEndSequence;
}
/**
 * @param newEventDispatcher EventDispatcher
 */
public void setEventDispatcher(ar.com.norvimex.communication.EventDispatcher newEventDispatcher) {

	eventDispatcher = newEventDispatcher;
	
	// Validate EventDispatcher.
	if (eventDispatcher == null) {
		return;
	}

	java.util.Enumeration _enumeration = buttonVector.elements();
	
	while (_enumeration.hasMoreElements()) {
		Component _component = (Component)_enumeration.nextElement();
		// Each child is registered with the dispatcher and also given it; as with setBridge, only
		// children already added are reached.
		eventDispatcher.addComponent(_component);
		_component.setEventDispatcher(eventDispatcher);
	}
}
/**
 * @param _font Font
 */
public void setFont(Font _font) {

	super.setFont(_font);
	getJPanel1().setFont(_font);
}
/**
 * @param newForeColorRow java.awt.Color
 */
public void setForeColorRow(java.awt.Color newForeColorRow) {
	foreColorRow = newForeColorRow;
}
/**
 * @param _color Color
 */
public void setForeground(Color _color) {

	super.setForeground(_color);
	getJScrollPane1().setForeground(_color);
	getJPanel1().setForeground(_color);
}
/**
 * @param newHandlerManager HandlerManager
 */
public void setHandlerManager(ar.com.norvimex.pos.component.HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}
/**
 * @param newHorizontalScroll boolean
 */
public void setHorizontalScroll(boolean newHorizontalScroll) {
	bHorizontalScroll = newHorizontalScroll;
}
/**
 * @param newIdString java.lang.String
 */
public void setIdString(java.lang.String newIdString) {
	idString = newIdString;
}
/**
 * @param newNameString java.lang.String
 */
public void setNameString(java.lang.String newNameString) {
	nameString = newNameString;
}
/**
 * @param _bOpaque boolean
 */
public void setOpaque(boolean _bOpaque) {

	super.setOpaque(_bOpaque);
	getJScrollPane1().setOpaque(_bOpaque);
	getJScrollPane1().getViewport().setOpaque(_bOpaque);
	getJPanel1().setOpaque(_bOpaque);
	getHorizontalScroll().setOpaque(_bOpaque);
	getVerticalScroll().setOpaque(_bOpaque);
}
/**
 * @param newOutputEventDispatcher OutputEventDispatcher
 */
public void setOutputEventDispatcher(ar.com.norvimex.communication.OutputEventDispatcher newOutputEventDispatcher) {
	// Unlike setBridge and setEventDispatcher, null is also passed on to every child.
	outputEventDispatcher = newOutputEventDispatcher;
	java.util.Enumeration _enumeration = buttonVector.elements();
	while (_enumeration.hasMoreElements()) {
		((Component)_enumeration.nextElement()).setOutputEventDispatcher(outputEventDispatcher);
	}
}
/**
 * @param _component Component
 */
public void setParent(ar.com.norvimex.pos.component.Component _component) {

	parent = _component;
}
/**
 * @param newProducerString java.lang.String
 */
public void setProducerString(java.lang.String newProducerString) {
	producerString = newProducerString;
}
/**
 * @param newRenderer Renderer
 */
public void setRenderer(ar.com.norvimex.pos.component.Renderer newRenderer) {
	renderer = newRenderer;
}
/**
 * @param newRowHeight int
 */
public void setRowHeight(int newRowHeight) {
	iRowHeight = newRowHeight;
}
/**
 * @param newRowMargin int
 */
public void setRowMargin(int newRowMargin) {
	iRowMargin = newRowMargin;
}
/**
 * @param newScrollFactor float
 */
public void setScrollFactor(float newScrollFactor) {
	fScrollFactor = newScrollFactor;
}
/**
 * @param newScrollSize int
 */
public void setScrollSize(int newScrollSize) {
	iScrollSize = newScrollSize;
}
/**
 * @param newSendData boolean
 */
public void setSendData(boolean newSendData) {
	bSendData = newSendData;
}
/**
 * @param _iX int
 * @param _iY int
 */
public void setSize(int _iX, int _iY) {

	// The outer panel keeps the full size, while the scroll pane and inner panel lose a
	// scroll-size strip for each enabled flag: 190 by 147 with both flags and size 40 gives 150 by
	// 107.
	super.setSize(_iX, _iY);
	
	if (isVerticalScroll()) {
		_iX = _iX - getScrollSize();
	}
	if (isHorizontalScroll()) {
		_iY = _iY - getScrollSize();
	}
	
	getJScrollPane1().setSize(_iX, _iY);
	// The inner panel starts at the visible size; calculateViewSize can make it taller later.
	getJPanel1().setSize(_iX, _iY);
}
/**
 * @param newStartSequence int
 */
public void setStartSequence(int newStartSequence) {
	iStartSequence = newStartSequence;
}
/**
 * @param newTableModelComponent TableModelComponent
 */
public void setTableModelComponent(ar.com.norvimex.pos.component.TableModelComponent newTableModelComponent) {
	tableModelComponent = newTableModelComponent;
}
/**
 * @param newVerticalScroll boolean
 */
public void setVerticalScroll(boolean newVerticalScroll) {
	bVerticalScroll = newVerticalScroll;
}
/**
 * @param newViewString java.lang.String
 */
public void setViewString(java.lang.String newViewString) {
	viewString = newViewString;
}
/**
 * @return boolean
 */
public boolean isComboTable() {
	return isComboTable;
}
/**
 * @return java.lang.String
 */
public java.lang.String getReturnComboBox() {
	return returnComboBox;
}
/**
 * @return java.lang.String
 */
public java.lang.String getReturnScreen() {
	return returnScreen;
}
/**
 * @param b boolean
 */
public void setComboTable(boolean b) {
	isComboTable = b;
}
/**
 * @param string java.lang.String
 */
public void setReturnComboBox(java.lang.String string) {
	returnComboBox = string;
}
/**
 * @param string java.lang.String
 */
public void setReturnScreen(java.lang.String string) {
	returnScreen = string;
}
/**
 * @param _message Message
 * @param _iRow int
 */
public void modifyRow(Message _message, int _iRow) {

	TableInputMessage _tableInputMessage = (TableInputMessage)_message;
	
	int x = _tableInputMessage.getXPosition() - 1;
	// Both positions become zero-based, so message row 1 sits at y 0, matching the row layout in
	// removeComponent but not the model-count layout in addRow.
	int y = _tableInputMessage.getYPosition() - 1;

	int _iXPosition = y * getColumn(y).getWidth();
	int _iYPosition = (getRowHeight() + getRowMargin()) * x;
	
	// The renderer receives the zero-based row from the message; _iRow is not used.
	java.awt.Component _component = (java.awt.Component)getRenderer().getCellComponent(this, _message, x, y);

	_component.setBounds(_iXPosition, _iYPosition, getColumn(y).getWidth(), getRowHeight());

	// Calculate view size.
	calculateViewSize(_iYPosition);

	// Keyed as addRow keys it (row as given), and the cell it replaces leaves the panel.
	java.awt.Component _old = (java.awt.Component)componentHashtable.put(new Coordinates(x + 1, y), _component);
	// Removes the cell being replaced so two components do not overlap at the same spot.
	if (_old != null) {
		getJPanel1().remove(_old);
	}
	
	getJPanel1().add(_component);

	getJPanel1().validate();
	getJPanel1().repaint();
	
}
/**
 * @return java.awt.Color
 */
public java.awt.Color getSelectedRowColor() {
	return selectedRowColor;
}
/**
 * @param newSelectedRowColor java.awt.Color
 */
public void setSelectedRowColor(java.awt.Color newSelectedRowColor) {
	selectedRowColor = newSelectedRowColor;
}
public void loseFocus() {
}
/**
 * @return int
 */
public int rowCount() {
	// Requires initializeComponent or setTableModelComponent first, since the model starts as
	// null.
	return tableModelComponent.getRowCount();
}
/**
 * @return long
 */
public long getDoubleClickSpeed() {
	return doubleClickSpeed;
}
/**
 * @param doubleClickSpeed long
 */
public void setDoubleClickSpeed(long doubleClickSpeed) {
	this.doubleClickSpeed = doubleClickSpeed;
}
/**
 * @param string java.lang.String
 */
public void setVisible(java.lang.String string) {

	// Only "true", in any case, shows the panel; any other text, including null, hides it.
	setVisible(new Boolean(string).booleanValue());
}
/**
 * @param x java.lang.String
 * @param y java.lang.String
 */
public void setLocation(java.lang.String x, java.lang.String y) {

	// Non-integer text throws NumberFormatException before the location changes.
	setLocation(Integer.parseInt(x), Integer.parseInt(y));
}
/**
 * @return int
 */
public int getSelectElementCommand() {
	return selectElementCommand;
}
/**
 * @param selectElementCommand int
 */
public void setSelectElementCommand(int selectElementCommand) {
	this.selectElementCommand = selectElementCommand;
}
/**
 * @return int
 */
public int getSingleClickCommand() {
	return singleClickCommand;
}
/**
 * @param newSingleClickCommand int
 */
public void setSingleClickCommand(int newSingleClickCommand) {
	singleClickCommand = newSingleClickCommand;
}
/**
 * @return java.util.List
 */
public List getChilds() {
	// Returns the live vector, so list changes affect which children receive bridge and dispatcher
	// updates but do not touch the vertical panel.
	return (List)buttonVector;
}
/**
 * Depth-first search that checks this panel's name, then each child in insertion order; the first
 * match wins, and null means none was found.
 */
public Component getComponent(String name) {
	if (getNameString().equals(name))
		return this;
	List _list = getChilds();
	for ( int _j=0; _j<_list.size(); _j++ ) {
		Component _component = (Component)_list.get(_j);
		Component compFound = _component.getComponent(name);
		if (compFound!=null)
			return compFound;
	}
	return null;
}
}
