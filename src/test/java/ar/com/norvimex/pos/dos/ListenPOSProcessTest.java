/*
 * Tests ListenPOSProcess, which runs an external program and relays its input and output. The
 * first test runs the full main with a BridgeFixture home and a shell script. It finds the showing
 * Bridge frame by polling, then sends one line through a pipe on System.in and one button click.
 * The other two call executeBatch against a local ServerSocket that exchanges length-prefixed
 * frames. Each test checks that the session thread and the threads named ListenBridgeGui and
 * ConsolePosSender end. System.in is replaced per test and restored after each one.
 */
package ar.com.norvimex.pos.dos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.TextComponent;

import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListenPOSProcessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Taken when the test instance is built, so restoreConsole can put back the real standard
	 * input after a test replaces it.
	 */
	private final InputStream console = System.in;

	@After
	public void restoreConsole() {
		System.setIn(console);
	}

	/** Bridge on a free port, the POS program a script: console and button keys reach the program, its output the screen. */
	@Test
	public void mainRelaysTheConsoleAndTheBridgeToThePosProgram() throws Exception {
		final BridgeFixture fixture = new BridgeFixture(folder.newFolder("bridge"), BridgeFixture.EXPIRED_LICENCE);
		String frame = new String(Files.readAllBytes(new File(fixture.home, "Frame.xml").toPath()), StandardCharsets.UTF_8);
		// The empty data attribute becomes 7, which is what the script's second read receives
		// after the click, hence the expected "boton 7".
		fixture.write("Frame.xml", frame.replace("data=\"\"", "data=\"7\""));
		// The script reads two lines and shows each one by printing a messages document that
		// inserts the text into MENSAJE with id TEXT. The first line comes from the console, the
		// second from the button; the final sleep keeps the program running a moment after its
		// last output.
		final File script = script("show() { echo \"<messages><message id=\\\"TEXT\\\" component=\\\"MENSAJE\\\" action=\\\"insert\\\">$1</message></messages>\"; }\n"
				+ "read a\nshow \"$a\"\nread b\nshow \"boton $b\"\nsleep 1\n");
		PipedOutputStream keys = new PipedOutputStream();
		// A pipe lets the test type console input after the session has started, and closing it
		// later gives the console side end of stream.
		System.setIn(new PipedInputStream(keys));
		Thread session = new Thread() {
			public void run() {
				try {
					ListenPOSProcess.main(new String[] { "bridge=" + fixture.home.getPath(), "prog=" + script.getPath() });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		session.start();
		Bridge bridge = null;
		// Polls up to 100 times at 100 ms, about 10 s, and takes only a showing Bridge whose path
		// lies under this fixture's home, so no other Bridge frame is picked.
		for (int i = 0; i < 100 && bridge == null; i++) {
			Thread.sleep(100);
			for (Frame each : Frame.getFrames()) {
				if (each instanceof Bridge && each.isShowing() && ((Bridge) each).getPathString().startsWith(fixture.home.getPath())) {
					bridge = (Bridge) each;
				}
			}
		}
		assertNotNull(bridge);
		try {
			// The CONFIG init frame checks the licence again: authorize once that check refused it.
			final Bridge started = bridge;
			BridgeFixture.authorize(bridge);
			BridgeFixture.await(() -> !started.getOutputEventDispatcher().isAuthorize());
			BridgeFixture.authorize(bridge);
			Screen main = (Screen) bridge.getContainerComponent().get("MAIN");
			final TextComponent mensaje = (TextComponent) main.getComponent("MENSAJE");
			// "uno" answers the script's first read, and closing the pipe right after ends the
			// console input.
			keys.write("uno\n".getBytes());
			keys.close();
			BridgeFixture.await(() -> "uno".equals(mensaje.getText()));
			assertEquals("uno", mensaje.getText());

			final JButton aceptar = (JButton) BridgeFixture.find((Container) main.getComponent("ACEPTAR"), JButton.class);
			// The click runs on the event thread, and invokeAndWait returns only after doClick has
			// run.
			SwingUtilities.invokeAndWait(() -> aceptar.doClick());
			BridgeFixture.await(() -> "boton 7".equals(mensaje.getText()));
			assertEquals("boton 7", mensaje.getText());

			// Both reads are answered, so the script exits after its sleep and main is expected to
			// return within 10 s.
			session.join(10000);
			assertFalse(session.isAlive());
			assertTrue(ended("ListenBridgeGui"));
			assertTrue(ended("ConsolePosSender"));
		} finally {
			// Disposed in finally, so a failed assertion leaves no showing Bridge behind for later
			// lookups.
			bridge.dispose();
		}
	}

	/**
	 * The program's output goes out with its 4-digit length; the console's end and the Bridge's end of
	 * stream end their threads, with nothing escaping them.
	 */
	@Test
	public void executeBatchFramesTheOutputAndEndsWithItsStreams() throws Exception {
		final File script = script("read a\necho \"got $a\"\nsleep 1\n");
		// An empty standard input reaches end of stream at once, so the console thread has to end
		// without error.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		final List<Throwable> escaped = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Collects exceptions from any thread, the relay threads included, so the test can require
		// that none escaped; the previous handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.add(e));
		// Port 0 binds a free port, whose number is passed to the constructor.
		try (final ServerSocket server = new ServerSocket(0)) {
			Thread session = new Thread() {
				public void run() {
					try {
						new ListenPOSProcess(script.getPath(), server.getLocalPort()).executeBatch();
					} catch (Exception e) {
						escaped.add(e);
					}
				}
			};
			session.start();
			Socket socket = server.accept();
			socket.setSoTimeout(10000);
			DataInputStream input = new DataInputStream(socket.getInputStream());
			// The first frame executeBatch sends is this init message for CONFIG, before the
			// program has written anything.
			assertEquals("<message action=\"init\" component=\"CONFIG\" id=\"CONFIG\" localnumber=\"111\" terminalnumber=\"10\"/>", frame(input));
			String message = "<messages><message id=\"RETURN\"><data value=\"7\"/><key id=\"80\"/></message></messages>";
			// Frames carry a decimal length, zero-padded to four digits, before the body. For
			// example, a 90-character message gets the prefix "0090". The length counts
			// characters, and this equals bytes only because the message is ASCII.
			socket.getOutputStream().write((String.format("%04d", message.length()) + message).getBytes());
			// The value 7 from the RETURN message answers the script's read, and its output comes
			// back as one frame ending in a newline and a tab.
			assertEquals("got 7\n\t", frame(input));
			// Half-closing the socket gives the reader on the Bridge side end of stream, which
			// should end that thread and then the session.
			socket.shutdownOutput();
			session.join(10000);
			assertFalse(session.isAlive());
			assertTrue(ended("ListenBridgeGui"));
			assertTrue(ended("ConsolePosSender"));
			assertEquals(0, escaped.size());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	/** A program that fills its error stream and exits with an error code still ends the session. */
	@Test
	public void executeBatchEndsWhenTheProgramFailsAfterMuchErrorOutput() throws Exception {
		// 200000 bytes is more than an OS pipe buffer commonly holds, so the script reaches exit 2
		// only if its error stream is being read.
		final File script = script("head -c 200000 /dev/zero >&2\nexit 2\n");
		System.setIn(new ByteArrayInputStream(new byte[0]));
		PrintStream err = System.err;
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
		try (final ServerSocket server = new ServerSocket(0)) {
			Thread session = new Thread(() -> {
				try {
					new ListenPOSProcess(script.getPath(), server.getLocalPort()).executeBatch();
				} catch (Exception e) {
				}
			});
			session.start();
			Socket socket = server.accept();
			session.join(10000);
			assertFalse(session.isAlive());
			// The socket is closed only after the session has ended, so its ending cannot come
			// from the Bridge side closing.
			socket.close();
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * folder.newFile fails if the name already exists, so each test can write one script. It runs
	 * through /bin/sh and must be made executable.
	 */
	private File script(String body) throws Exception {
		File script = folder.newFile("pos.sh");
		Files.write(script.toPath(), ("#!/bin/sh\n" + body).getBytes(StandardCharsets.UTF_8));
		script.setExecutable(true);
		return script;
	}

	/**
	 * Reads one frame: four ASCII digits, then that many bytes decoded as UTF-8. For example, the
	 * prefix "0012" reads 12 bytes. readFully throws if the stream ends early.
	 */
	private static String frame(DataInputStream input) throws Exception {
		byte[] length = new byte[4];
		input.readFully(length);
		byte[] body = new byte[Integer.parseInt(new String(length, StandardCharsets.US_ASCII))];
		input.readFully(body);
		return new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * Polls up to 50 times at 100 ms for a moment when no live thread carries the name. It returns
	 * true as soon as there is none, or false after about 5 s.
	 */
	private static boolean ended(String name) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			boolean alive = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				alive |= thread.getName().equals(name) && thread.isAlive();
			}
			if (!alive) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}
}
