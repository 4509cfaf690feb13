/*
 * Drives the Swing editor programs in-process. It opens BridgeEditor's main with its splash,
 * menus, toolbar, status bar, about box and new internal frame. It also opens the editor Test
 * window with its file-open and connect dialogs. Windows are found by class through
 * Window.getWindows and components by name through a recursive search, and every click runs on the
 * event thread. Exit calls System.exit, so it is checked in a child JVM that runs this class's
 * main.
 */
package ar.com.norvimex.pos.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.BridgeFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void bridgeEditorShowsTheSplashThenTheEditorAndItsMenus() throws Exception {
		Thread main = new Thread(() -> BridgeEditor.main(new String[0]));
		main.start();
		// Main is still running after 1.5 s, so the splash must be showing then. After join, main
		// has returned, so the splash must be gone and the editor shown.
		Thread.sleep(1500);
		assertNotNull(showing(BridgeEditorSplashScreen.class));
		main.join(10000);
		assertEquals(null, showing(BridgeEditorSplashScreen.class));
		BridgeEditor editor = (BridgeEditor) showing(BridgeEditor.class);
		try {
			assertEquals("[File, Edit, View, Help]", menus(editor.getJMenuBar()));
			assertEquals(new java.awt.Dimension(877, 584), editor.getSize());
			Container toolBar = (Container) named(editor, "ToolBarPane");
			Component statusBar = named(editor, "StatusBarPane");
			assertEquals(3, toolBar.getComponentCount());
			assertNotNull(((JButton) toolBar.getComponent(0)).getIcon());
			assertTrue(toolBar.isShowing() && statusBar.isShowing() && named(editor, "DesktopPane").isShowing());

			// Each of these items toggles one bar, so two clicks hide both and a third shows the
			// toolbar again.
			click(item(editor, "ToolbarMenuItem"));
			click(item(editor, "StatusbarMenuItem"));
			assertFalse(toolBar.isVisible() || statusBar.isVisible());
			click(item(editor, "ToolbarMenuItem"));
			assertTrue(toolBar.isVisible());

			// Without a window manager the X server now and then maps the box at 0,0 whatever its
			// location: such a box is closed and opened again, at most twice.
			Window about = null;
			for (int attempt = 0; attempt < 3; attempt++) {
				if (about != null) {
					click((JButton) BridgeFixture.find(about, JButton.class));
				}
				// invokeLater leaves the test thread free to poll for the box while the click is
				// still being handled.
				SwingUtilities.invokeLater(() -> item(editor, "About_BoxMenuItem").doClick());
				for (int i = 0; i < 50 && (about = showing(BridgeEditorAboutBox.class)) == null; i++) {
					Thread.sleep(100);
				}
				assertNotNull(about);
				// A box at x 0 counts as misplaced. The loop tries up to 3 times, and each new
				// attempt first closes the previous box.
				if (about.getX() != 0) {
					break;
				}
			}
			// The box is centred horizontally on the editor. For example, an editor at x 100 that
			// is 877 wide and a box 400 wide give 100 + 477 / 2 = 100 + 238 = 338.
			assertEquals(editor.getX() + (editor.getWidth() - about.getWidth()) / 2, about.getX());
			click((JButton) BridgeFixture.find(about, JButton.class));
			assertFalse(about.isDisplayable());

			click(item(editor, "NewMenuItem"));
			Component test = named(editor, "TestBridgeInternalFrame");
			assertTrue(test instanceof TestBridgeInternalFrame && test.isShowing());
		} finally {
			// main ends the process when the frame is closed: that is exitEndsTheEditor's part
			for (java.awt.event.WindowListener listener : editor.getWindowListeners()) {
				editor.removeWindowListener(listener);
			}
			editor.dispose();
		}
	}

	/** File > Exit ends the editor's process with 0 (run apart, as it calls System.exit). */
	@Test
	public void exitEndsTheEditor() throws Exception {
		// Starts a fresh JVM with the test's class path running EditorTest.main, with its output
		// shown through inheritIO.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), EditorTest.class.getName()).inheritIO().start();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		// Exit 0 must come from the Exit menu item, because main falls back to exit code 3 after
		// 10 s.
		assertEquals(0, process.exitValue());
	}

	public static void main(String[] args) throws Exception {
		BridgeEditor.main(args);
		BridgeEditor editor = (BridgeEditor) showing(BridgeEditor.class);
		// Posted with invokeLater, so main's thread goes on to the sleep that bounds how long the
		// child process can run.
		SwingUtilities.invokeLater(() -> item(editor, "ExitMenuItem").doClick());
		Thread.sleep(10000);
		System.exit(3);
	}

	@Test
	public void testListsTheMessagesOfAFileAndConnects() throws Exception {
		File messages = folder.newFile("messages.xml");
		Files.write(messages.toPath(), ("<messages><message id=\"TEXT\" component=\"MENSAJE\">uno</message>"
				+ "<message id=\"FOCUS\" component=\"MAIN\"/></messages>").getBytes(StandardCharsets.UTF_8));
		ar.com.norvimex.pos.editor.Test.main(new String[0]);
		ar.com.norvimex.pos.editor.Test test = (ar.com.norvimex.pos.editor.Test) showing(ar.com.norvimex.pos.editor.Test.class);
		try {
			// Posted with invokeLater, so the test thread can poll for the file chooser while the
			// click is in progress.
			SwingUtilities.invokeLater(() -> item(test, "JMenuItemOpen").doClick());
			JFileChooser chooser = null;
			for (int i = 0; i < 50 && chooser == null; i++) {
				Thread.sleep(100);
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && BridgeFixture.find(window, JFileChooser.class) != null) {
						chooser = (JFileChooser) BridgeFixture.find(window, JFileChooser.class);
					}
				}
			}
			final JFileChooser approve = chooser;
			// Selection and approval both run on the event thread, and approving closes the
			// chooser so the chosen file is loaded.
			SwingUtilities.invokeAndWait(() -> {
				approve.setSelectedFile(messages);
				approve.approveSelection();
			});
			JTable table = (JTable) named(test, "ScrollPaneTable");
			// Rows can arrive after the dialog closes, so this polls up to about 5 s for two rows.
			// The empty invokeAndWait then lets pending events run before the table is read.
			for (int i = 0; i < 50 && table.getRowCount() < 2; i++) {
				Thread.sleep(100);
			}
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(2, table.getRowCount());
			String first = (String) table.getValueAt(0, 0);
			// One row per message: the first row holds "uno" but not the second message's FOCUS
			// id, so the file was split by message.
			assertTrue(first, first.startsWith("<message") && first.contains("uno") && !first.contains("FOCUS"));
			assertTrue(((String) table.getValueAt(1, 0)).contains("FOCUS"));
			JTree tree = (JTree) named(test, "JTree1");
			// The tree root is named after the file and has one child per message.
			assertEquals("messages.xml", tree.getModel().getRoot().toString());
			assertEquals(2, tree.getModel().getChildCount(tree.getModel().getRoot()));

			click(item(test, "JMenuItemConnect"));
			// A null container makes named search every window, since the connect dialog is its
			// own window.
			Window connect = (Window) SwingUtilities.getWindowAncestor(named(null, "JButtonConnect"));
			assertTrue(connect.isShowing());
			click((JButton) named(connect, "JButtonConnect"));
			assertFalse(connect.isDisplayable());
		} finally {
			test.dispose();
		}
	}

	/**
	 * Returns the first showing window of the given type in getWindows order, or null if there is
	 * none.
	 */
	private static Window showing(Class type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return window;
			}
		}
		return null;
	}

	private static void click(JButton button) throws Exception {
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	private static void click(JMenuItem item) throws Exception {
		SwingUtilities.invokeAndWait(() -> item.doClick());
	}

	/**
	 * Joins the menu titles as "[File, Edit]". A bar with no menus gives just "]".
	 */
	private static String menus(JMenuBar bar) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			names.append(i == 0 ? "[" : ", ").append(bar.getMenu(i).getText());
		}
		return names.append("]").toString();
	}

	/**
	 * Searches only the direct items of each menu, skipping the null entries JMenu.getItem returns
	 * for non-item children, and returns null when no name matches.
	 */
	private static JMenuItem item(javax.swing.JFrame frame, String name) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = frame.getJMenuBar().getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				if (menu.getItem(j) != null && name.equals(menu.getItem(j).getName())) {
					return menu.getItem(j);
				}
			}
		}
		return null;
	}

	/** Busca por nombre en el contenedor dado o, con null, en todas las ventanas. */
	private static Component named(Container container, String name) {
		if (container == null) {
			for (Window window : Window.getWindows()) {
				Component found = named(window, name);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
		// Depth-first in component order: a child with the name wins before its own descendants
		// are searched.
		for (Component child : container.getComponents()) {
			if (name.equals(child.getName())) {
				return child;
			}
			if (child instanceof Container && named((Container) child, name) != null) {
				return named((Container) child, name);
			}
		}
		return null;
	}
}
