/*
 * Drives the point-of-sale bridge end to end. Each test writes a Frame.xml into a temporary folder
 * and starts Bridge through BridgeFixture behind an expired licence that is then authorized. It
 * sends XML message batches and checks the built Swing components, the replies read back from the
 * fixture, saved files, screen pixels and the lines captured from Bridge's logger. The static
 * builders component, event and bounds compose the XML, start wraps components inside a MAIN
 * screen, and startFrame does the setup shared by every started test. Helpers click buttons later
 * on the Swing thread and answer modal dialogs by polling, and dispose tears down each test's
 * bridge and appender.
 */
package ar.com.norvimex.pos.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.BridgeFixture;
import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.message.ComboBoxMessage;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Los componentes armados desde un Frame.xml escrito por la prueba, con Bridge.main y
 * mensajes por TCP.
 */
public class ComponentsTest {

	/**
	 * Package prefix joined with "component." or "handler." to form the class names written into
	 * Frame.xml; for example, type "Screen" becomes ar.com.norvimex.pos.component.Screen.
	 */
	private static final String PKG = "ar.com.norvimex.pos.";

	/**
	 * A fresh temporary folder per test holds Frame.xml, red.png and every file a test writes or
	 * names in a message.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by startFrame; tests that never start Bridge leave this and bridge null.
	 */
	private BridgeFixture fixture;
	private Bridge bridge;
	/**
	 * Messages from Bridge's logger as strings, filled by the appender and cleared by tests that
	 * only want the lines logged after a given step.
	 */
	private final List logged = new ArrayList();
	/**
	 * Captures Bridge's log output so tests can assert on failures that are only reported by
	 * logging, such as tracks or videos that cannot be opened.
	 */
	private final AppenderSkeleton appender = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			// String.valueOf turns a null message into the text "null", so loggedContains can cast
			// every element to String.
			logged.add(String.valueOf(event.getMessage()));
		}
		public void close() {
		}
		public boolean requiresLayout() {
			return false;
		}
	};

	@After
	public void dispose() {
		// The logger is shared across tests, so the appender is detached here to stop it from
		// collecting lines after its test ends.
		Logger.getLogger(Bridge.class).removeAppender(appender);
		// Several tests never start Bridge, so there may be nothing to dispose.
		if (bridge != null) {
			bridge.dispose();
		}
	}

	/** Componente del Frame.xml de prueba: clase, atributos extra, propiedades y eventos. */
	private static String component(String name, String type, String attributes, String body) {
		// Each built component gets visible=true before the caller's body; the body may hold
		// properties, events or nested component elements, as the form tests use.
		return "<component name=\"" + name + "\" class=\"" + PKG + "component." + type + "\" " + attributes + ">"
				+ "<property key=\"visible\" value=\"true\"/>" + body + "</component>";
	}

	private static String event(String id, String handler) {
		// Binds an event id to one handler class from the handler package; handlers that need
		// attributes, like the calendar's, are written by hand.
		return "<event id=\"" + id + "\"><handler name=\"" + PKG + "handler." + handler + "\"/></event>";
	}

	private static String bounds(int x, int y, int w, int h) {
		// Width and height go in the size property's x and y; bounds(50, 0, 40, 40) writes size
		// x="40" y="40" and location x="50" y="0".
		return "<property key=\"size\" x=\"" + w + "\" y=\"" + h + "\"/><property key=\"location\" x=\"" + x + "\" y=\"" + y + "\"/>";
	}

	/** Arranca Bridge con una pantalla MAIN que tiene los componentes dados, detras de la licencia. */
	private Screen start(String components) throws Exception {
		// MAIN fills 800 by 600 from the origin, has a FOCUS handler, and holds the given
		// components inside its body.
		return startFrame(component("MAIN", "Screen", "", bounds(0, 0, 800, 600) + event("FOCUS", "FocusHandler") + components));
	}

	private Screen startFrame(String screens) throws Exception {
		// The fixture starts from an expired licence, which the authorize call below gets past
		// before MAIN is looked up.
		fixture = new BridgeFixture(folder.getRoot(), BridgeFixture.EXPIRED_LICENCE);
		// The 10 by 10 red.png is written before Bridge starts, so Frame.xml entries such as
		// $(HOME)red.png or path("red.png") find it while components are built.
		ImageIO.write(filled(10, Color.RED), "png", new File(folder.getRoot(), "red.png"));
		fixture.write("Frame.xml", "<components><property key=\"fullscreen\" value=\"false\"/>" + screens + "</components>");
		// Attached before start so lines logged while Frame.xml is built are captured, which the
		// sound and video test relies on.
		Logger.getLogger(Bridge.class).addAppender(appender);
		bridge = fixture.start();
		BridgeFixture.authorize(bridge);
		// Tests that define other top-level screens fetch them from the same container by name.
		return (Screen) bridge.getContainerComponent().get("MAIN");
	}

	private static BufferedImage filled(int size, Color color) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		// Sets every pixel of the size-by-size square to the one colour; TYPE_INT_RGB has no
		// alpha, so all are opaque.
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				image.setRGB(x, y, color.getRGB());
		return image;
	}

	/** Color del centro de lo que pinta el componente. */
	private static Color painted(final java.awt.Component component) throws Exception {
		// The component needs a positive width and height, since BufferedImage rejects zero sizes.
		final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		// invokeAndWait returns only after painting finishes on the Swing thread, so the image is
		// complete when it is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				component.paint(image.getGraphics());
			}
		});
		// For a 40 by 40 component the sample is taken at (20, 20).
		return new Color(image.getRGB(component.getWidth() / 2, component.getHeight() / 2));
	}

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	/** Pulsa, en el hilo de Swing y sin esperar, un boton que puede abrir un dialogo modal. */
	private static void clickLater(final AbstractButton button) {
		// invokeLater rather than invokeAndWait: a doClick that opens a modal dialog does not
		// return until the dialog closes, so waiting would block the thread that must press the
		// dialog's button.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Pulsa el boton con ese texto del dialogo modal que este abierto. */
	private static void answerDialog(String text) throws Exception {
		// Polls up to 100 times with 50 ms pauses, about five seconds, since the dialog opens
		// asynchronously on the Swing thread.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				// Only showing dialogs are searched, so hidden or disposed ones from earlier steps
				// are ignored.
				if (window instanceof JDialog && window.isShowing()) {
					AbstractButton button = findButton((JDialog) window, text);
					if (button != null) {
						clickLater(button);
						return;
					}
				}
			}
			Thread.sleep(50);
		}
		// Reached when no showing dialog had a button with exactly that text during the whole
		// polling period.
		throw new AssertionError("no dialog with " + text);
	}

	private static AbstractButton findButton(java.awt.Container container, String text) {
		// Depth-first over the component tree: each child is tested before it is descended into,
		// and the first match in child order wins.
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof java.awt.Container) {
				AbstractButton found = findButton((java.awt.Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private boolean loggedContains(String text) {
		// Scans a copy because the appender may add lines from other threads while a test is
		// checking.
		for (Object line : new ArrayList(logged))
			if (((String) line).contains(text))
				return true;
		return false;
	}

	@Test
	public void graphicsShowAndClearTheImageFileAndTheScreenTakesHomeImages() throws Exception {
		// All three graphics components share the same GRAPHICS handler.
		String graphics = event("GRAPHICS", "GraphicsHandler");
		// The screen's own image property goes through $(HOME); the icon width of 10 asserted
		// below shows that red.png was resolved that way.
		Screen screen = start(component("PLANO", "GraphicsComponent", "", bounds(0, 0, 40, 40) + graphics)
				+ component("ESTATICO", "StaticGraphicsComponent", "", bounds(50, 0, 40, 40) + graphics)
				+ component("DINAMICO", "DynamicGraphicsComponent", "", bounds(100, 0, 40, 40) + graphics)
				+ "<property key=\"image\" path=\"$(HOME)red.png\"/>");
		final GraphicsComponent plain = (GraphicsComponent) screen.getComponent("PLANO");
		final StaticGraphicsComponent still = (StaticGraphicsComponent) screen.getComponent("ESTATICO");
		final DynamicGraphicsComponent dynamic = (DynamicGraphicsComponent) screen.getComponent("DINAMICO");
		assertEquals(10, screen.get_jLabelImg().getIcon().getIconWidth());

		for (String name : new String[] { "PLANO", "ESTATICO", "DINAMICO" })
			fixture.send("<messages><message id=\"GRAPHICS\" component=\"" + name + "\" action=\"show\" name=\"rojo\" path=\""
					+ path("red.png") + "\"/></messages>");
		// The static component is checked through its image field, the plain one through its label
		// icon, and the dynamic one through both.
		BridgeFixture.await(() -> dynamic.image != null && plain.getGraphicsLabel().getIcon() != null && still.image != null);
		assertEquals(10, plain.getGraphicsLabel().getIcon().getIconWidth());
		assertEquals(10, dynamic.getGraphicsLabel().getIcon().getIconWidth());
		assertEquals(10, dynamic.image.getWidth(null));
		assertEquals(Color.RED, painted(still));

		// The same show action without a name or path; the checks that follow expect it to clear
		// every image.
		for (String name : new String[] { "PLANO", "ESTATICO", "DINAMICO" })
			fixture.send("<messages><message id=\"GRAPHICS\" component=\"" + name + "\" action=\"show\"/></messages>");
		BridgeFixture.await(() -> dynamic.image == null && plain.getGraphicsLabel().getIcon() == null && still.image == null);
		assertNull(plain.getGraphicsLabel().getIcon());
		assertNull(dynamic.getGraphicsLabel().getIcon());
		// Once cleared, the static component's centre pixel must be anything but red.
		assertTrue(!Color.RED.equals(painted(still)));
	}

	/**
	 * The timeout fails the test instead of letting it hang if reading never returns.
	 */
	@Test(timeout = 20000)
	public void graphicsReadOfAFileShorterThanItsLengthGivesNoImage() throws Exception {
		// Los archivos de /sys informan 4096 bytes y terminan antes.
		File file = new File("/sys/devices/system/cpu/online");
		// Skips when the file is missing or unreadable, or when its reported length does not
		// exceed the bytes actually read.
		assumeTrue(file.canRead() && file.length() > Files.readAllBytes(file.toPath()).length);
		// Both readers must give null rather than an image for such a file.
		assertNull(new GraphicsComponent().getImage(file.getPath()));
		assertNull(new StaticGraphicsComponent().getImage(file.getPath()));
	}

	/** AVI sin comprimir (RGB de 24 bits, 2 cuadros por segundo) de cuadros rojos, con su indice. */
	private static void redAvi(File file, int w, int h, int frames) throws Exception {
		// Three bytes per pixel; 32 by 24 gives 2304 bytes per frame.
		int size = w * h * 3;
		// A fixed 232-byte part, plus per frame an 8-byte chunk header, the pixels and a 16-byte
		// index entry; 10 frames of 32 by 24 give 232 + 10 * 2328 = 23512 bytes. RIFF stores its
		// integers little-endian.
		ByteBuffer b = ByteBuffer.allocate(232 + frames * (24 + size)).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size counts everything after its own tag and size field, hence capacity minus
		// 8.
		b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("AVI LIST".getBytes()).putInt(192).put("hdrlavih".getBytes()).putInt(56)
				.putInt(500000).putInt(0).putInt(0).putInt(0x10).putInt(frames).putInt(0).putInt(1).putInt(size).putInt(w).putInt(h).put(new byte[16])
				.put("LIST".getBytes()).putInt(116).put("strlstrh".getBytes()).putInt(56).put("vids".getBytes()).putInt(0).putInt(0).putInt(0).putInt(0).putInt(1)
				.putInt(2).putInt(0).putInt(frames).putInt(size).putInt(-1).putInt(0).putInt(0).putShort((short) w).putShort((short) h)
				.put("strf".getBytes()).putInt(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).putInt(0).putInt(size)
				.put(new byte[16]).put("LIST".getBytes()).putInt(4 + frames * (8 + size)).put("movi".getBytes());
		for (int i = 0; i < frames; i++) {
			b.put("00db".getBytes()).putInt(size);
			// 24-bit DIB pixels are stored blue, green, red, so each pixel here is pure red.
			for (int p = 0; p < w * h; p++)
				b.put((byte) 0).put((byte) 0).put((byte) 255);
		}
		b.put("idx1".getBytes()).putInt(16 * frames);
		for (int i = 0; i < frames; i++)
			b.put("00db".getBytes()).putInt(0x10).putInt(4 + i * (8 + size)).putInt(size);
		// The whole backing array is written, so any part of the capacity not filled above would
		// end up as trailing zero bytes.
		Files.write(file.toPath(), b.array());
	}

	/** Color que muestra la pantalla en el centro del componente. */
	private static Color onScreen(Robot robot, java.awt.Component component) {
		// Robot reads real screen pixels, and getLocationOnScreen throws unless the component is
		// showing.
		Point at = component.getLocationOnScreen();
		return robot.getPixelColor(at.x + component.getWidth() / 2, at.y + component.getHeight() / 2);
	}

	@Test
	public void videoLoadedAndPlayedShowsItsFrames() throws Exception {
		Screen screen = start(component("VIDEO", "VideoComponent", "", bounds(0, 0, 100, 100) + event("VIDEO", "VideoHandler")));
		final VideoComponent video = (VideoComponent) screen.getComponent("VIDEO");
		// Ten red frames at 2 frames per second give about five seconds of video.
		redAvi(new File(folder.getRoot(), "red.avi"), 32, 24, 10);
		// load and play go in one batch, in that order.
		fixture.send("<messages><message id=\"VIDEO\" component=\"VIDEO\" action=\"load\" videofile=\"" + path("red.avi") + "\"/>"
				+ "<message id=\"VIDEO\" component=\"VIDEO\" action=\"play\"/></messages>");
		// The condition asks for a player whose media time has passed zero seconds, so playback
		// has moved on.
		BridgeFixture.await(() -> video.mediaPlayer != null && video.mediaPlayer.getMediaTime().getSeconds() > 0);
		// The captured log lines become the failure message if no player was created.
		assertNotNull(logged.toString(), video.mediaPlayer);
		final java.awt.Component picture = video.mediaPlayer.getVisualComponent();
		assertTrue(picture.getSize().toString(), picture.getWidth() > 0 && picture.getHeight() > 0);
		final Robot robot = new Robot();
		// Samples the screen until the picture's centre is red, since the first frame may not be
		// drawn yet.
		BridgeFixture.await(() -> Color.RED.equals(onScreen(robot, picture)));
		assertEquals(Color.RED, onScreen(robot, picture));
		// Loading the same file again must detach the previous visual component and leave the
		// video with a single child.
		fixture.send("<messages><message id=\"VIDEO\" component=\"VIDEO\" action=\"load\" videofile=\"" + path("red.avi") + "\"/></messages>");
		BridgeFixture.await(() -> picture.getParent() == null && video.getComponentCount() == 1);
		assertNull(picture.getParent());
		assertEquals(1, video.getComponentCount());
		video.mediaPlayer.close();
	}

	@Test
	public void drawnImageSavesTheStrokesAndSendsItsFunctionCode() throws Exception {
		// TCPProducer sends the component's output back to the fixture; the image is red.png, the
		// stroke colour is blue and the save folder is the test's temporary folder.
		Screen screen = start(component("FIRMA", "DrawnImageComponent", "producer=\"TCPProducer\"", bounds(0, 0, 300, 200)
				+ "<property key=\"image\" path=\"" + path("red.png") + "\"/><property key=\"tracecolor\" color=\"#0000FF\"/>"
				+ "<property key=\"savepath\" path=\"" + folder.getRoot().getPath() + "\"/>"));
		final DrawnImageComponent drawn = (DrawnImageComponent) screen.getComponent("FIRMA");
		fixture.send("<messages></messages>");
		// The default image loads asynchronously and, once loaded, is drawn over the buffer: draw after it.
		BridgeFixture.await(() -> drawn.backBuffer != null && drawn.backBuffer.getRGB(drawn.backBuffer.getWidth() / 2,
				drawn.backBuffer.getHeight() / 2) == Color.RED.getRGB());
		// The mouse events are dispatched on the Swing thread in press, drag, release order.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				drawn.dispatchEvent(new MouseEvent(drawn, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 20, 1, false));
				// One drag per pixel, so the stroke runs along y = 20 from x = 20 to x = 120.
				for (int x = 21; x < 120; x++)
					drawn.dispatchEvent(new MouseEvent(drawn, MouseEvent.MOUSE_DRAGGED, 0, 0, x, 20, 1, false));
				drawn.dispatchEvent(new MouseEvent(drawn, MouseEvent.MOUSE_RELEASED, 0, 0, 120, 20, 1, false));
			}
		});
		// Saving opens a confirmation dialog, so the click is posted without waiting and then
		// answered with "Si".
		clickLater(drawn.saveButton);
		answerDialog("Si");
		String answer = fixture.receive();
		assertTrue(answer, answer.contains("component=\"FIRMA\"") && answer.contains("<key id=\"255\"/>"));
		// The stroke is saved as savedefault.jpg in the save folder.
		BufferedImage saved = ImageIO.read(new File(folder.getRoot(), "savedefault.jpg"));
		// (70, 20) is the middle of the stroke; JPEG is lossy, so the check only asks that blue
		// exceeds red by more than 50.
		Color stroke = new Color(saved.getRGB(70, 20));
		assertTrue(stroke.toString(), stroke.getBlue() > stroke.getRed() + 50);
	}

	@Test
	public void soundAndVideoMessagesReachTheLibrariesAndTheirFailuresAreLogged() throws Exception {
		// 8 kHz, 8-bit, mono, signed, little-endian PCM.
		javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(8000, 8, 1, true, false);
		// 8000 zero bytes make one second of silence, saved as beep.wav.
		javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(new byte[8000]),
				format, 8000), javax.sound.sampled.AudioFileFormat.Type.WAVE, new File(folder.getRoot(), "beep.wav"));
		// Las pistas de Frame.xml se abren al armar el componente, antes de setMessageEvent.
		Screen screen = start(component("SONIDO", "SoundComponent", "", "<property key=\"audiotrack\" value=\"" + path("no.wav") + "\"/>"
				+ event("SOUND", "SoundHandler"))
				+ component("VIDEO", "VideoComponent", "", bounds(0, 0, 100, 100) + "<property key=\"videofile\" value=\"" + path("no.mpg") + "\"/>"
				+ event("VIDEO", "VideoHandler")));
		// no.wav and no.mpg do not exist, so opening them while Frame.xml is built must log both
		// failures.
		assertTrue(logged.toString(), loggedContains("Audio Track could not be opened"));
		assertTrue(logged.toString(), loggedContains("Video File could not be opened"));

		final SoundComponent sound = (SoundComponent) screen.getComponent("SONIDO");
		final List opened = new ArrayList();
		// Records every player state description; the later check expects one of them to equal the
		// path of beep.wav.
		sound.player.addBasicPlayerListener(new javazoom.jlgui.basicplayer.BasicPlayerListener() {
			public void opened(Object stream, java.util.Map properties) {
			}
			public void progress(int bytesread, long microseconds, byte[] pcmdata, java.util.Map properties) {
			}
			public void stateUpdated(javazoom.jlgui.basicplayer.BasicPlayerEvent event) {
				opened.add(String.valueOf(event.getDescription()));
			}
			public void setController(javazoom.jlgui.basicplayer.BasicController controller) {
			}
		});
		// Drops the build-time lines so later checks see only these messages; the loop sends open,
		// play, setpan 0.5, pause and stop, the open entry closing the action quote to add
		// audiotrack with beep.wav's path.
		logged.clear();
		// Sin placa de sonido BasicPlayer no consigue su linea al abrir; el archivo ya le llego.
		for (String action : new String[] { "open\" audiotrack=\"" + path("beep.wav"), "play", "setpan\" value=\"0.5", "pause", "stop" })
			fixture.send("<messages><message id=\"SOUND\" component=\"SONIDO\" action=\"" + action + "\"/></messages>");
		// A gain of 1.5 is sent on its own; the checks that follow expect its failure to be
		// logged.
		fixture.send("<messages><message id=\"SOUND\" component=\"SONIDO\" action=\"setgain\" value=\"1.5\"/></messages>");
		BridgeFixture.await(() -> loggedContains("Sound volume could not be set"));
		assertTrue(opened.toString(), opened.contains(path("beep.wav")));
		assertTrue(logged.toString(), loggedContains("Sound volume could not be set"));

		logged.clear();
		// A WAV file offered as a video.
		fixture.send("<messages><message id=\"VIDEO\" component=\"VIDEO\" action=\"load\" videofile=\"" + path("beep.wav") + "\"/></messages>");
		// Either outcome is accepted: the load logs its error, or a player is created.
		BridgeFixture.await(() -> loggedContains("Video File could not be opened") || ((VideoComponent) screen.getComponent("VIDEO")).mediaPlayer != null);
		assertTrue(logged.toString(), loggedContains("Video File could not be opened")
				|| ((VideoComponent) screen.getComponent("VIDEO")).mediaPlayer != null);
	}

	@Test
	public void gridRowsComeFromGridMessagesAndLabelsAreConfiguredWithTheirEvents() throws Exception {
		Screen screen = start(component("ETIQUETA", "LabelComponent", "", bounds(0, 0, 200, 30)
				+ "<property key=\"text\" value=\"Total\"/><property key=\"forecolor\" color=\"#00FF00\"/>" + event("FOCUS", "FocusHandler"))
				+ component("GRILLA", "GridComponent", "", bounds(0, 40, 300, 200) + "<property key=\"font\" value=\"Serif-BOLD-18\"/>"
				+ event("GRID", "GridHandler")));
		LabelComponent label = (LabelComponent) screen.getComponent("ETIQUETA");
		// #00FF00 is the same RGB as Color.GREEN.
		assertEquals("Total", label.getText());
		assertEquals(Color.GREEN, label.getLabel().getForeground());
		// The label must be registered under its name in the dispatcher's component table.
		assertSame(label, bridge.getEventDispatcher().getComponentHashtable().get("ETIQUETA"));

		final GridComponent grid = (GridComponent) screen.getComponent("GRILLA");
		// The first row carries its own colours and font; the second carries only text.
		fixture.send("<messages><message id=\"GRID\" component=\"GRILLA\" foreground=\"#FF0000\" background=\"#0000FF\" "
				+ "fonttype=\"Monospaced-ITALIC-12\">fila uno</message><message id=\"GRID\" component=\"GRILLA\">fila dos</message></messages>");
		BridgeFixture.await(() -> grid.getModelGridComponent().getRowCount() == 2);
		final JTable table = grid.getScrollPaneTable();
		final List<Object> cells = new ArrayList<Object>();
		// Renderers are prepared on the Swing thread, and each row adds four entries: text,
		// foreground, background and font.
		EventQueue.invokeAndWait(() -> {
			for (int row = 0; row < 2; row++) {
				JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0);
				cells.addAll(java.util.Arrays.asList(cell.getText(), cell.getForeground(), cell.getBackground(), cell.getFont()));
			}
		});
		assertEquals(java.util.Arrays.asList("fila uno", Color.RED, Color.BLUE, Font.decode("Monospaced-ITALIC-12")), cells.subList(0, 4));
		// Entry 4 is the second row's text and entry 7 its font, which comes from the grid's
		// Serif-BOLD-18 property because that row gave none.
		assertEquals("fila dos", cells.get(4));
		assertEquals(Font.decode("Serif-BOLD-18"), cells.get(7));
	}

	@Test
	public void calendarFillsTheInputTextWithTheChosenDate() throws Exception {
		// CalendarHandler is written by hand with a yyyy-MM-dd format, since event() takes no
		// handler attributes.
		Screen screen = start(component("FECHA", "InputTextComponent", "", bounds(0, 0, 200, 30)
				+ "<event id=\"FOCUS\"><handler name=\"" + PKG + "handler.CalendarHandler\" format=\"yyyy-MM-dd\"/></event>"));
		final InputTextComponent input = (InputTextComponent) screen.getComponent("FECHA");
		// Focusing the field opens the calendar dialog, and the test then expects today's date
		// once it is accepted.
		fixture.send("<messages><message id=\"FOCUS\" component=\"FECHA\"/></messages>");
		answerDialog("Aceptar");
		final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		BridgeFixture.await(() -> today.equals(input.getText()));
		assertEquals(today, input.getText());
	}

	@Test
	public void formSendsOneReturnWithTheValuesOfItsValidatedInputs() throws Exception {
		// The form's body nests a text input, a combo box over A,B,C and an OK button with
		// sequence function 10.
		Screen screen = start(component("FORM", "FormComponent", "messageid=\"RETURN\" producer=\"TCPProducer\"",
				component("NOMBRE", "InputTextWithValidationComponent", "", bounds(0, 0, 200, 30) + "<property key=\"editable\" value=\"true\"/>")
				+ component("OPCION", "ComboBoxWithValidationComponent", "", bounds(0, 40, 200, 30)
						+ "<property key=\"itemlist\" value=\"A,B,C\"/><property key=\"enabled\" value=\"true\"/>")
				+ component("OK", "ButtonWithValidationComponent", "messageid=\"RETURN\" producer=\"TCPProducer\"", bounds(0, 80, 100, 30)
						+ "<property key=\"text\" value=\"OK\"/><property key=\"enabled\" value=\"true\"/><sequence function=\"10\" data=\"\"/>")));
		final InputTextWithValidationComponent name = (InputTextWithValidationComponent) screen.getComponent("NOMBRE");
		final ComboBoxWithValidationComponent option = (ComboBoxWithValidationComponent) screen.getComponent("OPCION");
		fixture.send("<messages></messages>");
		// Both values are set on the Swing thread before the click.
		EventQueue.invokeAndWait(() -> {
			name.setText("Juan");
			// Index 2 is what the reply carries as data value 2.
			option.setSelectedItem(2);
		});
		clickLater(((ButtonWithValidationComponent) screen.getComponent("OK")).getButton());
		String answer = fixture.receive();
		// The reply must be a RETURN from FORM with Juan's data ahead of the combo's index,
		// following field order, plus key id 80.
		assertTrue(answer, answer.contains("id=\"RETURN\"") && answer.contains("component=\"FORM\"")
				&& answer.indexOf("<data value=\"Juan\"/>") < answer.indexOf("<data value=\"2\"/>") && answer.contains("<key id=\"80\"/>"));
	}

	@Test
	public void comboBoxesSendTheirSelectionAndTakeTheTextOfSettext() throws Exception {
		// COMBO has messageid RETURN and TCPProducer; LISTA has neither.
		Screen screen = start(component("COMBO", "ComboBoxWithValidationComponent", "messageid=\"RETURN\" producer=\"TCPProducer\"",
				bounds(0, 0, 200, 30) + "<property key=\"itemlist\" value=\"A,B,C\"/><property key=\"enabled\" value=\"true\"/>"
						+ event("FOCUS", "FocusHandler"))
				+ component("LISTA", "ComboBoxComponent", "", bounds(0, 40, 200, 30) + event("FOCUS", "FocusHandler")));
		final ComboBoxWithValidationComponent combo = (ComboBoxWithValidationComponent) screen.getComponent("COMBO");
		fixture.send("<messages></messages>");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Selecting index 1 by itself sends a reply with data value 1 and key id 123.
				combo.setSelectedItem(1);
			}
		});
		String answer = fixture.receive();
		assertTrue(answer, answer.contains("id=\"RETURN\"") && answer.contains("component=\"COMBO\"")
				&& answer.contains("<data value=\"1\"/>") && answer.contains("<key id=\"123\"/>"));

		final ComboBoxComponent list = (ComboBoxComponent) screen.getComponent("LISTA");
		for (String target : new String[] { "LISTA", "COMBO" }) {
			// settext messages are handed straight to the event dispatcher instead of going
			// through TCP.
			ComboBoxMessage settext = new ComboBoxMessage();
			settext.setId("settext");
			settext.setComponentNameString(target);
			settext.setTextString("elegido " + target);
			bridge.getEventDispatcher().receiveMessage(settext);
		}
		// The condition watches only COMBO, the second target; LISTA's item is asserted right
		// after.
		BridgeFixture.await(() -> "elegido COMBO".equals(combo.getComboBox().getSelectedItem()));
		assertEquals("elegido LISTA", list.getComboBox().getSelectedItem());
		assertEquals("elegido COMBO", combo.getComboBox().getSelectedItem());
	}

	@Test
	public void redirectorSendsTheMessageThroughTheProducerItNames() throws Exception {
		start(component("REDIR", "RedirectorComponent", "", event("REDIRECTOR", "RedirectorHandler")));
		// The reply must keep destino as an attribute and turn data and key into data and key
		// elements.
		fixture.send("<messages><message id=\"REDIRECTOR\" component=\"REDIR\" producer=\"TCPProducer\" destino=\"caja\" data=\"123\" key=\"80\"/></messages>");
		String answer = fixture.receive();
		assertTrue(answer, answer.contains("destino=\"caja\"") && answer.contains("<data value=\"123\"/>") && answer.contains("<key id=\"80\"/>"));
	}

	@Test
	public void watchShowsTheTimeAndCheckBoxSendsItsReturn() throws Exception {
		// The watch formats with yyyy, so its text should be the current year.
		Screen screen = start(component("RELOJ", "WatchComponent", "", bounds(0, 0, 200, 30) + "<property key=\"format\" value=\"yyyy\"/>")
				+ component("CHECK", "CheckBoxComponent", "messageid=\"RETURN\" producer=\"TCPProducer\"", bounds(0, 40, 200, 30)
						+ "<property key=\"text\" value=\"Ticket\"/><property key=\"enabled\" value=\"true\"/><property key=\"sequencefunction\" value=\"12\"/>"
						+ "<property key=\"sequencedata-true\" value=\"S\"/><property key=\"sequencedata-false\" value=\"N\"/>"));
		// CHECK sends sequence function 12 with data S when checked and N when not.
		final WatchComponent watch = (WatchComponent) screen.getComponent("RELOJ");
		final String year = new SimpleDateFormat("yyyy").format(new Date());
		BridgeFixture.await(() -> year.equals(watch.getText()));
		assertEquals(year, watch.getText());
		// Un reloj sin padre no detiene el reloj compartido de los demas.
		WatchComponent loose = new WatchComponent();
		// The loose watch gets the bridge before initializeComponent and is never added to a
		// parent.
		loose.setBridge(bridge);
		loose.initializeComponent();
		// Clearing the text lets the next check see the watch write the year again after the loose
		// one has started.
		watch.setText("");
		BridgeFixture.await(() -> year.equals(watch.getText()));
		assertEquals(year, watch.getText());

		fixture.send("<messages></messages>");
		// Clicking checks the box, so the reply carries data S and key id 12.
		clickLater(((CheckBoxComponent) screen.getComponent("CHECK")).getCheckBox());
		String answer = fixture.receive();
		assertTrue(answer, answer.contains("component=\"CHECK\"") && answer.contains("<data value=\"S\"/>") && answer.contains("<key id=\"12\"/>"));
	}

	@Test
	public void modalScreenIsRaisedOverTheGlassPaneAndTheVirtualKeyboardIsRecorded() throws Exception {
		// Three top-level screens: MAIN, a modal MODAL with alpha 50 over black, and TECLADO
		// marked as the virtual keyboard.
		startFrame(component("MAIN", "Screen", "", bounds(0, 0, 800, 600) + event("FOCUS", "FocusHandler"))
				+ component("MODAL", "Screen", "", bounds(100, 100, 200, 200) + "<property key=\"modal\" value=\"true\"/>"
						+ "<property key=\"alpha\" value=\"50\" color=\"#000000\"/>" + event("FOCUS", "FocusHandler"))
				+ component("TECLADO", "Screen", "", bounds(0, 400, 800, 200) + "<property key=\"isVirtualKeyboard\" value=\"true\"/>"
						+ event("FOCUS", "FocusHandler")));
		final Screen modal = (Screen) bridge.getContainerComponent().get("MODAL");
		final Screen keyboard = (Screen) bridge.getContainerComponent().get("TECLADO");
		JLayeredPane pane = (JLayeredPane) bridge.getContentPane();
		// The modal screen goes into the layered pane's MODAL_LAYER.
		assertEquals(JLayeredPane.MODAL_LAYER.intValue(), pane.getLayer(modal));

		// Focusing MAIN and then MODAL must show both the modal screen and the glass panel.
		fixture.send("<messages><message id=\"FOCUS\" component=\"MAIN\"/><message id=\"FOCUS\" component=\"MODAL\"/></messages>");
		BridgeFixture.await(() -> modal.isVisible() && bridge.getGlassPanel().isVisible());
		assertTrue(modal.isVisible() && bridge.getGlassPanel().isVisible());
		// JLayeredPane paints lower indices on top, so a larger index for the glass panel leaves
		// it beneath the modal screen.
		assertTrue(pane.getIndexOf(bridge.getGlassPanel()) > pane.getIndexOf(modal));
		fixture.send("<messages><message id=\"FOCUS\" component=\"TECLADO\"/></messages>");
		// Focusing the keyboard screen makes it the bridge's virtual screen.
		BridgeFixture.await(() -> bridge.getVirtualScreen() == keyboard);
		assertSame(keyboard, bridge.getVirtualScreen());
		// The glass panel's alpha is expected to be 127 here, not the 50 configured on MODAL.
		assertEquals(127, bridge.getGlassPanel().alphaColor.getAlpha());
	}

	@Test
	public void validationTableKeepsTheForegroundATableMessageGives() throws Exception {
		Screen screen = start(component("TABLA", "TableWithValidationComponent", "", bounds(0, 0, 300, 200)
				+ "<property key=\"columncount\" value=\"1\"/><property key=\"rowheight\" value=\"20\"/>"
				+ "<property key=\"selectedrowcolor\" color=\"#FF0000\"/>" + event("TABLE", "TableHandler")));
		final TableWithValidationComponent table = (TableWithValidationComponent) screen.getComponent("TABLA");
		// add writes "uno" at XPosition 1, YPosition 1; addtext appends "!" there with a green
		// foreground.
		fixture.send("<messages><message id=\"TABLE\" component=\"TABLA\" action=\"add\" XPosition=\"1\" YPosition=\"1\">uno</message>"
				+ "<message id=\"TABLE\" component=\"TABLA\" action=\"addtext\" XPosition=\"1\" YPosition=\"1\" foreground=\"#00FF00\">!</message>"
				+ "</messages>");
		// A renderer is addressed by XPosition and then YPosition minus one, so position (1, 1) is
		// read with getTableRenderer(1, 0).
		BridgeFixture.await(() -> table.getTableRenderer(1, 0) != null && "uno!".equals(table.getTableRenderer(1, 0).getText()));
		assertEquals("uno!", table.getTableRenderer(1, 0).getText());
		// The foreground given by addtext must stay on the cell.
		assertEquals(Color.GREEN, table.getTableRenderer(1, 0).getForeground());
	}

	@Test
	public void aComboTableRowSendsTheKeyOfEachDigitOfItsRowAndAGridCellTakesTheMessageColours() throws Exception {
		// A combo table with send true, start sequence 90 and end sequence 80.
		Screen screen = start(component("TABLA", "TableComponent", "messageid=\"RETURN\" producer=\"TCPProducer\" send=\"true\"", bounds(0, 0, 300, 400)
				+ "<property key=\"columncount\" value=\"1\"/><property key=\"rowheight\" value=\"20\"/><property key=\"combotable\" value=\"true\"/>"
				+ "<property key=\"startsequence\" value=\"90\"/><property key=\"endsequence\" value=\"80\"/>" + event("TABLE", "TableHandler")));
		final TableComponent table = (TableComponent) screen.getComponent("TABLA");
		// Only a row at XPosition 12 is added.
		fixture.send("<messages><message id=\"TABLE\" component=\"TABLA\" action=\"add\" XPosition=\"12\" YPosition=\"1\">doce</message></messages>");
		BridgeFixture.await(() -> table.getTableRenderer(12, 0) != null);
		KeyboardListener.getInstance().setMap(2);
		final TableRenderer row = table.getTableRenderer(12, 0);
		// The click goes straight to the renderer's mouseClicked on the Swing thread.
		EventQueue.invokeAndWait(() -> row.mouseClicked(new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		String answer = fixture.receive();
		// Row 12 sends its digits '1' and '2' as key ids 49 and 50, their character codes, between
		// start 90 and end 80.
		assertTrue(answer, answer.contains("<key id=\"90\"/><key id=\"49\"/><key id=\"50\"/><key id=\"80\"/>"));

		// A cell message carrying only colours, applied through a standalone GridRenderer.
		TableInputMessage cell = new TableInputMessage();
		cell.setForegroundString("#00FF00");
		cell.setBackgroundString("#0000FF");
		GridRenderer grid = new GridRenderer();
		grid.getCellComponent(table, cell, 0, 0);
		// #00FF00 and #0000FF give Color.GREEN and Color.BLUE.
		assertEquals(Color.GREEN, grid.getForeground());
		assertEquals(Color.BLUE, grid.getBackground());
	}

	@Test
	public void componentMainsShowTheirOwnComponent() throws Exception {
		// Ten component classes, each with a public static main taking String[].
		Class[] types = { LabelComponent.class, StaticGraphicsComponent.class, InputTextComponent.class, PasswordTextComponent.class,
				GraphicsComponent.class, GridComponent.class, CheckBoxComponent.class, ComboBoxComponent.class, TextComponent.class, TableComponent.class };
		for (Class type : types) {
			// main is static, so it is invoked through reflection with a null target and an empty
			// argument array.
			type.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			boolean shown = false;
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof javax.swing.RootPaneContainer) {
					java.awt.Container content = ((javax.swing.RootPaneContainer) window).getContentPane();
					java.awt.Component first = content.getComponentCount() > 0 ? content.getComponent(0) : null;
					// A class counts as shown when a showing window's content pane is exactly that
					// class or its first child is.
					if (content.getClass() == type || (first != null && first.getClass() == type)) {
						shown = true;
						// Matching windows are disposed so they do not stay open for the rest of
						// the run.
						window.dispose();
					}
				}
			}
			assertTrue(type.getName(), shown);
		}
	}

	@Test(timeout = 20000)
	public void staticGraphicsReadOfAFileThatDoesNotDecodeEnds() throws Exception {
		// The file has a valid name but its contents are not an image.
		File file = folder.newFile("roto.png");
		Files.write(file.toPath(), "no es una imagen".getBytes());
		// The result is not checked; only returning within the timeout matters.
		new StaticGraphicsComponent().getImage(file.getPath());
	}

	@Test
	public void virtualKeyboardTakesTheTextOfTheFocusedScreensFields() throws Exception {
		String field = "<property key=\"editable\" value=\"true\"/>";
		// MAIN and TECLADO each hold a form with one validated text input.
		startFrame(component("MAIN", "Screen", "", bounds(0, 0, 800, 400) + event("FOCUS", "FocusHandler")
				+ component("FORM", "FormComponent", "", component("NOMBRE", "InputTextWithValidationComponent", "", bounds(0, 0, 200, 30) + field)))
				+ component("TECLADO", "Screen", "", bounds(0, 400, 800, 200) + "<property key=\"isVirtualKeyboard\" value=\"true\"/>"
						+ event("FOCUS", "FocusHandler")
						+ component("TFORM", "FormComponent", "", component("TNOMBRE", "InputTextWithValidationComponent", "", bounds(0, 0, 200, 30) + field))));
		final InputTextWithValidationComponent name = (InputTextWithValidationComponent) ((Screen) bridge.getContainerComponent().get("MAIN")).getComponent("NOMBRE");
		final InputTextWithValidationComponent key = (InputTextWithValidationComponent) ((Screen) bridge.getContainerComponent().get("TECLADO")).getComponent("TNOMBRE");
		fixture.send("<messages><message id=\"FOCUS\" component=\"MAIN\"/></messages>");
		// The condition waits until focusing MAIN has left components registered as on focus in
		// the bridge.
		BridgeFixture.await(() -> bridge.getComponentsOnFocus().size() > 0);
		// The keyboard field starts with other text so that a copy into it can be seen.
		EventQueue.invokeAndWait(() -> { name.setText("Juan"); key.setText("viejo"); });
		fixture.send("<messages><message id=\"FOCUS\" component=\"TECLADO\"/></messages>");
		// Stops once MAIN's field changes or the keyboard field takes Juan; the asserts then
		// require the latter with MAIN unchanged.
		BridgeFixture.await(() -> !"Juan".equals(name.getText()) || "Juan".equals(key.getText()));
		assertEquals("Juan", name.getText());
		assertEquals("Juan", key.getText());
	}

	@Test
	public void removingATableRowTakesAllItsCellsAndMovesTheNextRowUp() throws Exception {
		Screen screen = start(component("TABLA", "TableComponent", "", bounds(0, 0, 300, 200)
				+ "<property key=\"columncount\" value=\"2\"/><property key=\"rowheight\" value=\"20\"/>" + event("TABLE", "TableHandler")));
		final TableComponent table = (TableComponent) screen.getComponent("TABLA");
		StringBuilder cells = new StringBuilder();
		// Each entry is XPosition, YPosition and text, making two rows of two columns.
		for (String cell : new String[] { "1,1,a1", "1,2,a2", "2,1,b1", "2,2,b2" }) {
			String[] part = cell.split(",");
			cells.append("<message id=\"TABLE\" component=\"TABLA\" action=\"add\" XPosition=\"" + part[0] + "\" YPosition=\"" + part[1] + "\">" + part[2] + "</message>");
		}
		fixture.send("<messages>" + cells + "</messages>");
		// Waits for the last cell, position 2,2 read as (2, 1).
		BridgeFixture.await(() -> table.getTableRenderer(2, 1) != null);
		// Removes row 1 through the table model on the Swing thread.
		EventQueue.invokeAndWait(() -> table.getTableModelComponent().removeComponent(1));
		// Four cells less row 1's two leave two in the panel.
		assertEquals(2, table.getJPanel1().getComponentCount());
		// Row 2 has moved up, so (1, 1) now shows b2.
		assertEquals("b2", table.getTableRenderer(1, 1).getText());
	}
}
