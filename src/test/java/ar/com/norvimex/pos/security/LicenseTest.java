/*
 * Checks that the licence check refuses to run in each failing case and that it records the right
 * status on the bridge: a missing file gives FILENOTFOUNDLICENSE, and both an expired licence and
 * text that is not a licence give INVALIDLICENSE. The check helper writes the given text to a
 * fresh file, or leaves the file absent for null, and then points a License4690 at the bridge and
 * that file.
 */
package ar.com.norvimex.pos.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.status.Status;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Las negativas de la verificacion de licencia. Ninguna licencia escrita aqui habilita.
 */
public class LicenseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private boolean check(Bridge bridge, String licence) throws Exception {
		File file = folder.newFile();
		// newFile creates the file, so deleting it leaves a free path; without the delete, the
		// null case would test an empty file instead of a missing one.
		file.delete();
		if (licence != null) {
			java.nio.file.Files.write(file.toPath(), licence.getBytes("UTF-8"));
		}
		License license = new License4690();
		license.setApplication(bridge);
		license.setFile(file.getPath());
		return license.canExecute();
	}

	@Test
	public void aMissingFileIsNotFoundAndANonMatchingOneIsInvalid() throws Exception {
		BridgeFixture fixture = new BridgeFixture(folder.newFolder(), BridgeFixture.EXPIRED_LICENCE);
		Bridge bridge = new Bridge(fixture.home.getPath(), 800, 600);
		try {
			assertEquals(Status.INVALIDLICENSE, bridge.getStatus());
			assertFalse(check(bridge, null));
			assertEquals(Status.FILENOTFOUNDLICENSE, bridge.getStatus());
			bridge.setTerminalNumberString("1");
			bridge.setLocalNumberString("1");
			assertFalse(check(bridge, BridgeFixture.EXPIRED_LICENCE));
			assertEquals(Status.INVALIDLICENSE, bridge.getStatus());
			// The status is already INVALIDLICENSE here, so it is reset first; otherwise the next
			// assertion would pass even if the check set no status.
			bridge.setStatus(Status.INITIALIZE);
			assertFalse(check(bridge, "not a licence"));
			assertEquals(Status.INVALIDLICENSE, bridge.getStatus());
		} finally {
			// Disposing in finally releases the bridge even when an assertion fails.
			bridge.dispose();
		}
	}
}
