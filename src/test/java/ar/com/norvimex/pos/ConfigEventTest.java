/*
 * Drives a running Bridge with CONFIG and EVENT messages sent over TCP, and through the in-process
 * API. Each test starts Bridge.main on a fresh copy of config/ in a temporary folder, often edited
 * before start. Delivery is asynchronous, so tests poll with BridgeFixture.await, which gives up
 * after about five seconds without failing and leaves the assertion after it to fail. When no
 * visible state shows that a frame was handled, the frame ends with a CONFIG log message and the
 * test waits for the Bridge logger to reach that level. The After method undoes the level and
 * disposes the frame.
 */
package ar.com.norvimex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.communication.CallableCommunication;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.status.Status;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Los mensajes CONFIG y EVENT y la API en proceso, desde el arranque del Bridge sobre una copia
 * de config/ con la licencia vencida.
 */
public class ConfigEventTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by fixture() and start() and kept in fields, so the After method can reach the frame
	 * even when a test fails midway.
	 */
	private BridgeFixture fixture;
	private Bridge bridge;

	private Bridge start() throws Exception {
		bridge = fixture.start();
		return bridge;
	}

	/**
	 * Every test gets the expired licence, so tests that need authorised dispatchers call
	 * BridgeFixture.authorize after start.
	 */
	private BridgeFixture fixture() throws Exception {
		fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		return fixture;
	}

	@After
	public void dispose() {
		// A null level makes the Bridge logger inherit its parent's level again, undoing what
		// CONFIG log messages set, since log4j loggers outlive the test.
		Logger.getLogger(Bridge.class).setLevel(null);
		// Null when the test failed before start() returned.
		if (bridge != null) {
			bridge.dispose();
		}
	}

	/** El Frame.xml de config con una JTableComponent VENTAS de esas columnas en MAIN. */
	private void fixtureWithTable(String columndef) throws Exception {
		fixture();
		String frame = new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8);
		// Inserts VENTAS as the first child of MAIN; if Frame.xml has no MAIN tag written exactly
		// like this, replace changes nothing and the table is missing. columndef is a list such as
		// [Producto,200,LEFT];[Cant,50,RIGHT], with one bracket per column.
		fixture.write("Frame.xml", frame.replace("<component name=\"MAIN\" class=\"ar.com.norvimex.pos.component.Screen\">",
				"<component name=\"MAIN\" class=\"ar.com.norvimex.pos.component.Screen\"><component name=\"VENTAS\" "
				+ "class=\"ar.com.norvimex.pos.component.JTableComponent\"><property key=\"size\" x=\"400\" y=\"200\"/>"
				+ "<property key=\"showheader\" value=\"true\"/><property key=\"columndef\" value=\"" + columndef + "\"/>"
				+ "<property key=\"editable\" value=\"0\"/></component>"));
	}

	private TextComponent mensaje() {
		// Looked up on every call, so it follows the components the Bridge holds at that moment,
		// also after a reload.
		return (TextComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("MENSAJE");
	}

	private static String config(String attributes) {
		// The attributes go into the tag as given, e.g. action="log" priority="INFO" gives
		// <message id="CONFIG" component="CONFIG" action="log" priority="INFO"/>.
		return "<message id=\"CONFIG\" component=\"CONFIG\" " + attributes + "/>";
	}

	private static String event(String eventId, String parameters) {
		// parameters is raw XML for the message body, such as stringParameter and tableParameter
		// elements, or empty for an event without parameters.
		return "<message id=\"EVENT\" eventId=\"" + eventId + "\">" + parameters + "</message>";
	}

	@Test
	public void configInitRechecksTheLicenceAndTheStatusSaysWhy() throws Exception {
		fixture();
		start();
		// Authorised first, so the wait below only ends once init has re-read the expired licence
		// and switched the dispatcher back off.
		BridgeFixture.authorize(bridge);
		fixture.send(config("action=\"init\" terminalnumber=\"7\" localnumber=\"3\""));
		BridgeFixture.await(() -> !bridge.getEventDispatcher().isAuthorize());
		// init also stores the terminal and local numbers it was sent, 7 and 3.
		assertEquals("7", bridge.getTerminalNumberString());
		assertEquals("3", bridge.getLocalNumberString());
		assertFalse(bridge.getOutputEventDispatcher().isAuthorize());
		// Asks for the current status as a TEXT message into MENSAJE; after init it is the
		// invalid-licence status.
		fixture.send(config("action=\"status\" messageid=\"TEXT\" destination=\"MENSAJE\""));
		BridgeFixture.await(() -> mensaje().getText().length() > 0);
		assertEquals(Status.INVALIDLICENSE.getStatus(), mensaje().getText());
		// El CONFIG log del final marca que el dispatcher ya paso por el TEXT rechazado.
		fixture.send("<messages><message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\">rechazado</message>"
				+ config("action=\"log\" priority=\"INFO\"") + "</messages>");
		BridgeFixture.await(() -> Logger.getLogger(Bridge.class).getLevel() == Level.INFO);
		// Unchanged: with the dispatchers unauthorised, the TEXT insert of rechazado does not
		// reach MENSAJE.
		assertEquals(Status.INVALIDLICENSE.getStatus(), mensaje().getText());
	}

	@Test
	public void configStatusWithAProducerAnswersTheClient() throws Exception {
		fixture();
		// Un producer cuya clase falta se salta; los que le siguen se arman igual.
		String producers = new String(Files.readAllBytes(new File(fixture.home, "Producer.xml").toPath()), StandardCharsets.UTF_8);
		fixture.write("Producer.xml", producers.replace("<producers>", "<producers><producer name=\"CAJON\" class=\"ar.com.norvimex.communication.CajonProducer\"/>"));
		start();
		BridgeFixture.authorize(bridge);
		// producer names where the STATUS reply goes; with TCPProducer it comes back on the same
		// connection, which receive reads under the 10 second socket timeout.
		fixture.send(config("action=\"status\" producer=\"TCPProducer\""));
		String reply = fixture.receive();
		assertTrue(reply, reply.contains("id=\"STATUS\"") && reply.contains("component=\"CONFIG\""));
		// The reply carries the status as code and description attributes, here code 02 with its
		// description.
		assertTrue(reply, reply.contains("code=\"02\"") && reply.contains("description=\"Inicializando BridgeGui\""));
	}

	@Test
	public void configLogSetsTheLevelAndIgnoresUnknownNames() throws Exception {
		fixture();
		start();
		final Logger logger = Logger.getLogger(Bridge.class);
		// WARNING is accepted and stored as log4j's WARN.
		fixture.send(config("action=\"log\" priority=\"WARNING\""));
		BridgeFixture.await(() -> logger.getLevel() == Level.WARN);
		assertEquals(Level.WARN, logger.getLevel());
		// Lower-case debug is one of the unknown names the test title refers to; the wait ends
		// once the level leaves WARN, and FATAL, later in the same frame, must be the result.
		fixture.send("<messages>" + config("action=\"log\" priority=\"debug\"") + config("action=\"log\" priority=\"FATAL\"") + "</messages>");
		BridgeFixture.await(() -> logger.getLevel() != Level.WARN);
		assertEquals(Level.FATAL, logger.getLevel());
	}

	@Test
	public void configReloadReadsTheScreensAndEventsAgainFromThePath() throws Exception {
		fixture();
		// Una pantalla para el segundo monitor y un texto fuera de toda pantalla.
		String frame = new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8).replace("</components>",
				"<component name=\"CLIENTE\" class=\"ar.com.norvimex.pos.component.Screen\"><property key=\"graphicsdevice2\" value=\"true\"/></component>"
				+ "<component name=\"AVISO\" class=\"ar.com.norvimex.pos.component.TextComponent\"><property key=\"size\" x=\"100\" y=\"20\"/>"
				+ "<property key=\"visible\" value=\"true\"/></component></components>");
		fixture.write("Frame.xml", frame);
		start();
		File other = folder.newFolder("other");
		String events = new String(Files.readAllBytes(new File(fixture.home, "Events.xml").toPath()), StandardCharsets.UTF_8);
		// MENSAJE becomes TOTAL in both files, so the copied event that wrote into MENSAJE now
		// writes into TOTAL; fullscreen is switched to true where Frame.xml sets it to false.
		Files.write(new File(other, "Frame.xml").toPath(), frame.replace("\"MENSAJE\"", "\"TOTAL\"")
				.replace("\"fullscreen\" value=\"false\"", "\"fullscreen\" value=\"true\"").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(other, "Events.xml").toPath(), events.replace("\"MENSAJE\"", "\"TOTAL\"").getBytes(StandardCharsets.UTF_8));
		// reload re-reads Frame.xml and Events.xml from that folder; the Bridge status returning
		// to ACTIVE marks the end of the reload.
		fixture.send(config("action=\"reload\" path=\"" + other.getPath() + "\""));
		BridgeFixture.await(() -> bridge.getStatus() == Status.ACTIVE);
		Screen screen = (Screen) bridge.getContainerComponent().get("MAIN");
		// The old MAIN content is replaced, not merged: MENSAJE no longer exists.
		assertNull(screen.getComponent("MENSAJE"));
		final TextComponent total = (TextComponent) screen.getComponent("TOTAL");
		assertTrue(total.isShowing());
		// AVISO sits outside every screen and must be showing again after the reload.
		assertTrue(((TextComponent) bridge.getContainerComponent().get("AVISO")).isShowing());
		// Only checked when the Bridge uses a second display; in that case its second video window
		// must hold exactly one component.
		assertTrue(!bridge.isGraphicsDevice2() || bridge.getSecondVideo().getContentPane().getComponentCount() == 1);
		fixture.send(event("MOSTRAR_MENSAJE", "<stringParameter name=\"texto\" value=\"12,50\"/>"));
		// MOSTRAR_MENSAJE comes from the copied Events.xml; its texto landing in TOTAL proves the
		// events were also read from the new folder.
		BridgeFixture.await(() -> "12,50".equals(total.getText()));
		assertEquals("12,50", total.getText());
	}

	@Test
	public void configInitlogWritesTheLogFileWithThatPatternAndSize() throws Exception {
		fixture();
		start();
		File log = new File(folder.getRoot(), "bridge.log");
		// Logs to bridge.log in the temporary folder with the pattern [%p] %m%n, no console
		// appender and a 20000 byte maximum size.
		fixture.send(config("action=\"initlog\" path=\"" + log.getPath() + "\" pattern=\"[%p] %m%n\" console=\"false\" size=\"20000\""));
		// The status request writes the expected INFO line; MENSAJE filling up is what the test
		// waits on before reading the file.
		fixture.send(config("action=\"status\" messageid=\"TEXT\" destination=\"MENSAJE\""));
		BridgeFixture.await(() -> mensaje().getText().length() > 0);
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("[INFO] Status: 02  Inicializando BridgeGui"));
		// Exactly one root appender: console false leaves only the rolling file appender.
		List appenders = java.util.Collections.list(Logger.getRootLogger().getAllAppenders());
		assertEquals(1, appenders.size());
		assertEquals(20000, ((org.apache.log4j.RollingFileAppender) appenders.get(0)).getMaximumFileSize());
	}

	@Test
	public void eventRunsTheActionsOfItsDisplays() throws Exception {
		fixtureWithTable("[Producto,200,LEFT];[Cant,50,RIGHT]");
		// titulo, items and fila feed the actions. boton is optional with a default of false, so
		// ACEPTAR ends up hidden and disabled. clearTable takes no srcParam.
		fixture.write("Events.xml", "<messageevents><messageevent id=\"VENTA\"><parameters>"
				+ "<parameter name=\"titulo\" type=\"STRING\" mandatory=\"true\"/>"
				+ "<parameter name=\"boton\" type=\"STRING\" mandatory=\"false\" defaultvalue=\"false\"/>"
				+ "<parameter name=\"items\" type=\"TABLE\" mandatory=\"true\"/>"
				+ "<parameter name=\"fila\" type=\"STRING\" mandatory=\"false\"/></parameters>"
				+ "<displays><display name=\"MAIN\">"
				+ action("setText", "MENSAJE", "titulo") + action("setVisible", "ACEPTAR", "boton")
				+ action("setEnabled", "ACEPTAR", "boton") + action("clearTable", "VENTAS", null)
				+ action("loadTable", "VENTAS", "items") + action("selectItem", "VENTAS", "fila")
				+ "</display></displays></messageevent></messageevents>");
		start();
		Screen screen = (Screen) bridge.getContainerComponent().get("MAIN");
		final ButtonComponent aceptar = (ButtonComponent) screen.getComponent("ACEPTAR");
		final JTableComponent lista = (JTableComponent) screen.getComponent("VENTAS");
		// El CONFIG log del final marca que el dispatcher ya entrego los dos eventos.
		fixture.send("<messages>" + venta("Ticket 4") + venta("Ticket 5") + config("action=\"log\" priority=\"INFO\"") + "</messages>");
		BridgeFixture.await(() -> Logger.getLogger(Bridge.class).getLevel() == Level.INFO);
		// Two rows, not four: each VENTA clears VENTAS before loading its two rows.
		assertEquals(2, lista.getModel().getRowCount());
		// fila=end selects the last row, index 1 of rows 0 and 1.
		assertEquals(1, lista.getTable().getSelectedRow());
		// The second event's titulo wins, since both events set MENSAJE in order.
		assertEquals("Ticket 5", mensaje().getText());
		assertFalse(aceptar.isVisible());
		assertFalse(aceptar.isEnabled());
		// Rows keep the order of the tableParameter: Pan 2 first, Leche 1 second.
		assertEquals("Leche", lista.getModel().getValueAt(1, 0));
		assertEquals("2", lista.getModel().getValueAt(0, 1));
	}

	private static String venta(String titulo) {
		// Each call sends the same two rows and fila=end; only titulo differs.
		return event("VENTA", "<stringParameter name=\"titulo\" value=\"" + titulo + "\"/><tableParameter name=\"items\">"
				+ "<row><column>Pan</column><column>2</column></row><row><column>Leche</column><column>1</column></row>"
				+ "</tableParameter><stringParameter name=\"fila\" value=\"end\"/>");
	}

	private static String action(String id, String component, String parameter) {
		// A null parameter leaves only destComponent, which is the form clearTable uses.
		return "<action id=\"" + id + "\"><parameter name=\"destComponent\" value=\"" + component + "\"/>"
				+ (parameter == null ? "" : "<parameter name=\"srcParam\" value=\"" + parameter + "\"/>") + "</action>";
	}

	@Test
	public void theInProcessApiReachesTheComponentsAndTheSuite() throws Exception {
		fixture();
		String frame = new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8);
		// Every producer="TCPProducer" in Frame.xml becomes JavaProducer, so component output,
		// such as ACEPTAR's keys, goes to the in-process listener instead of the socket.
		fixture.write("Frame.xml", frame.replace("producer=\"TCPProducer\"", "producer=\"JavaProducer\""));
		start();
		BridgeFixture.authorize(bridge);
		// Inserts into MENSAJE through the in-process entry point, without any TCP frame.
		CallableCommunication.sendTextInputMessage("MENSAJE", "insert", "en proceso", null, Integer.valueOf(0), null, null);
		BridgeFixture.await(() -> "en proceso".equals(mensaje().getText()));
		assertEquals("en proceso", mensaje().getText());
		final List received = new ArrayList();
		// KeyboardListener is a singleton; the finally block clears the reference so that no later
		// test calls into this list.
		KeyboardListener.getInstance().setSuiteKBReference(keys -> received.add(keys));
		try {
			final ButtonComponent aceptar = (ButtonComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("ACEPTAR");
			// doClick runs on the event thread; the keys reach the listener later, hence the wait.
			javax.swing.SwingUtilities.invokeAndWait(() -> aceptar.getButton().doClick());
			BridgeFixture.await(() -> !received.isEmpty());
			assertEquals(80, ((KeySequence[]) received.get(0))[0].getCode());
		} finally {
			KeyboardListener.getInstance().setSuiteKBReference(null);
		}
	}

	@Test
	public void optionalParametersAndEventsWithoutParametersOrDisplays() throws Exception {
		fixture();
		// Three events: SOLO_PARAMETROS has no displays, LIMPIAR has no parameters, and TAMANO
		// resizes MAIN from its size string.
		fixture.write("Events.xml", "<messageevents>"
				+ "<messageevent id=\"SOLO_PARAMETROS\"><parameters><parameter name=\"x\" type=\"STRING\" mandatory=\"false\"/>"
				+ "</parameters></messageevent>"
				+ "<messageevent id=\"LIMPIAR\"><displays><display name=\"MAIN\">" + action("clearText", "MENSAJE", null)
				+ "</display></displays></messageevent>"
				+ "<messageevent id=\"TAMANO\"><parameters><parameter name=\"size\" type=\"STRING\" mandatory=\"false\"/>"
				+ "</parameters><displays><display name=\"MAIN\">" + action("changeSize", "MAIN", "size")
				+ "</display></displays></messageevent></messageevents>");
		start();
		final Screen screen = (Screen) bridge.getContainerComponent().get("MAIN");
		// An event with parameters and no displays still loads.
		assertNotNull(bridge.getContainerMessageEvent().getEvent("SOLO_PARAMETROS"));
		// Gives clearText something to remove, so the empty text below shows that LIMPIAR ran.
		mensaje().setText("algo");
		fixture.send("<messages>" + event("LIMPIAR", "") + event("TAMANO", "<stringParameter name=\"size\" value=\"640, 480\"/>") + "</messages>");
		// Both events come in one frame, LIMPIAR first, so waiting on TAMANO's width covers both;
		// "640, 480", space included, gives 640 by 480.
		BridgeFixture.await(() -> screen.getWidth() == 640);
		assertEquals("", mensaje().getText());
		assertEquals(480, screen.getHeight());
	}

	@Test
	public void selectItemEndSelectsTheOnlyRowAndWithoutARowLetsTheNextActionsRun() throws Exception {
		fixtureWithTable("[Producto,200,LEFT]");
		// loadTable, desSelectItem and selectItem all take optional parameters that the second
		// FILA leaves out; setText comes last.
		fixture.write("Events.xml", "<messageevents><messageevent id=\"FILA\"><parameters>"
				+ "<parameter name=\"titulo\" type=\"STRING\" mandatory=\"true\"/>"
				+ "<parameter name=\"items\" type=\"TABLE\" mandatory=\"false\"/>"
				+ "<parameter name=\"fila\" type=\"STRING\" mandatory=\"false\"/></parameters>"
				+ "<displays><display name=\"MAIN\">" + action("loadTable", "VENTAS", "items")
				+ action("desSelectItem", "VENTAS", "fila") + action("selectItem", "VENTAS", "fila")
				+ action("setText", "MENSAJE", "titulo") + "</display></displays></messageevent></messageevents>");
		start();
		final JTableComponent lista = (JTableComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("VENTAS");
		fixture.send("<messages>" + event("FILA", "<stringParameter name=\"titulo\" value=\"uno\"/><tableParameter name=\"items\">"
				+ "<row><column>Pan</column></row></tableParameter><stringParameter name=\"fila\" value=\"end\"/>")
				+ config("action=\"log\" priority=\"INFO\"") + "</messages>");
		BridgeFixture.await(() -> Logger.getLogger(Bridge.class).getLevel() == Level.INFO);
		// fila=end with a single row selects index 0.
		assertEquals(0, lista.getTable().getSelectedRow());
		// This time there are no items and no fila, and the setText after the three table actions
		// must still run. WARNING is used as a new marker because the level is already INFO.
		fixture.send("<messages>" + event("FILA", "<stringParameter name=\"titulo\" value=\"dos\"/>")
				+ config("action=\"log\" priority=\"WARNING\"") + "</messages>");
		BridgeFixture.await(() -> Logger.getLogger(Bridge.class).getLevel() == Level.WARN);
		assertEquals("dos", mensaje().getText());
	}
}
