/*
 * Starts one authorised Bridge for the whole class and dispatches synthetic key presses straight
 * into the MENSAJE text pane. The tests check what the KeyboardListener singleton passes to the
 * suite keyboard and MSR listeners under its direct-communication and alpha-entry settings, and
 * what the Robot writes into the focused pane. The listeners, the received list and the
 * singleton's settings are shared by both tests; AfterClass clears both listener references before
 * disposing the frame.
 */
package ar.com.norvimex.pos.compatibility;

import static org.junit.Assert.assertEquals;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.TextComponent;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Las teclas de los componentes llegan a la suite que registro su llamador, mapeadas con los
 * Key-Map, y el Robot escribe en el componente con foco.
 */
public class KeyboardTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static Bridge bridge;
	static JTextArea pane;
	/**
	 * Filled by the listeners and cleared at each type call; each entry is a formatted string, so
	 * a whole batch compares as one string.
	 */
	static List received = new Vector();
	static KeyboardListener keyboard = KeyboardListener.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		bridge = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE).start();
		BridgeFixture.authorize(bridge);
		pane = ((TextComponent) bridge.getEventDispatcher().getComponentHashtable().get("MENSAJE")).getJTextPane1();
	}

	@AfterClass
	public static void stop() {
		keyboard.setSuiteKBReference(null);
		keyboard.setSuiteMSRReference(null);
		bridge.dispose();
	}

	/** Cada caracter como la tecla que lo escribe; '\uFFFF' seguido del codigo para las que no escriben */
	static List type(String keys) throws Exception {
		received.clear();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < keys.length(); i++) {
				char key = keys.charAt(i);
				int code = key == KeyEvent.CHAR_UNDEFINED ? keys.charAt(++i) : KeyEvent.getExtendedKeyCodeForChar(key);
				// Only KEY_PRESSED is sent, synchronously on the event thread, so callers read
				// received right after type returns, with no wait.
				pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, code, key, KeyEvent.KEY_LOCATION_STANDARD));
			}
		});
		return received;
	}

	@Test
	public void keysAreMappedToPosKeysForTheSuiteAndSwipesGoToTheMsrListener() throws Exception {
		keyboard.setSuiteKBReference(new IKeyboardListener() {
			public void receiveKeySequence(KeySequence[] sequence) {
				received.add(sequence[0].getCode() + ":" + sequence[0].getData());
			}
		});
		keyboard.setSuiteMSRReference(new IMSRListener() {
			public void receiveKeyDataFromMSR(Object data) {
				Map tracks = (Map) data;
				received.add(new String((byte[]) tracks.get("MSR_Track1")) + "|" + new String((byte[]) tracks.get("MSR_Track2")));
			}
		});
		keyboard.setDirectCommunication(true);
		keyboard.setMap(0);
		// Four presses give three entries, each a mapped code with empty data.
		assertEquals("[80:, 74:, 49:]", type("\n\uFFFF" + (char) KeyEvent.VK_LEFT + "a1").toString());
		// A swipe of a %...? first track and a ;...? second track followed by Enter goes to the
		// MSR listener with the sentinels stripped.
		assertEquals("[B4111^PEREZ|4111=2512]", type("%B4111^PEREZ?;4111=2512?\n").toString());

		// en modo alfa las letras van como dato; una lectura sin separadores se descarta
		keyboard.setAlphaEntryMode(true);
		// In alpha mode the letter arrives as data with code 0, before the Enter.
		assertEquals("[0:a, 80:]", type("a\n").toString());
		keyboard.setAlphaEntryMode(false);
		assertEquals("[]", type("%B4111\n").toString());
		keyboard.setDirectCommunication(false);
		// With direct communication off, nothing reaches the suite listener.
		assertEquals("[]", type("\n1").toString());
		// Restored, since the singleton keeps its settings for the next test.
		keyboard.setDirectCommunication(true);
	}

	@Test
	public void theRobotTypesIntoTheComponentThatGainedFocus() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			pane.setText("");
			Robot robot = Robot.getInstance();
			// focusGained makes the pane the Robot's target; VK_A types an upper-case A, and the
			// backspace removes the 2 at the end.
			robot.focusGained(new FocusEvent(pane, FocusEvent.FOCUS_GAINED));
			robot.keyPress(KeyEvent.VK_1);
			robot.keyPress(KeyEvent.VK_A);
			robot.keyPress(KeyEvent.VK_2);
			robot.keyPress(KeyEvent.VK_BACK_SPACE);
		});
		assertEquals("1A", pane.getText());

		// Backspace with the caret inside the text removes the char before the caret
		SwingUtilities.invokeAndWait(() -> {
			Robot robot = Robot.getInstance();
			robot.focusGained(new FocusEvent(pane, FocusEvent.FOCUS_GAINED));
			pane.setCaretPosition(1);
			robot.keyPress(KeyEvent.VK_BACK_SPACE);
		});
		assertEquals("A", pane.getText());
	}
}
