/*
 * Drives a running bridge over its TCP link with XML batches, then checks what the Swing
 * components show and what the bridge sends back. Each test gets a fresh fixture and an authorized
 * bridge from start, and stop disposes it. Messages go out through send as one batch. Handling is
 * asynchronous, so tests wait with BridgeFixture.await or with sync. A few tests rebuild the
 * fixture with an extra consumer, run the demo clients, feed a consumer's interpreter directly, or
 * write raw frames to the socket.
 */
package ar.com.norvimex.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.MSRTextComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.SubMenuComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TableRenderer;
import ar.com.norvimex.pos.component.TextComponent;

import java.awt.Color;
import ar.com.norvimex.pos.component.TableModelComponent;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.RedirectorInputMessage;
import ar.com.norvimex.pos.message.TableInputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;
import ar.com.norvimex.pos.messageevent.MessageEventMessageStringParameter;
import ar.com.norvimex.pos.status.Status;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.Attributes;

public class TCPMessagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Both fields are replaced by serializedObjectsReadByATCPConsumerReachTheComponents, so stop
	 * disposes whichever bridge is current at the end of the test.
	 */
	private BridgeFixture fixture;
	private Bridge bridge;

	@Before
	public void start() throws Exception {
		fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		bridge = fixture.start();
		BridgeFixture.authorize(bridge);
	}

	@After
	public void stop() {
		bridge.dispose();
	}

	/**
	 * Looks a component up by the name the fixture's frame gives it; callers cast the result to
	 * the component class they expect for that name.
	 */
	private Object get(String name) {
		return bridge.getEventDispatcher().getComponentHashtable().get(name);
	}

	/**
	 * Wraps the fragment in one messages element, so several messages travel in a single batch and
	 * are handled in order.
	 */
	private void send(String messages) throws Exception {
		fixture.send("<messages>" + messages + "</messages>");
	}

	/** Espera a que se despache lo enviado antes: un mensaje que llega al final de la cola. */
	private void sync() throws Exception {
		final TextComponent text = (TextComponent) get("MENSAJE");
		// The nanoTime suffix makes each marker differ from any text left by an earlier sync, so
		// the wait cannot be satisfied by stale text.
		String mark = "sync" + System.nanoTime();
		send("<message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\">" + mark + "</message>");
		BridgeFixture.await(() -> mark.equals(text.getText()));
		assertEquals(mark, text.getText());
		// The empty task runs only after every Swing update queued before it, so work posted by
		// earlier messages has finished when sync returns.
		EventQueue.invokeAndWait(() -> { });
	}

	@Test
	public void textMessagesInsertAddAndClearWithFontAndColour() throws Exception {
		// One batch covers insert, add and clear on the text component kinds of the frame, with
		// colours and a font given as attributes on the first message for a component.
		send("<message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\" foreground=\"#FF0000\" fonttype=\"Serif-ITALIC-20\">Hola</message>"
				+ "<message id=\"TEXT\" component=\"MENSAJE\" action=\"add\"> mundo</message>"
				+ "<message id=\"TEXT\" component=\"CAMPO1\" action=\"insert\" background=\"#00FF00\">uno</message>"
				+ "<message id=\"TEXT\" component=\"CAMPO2\" action=\"insert\">dos</message>"
				+ "<message id=\"TEXT\" component=\"OCULTO\" action=\"insert\">tres</message>"
				+ "<message id=\"TEXT\" component=\"TARJETA\" action=\"insert\">cuatro</message>"
				+ "<message id=\"TEXT\" component=\"TARJETA\" action=\"clear\"/>"
				+ "<message id=\"TEXT\" component=\"VISOR\" action=\"insert\">cinco</message>"
				+ "<message id=\"TEXT\" component=\"NOTA\" action=\"insert\" foreground=\"#0000FF\">seis</message>"
				+ "<message id=\"TEXT\" component=\"NOTA\" action=\"add\">!</message>"
				+ "<message id=\"TEXT\" component=\"VISOR\" action=\"add\">!</message>");
		final TextComponent text = (TextComponent) get("MENSAJE");
		// VISOR's add is the batch's last message; once VISOR shows cinco!, the earlier messages
		// have been handled, and the empty invokeAndWait lets their Swing updates finish.
		BridgeFixture.await(() -> "cinco!".equals(((ANTextComponent) get("VISOR")).getText()));
		EventQueue.invokeAndWait(() -> { });
		assertEquals("Hola mundo", text.getText());
		// The foreground and the size 20 from Serif-ITALIC-20 set by the insert are still there
		// after the following add.
		assertEquals(Color.RED, text.getForeground());
		assertEquals(20, text.getFont().getSize());
		assertEquals("uno", ((InputTextComponent) get("CAMPO1")).getText());
		assertEquals(Color.GREEN, ((InputTextComponent) get("CAMPO1")).getBackground());
		assertEquals("dos", ((PasswordTextComponent) get("CAMPO2")).getText());
		// The hidden field shows one asterisk per character, so the four letters of tres read as
		// ****.
		assertEquals("****", ((HiddenTextComponent) get("OCULTO")).getText());
		// The clear that follows the insert leaves the card field empty.
		assertEquals("", ((MSRTextComponent) get("TARJETA")).getText());
		assertEquals("cinco!", ((ANTextComponent) get("VISOR")).getText());
		assertEquals("seis!", ((RichTextComponent) get("NOTA")).getText());
		assertEquals(Color.BLUE, ((RichTextComponent) get("NOTA")).getForeground());
	}

	@Test
	public void tableMessagesFillTheRowsAndScrollThem() throws Exception {
		TableComponent table = (TableComponent) get("TICKET");
		// Starts with a clear, so the row count below only reflects these ten adds.
		StringBuilder rows = new StringBuilder("<message id=\"TABLE\" component=\"TICKET\" action=\"clear\"/>");
		for (int i = 1; i <= 10; i++) {
			rows.append("<message id=\"TABLE\" component=\"TICKET\" action=\"add\" XPosition=\"" + i + "\" YPosition=\"1\">fila " + i + "</message>");
		}
		// An insert at XPosition 2 replaces fila 2 instead of adding a row: the count stays 10,
		// and fila 2 no longer appears in the panel.
		rows.append("<message id=\"TABLE\" component=\"TICKET\" action=\"insert\" XPosition=\"2\" YPosition=\"1\">segunda</message>");
		rows.append("<message id=\"TABLE\" component=\"TICKET\" action=\"inserttext\" XPosition=\"3\" YPosition=\"1\" foreground=\"#0000FF\">tercera</message>");
		// PRESSHOME rides in the same batch, so the view starts at the top for the first position
		// check.
		send(rows + "<message id=\"PRESSHOME\" component=\"TICKET\"/>");
		sync();
		assertEquals(10, table.getTableModelComponent().getRowCount());
		// getTableRenderer takes the XPosition while getRow takes a 0-based model index, so both
		// lookups reach the second row.
		assertEquals("segunda", table.getTableRenderer(2, 0).getText());
		assertEquals(1, count(table, "segunda"));
		assertEquals(0, count(table, "fila 2"));
		assertEquals("segunda", ((TableInputMessage) table.getTableModelComponent().getRow(1)).getTextString());
		assertEquals("tercera", table.getTableRenderer(3, 0).getText());
		JViewport viewport = table.getViewport();
		assertEquals(0, viewport.getViewPosition().y);
		send("<message id=\"PRESSEND\" component=\"TICKET\"/>");
		sync();
		int end = viewport.getViewPosition().y;
		assertTrue(end > 0);
		send("<message id=\"PRESSUP\" component=\"TICKET\"/>");
		sync();
		assertTrue(viewport.getViewPosition().y < end);
		// After DOWN, HOME and a clear, the view is back at the top and the model holds no rows.
		send("<message id=\"PRESSDOWN\" component=\"TICKET\"/><message id=\"PRESSHOME\" component=\"TICKET\"/>"
				+ "<message id=\"TABLE\" component=\"TICKET\" action=\"clear\"/>");
		sync();
		assertEquals(0, viewport.getViewPosition().y);
		assertEquals(0, table.getTableModelComponent().getRowCount());
	}

	/**
	 * Counts the renderers in the table's panel whose text matches exactly; other child components
	 * of the panel are skipped.
	 */
	private static int count(TableComponent table, String text) {
		int found = 0;
		for (java.awt.Component cell : table.getJPanel1().getComponents()) {
			if (cell instanceof TableRenderer && text.equals(((TableRenderer) cell).getText())) {
				found++;
			}
		}
		return found;
	}

	@Test
	public void pressMessagesScrollTheJTableOnTheEventThread() throws Exception {
		final JTableComponent list = (JTableComponent) get("LISTA");
		// A concurrent list, because the renderer may be called on any thread and is read
		// afterwards from the test thread.
		final List<String> paintingThreads = new java.util.concurrent.CopyOnWriteArrayList<String>();
		// Thirty rows make the table taller than its viewport, which the end > 0 check relies on.
		// The model and renderer are set on the event thread.
		EventQueue.invokeAndWait(() -> {
			list.getTable().setModel(new DefaultTableModel(30, 1));
			list.getTable().setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
				public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
					// Only rendering off the event thread is recorded, so the empty list at the
					// end shows the scroll messages repainted only on the event thread.
					if (!EventQueue.isDispatchThread()) {
						paintingThreads.add(Thread.currentThread().getName());
					}
					return super.getTableCellRendererComponent(table, value, selected, focus, row, column);
				}
			});
		});
		JViewport viewport = (JViewport) list.getTable().getParent();
		send("<message id=\"PRESSEND\" component=\"LISTA\"/>");
		sync();
		int end = viewport.getViewPosition().y;
		assertTrue(end > 0);
		send("<message id=\"PRESSUP\" component=\"LISTA\"/>");
		sync();
		assertTrue(viewport.getViewPosition().y < end);
		send("<message id=\"PRESSHOME\" component=\"LISTA\"/><message id=\"PRESSDOWN\" component=\"LISTA\"/>");
		sync();
		// HOME then DOWN leaves the view exactly one row height below the top.
		assertEquals(list.getTable().getRowHeight(), viewport.getViewPosition().y);
		assertEquals(new ArrayList<String>(), paintingThreads);
	}

	@Test
	public void menuFocusAndDestinationMessages() throws Exception {
		SubMenuComponent menu0 = (SubMenuComponent) get("MENU0");
		SubMenuComponent menu1 = (SubMenuComponent) get("MENU1");
		Screen main = (Screen) get("MAIN");
		Screen error = (Screen) get("ERROR");
		assertSame(bridge, ((ButtonComponent) get("TOTAL")).getBridge());
		// MENU with a view attribute swaps the visible submenu, and FOCUS shows the named screen
		// while hiding the other.
		send("<message id=\"MENU\" component=\"MENU\" view=\"MENU1\"/><message id=\"FOCUS\" component=\"ERROR\"/>");
		sync();
		assertTrue(menu1.isVisible());
		assertFalse(menu0.isVisible());
		assertTrue(error.isVisible());
		assertFalse(main.isVisible());
		send("<message id=\"MENU\" component=\"MENU\" view=\"MENU0\"/><message id=\"FOCUS\" component=\"MAIN\"/>"
				+ "<message id=\"TEXT\" component=\"CAMPO1\" action=\"insert\">antes</message>"
				+ "<message id=\"DESTINATION\" component=\"CAMPO1\" destination=\"MENSAJE\"/>"
				+ "<message id=\"TEXT\" component=\"CAMPO1\" action=\"insert\">desviado</message>");
		BridgeFixture.await(() -> "desviado".equals(((TextComponent) get("MENSAJE")).getText()));
		// Drops the redirection the batch registered, once the redirected text has arrived.
		bridge.getEventDispatcher().getRedirectionHashtable().remove("CAMPO1");
		assertEquals("desviado", ((TextComponent) get("MENSAJE")).getText());
		assertEquals("antes", ((InputTextComponent) get("CAMPO1")).getText());
		assertTrue(menu0.isVisible());
		assertFalse(menu1.isVisible());
		assertTrue(main.isVisible());
		assertFalse(error.isVisible());
	}

	@Test
	public void outputsArriveFramedAtTheClient() throws Exception {
		// Waits for the queue to be idle first, so no earlier message is still being handled when
		// the clicks start.
		sync();
		EventQueue.invokeAndWait(() -> ((ButtonComponent) get("ACEPTAR")).getButton().doClick());
		// Compared with endsWith, so any framing ahead of the XML is ignored. receive takes the
		// next frame the bridge sent.
		assertTrue(fixture.receive().endsWith("<messages><message action=\"press\" component=\"ACEPTAR\" id=\"RETURN\"><key id=\"80\"/></message></messages>"));
		EventQueue.invokeAndWait(() -> ((ButtonComponent) get("TOTAL")).getButton().doClick());
		assertTrue(fixture.receive().endsWith("<message action=\"press\" component=\"TOTAL\" id=\"RETURN\"><key id=\"81\"/></message></messages>"));
		EventQueue.invokeAndWait(() -> ((CheckBoxComponent) get("OPCION")).getCheckBox().doClick());
		assertTrue(fixture.receive().endsWith("<message action=\"check\" component=\"OPCION\" id=\"RETURN\"><data value=\"1\"/><key id=\"82\"/></message></messages>"));
		EventQueue.invokeAndWait(() -> ((ComboBoxWithValidationComponent) get("COMBO")).setItemList(new String[] { "Efectivo" }));
		// Setting the item list yields one select message that carries two data and key pairs.
		assertTrue(fixture.receive().endsWith("<message action=\"select\" component=\"COMBO\" id=\"RETURN\"><data value=\"0\"/><key id=\"123\"/><data value=\"0\"/><key id=\"123\"/></message></messages>"));
		final InputTextComponent input = (InputTextComponent) get("CAMPO1");
		// Enter pressed in the input field sends a RETURN message with an empty action.
		EventQueue.invokeAndWait(() -> input.keyPressed(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertTrue(fixture.receive().endsWith("<message action=\"\" component=\"CAMPO1\" id=\"RETURN\"><key id=\"80\"/></message></messages>"));
		// The row's code attribute, 7, comes back as the data value when the row is clicked, and
		// the message names TABLE as its component.
		send("<message id=\"TABLE\" component=\"TICKET\" action=\"add\" XPosition=\"1\" YPosition=\"1\" code=\"7\">fila</message>");
		sync();
		final TableRenderer row = ((TableComponent) get("TICKET")).getTableRenderer(1, 0);
		EventQueue.invokeAndWait(() -> row.mouseClicked(new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertTrue(fixture.receive().endsWith("<message action=\"\" component=\"TABLE\" id=\"RETURN\"><data value=\"7\"/></message></messages>"));
	}

	@Test
	public void serializedObjectsReadByATCPConsumerReachTheComponents() throws Exception {
		// Disposes the bridge built by start and builds a new fixture in a fresh folder with one
		// extra consumer.
		bridge.dispose();
		fixture = new BridgeFixture(folder.newFolder(), BridgeFixture.EXPIRED_LICENCE);
		int port;
		// Binding port 0 picks a free port. The socket is closed at once so the new consumer can
		// bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String consumers = new String(Files.readAllBytes(new File(fixture.home, "Consumer.xml").toPath()), StandardCharsets.UTF_8);
		// Appends a consumer that reads serialized Java objects through ObjectInterpreter, and
		// keeps the consumers the fixture already had.
		fixture.write("Consumer.xml", consumers.replace("</consumers>", "<consumer name=\"ObjectConsumer\" class=\"ar.com.norvimex.communication.TCPConsumer\">"
				+ "<reader class=\"ar.com.norvimex.communication.TCPReader\"/><interpreter class=\"ar.com.norvimex.communication.ObjectInterpreter\"/>"
				+ "<property key=\"port\" value=\"" + port + "\"/></consumer></consumers>"));
		bridge = fixture.start();
		// The assertion relies on the fixture's configuration turning this event and its texto
		// parameter into the MENSAJE text.
		MessageEventMessage event = new MessageEventMessage();
		event.setEventId("MOSTRAR_MENSAJE");
		event.addParameter(new MessageEventMessageStringParameter("texto", "objeto"));
		try (Socket client = BridgeFixture.connect(port)) {
			ObjectOutputStream output = new ObjectOutputStream(client.getOutputStream());
			output.writeObject(event);
			output.flush();
			// Waits inside the try block, so the client socket stays open until the object has
			// been handled.
			BridgeFixture.await(() -> "objeto".equals(((TextComponent) get("MENSAJE")).getText()));
		}
		assertEquals("objeto", ((TextComponent) get("MENSAJE")).getText());
	}

	@Test
	public void theTestClientsSendTheirDemoBatches() throws Exception {
		// Both demo clients are given the host and the fixture's listening port.
		final String[] args = { "localhost", Integer.toString(fixture.port) };
		final Screen main = (Screen) get("MAIN");
		// Hides MAIN first, so MAIN becoming visible again shows that the producer client's batch
		// arrived.
		send("<message id=\"FOCUS\" component=\"ERROR\"/>");
		BridgeFixture.await(() -> !main.isVisible());
		Thread producerClient = new Thread(() -> TCPXMLProducer.main(args));
		// Daemon threads cannot keep the JVM alive if a client never returns.
		producerClient.setDaemon(true);
		producerClient.start();
		BridgeFixture.await(() -> main.isVisible());
		assertTrue(main.isVisible());
		// El primer lote del otro cliente recarga la configuracion (CONFIG reload), que deja el estado Activo.
		Thread consumerClient = new Thread(() -> TCPXMLConsumer.main(args));
		consumerClient.setDaemon(true);
		consumerClient.start();
		BridgeFixture.await(() -> Status.ACTIVE == bridge.getStatus());
		// The clients are interrupted and joined, so they have stopped before the final check and
		// the logging cleanup.
		producerClient.interrupt();
		consumerClient.interrupt();
		producerClient.join();
		consumerClient.join();
		assertSame(Status.ACTIVE, bridge.getStatus());
		// The batch's CONFIG initlog logs to the file "C:\demo2\" in the working folder: undo it.
		org.apache.log4j.Logger.getRootLogger().removeAllAppenders();
		new File("C:\\demo2\\").delete();
	}

	@Test
	public void anUnknownIdIsReportedAndTheRestOfTheBatchStillArrives() throws Exception {
		final List received = new ArrayList();
		// Overrides receiveInputMessage to collect the parsed messages, so the interpreter is
		// tested without a running bridge.
		TCPXMLConsumer consumer = new TCPXMLConsumer() {
			public void receiveInputMessage(InputMessage message) {
				received.add(message);
			}
		};
		// Only REDIRECTOR and TEXT are registered, so the NADA message has no class to build.
		consumer.addMessage("REDIRECTOR", RedirectorInputMessage.class.getName());
		consumer.addMessage("TEXT", TextInputMessage.class.getName());
		consumer.addInterpreter(new SAXInterpreter());
		consumer.getInterpreter().readMessage(new ByteArrayInputStream(("<messages><message id=\"NADA\" component=\"X\"/>"
				+ "<message id=\"REDIRECTOR\" component=\"AS400\" user=\"u\"/><message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\">fin</message>"
				+ "</messages>").getBytes(StandardCharsets.UTF_8)));
		// The unknown NADA message is dropped, and the other two still arrive in batch order.
		assertEquals(2, received.size());
		Attributes attributes = ((RedirectorInputMessage) received.get(0)).getAttributes();
		assertEquals("u", attributes.getValue("user"));
		// The redirector keeps all three XML attributes of its element: id, component and user.
		assertEquals(3, attributes.getLength());
		assertEquals("fin", ((TextInputMessage) received.get(1)).getTextString());
	}

	@Test
	public void tableRowsAreRemovedAndRenumbered() throws Exception {
		TableModelComponent model = ((TableComponent) get("TICKET")).getTableModelComponent();
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= 4; i++) {
			// Rows r1 to r4 get XPositions 2, 2, 3 and 4, so the first two rows share a position.
			rows.append("<message id=\"TABLE\" component=\"TICKET\" action=\"add\" XPosition=\"" + (i < 3 ? 2 : i) + "\" YPosition=\"1\">r" + i + "</message>");
		}
		send(rows.toString());
		sync();
		// After removing index 2 the test expects two rows, whose XPositions run 2 then 3.
		model.removeComponent(2);
		assertEquals(2, model.getRowCount());
		assertEquals(2, ((TableInputMessage) model.getRow(0)).getXPosition());
		assertEquals(3, ((TableInputMessage) model.getRow(1)).getXPosition());
	}

	@Test
	public void aLengthSplitAcrossPacketsStillFramesTheMessageAndAClosedClientIsHungUp() throws Exception {
		String messages = "<messages><message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\">partido</message></messages>";
		// Four-digit decimal length, then the XML: this 93-byte batch becomes "0093" followed by
		// the batch.
		String frame = String.format("%04d", messages.getBytes(StandardCharsets.UTF_8).length) + messages;
		try (Socket client = BridgeFixture.connect(fixture.port)) {
			OutputStream output = client.getOutputStream();
			// Sends only "00", then pauses 300 ms, so the length field is likely to reach the
			// bridge split across two reads.
			output.write(frame.substring(0, 2).getBytes(StandardCharsets.UTF_8));
			output.flush();
			Thread.sleep(300);
			output.write(frame.substring(2).getBytes(StandardCharsets.UTF_8));
			output.flush();
			BridgeFixture.await(() -> "partido".equals(((TextComponent) get("MENSAJE")).getText()));
			assertEquals("partido", ((TextComponent) get("MENSAJE")).getText());
			// Ending the client's output makes the bridge close its side, so the next read returns
			// -1.
			client.shutdownOutput();
			assertEquals(-1, client.getInputStream().read());
		}
	}
}
