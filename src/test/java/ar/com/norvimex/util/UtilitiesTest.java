/*
 * Tests EAN-13 coding, locale-independent decimal formatting and the cutting of a bitmap into
 * printer strips. The bitmap test runs this class's own main in a child JVM whose working
 * directory is the temporary folder. Relative paths such as "q:/s0.jpg" therefore resolve inside
 * it, and parseBitmap's return value comes back as the exit code.
 */
package ar.com.norvimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void stringUtilitiesMainPrintsTheEan13Code() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so that main's output can be compared; the finally
		// block restores it.
		System.setOut(new PrintStream(printed, true));
		try {
			StringUtilities.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Carriage returns are stripped so the expected text matches on any platform's line
		// ending.
		assertEquals("[EAM0000724140}\n[2000000724140}\n", printed.toString().replace("\r", ""));
	}

	@Test
	public void ean13CheckDigitAndItsRejections() throws Exception {
		// Weighting the 12 digits alternately 1 and 3 gives 89, and (10 - 9) gives check digit 1.
		assertEquals("4006381333931", StringUtilities.convertEAM13("400638133393"));
		assertEquals("7791234567898", StringUtilities.convertEAM13("779123456789"));
		// Eleven digits, or a non-digit in the twelfth place, must throw NotValidException.
		for (String wrong : new String[] { "40063813339", "40063813339X" }) {
			try {
				StringUtilities.convertEAM13(wrong);
				fail(wrong);
			} catch (NotValidException expected) {
			}
		}
	}

	@Test
	public void artsDecimalFormatKeepsItsSymbolsWhateverTheLocale() {
		Locale locale = Locale.getDefault();
		// The German locale would swap ',' and '.', yet the formatted text must keep ',' for
		// grouping and '.' for decimals.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("1,234.50", new ArtsDecimalFormat("#,##0.00").format(1234.5));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** Strips of 110 rows from the leftmost 576 columns, in q:/ of the working folder (run apart there). */
	@Test
	public void parseBitmapCutsTheImageIntoPrinterStrips() throws Exception {
		File image = new File(folder.getRoot(), "logo.png");
		ImageIO.write(new BufferedImage(700, 250, BufferedImage.TYPE_INT_RGB), "png", image);
		new File(folder.getRoot(), "q:").mkdir();
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), UtilitiesTest.class.getName(), image.getPath())
				.directory(folder.getRoot()).inheritIO().start();
		assertEquals(3, process.waitFor());
		assertEquals(576, ImageIO.read(new File(folder.getRoot(), "q:/cutlogo.png")).getWidth());
		// The 250 image rows split into two strips of 110 and a final strip of 30.
		int[] heights = { 110, 110, 30 };
		for (int i = 0; i < 3; i++) {
			BufferedImage strip = ImageIO.read(new File(folder.getRoot(), "q:/s" + i + ".jpg"));
			assertEquals(576 + "x" + heights[i], strip.getWidth() + "x" + strip.getHeight());
		}
		// A file that does not exist makes parseBitmap return -1.
		assertEquals(-1, BitmapUtilities.parseBitmap(new File(folder.getRoot(), "none.png").getPath(), 0));
	}

	public static void main(String[] args) {
		// The exit code carries parseBitmap's result: 3 strips in the test above.
		System.exit(BitmapUtilities.parseBitmap(args[0], 0));
	}
}
