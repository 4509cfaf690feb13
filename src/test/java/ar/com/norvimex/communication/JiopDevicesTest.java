/*
 * Drives a Bridge whose consumer and producer talk to the in-process IOP, and checks typed keys,
 * prompts, button presses and the locked-IOP path to the Swing screen.
 */
package ar.com.norvimex.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.TextComponent;

import com.ibm.OS4690.jiop.IOPInputQueue;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.OS4690.jiop.POSKeyListener;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JiopXMLConsumer y JiopXMLProducer con el JiopProcess sobre el IOP del sustituto. La cola del IOP
 * es una sola por proceso, asi que todas las pruebas usan el mismo Bridge.
 */
public class JiopDevicesTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static Bridge bridge;
	/**
	 * Static because every test shares the same queue and Bridge, so state left by one test is
	 * seen by the next.
	 */
	static IOPInputQueue queue = JIOProcessor.getInputQueue();
	/** Las teclas de funcion que pasan por la cola del IOP */
	static List commands = new Vector();
	/** Las teclas que llegan a la pantalla */
	static List swing = new Vector();

	@BeforeClass
	public static void start() throws Exception {
		BridgeFixture fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		// The unlock sequence is function 10 then 20, and prompt row 1 goes to MENSAJE while row 2
		// goes to LINEA2.
		fixture.write("Consumer.xml", "<consumers><consumer name=\"JiopConsumer\" class=\"ar.com.norvimex.communication.JiopXMLConsumer\">"
				+ "<reader class=\"ar.com.norvimex.communication.JiopReader\"/><interpreter class=\"ar.com.norvimex.communication.SAXInterpreter\"/>"
				+ "<property key=\"destination\" value=\"MENSAJE\"/><property key=\"messageid\" value=\"TEXT\"/>"
				+ "<property key=\"unlockiop\" value=\"10, 20\"/><property key=\"lockiop\" value=\"30\"/>"
				+ "<property key=\"NotifyPromptChange\" value=\"true\"/>"
				+ "<property key=\"promptdestination1\" value=\"MENSAJE\"/><property key=\"promptmessageid1\" value=\"TEXT\"/>"
				+ "<property key=\"promptdestination2\" value=\"LINEA2\"/><property key=\"promptmessageid2\" value=\"TEXT\"/>"
				+ "<message id=\"TEXT\" class=\"ar.com.norvimex.pos.message.TextInputMessage\"/></consumer></consumers>");
		fixture.write("Producer.xml", "<producers><producer name=\"JiopProducer\" class=\"ar.com.norvimex.communication.JiopXMLProducer\">"
				+ "<writer class=\"ar.com.norvimex.communication.JiopWriter\"/><interpreter class=\"ar.com.norvimex.communication.JiopInterpreter\"/>"
				+ "<message id=\"RETURN\" class=\"ar.com.norvimex.pos.message.ButtonOutputMessage\"/></producer></producers>");
		// The buttons are switched to the JIOP producer, and a LINEA2 text component is inserted
		// before the "<!-- RETURN" marker.
		fixture.write("Frame.xml", new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8)
				.replace("producer=\"TCPProducer\"", "producer=\"JiopProducer\"")
				.replace("<!-- RETURN", "<component name=\"LINEA2\" class=\"ar.com.norvimex.pos.component.TextComponent\">"
						+ "<property key=\"size\" x=\"600\" y=\"40\"/><property key=\"location\" x=\"212\" y=\"300\"/>"
						+ "<event id=\"TEXT\"><handler name=\"ar.com.norvimex.pos.handler.TextHandler\"/></event></component><!-- RETURN"));
		queue.addPOSKeyListener(new POSKeyListener() {
			public boolean dataKeyPress(char _cChar) {
				return false;
			}

			public boolean functionKeyPress(int _iFunction) {
				commands.add(Integer.valueOf(_iFunction));
				return false;
			}
		});
		// Records each key event on the screen: a typed key as its character, any other as its key
		// text.
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			public void eventDispatched(AWTEvent _event) {
				KeyEvent _keyEvent = (KeyEvent) _event;
				swing.add(_keyEvent.getID() == KeyEvent.KEY_TYPED ? String.valueOf(_keyEvent.getKeyChar()) : KeyEvent.getKeyText(_keyEvent.getKeyCode()));
			}
		}, AWTEvent.KEY_EVENT_MASK);
		bridge = fixture.start();
		BridgeFixture.authorize(bridge);
		// La cola atiende al JiopProcess cuando el IOP queda listo: hasta entonces las teclas se pierden
		for (int i = 0; i < 50 && text("MENSAJE").length() == 0; i++) {
			queue.postChar('x');
			Thread.sleep(100);
		}
		// Waits until the Swing work queued so far has run.
		SwingUtilities.invokeAndWait(() -> text("MENSAJE"));
		// Function 0 must then leave MENSAJE empty, so each test starts from blank text.
		press(0, "");
	}

	@AfterClass
	public static void stop() {
		bridge.dispose();
	}

	static String text(String name) {
		// The name must map to a TextComponent; any other component makes the cast fail.
		return ((TextComponent) bridge.getEventDispatcher().getComponentHashtable().get(name)).getText();
	}

	/** Pulsa una tecla de funcion en el IOP y espera a que MENSAJE muestre el texto */
	static void press(int function, String expected) throws Exception {
		queue.postCommand(function);
		// The assertion after the wait reports the actual text if the wait ends without a match.
		BridgeFixture.await(() -> expected.equals(text("MENSAJE")));
		assertEquals(expected, text("MENSAJE"));
	}

	@Test
	public void iopKeysPromptsAndButtonSequencesGoBetweenTheIopAndTheScreen() throws Exception {
		queue.postString("12");
		BridgeFixture.await(() -> "12".equals(text("MENSAJE")));
		assertEquals("12", text("MENSAJE"));
		// Function 80 brings MENSAJE back to empty.
		press(80, "");

		// los prompts de mas de 20 caracteres siguen en la fila 2; los de columna 0 no se muestran
		JIOProcessor.changePrompt(1, 1, "PRIMEROS VEINTE CARAC Y EL RESTO");
		JIOProcessor.changePrompt(2, 0, "COLUMNA CERO");
		// Waiting for "FIN" also shows that the earlier prompts were handled; LINEA2 keeps the
		// wrapped text because the column 0 prompt is dropped.
		JIOProcessor.changePrompt(1, 1, "FIN");
		BridgeFixture.await(() -> "FIN".equals(text("MENSAJE")));
		assertEquals("FIN", text("MENSAJE"));
		assertEquals("C Y EL RESTO", text("LINEA2"));

		// The ACEPTAR click must reach the IOP queue exactly once, as function 80.
		commands.clear();
		((ButtonComponent) bridge.getEventDispatcher().getComponentHashtable().get("ACEPTAR")).getButton().doClick();
		BridgeFixture.await(() -> commands.contains(Integer.valueOf(80)));
		assertEquals("[80]", commands.toString());
	}

	@Test
	public void aLockedIopSendsItsKeysToTheScreenUntilTheUnlockSequence() throws Exception {
		// MENSAJE's pane takes the focus so the keys sent to the screen have a target.
		SwingUtilities.invokeAndWait(() -> ((TextComponent) bridge.getEventDispatcher().getComponentHashtable().get("MENSAJE")).getJTextPane1().requestFocus());
		bridge.setIOPLocked(true);
		swing.clear();
		commands.clear();
		// While locked, "779" and function 80 reach the screen as 7, 7, 9 and Enter.
		queue.postLabel("779");
		queue.postCommand(80);
		queue.postCommand(10);
		queue.postCommand(20);
		BridgeFixture.await(() -> commands.size() == 5 && swing.size() == 4);
		assertFalse(bridge.isIOPLocked());
		// la secuencia de desbloqueo vuelve a la cola del IOP
		assertEquals("[80, 10, 20, 10, 20]", commands.toString());
		assertEquals("[7, 7, 9, Enter]", swing.toString());

		// sin secuencia de desbloqueo el IOP bloqueado igual pasa sus teclas a la pantalla
		bridge.setUnlockIOP(null);
		bridge.setIOPLocked(true);
		swing.clear();
		queue.postCommand(74);
		BridgeFixture.await(() -> swing.size() > 0);
		assertEquals("[Left]", swing.toString());
		assertTrue(bridge.isIOPLocked());
		// Unlocks again because the Bridge is shared with the other test.
		bridge.setIOPLocked(false);
	}
}
