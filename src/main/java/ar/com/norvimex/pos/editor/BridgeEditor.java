/*
 * Builds and runs the main editor window: a Swing frame whose menu bar, toolbar, status bar and
 * central desktop pane each come from a private getter that creates the component once, caches it
 * in a field and sends any failure to handleException. The no-argument constructor calls
 * initialize, which pulls the whole tree in through the menu-bar and content-pane getters and then
 * registers one shared IvjEventHandler on five menu items. That handler routes clicks through
 * connEto methods to exit, toggle bars, show the about box or add a test internal frame. main
 * shows a splash screen, centres the frame and exits the process once the frame closes.
 */
package ar.com.norvimex.pos.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * Main class for the POS Editor application.
 */
public class BridgeEditor extends javax.swing.JFrame
{
	private static final long serialVersionUID = 1L;
	private JMenuItem ivjAbout_BoxMenuItem = null;
	private JMenuItem ivjBooks_OnlineMenuItem = null;
	private JMenuBar ivjBridgeEditorJMenuBar = null;
	private JPanel ivjBridgeEditorPane = null;
	private JButton ivjCopyButton = null;
	private JMenuItem ivjCopyMenuItem = null;
	private JButton ivjCutButton = null;
	private JMenuItem ivjCutMenuItem = null;
	private JMenuItem ivjDeleteMenuItem = null;
	private JMenu ivjEditMenu = null;
	/**
	 * Single listener shared by all wired menu items; as a field initializer it already exists
	 * when the constructor body calls initialize and initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JMenuItem ivjExitMenuItem = null;
	private JMenu ivjFileMenu = null;
	private JMenuItem ivjFind_ReplaceMenuItem = null;
	private JMenuItem ivjHelp_TopicsMenuItem = null;
	private JMenu ivjHelpMenu = null;
	private JPanel ivjJFrameContentPane = null;
	private JSeparator ivjJSeparator1 = null;
	private JSeparator ivjJSeparator2 = null;
	private JSeparator ivjJSeparator3 = null;
	private JMenuItem ivjNewMenuItem = null;
	private JMenuItem ivjOpenMenuItem = null;
	private JButton ivjPasteButton = null;
	private JMenuItem ivjPasteMenuItem = null;
	private JMenuItem ivjRedoMenuItem = null;
	private JMenuItem ivjSave_AsMenuItem = null;
	private JMenuItem ivjSaveMenuItem = null;
	private JMenuItem ivjSelect_AllMenuItem = null;
	private JMenuItem ivjStatusbarMenuItem = null;
	private JPanel ivjStatusBarPane = null;
	private JLabel ivjStatusMsg1 = null;
	private JLabel ivjStatusMsg2 = null;
	private JMenuItem ivjToolbarMenuItem = null;
	private JToolBar ivjToolBarPane = null;
	private JMenuItem ivjUndoMenuItem = null;
	private JMenu ivjViewMenu = null;
	
	/**
	 * Dispatches by comparing the event source by identity against each getter's result. This
	 * works because every getter returns the same cached instance after its first call, so calling
	 * one here creates nothing new. Only the five items registered in initConnections deliver
	 * events here, and the checks are independent ifs, so a source matching none of them is
	 * ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == BridgeEditor.this.getExitMenuItem())
				connEtoM1(e);
			if (e.getSource() == BridgeEditor.this.getToolbarMenuItem())
				connEtoC1(e);
			if (e.getSource() == BridgeEditor.this.getStatusbarMenuItem())
				connEtoC2(e);
			if (e.getSource() == BridgeEditor.this.getAbout_BoxMenuItem())
				connEtoC3(e);
			if (e.getSource() == BridgeEditor.this.getNewMenuItem())
				connEtoC4(e);
		}
	}

	/**
	 * Hosts the internal frames added by executeTest; it sits in the Center of the
	 * BridgeEditorPane, so it takes whatever space the toolbar and status bar leave.
	 */
	private javax.swing.JDesktopPane ivjDesktopPane = null;

