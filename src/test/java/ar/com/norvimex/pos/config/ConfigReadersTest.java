/*
 * Tests the two configuration readers against the sample files under config/. The digester
 * XMLReader's main is run with System.out captured, and the printed text is searched. The XPath
 * Configurator fills a Container through a ComponentBuilder, so the built Screen can be fetched by
 * name and inspected.
 */
package ar.com.norvimex.pos.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.config.digester.XMLReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigReadersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void xmlReaderMainPrintsTheComponentsOfFrameXml() throws Exception {
		// The path is relative, so it resolves against the working directory, which must hold the
		// config/ folder.
		String printed = printed(new String[] { "config/Frame.xml" });
		assertTrue(printed, printed.startsWith("-----Components-----"));
		assertTrue(printed, printed.contains("Component name:MAIN class:ar.com.norvimex.pos.component.Screen"));
		assertTrue(printed, printed.contains("INNER -- Component name:ACEPTAR class:ar.com.norvimex.pos.component.ButtonComponent messageId:RETURN"));
		assertTrue(printed, printed.contains("Event id:TEXT Handler name:ar.com.norvimex.pos.handler.TextHandler"));
		// The file is named inside the empty temporary folder and so never exists; main must still
		// return and print this text for it.
		assertTrue(printed(new String[] { new File(folder.getRoot(), "none.xml").getPath() }).contains("algo esta vacio"));
	}

	/** The older XPath reader builds the shipped sample's screen, its children, their ids and properties. */
	@Test
	public void configuratorBuildsTheComponentsOfTheXPathConfiguration() throws Exception {
		File frame = new File("config/FrameXPath.xml");
		// main only has to complete on this file; its output is not checked.
		Configurator.main(new String[] { frame.getPath() });

		Container container = new Container();
		Configurator configurator = new Configurator(frame.getPath());
		// The builder is set before readDocument so that the components read are stored in
		// container, from which MAIN is fetched below.
		configurator.setBuilder(new ComponentBuilder(container));
		configurator.readDocument();
		Screen screen = (Screen) container.get("MAIN");
		assertEquals(1024, screen.getWidth());
		StringBuffer children = new StringBuffer();
		for (Iterator iterator = screen.getChilds().iterator(); iterator.hasNext();) {
			children.append(((Component) iterator.next()).getNameString()).append(' ');
		}
		// Each name is followed by a space, hence the trailing space, and the order is that of
		// getChilds.
		assertEquals("MENSAJE ACEPTAR ", children.toString());
		TextComponent mensaje = (TextComponent) screen.getChilds().get(0);
		assertEquals("TEXT", mensaje.getIdString());
		assertEquals(600, mensaje.getWidth());
	}

	/**
	 * Swaps System.out for an in-memory buffer while XMLReader.main runs and restores it in
	 * finally, even if main throws. The buffer is decoded with the default charset.
	 */
	private static String printed(String[] args) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			XMLReader.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
