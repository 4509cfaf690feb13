/*
 * Swing frame that loads an XML message file and shows each message element as a row of a
 * one-column table and as a child node of a tree. Components are built lazily by getter methods
 * that cache each widget in its field, and initialize assembles them into the frame and wires the
 * two menu items and the dialog button to one shared action listener. Choosing Open shows a file
 * chooser that stores the chosen path in filenameString; fillTable then reads that path, calls
 * generateTable to parse and serialize the messages, and replaces the table and tree models.
 * Connect only shows and closes a small dialog, and each event path catches Throwable and prints
 * its stack trace.
 */
package ar.com.norvimex.pos.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;

public class Test extends JFrame
{
  private static final long serialVersionUID = 1L;
  private JPanel ivjJFrameContentPane = null;
  private JScrollPane ivjJScrollPane1 = null;
  private JSplitPane ivjJSplitPane1 = null;
  private JTree ivjJTree1 = null;
  private JTable ivjScrollPaneTable = null;
  private JMenu ivjJMenuTest = null;
  private JMenuBar ivjTestJMenuBar = null;
  /**
   * Single listener shared by the Connect menu item, the Connect button and the Open menu item; it
   * tells them apart by the event source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JButton ivjJButtonConnect = null;
  private JDialog ivjJDialogConnect = null;
  private JPanel ivjJDialogContentPane = null;
  private JLabel ivjJLabelConnect = null;
  private JMenuItem ivjJMenuItemConnect = null;
  private JTextField ivjJTextFieldConnect = null;
  private JMenuItem ivjJMenuItemOpen = null;
  private JPanel ivjJPanelTool = null;
  private JPanel ivjJPanelToolbar = null;
  private JTextArea ivjJTextArea1 = null;
  private JLabel ivjJLabelMessage = null;
  private JPanel ivjJPanel1 = null;
  private JPanel ivjJPanelMessage = null;
  private JScrollPane ivjJScrollPane2 = null;

  /**
   * Dispatches by comparing the event source by identity with the cached components; this matches
   * because each getter returns the same instance after its first call, so the listener registered
   * in initConnections and the object compared here are one object.
   */
  class IvjEventHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == Test.this.getJMenuItemConnect())
        connEtoC1(e);
      if (e.getSource() == Test.this.getJButtonConnect())
        connEtoC2();
      if (e.getSource() == Test.this.getJMenuItemOpen())
        connEtoC3(e);
    }
  };
  private TableColumn ivjTableColumn1 = null;

  /**
   * Builds the whole frame through initialize; main uses this constructor.
   */
  public Test()
  {
    initialize();
  }

  /**
   * Only passes the title to JFrame; initialize is not called here, so no menu bar, content pane
   * or listeners are set up by this constructor.
   */
  public Test(String title)
  {
    super(title);
  }

  /**
   * Closes the connect dialog; the dialog object stays cached in its field, so a later connect
   * call shows the same dialog again.
   */
  public void buttonConnect()
  {
    getJDialogConnect().dispose();
  }

  /**
   * Makes the lazily built connect dialog visible; the first call creates it along with its label,
   * text field and button.
   */
  public void connect(ActionEvent actionEvent)
  {
    getJDialogConnect().show();
  }

  /**
   * Wrapper that routes any Throwable from connect to handleException so it never reaches the
   * Swing event thread.
   */
  private void connEtoC1(ActionEvent arg1)
  {
    try
    {
      connect(arg1);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC2()
  {
    try
    {
      buttonConnect();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Order matters: open must run first because it sets filenameString, which fillTable reads.
   * Failures inside fillTable are caught in connEtoC4, so they are printed there and not here.
   */
  private void connEtoC3(ActionEvent arg1)
  {
    try
    {
      open();
      connEtoC4();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC4()
  {
    try
    {
      fillTable();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Does nothing when no file has been chosen yet or the path no longer exists. If the chooser is
   * cancelled after an earlier choice, filenameString keeps the old path and the old file is
   * loaded again.
   */
  public void fillTable() throws Exception
  {
    if ((filenameString != null) && (new File(filenameString).exists()))
    {
      // The fresh model has one column named Message; the table keeps its preset TableColumn,
      // whose model index defaults to 0, so it shows this column. Example: a file with three
      // message elements gives a three-row model.
      DefaultTableModel _defaultTableModel = new DefaultTableModel();
      Vector _vector = generateTable(filenameString);
      Vector _columnVector = new Vector();
      _columnVector.addElement("Message");
      _defaultTableModel.setDataVector(_vector, _columnVector);
      getScrollPaneTable().setModel(_defaultTableModel);
      // The tree lists the same messages under the file's name.
      DefaultMutableTreeNode _rootNode = new DefaultMutableTreeNode(new File(filenameString).getName());
      for (int _iIndex = 0; _iIndex < _vector.size(); _iIndex++)
      {
        // Each row is a one-element Vector built by generateTable, so element 0 is the serialized
        // XML text of one message.
        _rootNode.add(new DefaultMutableTreeNode(((Vector) _vector.elementAt(_iIndex)).elementAt(0)));
      }
      getJTree1().setModel(new DefaultTreeModel(_rootNode));
    }
  }

  private JButton getJButtonConnect()
  {
    if (ivjJButtonConnect == null)
    {
      try
      {
        ivjJButtonConnect = new JButton();
        ivjJButtonConnect.setName("JButtonConnect");
        ivjJButtonConnect.setText("Connect");
        ivjJButtonConnect.setBounds(93, 39, 85, 25);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJButtonConnect;
  }

  /**
   * Lazy getter: builds the dialog once and caches it. The inner getJDialogConnect call returns
   * the field already assigned above, so it does not recurse. Close operation 2 is
   * DISPOSE_ON_CLOSE.
   */
  private JDialog getJDialogConnect()
  {
    if (ivjJDialogConnect == null)
    {
      try
      {
        ivjJDialogConnect = new JDialog();
        ivjJDialogConnect.setName("JDialogConnect");
        ivjJDialogConnect.setDefaultCloseOperation(2);
        ivjJDialogConnect.setBounds(517, 531, 286, 103);
        getJDialogConnect().setContentPane(getJDialogContentPane());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJDialogConnect;
  }

  private JPanel getJDialogContentPane()
  {
    if (ivjJDialogContentPane == null)
    {
      try
      {
        ivjJDialogContentPane = new JPanel();
        ivjJDialogContentPane.setName("JDialogContentPane");
        // Null layout, so the label, field and button are placed only by the setBounds calls in
        // their own getters.
        ivjJDialogContentPane.setLayout(null);
        getJDialogContentPane().add(getJLabelConnect(), getJLabelConnect().getName());
        getJDialogContentPane().add(getJTextFieldConnect(), getJTextFieldConnect().getName());
        getJDialogContentPane().add(getJButtonConnect(), getJButtonConnect().getName());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJDialogContentPane;
  }

  private JPanel getJFrameContentPane()
  {
    if (ivjJFrameContentPane == null)
    {
      try
      {
        ivjJFrameContentPane = new JPanel();
        ivjJFrameContentPane.setName("JFrameContentPane");
        ivjJFrameContentPane.setLayout(new BorderLayout());
        // BorderLayout places the tree/table split in the centre, the message panel below it and
        // the empty toolbar panel above it.
        getJFrameContentPane().add(getJSplitPane1(), "Center");
        getJFrameContentPane().add(getJPanelTool(), "South");
        getJFrameContentPane().add(getJPanelToolbar(), "North");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJFrameContentPane;
  }

  private JLabel getJLabelConnect()
  {
    if (ivjJLabelConnect == null)
    {
      try
      {
        ivjJLabelConnect = new JLabel();
        ivjJLabelConnect.setName("JLabelConnect");
        ivjJLabelConnect.setText("Connect to Bridge:");
        ivjJLabelConnect.setBounds(10, 11, 108, 14);
        ivjJLabelConnect.setForeground(Color.black);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJLabelConnect;
  }

  private JLabel getJLabelMessage()
  {
    if (ivjJLabelMessage == null)
    {
      try
      {
        ivjJLabelMessage = new JLabel();
        ivjJLabelMessage.setName("JLabelMessage");
        // Font style 0 is Font.PLAIN.
        ivjJLabelMessage.setFont(new Font("dialog", 0, 12));
        ivjJLabelMessage.setText("Message");
        ivjJLabelMessage.setBounds(19, 3, 59, 14);
        ivjJLabelMessage.setForeground(Color.black);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJLabelMessage;
  }

  private JMenuItem getJMenuItemConnect()
  {
    if (ivjJMenuItemConnect == null)
    {
      try
      {
        ivjJMenuItemConnect = new JMenuItem();
        ivjJMenuItemConnect.setName("JMenuItemConnect");
        ivjJMenuItemConnect.setText("Connect");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJMenuItemConnect;
  }

  private JMenuItem getJMenuItemOpen()
  {
    if (ivjJMenuItemOpen == null)
    {
      try
      {
        ivjJMenuItemOpen = new JMenuItem();
        ivjJMenuItemOpen.setName("JMenuItemOpen");
        ivjJMenuItemOpen.setText("Open");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJMenuItemOpen;
  }

  private JMenu getJMenuTest()
  {
    if (ivjJMenuTest == null)
    {
      try
      {
        ivjJMenuTest = new JMenu();
        ivjJMenuTest.setName("JMenuTest");
        ivjJMenuTest.setText("Test");
        ivjJMenuTest.add(getJMenuItemConnect());
        ivjJMenuTest.add(getJMenuItemOpen());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJMenuTest;
  }

  private JPanel getJPanel1()
  {
    if (ivjJPanel1 == null)
    {
      try
      {
        ivjJPanel1 = new JPanel();
        ivjJPanel1.setName("JPanel1");
        ivjJPanel1.setLayout(new BorderLayout());
        getJPanel1().add(getJScrollPane2(), "Center");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJPanel1;
  }

  private JPanel getJPanelMessage()
  {
    if (ivjJPanelMessage == null)
    {
      try
      {
        ivjJPanelMessage = new JPanel();
        ivjJPanelMessage.setName("JPanelMessage");
        // Fixed height of 20 pixels; in the North region of the tool panel only the preferred
        // height is used and the width is stretched to fit.
        ivjJPanelMessage.setPreferredSize(new Dimension(0, 20));
        ivjJPanelMessage.setLayout(null);
        ivjJPanelMessage.setMinimumSize(new Dimension(0, 20));
        ivjJPanelMessage.setMaximumSize(new Dimension(0, 20));
        getJPanelMessage().add(getJLabelMessage(), getJLabelMessage().getName());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJPanelMessage;
  }

  private JPanel getJPanelTool()
  {
    if (ivjJPanelTool == null)
    {
      try
      {
        ivjJPanelTool = new JPanel();
        ivjJPanelTool.setName("JPanelTool");
        ivjJPanelTool.setBorder(new EtchedBorder());
        ivjJPanelTool.setLayout(new BorderLayout());
        ivjJPanelTool.setMaximumSize(new Dimension(100, 0));
        // In the frame's South region the preferred height of 150 sets the panel's height; the
        // width is stretched by BorderLayout.
        ivjJPanelTool.setPreferredSize(new Dimension(100, 150));
        ivjJPanelTool.setMinimumSize(new Dimension(100, 0));
        getJPanelTool().add(getJPanelMessage(), "North");
        getJPanelTool().add(getJPanel1(), "Center");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJPanelTool;
  }

  private JPanel getJPanelToolbar()
  {
    if (ivjJPanelToolbar == null)
    {
      try
      {
        ivjJPanelToolbar = new JPanel();
        ivjJPanelToolbar.setName("JPanelToolbar");
        ivjJPanelToolbar.setBorder(new EtchedBorder());
        // Null layout with no children added; the panel only reserves a 50-pixel strip at the top
        // of the frame.
        ivjJPanelToolbar.setLayout(null);
        ivjJPanelToolbar.setMaximumSize(new Dimension(0, 50));
        ivjJPanelToolbar.setPreferredSize(new Dimension(0, 50));
        ivjJPanelToolbar.setMinimumSize(new Dimension(0, 50));
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJPanelToolbar;
  }

  private JScrollPane getJScrollPane1()
  {
    if (ivjJScrollPane1 == null)
    {
      try
      {
        ivjJScrollPane1 = new JScrollPane();
        ivjJScrollPane1.setName("JScrollPane1");
        // 22 and 32 are the Swing constants for always showing the vertical and horizontal scroll
        // bars.
        ivjJScrollPane1.setVerticalScrollBarPolicy(22);
        ivjJScrollPane1.setHorizontalScrollBarPolicy(32);
        // getScrollPaneTable calls back into getJScrollPane1 to set the column header; this works
        // because ivjJScrollPane1 was assigned above, so the inner call returns it without
        // building a second scroll pane.
        getJScrollPane1().setViewportView(getScrollPaneTable());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJScrollPane1;
  }

  private JScrollPane getJScrollPane2()
  {
    if (ivjJScrollPane2 == null)
    {
      try
      {
        ivjJScrollPane2 = new JScrollPane();
        ivjJScrollPane2.setName("JScrollPane2");
        getJScrollPane2().setViewportView(getJTextArea1());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJScrollPane2;
  }

  private JSplitPane getJSplitPane1()
  {
    if (ivjJSplitPane1 == null)
    {
      try
      {
        // 1 is JSplitPane.HORIZONTAL_SPLIT, so the tree sits on the left and the table on the
        // right, with the divider 100 pixels from the left edge.
        ivjJSplitPane1 = new JSplitPane(1);
        ivjJSplitPane1.setName("JSplitPane1");
        ivjJSplitPane1.setDividerLocation(100);
        getJSplitPane1().add(getJTree1(), "left");
        getJSplitPane1().add(getJScrollPane1(), "right");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJSplitPane1;
  }

  private JTextArea getJTextArea1()
  {
    if (ivjJTextArea1 == null)
    {
      try
      {
        ivjJTextArea1 = new JTextArea();
        ivjJTextArea1.setName("JTextArea1");
        ivjJTextArea1.setBounds(0, 0, 160, 120);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJTextArea1;
  }

  private JTextField getJTextFieldConnect()
  {
    if (ivjJTextFieldConnect == null)
    {
      try
      {
        ivjJTextFieldConnect = new JTextField();
        ivjJTextFieldConnect.setName("JTextFieldConnect");
        ivjJTextFieldConnect.setText("127.0.0.1");
        ivjJTextFieldConnect.setBounds(120, 9, 139, 20);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJTextFieldConnect;
  }

  private JTree getJTree1()
  {
    if (ivjJTree1 == null)
    {
      try
      {
        ivjJTree1 = new JTree();
        ivjJTree1.setName("JTree1");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJTree1;
  }

  private JTable getScrollPaneTable()
  {
    if (ivjScrollPaneTable == null)
    {
      try
      {
        ivjScrollPaneTable = new JTable();
        ivjScrollPaneTable.setName("ScrollPaneTable");
        // The header is set explicitly because the table is added to the scroll pane with
        // setViewportView only after this getter returns.
        getJScrollPane1().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
        ivjScrollPaneTable.setBounds(0, 0, 200, 200);
        // Turning off automatic columns keeps the single preset Message column when fillTable
        // installs a new model instead of rebuilding columns from it.
        ivjScrollPaneTable.setAutoCreateColumnsFromModel(false);
        ivjScrollPaneTable.addColumn(getTableColumn1());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjScrollPaneTable;
  }

  private TableColumn getTableColumn1()
  {
    if (ivjTableColumn1 == null)
    {
      try
      {
        ivjTableColumn1 = new TableColumn();
        ivjTableColumn1.setIdentifier("Message");
        ivjTableColumn1.setHeaderValue("Message");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjTableColumn1;
  }

  private JMenuBar getTestJMenuBar()
  {
    if (ivjTestJMenuBar == null)
    {
      try
      {
        ivjTestJMenuBar = new JMenuBar();
        ivjTestJMenuBar.setName("TestJMenuBar");
        ivjTestJMenuBar.add(getJMenuTest());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjTestJMenuBar;
  }

  /**
   * Every caught Throwable in this class ends here and is only printed to standard output;
   * execution continues with whatever state the failed step left, for example a component field
   * that stays null.
   */
  private void handleException(Throwable exception)
  {
    exception.printStackTrace(System.out);
  }

  /**
   * Must run after the components exist; each getter call here creates its component if initialize
   * has not already done so.
   */
  private void initConnections() throws Exception
  {
    getJMenuItemConnect().addActionListener(ivjEventHandler);
    getJButtonConnect().addActionListener(ivjEventHandler);
    getJMenuItemOpen().addActionListener(ivjEventHandler);
  }

  private void initialize()
  {
    try
    {
      setName("Test");
      // 2 is DISPOSE_ON_CLOSE; main adds a window listener that exits the program when the window
      // is closing.
      setDefaultCloseOperation(2);
      setTitle("Test 0.01");
      // Initial size 521 by 476 pixels; main later grows it by the window insets.
      setSize(521, 476);
      setJMenuBar(getTestJMenuBar());
      setContentPane(getJFrameContentPane());
      initConnections();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  public static void main(String[] args)
  {
    try
    {
      // Uses the platform look and feel; if this fails, the catch below prints the error and no
      // frame is shown.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      Test aTest = new Test();
      aTest.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          System.exit(0);
        }
      });
      // The frame is shown before reading insets, because the window decorations are known only
      // once the frame has been displayed. Example: insets of 4 on the left, right and bottom and
      // 30 on top turn 521 by 476 into 529 by 510, so the content keeps roughly its designed area.
      aTest.show();
      java.awt.Insets insets = aTest.getInsets();
      aTest.setSize(aTest.getWidth() + insets.left + insets.right, aTest.getHeight() + insets.top + insets.bottom);
      aTest.setVisible(true);
    }
    catch (Throwable exception)
    {
      System.err.println("Exception occurred in main() of javax.swing.JFrame");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Shows a modal open dialog; filenameString is changed only when the user confirms, since a
   * return value of 0 is JFileChooser.APPROVE_OPTION. Cancelling or an error leaves the previous
   * value in place.
   */
  public void open()
  {
    JFileChooser _fileChooser = new JFileChooser();
    _fileChooser.setDialogTitle("Message File");
    _fileChooser.setCurrentDirectory(new File("c:\\demo2\\"));
    int returnVal = _fileChooser.showOpenDialog(getParent());
    if (returnVal == 0)
    {
      filenameString = _fileChooser.getSelectedFile().getAbsolutePath();
    }
  }

  /**
   * Absolute path of the last confirmed file, shared between open, which writes it, and fillTable,
   * which reads it; null until a file is chosen.
   */
  protected String filenameString = null;

  /**
   * Parses the file into a DOM, selects every message element that is a direct child of a root
   * element named messages, and serializes each one back to XML text. Returns a Vector of rows,
   * each a Vector holding one String; a file with no matching elements gives an empty Vector.
   */
  public Vector generateTable(String _filenameString) throws Exception
  {
    DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
    // external entities are not resolved while parsing the message file
    dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dfactory.setXIncludeAware(false);
    dfactory.setExpandEntityReferences(false);
    Document _document;
    // try-with-resources closes the stream once parsing ends, whether it succeeds or throws; parse
    // and I/O errors propagate to the caller.
    try (FileInputStream _fileInputStream = new FileInputStream(_filenameString))
    {
      _document = dfactory.newDocumentBuilder().parse(new InputSource(_fileInputStream));
    }
    Transformer serializer = TransformerFactory.newInstance().newTransformer();
    // Omitting the XML declaration keeps each row to the message element itself, without a leading
    // declaration line.
    serializer.setOutputProperty("omit-xml-declaration", "yes");
    NodeIterator nl = XPathAPI.selectNodeIterator(_document, "/messages/message");
    Node n;
    Vector _vector = new Vector();
    // nextNode returns null once the selection is exhausted, which ends the loop; messages are
    // added in document order.
    while ((n = nl.nextNode()) != null)
    {
      // Each message is written into its own writer and becomes a one-column row.
      StringWriter _stringWriter = new StringWriter();
      serializer.transform(new DOMSource(n), new StreamResult(_stringWriter));
      Vector _rowVector = new Vector();
      _rowVector.addElement(_stringWriter.toString());
      _vector.addElement(_rowVector);
    }
    return _vector;
  }
}
