/*
 * Runs a Bridge with a custom Frame.xml holding an HTML pane (PAGINA), an embedded browser (WEB)
 * that opens its own windows, and a button (IR) that steers that browser. It also writes
 * Events.xml entries that map EVENT ids to browser actions, then checks navigation, window
 * geometry, IOP locking and page-script calls. Pages are local HTML files in the temporary folder,
 * addressed by file URLs. Messages go in over the fixture's TCP connection, and answers such as
 * RETURN and BROWSER keys come back on it through fixture.receive. After each test the proxy
 * properties are cleared and the windows disposed.
 */
package ar.com.norvimex.pos.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserJS2JavaBridge;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserJSOperation;
import ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserWindow;

import ice.util.alg.IThread;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.io.CharArrayWriter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrowserComponentsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by start(); the After method also uses bridge to pick out the frame to dispose.
	 */
	private BridgeFixture fixture;

	private Bridge bridge;

	/** Operacion de prueba: el registro es el articulo; process() de la clase base lo guarda y avisa. */
	public static class Ticket extends IceSoftBrowserJSOperation {
		/**
		 * Empty until a page script calls setItem; buildRecord writes it as the whole record, so
		 * the item 7791234 gives a requirement file holding exactly 7791234.
		 */
		private String item = "";

		public Ticket(IceSoftBrowserJS2JavaBridge bridgeInstance) {
			super(bridgeInstance);
		}

		protected void validate() {
		}

		protected void buildRecord(CharArrayWriter buffer) {
			buffer.append(item);
		}

		public void setItem(String _item) {
			item = _item;
		}
	}

	/**
	 * URL, REQ and URL_WEB are placeholders that start() replaces. WEB titles its windows "<page
	 * title> - Caja" from its label, sends to the BROWSER id over TCPProducer and lists Ticket as
	 * a script-callable operation. IR steers WEB and answers with RETURN and its sequence 80; its
	 * location 50,60 and size 320,240 are the bounds the button test expects.
	 */
	private static final String FRAME = "<components><property key=\"fullscreen\" value=\"false\"/>"
			+ "<component name=\"MAIN\" class=\"ar.com.norvimex.pos.component.Screen\">"
			+ "<property key=\"size\" x=\"1024\" y=\"768\"/><property key=\"visible\" value=\"true\"/>"
			+ "<component name=\"PAGINA\" class=\"ar.com.norvimex.pos.component.BrowserComponent\">"
			+ "<property key=\"size\" x=\"300\" y=\"200\"/><property key=\"visible\" value=\"true\"/>"
			+ "<event id=\"BROWSER\"><handler name=\"ar.com.norvimex.pos.handler.BrowserHandler\"/></event></component>"
			+ "<component name=\"WEB\" class=\"ar.com.norvimex.pos.component.IceSoftBrowserComponent\" messageid=\"BROWSER\" producer=\"TCPProducer\">"
			+ "<property key=\"size\" x=\"500\" y=\"400\"/><property key=\"location\" x=\"300\" y=\"0\"/>"
			+ "<property key=\"visible\" value=\"true\"/><property key=\"label\" value=\"Caja\"/><property key=\"keymap\" value=\"SA\"/><property key=\"navigator\" value=\"true\"/>"
			+ "<property key=\"proxyhost\" value=\"proxy.test\"/><property key=\"proxyport\" value=\"3128\"/>"
			+ "<property key=\"javascriptCallableOperationList\" value=\"" + Ticket.class.getName() + "\"/>"
			+ "<property key=\"requirementFile\" value=\"REQ\"/><property key=\"url\" value=\"URL_WEB\"/></component>"
			+ "<component name=\"IR\" class=\"ar.com.norvimex.pos.component.ButtonBrowserComponent\" messageid=\"RETURN\" producer=\"TCPProducer\""
			+ " destination=\"WEB\" url=\"URL\" location=\"50,60\" size=\"320,240\">"
			+ "<property key=\"size\" x=\"100\" y=\"40\"/><property key=\"location\" x=\"0\" y=\"300\"/><property key=\"visible\" value=\"true\"/>"
			+ "<sequence function=\"80\" data=\"\"/></component>"
			+ "</component></components>";

	/**
	 * Each event maps to one action on WEB; events with a parameter name take it as a mandatory
	 * string.
	 */
	private static final String EVENTS = "<messageevents>"
			+ event("NAVEGAR", "gotoUrl", "url") + event("TAMANO", "changeSize", "medida") + event("LUGAR", "changeLocation", "punto")
			+ event("ATRAS", "goBack", null) + event("ADELANTE", "goForward", null) + event("RECARGAR", "reload", null)
			+ event("DETENER", "stopLoad", null) + event("BLOQUEAR", "lockiop", null) + event("DESBLOQUEAR", "unlockiop", null)
			+ "</messageevents>";

	/**
	 * For example, event("ATRAS", "goBack", null) gives empty parameters and an action that
	 * carries only destComponent=WEB.
	 */
	private static String event(String id, String action, String parameter) {
		return "<messageevent id=\"" + id + "\"><parameters>"
				+ (parameter == null ? "" : "<parameter name=\"" + parameter + "\" type=\"STRING\" mandatory=\"true\"/>")
				+ "</parameters><displays><display name=\"MAIN\"><action id=\"" + action + "\">"
				+ "<parameter name=\"destComponent\" value=\"WEB\"/>"
				+ (parameter == null ? "" : "<parameter name=\"srcParam\" value=\"" + parameter + "\"/>")
				+ "</action></display></displays></messageevent>";
	}

	private String page(String name, String title, String body) throws Exception {
		// Rewriting the same file name changes what reload and refresh show; the returned file URL
		// is what the steps compare against.
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), ("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>")
				.getBytes(StandardCharsets.UTF_8));
		return file.toURI().toURL().toExternalForm();
	}

	private void start(String buttonUrl, String webUrl) throws Exception {
		// Config goes in its own subfolder, beside the pages and requerimiento.txt in the root.
		fixture = new BridgeFixture(folder.newFolder("config"), BridgeFixture.EXPIRED_LICENCE);
		// The button url replaces url="URL" including its quotes, which leaves URL_WEB untouched
		// for the last replace.
		fixture.write("Frame.xml", FRAME.replace("url=\"URL\"", "url=\"" + buttonUrl + "\"").replace("REQ",
				new File(folder.getRoot(), "requerimiento.txt").getPath()).replace("URL_WEB", webUrl));
		fixture.write("Events.xml", EVENTS);
		String consumer = new String(Files.readAllBytes(new File(fixture.home, "Consumer.xml").toPath()), StandardCharsets.UTF_8);
		// unlockiop 91,92 is inserted before the first TEXT message in Consumer.xml; the script
		// test later reads keys 91 and 92 when the IOP is unlocked.
		fixture.write("Consumer.xml", consumer.replace("<message id=\"TEXT\"",
				"<property key=\"unlockiop\" value=\"91,92\"/><message id=\"TEXT\""));
		bridge = fixture.start();
		BridgeFixture.authorize(bridge);
	}

	@After
	public void stop() {
		// WEB sets these proxy properties from Frame.xml; clearing them keeps them out of later
		// tests in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Browser windows opened by links are disposed along with the active one.
		for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
			if (frame instanceof IceSoftBrowserWindow || frame == bridge) {
				frame.dispose();
			}
		}
	}

	private void send(String id, String parameter, String value) throws Exception {
		// value goes into the attribute unescaped, so a URL containing & must be written as &amp;,
		// as the sell requests do.
		fixture.send("<messages><message id=\"EVENT\" eventId=\"" + id + "\">"
				+ (parameter == null ? "" : "<stringParameter name=\"" + parameter + "\" value=\"" + value + "\"/>")
				+ "</message></messages>");
	}

	private IceSoftBrowserComponent web() {
		return (IceSoftBrowserComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("WEB");
	}

	private IceSoftBrowserWindow window() {
		// The awaits check for null because no window may have been opened yet.
		return web().getActiveBrowserWindow();
	}

	/**
	 * Depth-first like BridgeFixture.find, but returns the first component of the type that also
	 * passes the test.
	 */
	private static <T extends JComponent> T find(Container container, Class<T> type, Predicate<T> test) {
		for (java.awt.Component child : container.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** El evento que da un clic en el enlace numero n de la pagina. */
	private static HyperlinkEvent click(JEditorPane editor, int n) {
		HTMLDocument document = (HTMLDocument) editor.getDocument();
		HTMLDocument.Iterator link = document.getIterator(HTML.Tag.A);
		// n counts from 0, because the iterator starts on the first A tag.
		for (int i = 0; i < n; i++) {
			link.next();
		}
		String href = (String) link.getAttributes().getAttribute(HTML.Attribute.HREF);
		try {
			// A javascript: href gets a null URL and travels only as the description; other hrefs
			// are resolved against the document base, e.g. uno.html against the page's folder.
			return new HyperlinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED,
					href.startsWith("javascript:") ? null : new java.net.URL(document.getBase(), href), href,
					document.getCharacterElement(link.getStartOffset()));
		} catch (java.net.MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String shown(JEditorPane editor) {
		// An HTML document shows its base URL, which is the page loaded; anything else shows its
		// text, such as a load error that starts with the URL followed by :
		// java.io.FileNotFoundException.
		return editor.getDocument() instanceof HTMLDocument ? String.valueOf(((HTMLDocument) editor.getDocument()).getBase())
				: text(editor);
	}

	/** Read on the event thread and under the document's lock, since a page may be loading into the pane. */
	private static String text(JEditorPane editor) {
		// A one-slot array, so the lambda on the event thread can hand the text back.
		String[] text = new String[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				AbstractDocument document = (AbstractDocument) editor.getDocument();
				document.readLock();
				try {
					text[0] = editor.getText();
				} finally {
					document.readUnlock();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return text[0];
	}

	@Test
	public void browserMessagesNavigateTheBrowserComponent() throws Exception {
		String uno = page("uno.html", "Uno", "uno");
		String dos = page("dos.html", "Dos", "dos");
		start(dos, "");
		BrowserComponent pagina = (BrowserComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("PAGINA");
		JEditorPane editor = (JEditorPane) pagina.getXContainer().getViewport().getView();
		// Each step is the action, a url or null, and the expected start of shown(editor). Moving
		// back past the first page stays on uno, a string that is not a URL leaves dos showing,
		// and a missing file shows the error text.
		String[][] steps = { { "gotourl", uno, uno }, { "gotourl", dos, dos }, { "movebackward", null, uno },
				{ "movebackward", null, uno }, { "moveforward", null, dos }, { "stoploading", null, dos },
				{ "gotourl", "no es una url", dos }, { "gotourl", uno.replace("uno", "falta"), uno.replace("uno", "falta") + ": java.io.FileNotFoundException" }, { "movebackward", null, uno } };
		for (String[] step : steps) {
			fixture.send("<messages><message id=\"BROWSER\" component=\"PAGINA\" action=\"" + step[0] + "\""
					+ (step[1] == null ? "" : " url=\"" + step[1] + "\"") + "/></messages>");
			// Lets the message be handled before polling, since several steps expect the page that
			// is already showing.
			Thread.sleep(100);
			BridgeFixture.await(() -> shown(editor).startsWith(step[2]));
			assertTrue(step[0] + " " + step[1] + ": " + shown(editor), shown(editor).startsWith(step[2]));
		}
		// Rewrites uno.html, the page showing after the last step, so refresh has new text to
		// find.
		page("uno.html", "Uno", "cambiado");
		fixture.send("<messages><message id=\"BROWSER\" component=\"PAGINA\" action=\"refresh\"/></messages>");
		BridgeFixture.await(() -> text(editor).contains("cambiado"));
		assertTrue(text(editor).contains("cambiado"));
	}

	@Test
	public void eventActionsDriveTheIceSoftBrowserWindow() throws Exception {
		String uno = page("uno.html", "Uno", "uno");
		String dos = page("dos.html", "Dos", "dos");
		start(dos, "");
		send("NAVEGAR", "url", uno);
		// The window opens on the first NAVEGAR; its title joins the page title and the label.
		BridgeFixture.await(() -> window() != null && "Uno - Caja".equals(window().getTitle()));
		IceSoftBrowserWindow window = window();
		// The editable text field is the location bar, and the << and >> buttons are back and
		// forward.
		JTextField location = find(window, JTextField.class, field -> field.isEditable());
		JButton back = find(window, JButton.class, button -> button.getText().equals("<<"));
		assertEquals("Uno - Caja", window.getTitle());
		assertEquals(uno, location.getText());
		// There is no history before uno, so back is disabled.
		assertFalse(back.isEnabled());
		send("NAVEGAR", "url", dos);
		BridgeFixture.await(() -> "Dos - Caja".equals(window.getTitle()));
		assertEquals(dos, location.getText());
		assertTrue(back.isEnabled());
		send("ATRAS", null, null);
		BridgeFixture.await(() -> "Uno - Caja".equals(window.getTitle()));
		assertEquals(uno, location.getText());
		assertTrue(find(window, JButton.class, button -> button.getText().equals(">>")).isEnabled());
		send("DETENER", null, null);
		// DETENER has nothing to stop here; ADELANTE then returns to dos.
		send("ADELANTE", null, null);
		BridgeFixture.await(() -> "Dos - Caja".equals(window.getTitle()));
		// dos.html now has the title Otra, so only a real reload changes the window title.
		page("dos.html", "Otra", "otra");
		send("RECARGAR", null, null);
		BridgeFixture.await(() -> "Otra - Caja".equals(window.getTitle()));
		assertEquals("Otra - Caja", window.getTitle());
		send("TAMANO", "medida", "320, 240");
		send("LUGAR", "punto", "10, 20");
		// TAMANO is sent before LUGAR, so once x is 10 the size is already 320 by 240.
		BridgeFixture.await(() -> window.getX() == 10);
		assertEquals(new java.awt.Rectangle(10, 20, 320, 240), window.getBounds());
		assertEquals(1, web().getBrowserWindows().size());
		send("BLOQUEAR", null, null);
		BridgeFixture.await(() -> bridge.isIOPLocked());
		assertTrue(bridge.isIOPLocked());
		send("DESBLOQUEAR", null, null);
		// Unlocking closes the browser window, empties WEB's list and clears the IOP lock.
		BridgeFixture.await(() -> !window.isDisplayable());
		assertFalse(window.isDisplayable());
		assertTrue(web().getBrowserWindows().isEmpty());
		assertFalse(bridge.isIOPLocked());
	}

	@Test
	public void buttonSteersTheBrowserAndLocksTheIop() throws Exception {
		String uno = page("uno.html", "Uno", "uno");
		String dos = page("dos.html", "Dos", "dos");
		start(dos, "");
		send("NAVEGAR", "url", uno);
		BridgeFixture.await(() -> window() != null && "Uno - Caja".equals(window().getTitle()));
		IceSoftBrowserWindow window = window();
		ButtonBrowserComponent button = (ButtonBrowserComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("IR");
		// Un clic de mouse real: el combo de ventanas recibe sus modificadores (16) al recargarse
		for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED }) {
			// Posted to the system queue as a real press and release rather than doClick, so the
			// components see a mouse event with its modifiers.
			java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.MouseEvent(button.getButton(), id,
					System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
		}
		// receive blocks until the RETURN frame arrives or the 10 second socket timeout ends, so
		// no await is needed.
		String answer = fixture.receive();
		assertTrue(answer, answer.contains("id=\"RETURN\"") && answer.contains("<key id=\"80\"/>"));
		assertTrue(bridge.isIOPLocked());
		// IR sends WEB to its own url, dos, and sets both the window and the component to the
		// location and size in its tag.
		assertEquals("Dos - Caja", window.getTitle());
		assertEquals(new java.awt.Rectangle(50, 60, 320, 240), window.getBounds());
		assertEquals(new java.awt.Rectangle(50, 60, 320, 240), web().getBounds());
	}

	@Test
	public void pageScriptCallsReachTheOperationAndTheProducer() throws Exception {
		File requirement = new File(folder.getRoot(), "requerimiento.txt");
		// uno.html holds two links: link 0 opens uno.html in a new window, and link 1 runs a
		// script that gets the Ticket operation, sets item 7791234 and calls process.
		String uno = page("uno.html", "Uno", "<a href=\"uno.html\" target=\"_blank\">otra</a> <a href=\"javascript:var op = Packages." + IceSoftBrowserJS2JavaBridge.class.getName()
				+ ".getInstance().getOperation('BrowserComponentsTest$Ticket'); op.setItem('7791234'); op.process()\">vender</a>");
		start(uno, "");
		send("NAVEGAR", "url", uno);
		BridgeFixture.await(() -> window() != null && "Uno - Caja".equals(window().getTitle()));
		IceSoftBrowserWindow window = window();
		// Un pedido con bsaction=sell vende los articulos (cada digito y ENTER) y no se carga
		send("NAVEGAR", "url", uno + "?bsaction=sell&amp;bs_item=12,3");
		// bs_item=12,3 gives one frame per item: 1, 2 and ENTER, then 3 and ENTER.
		assertTrue(fixture.receive().contains("<message component=\"WEB\" id=\"BROWSER\"><data value=\"1\"/><data value=\"2\"/><key id=\"80\"/>"));
		assertTrue(fixture.receive().contains("<message component=\"WEB\" id=\"BROWSER\"><data value=\"3\"/><key id=\"80\"/>"));
		// La lista de articulos termina donde empieza el parametro siguiente
		send("NAVEGAR", "url", uno + "?bs_item=4&amp;bsaction=sell");
		assertTrue(fixture.receive().contains("<message component=\"WEB\" id=\"BROWSER\"><data value=\"4\"/><key id=\"80\"/>"));
		assertEquals("Uno - Caja", window.getTitle());
		send("BLOQUEAR", null, null);
		BridgeFixture.await(() -> bridge.isIOPLocked());
		// Un enlace con target _blank abre una segunda ventana
		JEditorPane editor = find(window, JEditorPane.class, pane -> true);
		// Waited on, so the second window is the active one by the time it is read.
		SwingUtilities.invokeAndWait(() -> editor.fireHyperlinkUpdate(click(editor, 0)));
		IceSoftBrowserWindow second = window();
		assertEquals(2, web().getBrowserWindows().size());
		// Posted without waiting; the test goes straight to reading the frames that the operation
		// sends.
		SwingUtilities.invokeLater(() -> editor.fireHyperlinkUpdate(click(editor, 1)));
		// process(): guarda el registro, avisa con 255, y al cerrar la ultima ventana desbloquea el IOP
		assertTrue(fixture.receive().contains("<message component=\"WEB\" id=\"BROWSER\"><key id=\"255\"/></message>"));
		assertEquals("7791234", new String(Files.readAllBytes(requirement.toPath()), StandardCharsets.UTF_8));
		// 91 and 92 are the unlockiop keys added to Consumer.xml in start().
		assertTrue(fixture.receive().contains("<key id=\"91\"/>"));
		assertTrue(fixture.receive().contains("<key id=\"92\"/>"));
		BridgeFixture.await(() -> !window.isDisplayable());
		// Both windows are closed, including the one opened by the link.
		assertFalse(second.isDisplayable());
		assertTrue(web().getBrowserWindows().isEmpty());
		assertFalse(bridge.isIOPLocked());
	}

	@Test
	public void proxyTitleAndLoaderWakeUp() throws Exception {
		String uno = page("uno.html", "Uno", "uno");
		// WEB's url is also uno, so its first window loads that page during start.
		start(uno, uno);
		// La url de Frame.xml se muestra aunque el Bridge todavia no este puesto
		assertEquals("Uno - Caja", ((IceSoftBrowserWindow) web().getBrowserWindows().get(0)).getTitle());
		// El puerto del proxy se aplica aunque el Bridge todavia no este puesto
		assertEquals("proxy.test", System.getProperty("http.proxyHost"));
		assertEquals("3128", System.getProperty("http.proxyPort"));
		// run is synchronized, so wait holds the loader's own monitor; without a wake-up it would
		// sleep 20 s, far past the roughly 5 second await.
		IThread loader = new IThread() {
			public synchronized void run() {
				try {
					wait(20000);
				} catch (InterruptedException e) {
				}
			}
		};
		loader.setName("Loader for prueba");
		loader.start();
		// Navigation starts only once the loader is waiting.
		BridgeFixture.await(() -> loader.getState() == Thread.State.TIMED_WAITING);
		send("NAVEGAR", "url", uno);
		BridgeFixture.await(() -> !loader.isAlive());
		// contentLoading stop despierta a los hilos de carga
		assertFalse(loader.isAlive());
		IceSoftBrowserWindow window = window();
		assertEquals("Uno - Caja", window.getTitle());
		// Un titulo vacio que no es la constante "" deja solo el rotulo
		window.propertyChange(new PropertyChangeEvent(window.getViewport(), "title", null, new String("")));
		assertEquals("Caja", window.getTitle());
	}
}
