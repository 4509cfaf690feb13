/*
 * Starts Bridge.main on a copy of config/ and checks both licence outcomes. With the expired
 * licence, the frame and its MAIN screen, which holds a text and a button component, are showing,
 * the TCP port accepts a connection and both dispatchers stay unauthorised. With no licence file,
 * main runs in a child JVM and must end with exit status 1.
 */
package ar.com.norvimex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.TextComponent;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BridgeStartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainShowsTheFrameScreenAndListensBehindTheLicence() throws Exception {
		BridgeFixture fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		Bridge bridge = fixture.start();
		try {
			assertNotNull(bridge);
			assertFalse(bridge.getEventDispatcher().isAuthorize());
			assertFalse(bridge.getOutputEventDispatcher().isAuthorize());
			Screen screen = (Screen) bridge.getContainerComponent().get("MAIN");
			assertTrue(screen.isShowing());
			assertNotNull(BridgeFixture.find(screen, TextComponent.class));
			assertNotNull(BridgeFixture.find(screen, ButtonComponent.class));
			// Only proves that the port listens; connect retries for about five seconds while the
			// listener thread starts.
			BridgeFixture.connect(fixture.port).close();
		} finally {
			bridge.dispose();
		}
	}

	@Test
	public void mainWithoutALicenceFileExitsWithOne() throws Exception {
		BridgeFixture fixture = new BridgeFixture(folder.getRoot(), null);
		// A child JVM, so that the exit status can be read with waitFor.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Bridge.class.getName(), fixture.home.getPath())
				.inheritIO().start();
		assertEquals(1, process.waitFor());
	}
}
