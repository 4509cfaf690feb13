/*
 * Shows GridInputMessage values in a scrolling JTable that paints each cell with the message's own
 * text, colours and font. The constructor builds the panel through lazy getters: a scroll pane
 * holding the table fills the centre, and two empty panels sit on the south and east edges. The
 * size, bounds, colour, font and opacity setters pass their values on to the scroll pane and
 * table, taking the scroll size off the width or height when the matching scroll flag is on.
 * Incoming messages go to a HandlerManager that must be set first. setColumnCount must be called
 * before initializeComponent, which reads the stored count.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.GridInputMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GridComponent extends javax.swing.JPanel implements Component, ComponentConstants {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty rather than null because getComponent calls equals on it.
	 */
	protected String nameString = "";
	/**
	 * Stays null until setHandlerManager is called, and addHandler and messageDispatched
	 * dereference it without a check.
	 */
	protected HandlerManager handlerManager = null;
	protected Bridge bridge = null;

	/**
	 * Each of these is built on first use by its getter, which assigns the field before calling
	 * other getters, so re-entering a getter returns the existing object.
	 */
	private JTable ivjScrollPaneTable = null;
	private JPanel ivjHorizontalPanel = null;
	private JScrollPane ivjScrollPane = null;
	private JPanel ivjVerticalPanel = null;

	/**
	 * Pixels taken off the width and height passed on to the scroll pane and table. It defaults to
	 * zero, so setting the scroll flags alone changes no size.
	 */
	private int iScrollSize = 0;
	private boolean bVerticalScroll = false;
	private boolean bHorizontalScroll = false;

	/**
	 * Field initializers run before the constructor body, so the model already exists when
	 * initialize reaches setModel in getScrollPaneTable.
	 */
	private ModelGridComponent modelGridComponent = new ModelGridComponent();
	/**
	 * Copied into the model by setColumnCount and again by initializeComponent.
	 */
	private int iColumnCount = 0;

public GridComponent() {
	super();
	initialize();
}

public void addChild(Component _component) {}

public void addHandler(String _string, Handler _handler) {
	handlerManager.addHandler(_string, _handler);
}

public void focus() {}

public Bridge getBridge() {
	return bridge;
}

public int getColumnCount() {
	return iColumnCount;
}

public HandlerManager getHandlerManager() {
	return handlerManager;
}

