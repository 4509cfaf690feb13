/*
 * Checks the simulated terminal devices the bridge reads from: the alphanumeric display and the
 * magnetic stripe reader, both taken from DeviceManager. start replaces Consumer.xml with a single
 * consumer and starts a bridge on it, and startReader builds the reader consumer for a given mode.
 * The display test sets terminal and store properties, checks the bridge picks them up and stays
 * unauthorized until it is authorized, then writes a row. The reader tests swipe cards through
 * MSRDeviceService, check the byte layout each mode returns, and check that a locked reader yields
 * no data. Each test disposes its bridge in finally.
 */
package ar.com.norvimex.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.status.Status;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.OS4690.DeviceManager;
import com.ibm.OS4690.MSRHandler;
import com.ibm.OS4690.MSRHandlerException;

import java.nio.charset.StandardCharsets;

import jposservice.MSRDeviceService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * El visor alfanumerico y la lectora de banda magnetica, que la aplicacion de caja usa a traves
 * de los handlers registrados en el DeviceManager del sustituto.
 */
public class TerminalDevicesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the whole Consumer.xml, so the given consumer is the only one the bridge starts.
	 */
	private Bridge start(String consumer) throws Exception {
		BridgeFixture fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		fixture.write("Consumer.xml", "<consumers>" + consumer + "</consumers>");
		return fixture.start();
	}

	private Bridge startReader(String mode) throws Exception {
		// Only the mode changes between callers; the destination property is always defaultMSR.
		return start("<consumer name=\"MSR\" class=\"ar.com.norvimex.communication.MSRXMLConsumer\">"
				+ "<reader class=\"ar.com.norvimex.communication.MSRReader\"/><interpreter class=\"ar.com.norvimex.communication.SAXInterpreter\"/>"
				+ "<property key=\"mode\" value=\"" + mode + "\"/><property key=\"destination\" value=\"defaultMSR\"/></consumer>");
	}

	@Test
	public void rowsWrittenToTheDisplayAppearInItsComponentAfterTheTerminalIsValidated() throws Exception {
		// Leading zeros are dropped when the bridge reads these: "003" becomes 3 and "0042"
		// becomes 42.
		System.setProperty("os4690.terminal", "003");
		System.setProperty("os4690.store", "0042");
		Bridge bridge = start("<consumer name=\"ANDisplay\" class=\"ar.com.norvimex.communication.ANDisplayXMLConsumer\">"
				+ "<reader class=\"ar.com.norvimex.communication.ANDisplayReader\"/><interpreter class=\"ar.com.norvimex.communication.SAXInterpreter\"/>"
				+ "<property key=\"type\" value=\"1\"/><property key=\"destination1\" value=\"MENSAJE\"/><property key=\"messageid1\" value=\"TEXT\"/>"
				+ "<message id=\"TEXT\" class=\"ar.com.norvimex.pos.message.TextInputMessage\"/></consumer>");
		try {
			// el unico consumidor toma terminal y local del sistema y vuelve a verificar la licencia
			assertEquals("3", bridge.getTerminalNumberString());
			assertEquals("42", bridge.getLocalNumberString());
			// The fixture's licence leaves the bridge in INVALIDLICENSE, and the dispatcher is not
			// authorized until BridgeFixture.authorize runs.
			assertEquals(Status.INVALIDLICENSE, bridge.getStatus());
			assertFalse(bridge.getEventDispatcher().isAuthorize());
			BridgeFixture.authorize(bridge);

			ANDisplayHandler display = DeviceManager.getANDisplay1Handler();
			display.open();
			// Positions at row 1, column 1 before writing, so the text goes to the row this
			// consumer maps to MENSAJE.
			display.locate((short) 1, (short) 1);
			display.write("TOTAL 12.50".getBytes(StandardCharsets.ISO_8859_1));
			// A second write that starts with a zero byte must leave the component showing the
			// first text.
			display.write(new byte[] { 0, 'X' });
			TextComponent text = (TextComponent) bridge.getEventDispatcher().getComponentHashtable().get("MENSAJE");
			BridgeFixture.await(() -> "TOTAL 12.50".equals(text.getText()));
			assertEquals("TOTAL 12.50", text.getText());
		} finally {
			System.clearProperty("os4690.terminal");
			System.clearProperty("os4690.store");
			bridge.dispose();
		}
	}

	@Test
	public void aCardSwipedWhileTheReaderIsUnlockedIsReadThroughJavaPos() throws Exception {
		Bridge bridge = startReader("3");
		try {
			MSRHandler reader = DeviceManager.getMSRHandler();
			reader.open();
			// Unlocking is what lets a swipe produce data; the second half of the test locks the
			// reader again and expects no data.
			reader.lock(false);
			assertFalse(reader.isDeviceLocked());
			// The swipe takes track 1, track 2 and track 3 in that order, as the byte positions
			// checked below show.
			MSRDeviceService.swipe("B4111^PEREZ/J^2512".getBytes(), "4111111111111111=2512".getBytes(), new byte[0]);
			assertTrue(reader.isMSRDataAvailable());
			byte[] data = new byte[200];
			// modo 3: pista 2 en 37 bytes, su largo, y el largo y los 98 bytes de la pista 1
			assertEquals(137, reader.read(data));
			assertEquals("4111111111111111=2512", new String(data, 0, 21));
			assertEquals(0, data[21]);
			assertEquals(21, data[37]);
			assertEquals(18, data[38]);
			assertEquals("B4111^PEREZ/J^2512", new String(data, 39, 18));
			// A read consumes the swiped data, so nothing is left for a second read.
			assertFalse(reader.isMSRDataAvailable());

			// bloqueada no hay eventos de datos: la lectura falla
			reader.lock(true);
			assertEquals(0x1A01C, reader.getStatus());
			// A swipe while locked is dropped, so the read that follows throws MSRHandlerException
			// instead of returning bytes.
			MSRDeviceService.swipe("B1".getBytes(), "1".getBytes(), new byte[0]);
			assertFalse(reader.isMSRDataAvailable());
			try {
				reader.read(data);
				fail();
			} catch (MSRHandlerException expected) {
				assertEquals("unable to read", expected.getMessage());
			}
			reader.close();
		} finally {
			bridge.dispose();
		}
	}

	@Test
	public void aReaderInTrackThreeModeReadsTrackThree() throws Exception {
		Bridge bridge = startReader("4");
		try {
			MSRHandler reader = DeviceManager.getMSRHandler();
			reader.open();
			reader.lock(false);
			MSRDeviceService.swipe("B4111".getBytes(), "4111=2512".getBytes(), "0141234".getBytes());
			byte[] data = new byte[200];
			// modo 4: el largo y los 139 bytes de la pista 3
			assertEquals(140, reader.read(data));
			assertEquals(7, data[0]);
			assertEquals("0141234", new String(data, 1, 7));
			reader.close();
		} finally {
			bridge.dispose();
		}
	}
}
