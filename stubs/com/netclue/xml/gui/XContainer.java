/* Stand-in for the browser component com.netclue.xml.gui.XContainer: a scrolled Swing JEditorPane that shows the
 * page at a URL and keeps a back/forward history, written from this project's callers; not the real API. */
package com.netclue.xml.gui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

public class XContainer extends JScrollPane
{
	private static final long serialVersionUID = 1L;

	private JEditorPane editor = new JEditorPane();

	/* URLs shown, and the index of the current one (-1 before the first page) */
	private Vector history = new Vector();

	private int historyIndex = -1;

	/* Set by stopLoading; a load in progress checks it before showing its page */
	private volatile boolean stopped = false;

	public XContainer()
	{
		super();
		editor.setEditable(false);
		setViewportView(editor);
		editor.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent event)
			{
				if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null)
				{
					setPage(event.getURL());
				}
			}
		});
	}

	/**
	 * Shows the page and adds it to the history after the current entry, dropping the entries
	 * ahead of it. A page that cannot be read shows the error as text and leaves the history
	 * as it was.
	 */
	public void setPage(URL url)
	{
		load(url, -1);
	}

	public void moveBackward()
	{
		if (historyIndex > 0)
		{
			load((URL)history.elementAt(historyIndex - 1), historyIndex - 1);
		}
	}

	public void moveForward()
	{
		if (historyIndex < history.size() - 1)
		{
			load((URL)history.elementAt(historyIndex + 1), historyIndex + 1);
		}
	}

	public void reload()
	{
		if (historyIndex >= 0)
		{
			load((URL)history.elementAt(historyIndex), historyIndex);
		}
	}

	/** Stops the load in progress, if any: its page is not shown. */
	public void stopLoading()
	{
		stopped = true;
	}

	/* Runs on the event thread, waiting for it when called from another thread */
	private void load(final URL url, final int index)
	{
		Runnable loader = new Runnable() {
			public void run()
			{
				show(url, index);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			loader.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(loader);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException)
			{
				throw (RuntimeException)e.getCause();
			}
			throw (Error)e.getCause();
		}
	}

	private void show(URL url, int index)
	{
		stopped = false;
		try
		{
			URLConnection connection = url.openConnection();
			String contentType = connection.getContentType();
			InputStream in = connection.getInputStream();
			byte[] data = in.readAllBytes();
			in.close();
			if (stopped)
			{
				return;
			}
			editor.setContentType(contentType == null ? "text/plain" : contentType);
			Document document = editor.getEditorKit().createDefaultDocument();
			if (document instanceof HTMLDocument)
			{
				((HTMLDocument)document).setBase(url);
			}
			editor.read(new ByteArrayInputStream(data), document instanceof HTMLDocument ? (Object)document : url);
		}
		catch (IOException e)
		{
			editor.setContentType("text/plain");
			editor.setText(url + ": " + e);
			return;
		}
		if (index < 0)
		{
			history.setSize(historyIndex + 1);
			history.addElement(url);
			historyIndex = history.size() - 1;
		}
		else
		{
			historyIndex = index;
		}
	}
}
