/*
 * Checks that the bridge reads XML batches from one file-backed pipe and writes button output to
 * another. Before the bridge starts, the os4690.pipes property points the pipe files at a
 * temporary folder. The fixture gets a Consumer.xml, a Producer.xml and a Frame.xml whose buttons
 * use the pipe producer. The test then appends a length-prefixed batch to the input pipe's file,
 * waits for the text to appear on screen, clicks a button and reads the line the producer wrote.
 * The property is cleared and the bridge disposed in finally, even when an assertion fails.
 */
package ar.com.norvimex.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.TextComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PipeXMLConsumer y PipeXMLProducer sobre los pipes del sustituto (archivos en os4690.pipes).
 */
public class PipeDevicesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void messagesWrittenToTheConfiguredPipeReachTheScreenAndButtonsWriteToTheirPipe() throws Exception {
		File pipes = folder.newFolder("pipes");
		// Set before the fixture starts; the pipe named PI:INTEST is fed below through the file
		// PI_INTEST in this folder.
		System.setProperty("os4690.pipes", pipes.getPath());
		BridgeFixture fixture = new BridgeFixture(folder.newFolder("home"), BridgeFixture.EXPIRED_LICENCE);
		fixture.write("Consumer.xml", "<consumers><consumer name=\"PipeConsumer\" class=\"ar.com.norvimex.communication.PipeXMLConsumer\">"
				+ "<reader class=\"ar.com.norvimex.communication.PipeReader\"/><interpreter class=\"ar.com.norvimex.communication.SAXInterpreter\"/>"
				+ "<property key=\"pipename\" value=\"PI:INTEST\"/><property key=\"pipelength\" value=\"4096\"/>"
				+ "<message id=\"TEXT\" class=\"ar.com.norvimex.pos.message.TextInputMessage\"/></consumer></consumers>");
		fixture.write("Producer.xml", "<producers><producer name=\"PipeProducer\" class=\"ar.com.norvimex.communication.PipeXMLProducer\">"
				+ "<writer class=\"ar.com.norvimex.communication.PipeWriter\"/><interpreter class=\"ar.com.norvimex.communication.PipeInterpreter\"/>"
				+ "<property key=\"pipename\" value=\"PI:OUTTEST\"/><property key=\"pipelength\" value=\"4096\"/>"
				+ "<message id=\"RETURN\" class=\"ar.com.norvimex.pos.message.ButtonOutputMessage\"/></producer></producers>");
		// Reuses the fixture's own Frame.xml and only swaps the producer name, so button output
		// goes through PipeProducer instead of TCP.
		fixture.write("Frame.xml", new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8)
				.replace("producer=\"TCPProducer\"", "producer=\"PipeProducer\""));
		Bridge bridge = fixture.start();
		try {
			BridgeFixture.authorize(bridge);
			byte[] message = "<messages><message id=\"TEXT\" component=\"MENSAJE\" action=\"insert\">por el pipe</message></messages>"
					.getBytes(StandardCharsets.ISO_8859_1);
			// Opened in append mode, so the frame is added after any bytes already in the file
			// instead of truncating it.
			try (FileOutputStream pipe = new FileOutputStream(new File(pipes, "PI_INTEST"), true)) {
				// Four-byte little-endian length header: a 300-byte batch would give 44, 1, 0, 0.
				// Only the two low bytes are filled, so this header can only describe batches
				// shorter than 65536 bytes.
				pipe.write(new byte[] { (byte) message.length, (byte) (message.length >> 8), 0, 0 });
				pipe.write(message);
			}
			TextComponent text = (TextComponent) bridge.getEventDispatcher().getComponentHashtable().get("MENSAJE");
			BridgeFixture.await(() -> "por el pipe".equals(text.getText()));
			assertEquals("por el pipe", text.getText());

			((ButtonComponent) bridge.getEventDispatcher().getComponentHashtable().get("ACEPTAR")).getButton().doClick();
			File out = new File(pipes, "PI_OUTTEST");
			BridgeFixture.await(() -> out.length() > 0);
			String written = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
			// The producer's line starts with the message id and the component, separated by
			// commas, and ends in CRLF.
			assertTrue(written, written.startsWith("RETURN,ACEPTAR,") && written.endsWith("\r\n"));
			// The key id of the button appears in parentheses somewhere in the line.
			assertTrue(written, written.contains("(80)"));
		} finally {
			System.clearProperty("os4690.pipes");
			bridge.dispose();
		}
	}
}
