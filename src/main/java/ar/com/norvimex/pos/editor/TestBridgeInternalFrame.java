package ar.com.norvimex.pos.editor;

/**
 * Ventana interna de prueba del escritorio del editor. It holds the content and menu bar of a
 * Test frame (message tree, message table and text panel), which is never shown itself.
 */
public class TestBridgeInternalFrame extends javax.swing.JInternalFrame
{
	private static final long serialVersionUID = 1L;

	public TestBridgeInternalFrame()
	{
		super("Test", true, true, true, true);
		initialize();
	}

	/**
	 * The frame is made visible here, because adding it to the desktop pane does not show it.
	 */
	private void initialize()
	{
		Test _test = new Test();
		setName("TestBridgeInternalFrame");
		setTitle(_test.getTitle());
		setJMenuBar(_test.getJMenuBar());
		setContentPane(_test.getContentPane());
		setBounds(0, 0, _test.getWidth(), _test.getHeight());
		setVisible(true);
	}
}