private JPanel getHorizontalPanel() {
	if (ivjHorizontalPanel == null) {
		try {
			ivjHorizontalPanel = new javax.swing.JPanel();
			ivjHorizontalPanel.setName("HorizontalPanel");
			ivjHorizontalPanel.setPreferredSize(new java.awt.Dimension(10, 10));
			ivjHorizontalPanel.setOpaque(false);
			ivjHorizontalPanel.setLayout(null);
			ivjHorizontalPanel.addKeyListener(KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHorizontalPanel;
}

public ModelGridComponent getModelGridComponent() {
	return modelGridComponent;
}

public String getNameString() {
	return nameString;
}

private JScrollPane getScrollPane() {
	if (ivjScrollPane == null) {
		try {
			ivjScrollPane = new javax.swing.JScrollPane();
			ivjScrollPane.setName("ScrollPane");
			ivjScrollPane.setAutoscrolls(true);
			ivjScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjScrollPane.setBorder(new CompoundBorder());
			ivjScrollPane.setBackground(new Color(255, 204, 204));
			ivjScrollPane.addKeyListener(KeyboardListener.getInstance());
			// ivjScrollPane is already assigned at this point, so this call returns it at once.
			// getScrollPaneTable, called here, calls back into getScrollPane and also receives
			// this same pane.
			getScrollPane().setViewportView(getScrollPaneTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPane;
}

public JTable getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			ivjScrollPaneTable = new JTable();
			ivjScrollPaneTable.setName("ScrollPaneTable");

			// Puts the table header into the scroll pane's column header area.
			getScrollPane().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
			getScrollPane().getViewport().setScrollMode(2);

			ivjScrollPaneTable.setModel(modelGridComponent);
			// Each cell shows its row's GridInputMessage: its text, colours and font, or the
			// grid's font where the message names none.
			ivjScrollPaneTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
				public java.awt.Component getTableCellRendererComponent(JTable _table, Object _value, boolean _bSelected, boolean _bFocus, int _iRow, int _iColumn) {
					// Every cell value must be a GridInputMessage; any other type throws
					// ClassCastException, and a null value fails on the next call.
					GridInputMessage _gridInputMessage = (GridInputMessage) _value;
					// DefaultTableCellRenderer keeps the last colours set on it as its unselected
					// colours. Clearing them first stops one row's custom colours from carrying
					// into the next row, so super falls back to the table's colours.
					setForeground(null);
					setBackground(null);
					super.getTableCellRendererComponent(_table, _gridInputMessage.getTextString(), _bSelected, _bFocus, _iRow, _iColumn);
					String _fontTypeString = _gridInputMessage.getFontTypeString();
					// Null and empty strings both mean no font; for example "Arial-BOLD-14" goes
					// through Font.decode, while "" gives the grid's own font.
					setFont(_fontTypeString != null && _fontTypeString.length() > 0 ? Font.decode(_fontTypeString) : GridComponent.this.getFont());
					// Colours are applied after the super call, so they override whatever super
					// chose, including the selection colours. A string Color.decode cannot parse,
					// such as "red", throws NumberFormatException.
					if (_gridInputMessage.getForegroundString() != null && _gridInputMessage.getForegroundString().length() > 0)
						setForeground(Color.decode(_gridInputMessage.getForegroundString()));
					if (_gridInputMessage.getBackgroundString() != null && _gridInputMessage.getBackgroundString().length() > 0)
						setBackground(Color.decode(_gridInputMessage.getBackgroundString()));
					return this;
				}
			});
			ivjScrollPaneTable.setOpaque(false);
			ivjScrollPaneTable.setGridColor(new Color(255, 153, 153));
			// Lets the table rebuild its columns from the model when the model's structure
			// changes.
			ivjScrollPaneTable.setAutoCreateColumnsFromModel(true);
			ivjScrollPaneTable.setPreferredScrollableViewportSize(new Dimension(200, 480));

			ivjScrollPaneTable.setBounds(0, 0, 200, 480);
			ivjScrollPaneTable.addKeyListener(KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}

public int getScrollSize() {
	return iScrollSize;
}

private JPanel getVerticalPanel() {
	if (ivjVerticalPanel == null) {
		try {
			ivjVerticalPanel = new javax.swing.JPanel();
			ivjVerticalPanel.setName("VerticalPanel");
			ivjVerticalPanel.setPreferredSize(new java.awt.Dimension(10, 10));
			ivjVerticalPanel.setOpaque(false);
			ivjVerticalPanel.setLayout(null);
			ivjVerticalPanel.addKeyListener(KeyboardListener.getInstance());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVerticalPanel;
}

private void handleException(Throwable exception) {}

/**
 * Lays out with BorderLayout. The two side panels have a 10 by 10 preferred size, so they keep a
 * strip free below and to the right of the scroll pane.
 */
private void initialize() {
	try {
		setName("GridComponent");
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());
		setSize(158, 194);
		add(getHorizontalPanel(), "South");
		add(getVerticalPanel(), "East");
		add(getScrollPane(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Call after setColumnCount, because the count stored on this component is pushed into the model
 * here.
 */
public void initializeComponent() {
	// SE INICIALIZA EL MODELO
	modelGridComponent.setColumnCount(getColumnCount());

	getScrollPaneTable().setModel(modelGridComponent);

	// SE AGREGA UN TABLECOLUMN AL COLUMN MODEL
	TableColumnModel _tableColumnModel = getScrollPaneTable().getColumnModel();
	// A TableColumn built with no arguments points at model index 0, so this added column shows
	// the model's first column.
	TableColumn _tableColumn = new TableColumn();
	_tableColumnModel.addColumn(_tableColumn);

	// SE DA EL COLOR ADECUADO AL VIEWPORT
	getScrollPane().getViewport().setOpaque(false);

	// SE ACTUALIZA EL COLUMN MODEL CON EL HEADER RENDERER
	for (int _iIndex = 0; _iIndex < _tableColumnModel.getColumnCount(); _iIndex++) {
		// Every column in the model, including the one just added, gets an empty header and a
		// HeaderRenderer.
		_tableColumn = _tableColumnModel.getColumn(_iIndex);
		_tableColumn.setHeaderValue("");
		_tableColumn.setHeaderRenderer(new HeaderRenderer());
	}
}

public boolean isHorizontalScroll() {
	return bHorizontalScroll;
}
public boolean isVerticalScroll() {
	return bVerticalScroll;
}

public static void main(java.lang.String[] args) {
	try {
		javax.swing.JWindow frame = new javax.swing.JWindow();
		GridComponent aGridComponent = new ar.com.norvimex.pos.component.GridComponent();
		aGridComponent.setOpaque(false);

		// The demo sets the row height and column count before initializeComponent, which reads
		// that count.
		aGridComponent.setRowHeight(40);
		aGridComponent.setColumnCount(1);
		aGridComponent.initializeComponent();
		aGridComponent.setBorder(new EtchedBorder());

		frame.getContentPane().add(aGridComponent);
		frame.getContentPane().setBackground(Color.black);

		frame.setSize(300, 500);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}

public void setBackground(Color _color) {
	super.setBackground(_color);

	getScrollPane().setBackground(_color);
	getScrollPaneTable().setBackground(_color);
}

/**
 * Example: bounds 300 by 500 with a scroll size of 20 and only vertical scroll on give the scroll
 * pane and table 280 by 500.
 */
public void setBounds(int _iXLocation, int _iYLocation, int _iX, int _iY) {
	super.setBounds(_iXLocation, _iYLocation, _iX, _iY);

	if (isVerticalScroll()) _iX -= getScrollSize();
	if (isHorizontalScroll()) _iY -= getScrollSize();

	getScrollPane().setBounds(0, 0, _iX, _iY);
	getScrollPaneTable().setBounds(0, 0, _iX, _iY);
}

public void setBridge(Bridge newBridge) {
	bridge = newBridge;
}

public void setColumnCount(int newColumnCount) {
	iColumnCount = newColumnCount;

	// The model is updated at once, and initializeComponent writes the same count again.
	modelGridComponent.setColumnCount(iColumnCount);
}

public void setEventDispatcher(EventDispatcher _eventDispatcher) {}

public void setFont(Font _font) {
	super.setFont(_font);

	// Only the scroll pane is given the font. Cells get the font from GridComponent.this.getFont()
	// in the renderer.
	getScrollPane().setFont(_font);
}

public void setForeground(Color _color) {
	super.setForeground(_color);

	getScrollPane().setForeground(_color);
	getScrollPaneTable().setForeground(_color);
}

public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}

public void setHorizontalScroll(boolean newHorizontalScroll) {
	bHorizontalScroll = newHorizontalScroll;
}

public void setModelGridComponent(ModelGridComponent newModelGridComponent) {
	// Only replaces the field. The table keeps its previous model until initializeComponent calls
	// setModel.
	modelGridComponent = newModelGridComponent;
}

public void setNameString(String newNameString) {
	nameString = newNameString;
}

public void setOpaque(boolean _bOpaque) {
	super.setOpaque(_bOpaque);

	getScrollPane().setOpaque(_bOpaque);
	getScrollPaneTable().setOpaque(_bOpaque);
}

public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {}
public void setParent(Component _component) {}

/**
 * This panel keeps the full size, and the inner parts get the size less the scroll size, as in
 * setBounds.
 */
public void setPreferredSize(int _iX, int _iY) {
	super.setPreferredSize(new Dimension(_iX, _iY));
	
	if (isVerticalScroll()) _iX -= getScrollSize();
	if (isHorizontalScroll()) _iY -= getScrollSize();

	getScrollPane().setPreferredSize(new Dimension(_iX, _iY));
	getScrollPaneTable().setPreferredSize(new Dimension(_iX, _iY));
}

public void setRowHeight(int _iHeight) {
	// All rows get the same height.
	getScrollPaneTable().setRowHeight(_iHeight);
}

public void setScrollSize(int newScrollSize) {
	iScrollSize = newScrollSize;
}

public void setSize(int _iX, int _iY) {
	super.setSize(_iX, _iY);

	if (isVerticalScroll()) _iX -= getScrollSize();
	if (isHorizontalScroll()) _iY -= getScrollSize();

	getScrollPane().setSize(_iX, _iY);
	getScrollPaneTable().setSize(_iX, _iY);
}

public void setVerticalScroll(boolean newVerticalScroll) {
	bVerticalScroll = newVerticalScroll;
}
public void loseFocus() {
	
}

public void setVisible(String string) {
	// Only "true", in any letter case, gives true. Any other text, or null, hides the component.
	setVisible(new Boolean(string).booleanValue());
}

public void setLocation(String x, String y) {
	// Text that is not an integer throws NumberFormatException.
	setLocation(Integer.parseInt(x), Integer.parseInt(y));
}

public List getChilds() {
	// Returns null rather than an empty list, and addChild ignores what it is given.
	return null;
}

public Component getComponent(String name) {
	// Matches by nameString, which throws NullPointerException if setNameString was given null.
	return getNameString().equals(name) ? this : null;
}
}