	/**
	 * Creates the editor frame and builds its components.
	 */
	public BridgeEditor()
	{
		super();
		// Builds every component and wires the listeners; the frame is not shown here, which main
		// does after centring it.
		initialize();
	}


	/**
	 * Reached from File > New through connEtoC4. Each call builds a new TestBridgeInternalFrame
	 * and adds it to the desktop pane, so repeated clicks add several; validate and repaint run on
	 * the internal frame before it is added.
	 */
	public void executeTest()
	{
        TestBridgeInternalFrame _testBridgeInternalFrame = new TestBridgeInternalFrame();
        _testBridgeInternalFrame.validate();
        _testBridgeInternalFrame.repaint();

        this.getDesktopPane().add(_testBridgeInternalFrame);
	}
	
	/**
	 * Creates a frame with the given title; its components are not built.
	 * @param title java.lang.String
	 */
	public BridgeEditor(java.lang.String title)
	{
		super(title);
	}
	/**
	 * Each connEto method wraps one action in a catch-all so that any Throwable it raises is
	 * printed through handleException instead of propagating out of actionPerformed; the event
	 * parameter is not used.
	 */
	private void connEtoC1(java.awt.event.ActionEvent event)
	{
		try
		{
			this.viewToolBar();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Behind View > Statusbar, guarded the same way as connEtoC1.
	 */
	private void connEtoC2(java.awt.event.ActionEvent event)
	{
		try
		{
			this.viewStatusBar();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Behind Help > About Box; because the dialog is modal, this returns only after the dialog is
	 * closed.
	 */
	private void connEtoC3(java.awt.event.ActionEvent event)
	{
		try
		{
			this.showAboutBox();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Behind File > New, which runs executeTest to add a test internal frame.
	 */
	private void connEtoC4(java.awt.event.ActionEvent event)
	{
		try
		{
			this.executeTest();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * File > Exit disposes the frame rather than calling System.exit; the process ends only
	 * through the windowClosed listener that main installs, so a frame created some other way just
	 * closes.
	 */
	private void connEtoM1(java.awt.event.ActionEvent event)
	{
		try
		{
			this.dispose();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Return the About_BoxMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getAbout_BoxMenuItem()
	{
		// Lazy-init pattern shared by every getter below: build on the first call, store in the
		// field, return the cached object afterwards. If a step throws after the field is
		// assigned, the exception is printed and the partly configured object is still returned;
		// if the constructor itself fails, null is returned and the next call tries again.
		if (ivjAbout_BoxMenuItem == null)
		{
			try
			{
				ivjAbout_BoxMenuItem = new JMenuItem();
				ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");
				ivjAbout_BoxMenuItem.setText("About Box");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjAbout_BoxMenuItem;
	}
	/**
	 * Return the Books_OnlineMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getBooks_OnlineMenuItem()
	{
		if (ivjBooks_OnlineMenuItem == null)
		{
			try
			{
				ivjBooks_OnlineMenuItem = new JMenuItem();
				ivjBooks_OnlineMenuItem.setName("Books_OnlineMenuItem");
				ivjBooks_OnlineMenuItem.setText("Books Online");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBooks_OnlineMenuItem;
	}
	/**
	 * Return the BridgeEditorJMenuBar property value.
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getBridgeEditorJMenuBar()
	{
		// Menus are added in display order, left to right: File, Edit, View, Help. Each menu
		// getter builds its own items, so this one call creates the whole menu tree.
		if (ivjBridgeEditorJMenuBar == null)
		{
			try
			{
				ivjBridgeEditorJMenuBar = new JMenuBar();
				ivjBridgeEditorJMenuBar.setName("BridgeEditorJMenuBar");
				ivjBridgeEditorJMenuBar.add(getFileMenu());
				ivjBridgeEditorJMenuBar.add(getEditMenu());
				ivjBridgeEditorJMenuBar.add(getViewMenu());
				ivjBridgeEditorJMenuBar.add(getHelpMenu());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBridgeEditorJMenuBar;
	}
	/**
	 * Return the BridgeEditorPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getBridgeEditorPane()
	{
		if (ivjBridgeEditorPane == null)
		{
			try
			{
				ivjBridgeEditorPane = new JPanel();
				ivjBridgeEditorPane.setName("BridgeEditorPane");
				ivjBridgeEditorPane.setLayout(new BorderLayout());
				// Calling the getter inside its own initialization does not recurse, because the
				// field was assigned above and the nested call simply returns it.
				getBridgeEditorPane().add(getDesktopPane(), "Center");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBridgeEditorPane;
	}
	/**
	 * Return the CopyButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getCopyButton()
	{
		if (ivjCopyButton == null)
		{
			try
			{
				ivjCopyButton = new JButton();
				ivjCopyButton.setName("CopyButton");
				// The icon is looked up at the classpath root; if loading it fails, the exception
				// is caught below and the button is returned with only the settings applied before
				// this line.
				ivjCopyButton.setIcon(new ImageIcon(getClass().getResource("/copy.gif")));
				// Empty text and zero insets make an icon-only button sized tightly to the image;
				// the text-position settings only take effect if text is set later.
				ivjCopyButton.setText("");
				ivjCopyButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjCopyButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjCopyButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCopyButton;
	}
	/**
	 * Return the CopyMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCopyMenuItem()
	{
		if (ivjCopyMenuItem == null)
		{
			try
			{
				ivjCopyMenuItem = new JMenuItem();
				ivjCopyMenuItem.setName("CopyMenuItem");
				ivjCopyMenuItem.setText("Copy");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCopyMenuItem;
	}
	/**
	 * Return the CutButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getCutButton()
	{
		if (ivjCutButton == null)
		{
			try
			{
				ivjCutButton = new JButton();
				ivjCutButton.setName("CutButton");
				ivjCutButton.setIcon(new ImageIcon(getClass().getResource("/cut.gif")));
				ivjCutButton.setText("");
				ivjCutButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjCutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjCutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCutButton;
	}
	/**
	 * Return the CutMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCutMenuItem()
	{
		if (ivjCutMenuItem == null)
		{
			try
			{
				ivjCutMenuItem = new JMenuItem();
				ivjCutMenuItem.setName("CutMenuItem");
				ivjCutMenuItem.setText("Cut");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCutMenuItem;
	}
	/**
	 * Return the DeleteMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDeleteMenuItem()
	{
		if (ivjDeleteMenuItem == null)
		{
			try
			{
				ivjDeleteMenuItem = new JMenuItem();
				ivjDeleteMenuItem.setName("DeleteMenuItem");
				ivjDeleteMenuItem.setText("Delete");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDeleteMenuItem;
	}
	/**
	 * Return the DesktopPane property value.
	 * @return javax.swing.JDesktopPane
	 */
	private javax.swing.JDesktopPane getDesktopPane()
	{
		if (ivjDesktopPane == null)
		{
			try
			{
				ivjDesktopPane = new javax.swing.JDesktopPane();
				ivjDesktopPane.setName("DesktopPane");
				ivjDesktopPane.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDesktopPane;
	}
	/**
	 * Return the EditMenu property value.
	 * @return javax.swing.JMenu
	 */
	private JMenu getEditMenu()
	{
		if (ivjEditMenu == null)
		{
			try
			{
				ivjEditMenu = new JMenu();
				ivjEditMenu.setName("EditMenu");
				ivjEditMenu.setText("Edit");
				// Adds run in display order; the two separators split the undo/redo, clipboard and
				// selection groups. None of these items is registered in initConnections, so
				// choosing them triggers no action in this class.
				ivjEditMenu.add(getUndoMenuItem());
				ivjEditMenu.add(getRedoMenuItem());
				ivjEditMenu.add(getJSeparator2());
				ivjEditMenu.add(getCutMenuItem());
				ivjEditMenu.add(getCopyMenuItem());
				ivjEditMenu.add(getPasteMenuItem());
				ivjEditMenu.add(getJSeparator3());
				ivjEditMenu.add(getDeleteMenuItem());
				ivjEditMenu.add(getSelect_AllMenuItem());
				ivjEditMenu.add(getFind_ReplaceMenuItem());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjEditMenu;
	}
	/**
	 * Return the ExitMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getExitMenuItem()
	{
		if (ivjExitMenuItem == null)
		{
			try
			{
				ivjExitMenuItem = new JMenuItem();
				ivjExitMenuItem.setName("ExitMenuItem");
				ivjExitMenuItem.setText("Exit");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjExitMenuItem;
	}
	/**
	 * Return the FileMenu property value.
	 * @return javax.swing.JMenu
	 */
	private JMenu getFileMenu()
	{
		if (ivjFileMenu == null)
		{
			try
			{
				ivjFileMenu = new JMenu();
				ivjFileMenu.setName("FileMenu");
				ivjFileMenu.setText("File");
				// New and Exit are the only entries here registered in initConnections; New runs
				// executeTest and Exit disposes the frame.
				ivjFileMenu.add(getNewMenuItem());
				ivjFileMenu.add(getOpenMenuItem());
				ivjFileMenu.add(getJSeparator1());
				ivjFileMenu.add(getSaveMenuItem());
				ivjFileMenu.add(getSave_AsMenuItem());
				ivjFileMenu.add(getExitMenuItem());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFileMenu;
	}
	/**
	 * Return the Find_ReplaceMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getFind_ReplaceMenuItem()
	{
		if (ivjFind_ReplaceMenuItem == null)
		{
			try
			{
				ivjFind_ReplaceMenuItem = new JMenuItem();
				ivjFind_ReplaceMenuItem.setName("Find_ReplaceMenuItem");
				ivjFind_ReplaceMenuItem.setText("Find/Replace");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFind_ReplaceMenuItem;
	}
	/**
	 * Return the Help_TopicsMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getHelp_TopicsMenuItem()
	{
		if (ivjHelp_TopicsMenuItem == null)
		{
			try
			{
				ivjHelp_TopicsMenuItem = new JMenuItem();
				ivjHelp_TopicsMenuItem.setName("Help_TopicsMenuItem");
				ivjHelp_TopicsMenuItem.setText("Help Topics");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjHelp_TopicsMenuItem;
	}
	/**
	 * Return the HelpMenu property value.
	 * @return javax.swing.JMenu
	 */
	private JMenu getHelpMenu()
	{
		if (ivjHelpMenu == null)
		{
			try
			{
				ivjHelpMenu = new JMenu();
				ivjHelpMenu.setName("HelpMenu");
				ivjHelpMenu.setText("Help");
				// About Box is the only item in this menu with a listener.
				ivjHelpMenu.add(getHelp_TopicsMenuItem());
				ivjHelpMenu.add(getBooks_OnlineMenuItem());
				ivjHelpMenu.add(getAbout_BoxMenuItem());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjHelpMenu;
	}
	/**
	 * Return the JFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFrameContentPane()
	{
		if (ivjJFrameContentPane == null)
		{
			try
			{
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new BorderLayout());
				// BorderLayout gives the toolbar and status bar their preferred heights at top and
				// bottom and hands all remaining space to the editor pane in the Center; the
				// nested getter calls return this same panel because the field is already set.
				getJFrameContentPane().add(getToolBarPane(), "North");
				getJFrameContentPane().add(getStatusBarPane(), "South");
				getJFrameContentPane().add(getBridgeEditorPane(), "Center");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}
	/**
	 * Return the JSeparator1 property value.
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator1()
	{
		if (ivjJSeparator1 == null)
		{
			try
			{
				ivjJSeparator1 = new JSeparator();
				ivjJSeparator1.setName("JSeparator1");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJSeparator1;
	}
	/**
	 * Return the JSeparator2 property value.
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator2()
	{
		if (ivjJSeparator2 == null)
		{
			try
			{
				ivjJSeparator2 = new JSeparator();
				ivjJSeparator2.setName("JSeparator2");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJSeparator2;
	}
	/**
	 * Return the JSeparator3 property value.
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator3()
	{
		if (ivjJSeparator3 == null)
		{
			try
			{
				ivjJSeparator3 = new JSeparator();
				ivjJSeparator3.setName("JSeparator3");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJSeparator3;
	}
	/**
	 * Return the NewMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getNewMenuItem()
	{
		if (ivjNewMenuItem == null)
		{
			try
			{
				ivjNewMenuItem = new JMenuItem();
				ivjNewMenuItem.setName("NewMenuItem");
				ivjNewMenuItem.setText("New");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjNewMenuItem;
	}
	/**
	 * Return the OpenMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getOpenMenuItem()
	{
		if (ivjOpenMenuItem == null)
		{
			try
			{
				ivjOpenMenuItem = new JMenuItem();
				ivjOpenMenuItem.setName("OpenMenuItem");
				ivjOpenMenuItem.setText("Open");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjOpenMenuItem;
	}
	/**
	 * Return the PasteButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getPasteButton()
	{
		if (ivjPasteButton == null)
		{
			try
			{
				ivjPasteButton = new JButton();
				ivjPasteButton.setName("PasteButton");
				ivjPasteButton.setIcon(new ImageIcon(getClass().getResource("/paste.gif")));
				ivjPasteButton.setText("");
				ivjPasteButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjPasteButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjPasteButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPasteButton;
	}
	/**
	 * Return the PasteMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getPasteMenuItem()
	{
		if (ivjPasteMenuItem == null)
		{
			try
			{
				ivjPasteMenuItem = new JMenuItem();
				ivjPasteMenuItem.setName("PasteMenuItem");
				ivjPasteMenuItem.setText("Paste");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPasteMenuItem;
	}
	/**
	 * Return the RedoMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRedoMenuItem()
	{
		if (ivjRedoMenuItem == null)
		{
			try
			{
				ivjRedoMenuItem = new JMenuItem();
				ivjRedoMenuItem.setName("RedoMenuItem");
				ivjRedoMenuItem.setText("Redo");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjRedoMenuItem;
	}
	/**
	 * Return the Save_AsMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSave_AsMenuItem()
	{
		if (ivjSave_AsMenuItem == null)
		{
			try
			{
				ivjSave_AsMenuItem = new JMenuItem();
				ivjSave_AsMenuItem.setName("Save_AsMenuItem");
				ivjSave_AsMenuItem.setText("Save As");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSave_AsMenuItem;
	}
	/**
	 * Return the SaveMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSaveMenuItem()
	{
		if (ivjSaveMenuItem == null)
		{
			try
			{
				ivjSaveMenuItem = new JMenuItem();
				ivjSaveMenuItem.setName("SaveMenuItem");
				ivjSaveMenuItem.setText("Save");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSaveMenuItem;
	}
	/**
	 * Return the Select_AllMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSelect_AllMenuItem()
	{
		if (ivjSelect_AllMenuItem == null)
		{
			try
			{
				ivjSelect_AllMenuItem = new JMenuItem();
				ivjSelect_AllMenuItem.setName("Select_AllMenuItem");
				ivjSelect_AllMenuItem.setText("Select All");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSelect_AllMenuItem;
	}
	/**
	 * Return the StatusbarMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getStatusbarMenuItem()
	{
		if (ivjStatusbarMenuItem == null)
		{
			try
			{
				ivjStatusbarMenuItem = new JMenuItem();
				ivjStatusbarMenuItem.setName("StatusbarMenuItem");
				ivjStatusbarMenuItem.setText("Statusbar");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusbarMenuItem;
	}
	/**
	 * Return the StatusBarPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getStatusBarPane()
	{
		if (ivjStatusBarPane == null)
		{
			try
			{
				ivjStatusBarPane = new JPanel();
				ivjStatusBarPane.setName("StatusBarPane");
				ivjStatusBarPane.setLayout(new BorderLayout());
				// The West label keeps its preferred width and the Center label stretches across
				// the rest of the row.
				getStatusBarPane().add(getStatusMsg1(), "West");
				getStatusBarPane().add(getStatusMsg2(), "Center");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusBarPane;
	}
	/**
	 * Return the StatusMsg1 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getStatusMsg1()
	{
		if (ivjStatusMsg1 == null)
		{
			try
			{
				ivjStatusMsg1 = new JLabel();
				ivjStatusMsg1.setName("StatusMsg1");
				ivjStatusMsg1.setBorder(new EtchedBorder());
				// Trailing spaces widen the West label's preferred width, leaving a gap before the
				// second message.
				ivjStatusMsg1.setText("StatusMsg1    ");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusMsg1;
	}
	/**
	 * Return the StatusMsg2 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getStatusMsg2()
	{
		if (ivjStatusMsg2 == null)
		{
			try
			{
				ivjStatusMsg2 = new JLabel();
				ivjStatusMsg2.setName("StatusMsg2");
				ivjStatusMsg2.setBorder(new EtchedBorder());
				ivjStatusMsg2.setText("StatusMsg2");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusMsg2;
	}
	/**
	 * Return the ToolbarMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getToolbarMenuItem()
	{
		if (ivjToolbarMenuItem == null)
		{
			try
			{
				ivjToolbarMenuItem = new JMenuItem();
				ivjToolbarMenuItem.setName("ToolbarMenuItem");
				ivjToolbarMenuItem.setText("Toolbar");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjToolbarMenuItem;
	}
	/**
	 * Return the ToolBarPane property value.
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getToolBarPane()
	{
		if (ivjToolBarPane == null)
		{
			try
			{
				ivjToolBarPane = new JToolBar();
				ivjToolBarPane.setName("ToolBarPane");
				// Cut, Copy and Paste buttons appear in that order; none gets an action listener
				// in this class, so clicking them runs no code here.
				ivjToolBarPane.add(getCutButton());
				ivjToolBarPane.add(getCopyButton());
				ivjToolBarPane.add(getPasteButton());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjToolBarPane;
	}
	/**
	 * Return the UndoMenuItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getUndoMenuItem()
	{
		if (ivjUndoMenuItem == null)
		{
			try
			{
				ivjUndoMenuItem = new JMenuItem();
				ivjUndoMenuItem.setName("UndoMenuItem");
				ivjUndoMenuItem.setText("Undo");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUndoMenuItem;
	}
	/**
	 * Return the ViewMenu property value.
	 * @return javax.swing.JMenu
	 */
	private JMenu getViewMenu()
	{
		if (ivjViewMenu == null)
		{
			try
			{
				ivjViewMenu = new JMenu();
				ivjViewMenu.setName("ViewMenu");
				ivjViewMenu.setText("View");
				// Both items here are wired; each one toggles its bar's visibility rather than
				// keeping a checked state.
				ivjViewMenu.add(getToolbarMenuItem());
				ivjViewMenu.add(getStatusbarMenuItem());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjViewMenu;
	}
	/**
	 * Called whenever the part throws an exception; the stack trace is printed to System.err.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
		// Every getter, connEto method and initialize reports failures only here; the trace is
		// printed and control returns to the caller, which carries on with whatever state it had
		// reached.
		exception.printStackTrace(System.err);
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception
	{
		// Because the getters return cached instances, these are the same items already placed in
		// the menus. Running this a second time would add the handler again and make each action
		// run twice per click.
		getExitMenuItem().addActionListener(ivjEventHandler);
		getToolbarMenuItem().addActionListener(ivjEventHandler);
		getStatusbarMenuItem().addActionListener(ivjEventHandler);
		getAbout_BoxMenuItem().addActionListener(ivjEventHandler);
		getNewMenuItem().addActionListener(ivjEventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			// Setting the menu bar and content pane creates every component through the getters,
			// and listeners are attached last. Any Throwable skips the remaining steps and is only
			// printed, leaving a partly built frame.
			setName("BridgeEditor");
			// Closing the window disposes it instead of hiding it, which fires windowClosed;
			// main's listener turns that into System.exit(0).
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setJMenuBar(getBridgeEditorJMenuBar());
			// When the frame is started through main(), this size is kept and the contents are
			// laid out within it.
			setSize(877, 584);
			setTitle("BridgeEditor");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			// The look and feel is set before any component exists, so every component built below
			// uses it.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			// Main frame
			BridgeEditor aBridgeEditor;
			// The frame is only created here; it stays hidden through the splash delay.
			aBridgeEditor = new BridgeEditor();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Splash screen
			BridgeEditorSplashScreen aBridgeEditorSplashScreen = new BridgeEditorSplashScreen();
			aBridgeEditorSplashScreen.pack();
			Dimension splashScreenSize = aBridgeEditorSplashScreen.getSize();
			// Clamping keeps the centring offsets from going negative: a 400x300 splash on a
			// 1920x1080 screen is placed at (760, 390), while one wider than the screen gets x =
			// 0.
			if (splashScreenSize.height > screenSize.height)
			{
				splashScreenSize.height = screenSize.height;
			}
			if (splashScreenSize.width > screenSize.width)
			{
				splashScreenSize.width = screenSize.width;
			}
			aBridgeEditorSplashScreen.setLocation((screenSize.width - splashScreenSize.width) / 2,
			(screenSize.height - splashScreenSize.height) / 2);
			aBridgeEditorSplashScreen.setVisible(true);
			try
			{
				// Blocks the calling thread for three seconds while the splash is shown; an
				// interrupt ends the wait early and the splash is disposed at once.
				Thread.sleep(3000);
			} catch (InterruptedException ie)
			{
			}
			// The splash is disposed before the main frame is shown, so the two windows are never
			// visible together.
			aBridgeEditorSplashScreen.dispose();

			// Center main frame
			aBridgeEditor.validate();
			Dimension frameSize = aBridgeEditor.getSize();
			// This clamp only feeds the position arithmetic below; no size is set back on the
			// frame, so on an 800x600 screen x becomes 0 while the frame stays 877 wide.
			if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}
			// With the 877x584 size from initialize on a 1280x800 screen, integer division gives
			// ((1280-877)/2, (800-584)/2) = (201, 108).
			aBridgeEditor.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
			// Ends the process once the frame is disposed, whether by the window's close button or
			// by File > Exit.
			aBridgeEditor.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosed(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			aBridgeEditor.setVisible(true);
		} catch (java.lang.Throwable exception)
		{
			// Startup failures print this message to System.err but the stack trace to System.out.
			System.err.println("Exception occurred in main() of BridgeEditor");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Centres the about dialog over this frame, not the screen: for a frame at (201, 108) sized
	 * 877x584 and a 300x200 dialog, it goes to (288 + 201, 192 + 108) = (489, 300). A dialog
	 * larger than the frame gets a negative offset and extends past the frame's top-left corner. A
	 * new dialog is built on each call, and the modal show blocks until it is closed.
	 */
	public void showAboutBox()
	{
		BridgeEditorAboutBox aBridgeEditorAboutBox;

		aBridgeEditorAboutBox = new BridgeEditorAboutBox();
		// The dialog packs itself when built, so its preferred size is its size.
		Dimension dialogSize = aBridgeEditorAboutBox.getPreferredSize();
		Dimension frameSize = this.getSize();
		Point loc = this.getLocation();
		aBridgeEditorAboutBox.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x,
			(frameSize.height - dialogSize.height) / 2 + loc.y);
		aBridgeEditorAboutBox.setModal(true);
		aBridgeEditorAboutBox.show();

	}
	/**
	 * Each call flips the status bar's visibility, so two calls restore the starting state; once
	 * the layout is revalidated, the Center pane takes the freed space.
	 */
	public void viewStatusBar() {
		this.getStatusBarPane().setVisible( !this.getStatusBarPane().isVisible() );
	}
	/**
	 * Same toggle for the toolbar at the top of the content pane.
	 */
	public void viewToolBar() {
		this.getToolBarPane().setVisible( !this.getToolBarPane().isVisible() );
	}
}
