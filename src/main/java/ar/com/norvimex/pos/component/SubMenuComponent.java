package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel that lays out child Components. With the variable flag off it uses a fixed grid of rows by
 * columns. With it on it uses a GridBagLayout where each ButtonComponent supplies its own cell and
 * span.
 */
public class SubMenuComponent extends JPanel implements Component
{
	private static final long serialVersionUID = 1L;
	/**
	 * Children in the order they were added. getChilds returns this same Vector, so changes made
	 * through it affect the panel.
	 */
	protected Vector componentVector = new Vector();
	protected String nameString = "";
	protected HandlerManager handlerManager = null;
	protected Bridge bridge = null;
	/**
	 * Default grid is 2 rows by 2 columns until setRow or setColumn is called.
	 */
	protected int iRow = 2;
	protected int iColumn = 2;
	protected String messageString = "";
	protected String destinationString = "";
	protected boolean bDisplay = false;
	protected Component parent = null;
	protected GridBagLayout gridBagLayout = null;
	protected int iColumnCount = 0;
	protected boolean bVariable = false;

	/**
	 *  Constructor.
	 *
	 */
	public SubMenuComponent()
	{
		super();
		initialize();
	}

	/**
	 *  Init this <code>SubMenuComponent</code>.
	 *
	 */
	private void initialize()
	{
		try {
			setName("SubMenuComponent");
			// Placeholder layout until generateGrid installs the real one.
			setLayout( new GridLayout() );
			// The overridden setSize also sets the preferred size, so 308x214 becomes the size
			// that initializeComponent divides into cells.
			setSize(308, 214);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 *  Get child component.
	 *
	 *  @param _iElement The component position.
	 *  @return The child component.
	 */
	public Component componentAt( int _iElement )
	{
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
		return (Component)componentVector.elementAt( _iElement );
	}

	/**
	 *  Generates the grid layout for this button submenu.
	 *
	 */
	public void generateGrid()
	{
		// Call this before adding children in variable mode. addChild sets constraints on
		// gridBagLayout, which is null until this runs.
		if ( this.isVariable() ) {
			gridBagLayout = getPanelGridBagLayout();
			GridBagConstraints _gridBagConstraints = new GridBagConstraints();
			_gridBagConstraints.fill = GridBagConstraints.BOTH;
			this.setLayout( gridBagLayout );
		} else {
			// GridLayout gets iRow rows and iColumn columns. If both are 0, GridLayout throws, the
			// helper swallows it and the panel gets a null layout.
			GridLayout _gridLayout = getPanelGridLayout( getRow(), getColumn() );
			this.setLayout( _gridLayout );
		}
	}

	/**
	 *  Exception handle.
	 *
	 *  @param exception The exception thrown.
	 */
	private void handleException( Throwable exception )
	{
	}

	/**
	 *  Main function.
	 *
	 *  @param args Program arguments.
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			SubMenuComponent aSubMenuComponent = new SubMenuComponent();
			frame.setContentPane(aSubMenuComponent);
			frame.setSize(aSubMenuComponent.getSize());
			frame.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) { System.exit(0); }
					});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 *  Add child component.
	 *
	 *  @param _component The child component.
	 */
	public void addChild( Component _component )
	{
		componentVector.addElement( _component );

		// Only ButtonComponent children carry a position and span. Other types cause a
		// ClassCastException that is ignored, and they are added without constraints.
		if ( this.isVariable() ) {
			try {
				GridBagConstraints _gridBagConstraints = new GridBagConstraints();
				_gridBagConstraints.fill = GridBagConstraints.BOTH;
				ButtonComponent _buttonComponent = (ButtonComponent)_component;
				_gridBagConstraints.gridx = _buttonComponent.getXPosition();
				_gridBagConstraints.gridy = _buttonComponent.getYPosition();
				_gridBagConstraints.gridwidth = _buttonComponent.getColumnSpan();
				_gridBagConstraints.gridheight = _buttonComponent.getRowSpan();
				gridBagLayout.setConstraints( _buttonComponent, _gridBagConstraints );
			}
			catch( ClassCastException _classCastException ) { }
		}
		// Every child must also be an AWT component, or this cast throws.
		add( (java.awt.Component)_component );
	}

	/**
	 *  Add a new <code>Handler</code> to this <code>HandlerManager</code>.
	 *
	 *  @param _string The message used as key for the <code>Handler</code>.
	 *  @param _handler The <code>Handler</code> to add.
	 */
	public void addHandler( String _string, Handler _handler )
	{
		handlerManager.addHandler(_string, _handler);
	}

	/**
	 *  Set the focus to this component.
	 *
	 */
	public void focus()
	{
	}

	/**
	 *  Get the <code>Bridge</code>.
	 *
	 *  @return The <code>Bridge</code>.
	 */
	public Bridge getBridge()
	{
		return bridge;
	}

	/**
	 *  Get the name of this component.
	 *
	 *  @return The name of this component.
	 */
	public String getNameString()
	{
		return nameString;
	}

	/**
	 *  Sets the preferred size of every child to the size of one grid cell.
	 *
	 */
	public void initializeComponent()
	{
		int _iLength = componentVector.size();

		// A zero row or column count skips sizing, which avoids division by zero.
		if ( getRow() != 0 && getColumn() != 0 )
		{
			// A cell is the preferred size split evenly. For example, 308x214 in a 2x2 grid gives
			// each child 154x107, with integer division dropping any remainder.
			int _iHeigthRow = ( this.getPreferredSize().height / this.getRow() );
			int _iWidthColumn = ( this.getPreferredSize().width / this.getColumn() );

			for( int _iIndex = 0; _iIndex < _iLength; _iIndex++ )
			{
				// Every child must be a JComponent for this cast.
				JComponent _component = (JComponent)componentVector.elementAt( _iIndex );
				_component.setPreferredSize( new Dimension(_iWidthColumn, _iHeigthRow) );
			}
		}
		validate ( );
	}

	/**
	 *  A message is dispatched.
	 *
	 *  @param _messageEvent The <code>MessageEvent</code>.
	 */
	public void messageDispatched( MessageEvent _messageEvent )
	{
		handlerManager.messageDispatched(_messageEvent);
	}

	/**
	 *  Set the <code>Bridge</code> to this component.
	 *
	 *  @param newBridge The <code>Bridge</code>.
	 */
	public void setBridge( Bridge newBridge )
	{
		bridge = newBridge;
		Enumeration _enumeration = componentVector.elements();
		while ( _enumeration.hasMoreElements() )
			((Component)_enumeration.nextElement()).setBridge( newBridge );
	}

	/**
	 *  Set the EventDispatcher object used by this component to send events.
	 *
	 *  @param _eventDispatcher The EventDispatcher to use.
	 */
	public void setEventDispatcher( EventDispatcher _eventDispatcher )
	{
		// A null dispatcher leaves the children unchanged.
		if ( _eventDispatcher == null )
			return;

		Enumeration _enumeration = componentVector.elements();
		while ( _enumeration.hasMoreElements() )
		{
			Component _component = (Component)_enumeration.nextElement();
			// Each child is registered with the dispatcher and then handed it, so nested children
			// register too. This panel itself is not registered.
			_eventDispatcher.addComponent( _component );
			_component.setEventDispatcher( _eventDispatcher );
		}
	}

	/**
	 *  Set the <code>HandlerManager</code> to this component.
	 *
	 *  @param newHandlerManager The <code>HandlerManager</code> to set.
	 */
	public void setHandlerManager( HandlerManager newHandlerManager )
	{
		handlerManager = newHandlerManager;
	}

	/**
	 *  Set the name of this component.
	 *
	 *  @param newNameString The name of this component.
	 */
	public void setNameString( String newNameString )
	{
		nameString = newNameString;
	}

	/**
	 *  Set the <code>OutputEventDispatcher</code> to this component.
	 *
	 *  @param _outputEventDispatcher The <code>OutputEventDispatcher</code>.
	 */
	public void setOutputEventDispatcher( OutputEventDispatcher _outputEventDispatcher )
	{
		// A null dispatcher leaves the children unchanged. Otherwise it is passed down to every
		// child.
		if( _outputEventDispatcher == null )
			return;

		Enumeration _enumeration = componentVector.elements();
		while ( _enumeration.hasMoreElements() )
		{
			Component _component = (Component)_enumeration.nextElement();
			_component.setOutputEventDispatcher( _outputEventDispatcher );
		}
	}

	/**
	 *  Set the parent of this component.
	 *
	 *  @param newParent The parent of this component.
	 */
	public void setParent( Component newParent )
	{
		parent = newParent;
	}

	/**
	 *  Moves and resizes this component.
	 *
	 *  @param _iXLocation The new x-coordinate of this component.
	 *  @param _iYLocation The new y-coordinate of this component.
	 *  @param _iX The new width of this component.
	 *  @param _iY The new height of this component.
	 */
	public void setBounds( int _iXLocation, int _iYLocation, int _iX, int _iY )
	{
		super.setBounds( _iXLocation, _iYLocation, _iX, _iY );
	}

	/**
	 *  Enables or disables this component and its children, depending on the value of the parameter _bVisible.
	 *
	 *  @param _bVisible If true, this component is enabled; otherwise it is disabled.
	 */
	public void setEnabled( boolean _bVisible )
	{
		super.setEnabled( _bVisible );
		// Enabling or disabling also applies to every child, not only to this panel.
		Enumeration _enumeration = componentVector.elements();
		while ( _enumeration.hasMoreElements() )
		{
			Component _component = (Component)_enumeration.nextElement();
			_component.setEnabled( _bVisible );
		}
	}

	/**
	 *  If true the component paints every pixel within its bounds.
	 *
	 *  @param _bOpaque If true the component paints every pixel within its bounds.
	 */
	public void setOpaque( boolean _bOpaque )
	{
		super.setOpaque( _bOpaque );
	}

	/**
	 *  Resizes this component so that it has width _iX and height _iY.
	 *
	 *  @param _iX The new width of this component in pixels.
	 *  @param _iY The new height of this component in pixels.
	 */
	public void setSize( int _iX, int _iY )
	{
		super.setSize( _iX, _iY );
		// Keeping the preferred size equal to the set size makes layout managers respect it, and
		// initializeComponent uses it for cell sizes.
		super.setPreferredSize( new Dimension( _iX, _iY ) );
	}

	/**
	 *  Shows or hides this component depending on the value of parameter _bVisible.
	 *
	 *  @param _bVisible Whether the component should be visible.
	 */
	public void setVisible( boolean _bVisible )
	{
		super.setVisible( _bVisible );
	}

	/**
	 *  Get the column number for this button submenu.
	 *
	 *  @return The column number for this button submenu.
	 */
	public int getColumn()
	{
		return iColumn;
	}

	/**
	 *  Get the destination controls.
	 *
	 *  @return The destination controls.
	 */
	public String getDestinationString()
	{
		return destinationString;
	}

	/**
	 *  Get the <code>HandlerManager</code> for this component.
	 *
	 *  @return The <code>HandlerManager</code> for this component.
	 */
	public HandlerManager getHandlerManager()
	{
		return handlerManager;
	}

	/**
	 *  Get the messages.
	 *
	 *  @return The messages.
	 */
	public String getMessageString()
	{
		return messageString;
	}

	/**
	 *  Get the panel grid bag layout.
	 *
	 *  @return The panel grid bag layout.
	 */
	private GridBagLayout getPanelGridBagLayout()
	{
		GridBagLayout ivjPanelGridBagLayout = null;
		try {
			ivjPanelGridBagLayout = new GridBagLayout();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanelGridBagLayout;
	}

	/**
	 *  Get the panel grid layout.
	 *
	 *  @param _iColumn The column number.
	 *  @param _iRow The row number.
	 *  @return The grid layout.
	 */
	private GridLayout getPanelGridLayout( int _iColumn, int _iRow )
	{
		GridLayout ivjPanelGridLayout = null;
		try {
			ivjPanelGridLayout = new GridLayout( _iColumn, _iRow );
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanelGridLayout;
	}

	/**
	 *  Get the row number for this button submenu.
	 *
	 *  @return The row number for this button submenu.
	 */
	public int getRow()
	{
		return iRow;
	}

	/**
	 *  Get if this button is display into main container.
	 *
	 *  @return true if this button is display into main container and false otherwise.
	 */
	public boolean isDisplay()
	{
		return bDisplay;
	}

	/**
	 *  Get if the main container is variable.
	 *
	 *  @return true if the main container is variable and false otherwise.
	 */
	public boolean isVariable()
	{
		return bVariable;
	}

	/**
	 *  Set the column number for this button submenu.
	 *
	 *  @param newColumn The column number for this button submenu.
	 */
	public void setColumn( int newColumn )
	{
		iColumn = newColumn;
	}

	/**
	 *  Set the destination name of this button submenu.
	 *
	 *  @param newDestinationString The destination name of this button submenu.
	 */
	public void setDestinationString( String newDestinationString )
	{
		destinationString = newDestinationString;
	}

	/**
	 *  Set if this button is to display into main container.
	 *
	 *  @param newDisplay true if the button is to display into main container and false otherwise.
	 */
	public void setDisplay( boolean newDisplay )
	{
		bDisplay = newDisplay;
	}

	/**
	 *  Set the messages of this button submenu.
	 *
	 *  @param newMessageString The messages of this button submenu.
	 */
	public void setMessageString( String newMessageString )
	{
		messageString = newMessageString;
	}

	/**
	 *  Set the row number.
	 *
	 *  @param newRow The row number.
	 */
	public void setRow( int newRow )
	{
		iRow = newRow;
	}

	/**
	 *  Set if the main container is variable.
	 *
	 *  @param newVariable true if the container is variable and false otherwise.
	 */
	public void setVariable( boolean newVariable )
	{
		bVariable = newVariable;
	}

	@Override
	public void loseFocus() {
	}

	@Override
	public void setVisible(String string) {
		// Only "true", in any letter case, gives true. Anything else, including null, gives false.
		setVisible(new Boolean(string).booleanValue());
	}

	@Override
	public void setLocation(String x, String y) {
		// Both strings must be decimal integers, or NumberFormatException is thrown.
		setLocation(Integer.parseInt(x),Integer.parseInt(y));
	}

	@Override
	public List getChilds() {
		return componentVector;
	}

	@Override
	public Component getComponent(String name) {
		// Depth-first search: this panel first, then each child's subtree in insertion order. The
		// first match wins, and null is returned when nothing matches.
		if (getNameString().equals(name)) {
			return this;
		}
		List _list = getChilds();
		for (int _j = 0; _j < _list.size(); _j++) {
			Component _component = (Component)_list.get(_j);
			Component compFound = _component.getComponent(name);
			if (compFound != null) {
				return compFound;
			}
		}
		return null;
	}

}
