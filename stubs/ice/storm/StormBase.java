/* Stand-in for the ICEbrowser class ice.storm.StormBase: a plain Swing JEditorPane engine written from this
 * project's callers; not the real API. Pages are fetched through java.net and shown on the event thread; the
 * only script run is that of javascript: links and locations, in the small call language of runScript. */
package ice.storm;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class StormBase
{
	/* Script tokens: a quoted string, a whole number, a name or one other character */
	private static final Pattern SCRIPT_TOKEN = Pattern.compile("\\s*('[^']*'|\"[^\"]*\"|\\d+|[A-Za-z_$][\\w$]*|\\S)");

	/* The value of "window" in a script */
	private static final Object WINDOW = new Object();

	/* about: pages are empty; the JDK has no handler for the protocol */
	private static final URLStreamHandler ABOUT_HANDLER = new URLStreamHandler() {
		protected URLConnection openConnection(URL u)
		{
			return new URLConnection(u) {
				public void connect()
				{
				}
				public String getContentType()
				{
					return "text/html";
				}
				public InputStream getInputStream()
				{
					return new ByteArrayInputStream(new byte[0]);
				}
			};
		}
	};

	/* id -> Viewport */
	private Hashtable viewports = new Hashtable();

	private ViewportCallback viewportCallback = null;

	private ScripterCallback scripterCallback = null;

	private ScripterFactory scripterFactory = new ScripterFactory();

	private HistoryManager historyManager = new HistoryManager(this);

	private String componentToolkitName = null;

	/* Numbers the views opened by target="_blank" */
	private int blankCount = 0;

	public void setComponentToolkitName(String name)
	{
		componentToolkitName = name;
	}

	public void setViewportCallback(ViewportCallback callback)
	{
		viewportCallback = callback;
		callback.init(this);
	}

	public void setScripterCallback(ScripterCallback callback)
	{
		scripterCallback = callback;
	}

	public ScripterCallback getScripterCallback()
	{
		return scripterCallback;
	}

	public ScripterFactory getScripterFactory()
	{
		return scripterFactory;
	}

	public HistoryManager getHistoryManager()
	{
		return historyManager;
	}

	/**
	 * Shows the page at location in the view named target, creating the view (and asking the
	 * ViewportCallback for its container) the first time the name is used. postData, when not
	 * null, is sent as the body of the request. Runs on the event thread and returns when the
	 * page is shown or the load has failed or been stopped.
	 */
	public void renderContent(final String location, final String postData, final String target)
	{
		onEventThread(new Runnable() {
			public void run()
			{
				if (location.startsWith("javascript:"))
				{
					Viewport viewport = getViewport(target);
					if (viewport != null)
					{
						runScript(viewport, location.substring("javascript:".length()));
					}
					return;
				}
				load(openViewport(target), location, postData, -1);
			}
		});
	}

	/** Stops the load running in the view, if any: its page is not shown. */
	public void stopLoading(String viewportId)
	{
		Viewport viewport = getViewport(viewportId);
		if (viewport != null)
		{
			viewport.stopped = true;
		}
	}

	/** Forgets the view; the next renderContent with its name opens a new one. */
	public void closeViewport(String viewportId)
	{
		Viewport viewport = (Viewport)viewports.remove(viewportId);
		if (viewport != null)
		{
			viewport.stopped = true;
		}
	}

	public void runOnEventThreadLater(final Runnable runnable, long delayMillis)
	{
		Timer timer = new Timer((int)delayMillis, new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				runnable.run();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}

	Viewport getViewport(String viewportId)
	{
		return (Viewport)viewports.get(viewportId);
	}

	/* Shows the history entry step places away from the current one (0 reloads it) */
	void showHistoryEntry(final String viewportId, final int step)
	{
		onEventThread(new Runnable() {
			public void run()
			{
				Viewport viewport = getViewport(viewportId);
				int index = viewport.historyIndex + step;
				load(viewport, (String)viewport.history.elementAt(index), null, index);
			}
		});
	}

	private Viewport openViewport(String viewportId)
	{
		Viewport viewport = getViewport(viewportId);
		if (viewport != null)
		{
			return viewport;
		}
		final Viewport newViewport = new Viewport(viewportId);
		viewports.put(viewportId, newViewport);
		newViewport.editor.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent event)
			{
				followLink(newViewport, event);
			}
		});
		Container container = viewportCallback == null ? null : viewportCallback.createTopLevelContainer(newViewport);
		if (container != null)
		{
			JScrollPane scrollPane = new JScrollPane(newViewport.editor);
			if (container.getLayout() instanceof GridBagLayout)
			{
				container.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			else
			{
				container.add(scrollPane);
			}
			container.validate();
		}
		return newViewport;
	}

	/**
	 * Events, in order: contentLoading "request" (old value: the ContentLoader; a listener may
	 * call stopLoading here), then, once fetched, contentLoading "begin", location, title,
	 * contentRendering "finished", pilotLoading "end" and contentLoading "stop". A bad location
	 * or a failed fetch gives contentLoading "error" then "stop"; a stopped load gives "stop".
	 * historyIndex -1 adds the page to the history after the current entry, dropping the
	 * entries ahead of it; otherwise it is the index of the entry being shown again.
	 */
	private void load(Viewport viewport, String location, String postData, int historyIndex)
	{
		viewport.stopped = false;
		URL url;
		try
		{
			url = location.startsWith("about:") ? new URL(null, location, ABOUT_HANDLER) : new URL(location);
		}
		catch (MalformedURLException e)
		{
			viewport.fire("contentLoading", null, "error");
			viewport.fire("contentLoading", null, "stop");
			return;
		}
		viewport.fire("contentLoading", new ContentLoader(url), "request");
		if (viewport.stopped)
		{
			viewport.fire("contentLoading", null, "stop");
			return;
		}
		byte[] data;
		String contentType;
		try
		{
			URLConnection connection = url.openConnection();
			if (postData != null)
			{
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(postData.getBytes());
				out.close();
			}
			contentType = connection.getContentType();
			InputStream in = connection.getInputStream();
			data = in.readAllBytes();
			in.close();
		}
		catch (IOException e)
		{
			viewport.fire("contentLoading", null, "error");
			viewport.fire("contentLoading", null, "stop");
			return;
		}
		if (viewport.stopped)
		{
			viewport.fire("contentLoading", null, "stop");
			return;
		}
		location = url.toExternalForm();
		if (historyIndex < 0)
		{
			viewport.history.setSize(viewport.historyIndex + 1);
			viewport.history.addElement(location);
			viewport.historyIndex = viewport.history.size() - 1;
		}
		else
		{
			viewport.historyIndex = historyIndex;
		}
		viewport.fire("contentLoading", null, "begin");
		if (viewportCallback != null)
		{
			viewportCallback.processViewportMessage(viewport, "contentLoading", location, "begin");
		}
		viewport.editor.setContentType(contentType == null ? "text/plain" : contentType);
		if (viewport.editor.getEditorKit() instanceof HTMLEditorKit)
		{
			// Form submissions come to followLink
			((HTMLEditorKit)viewport.editor.getEditorKit()).setAutoFormSubmission(false);
		}
		Document document = viewport.editor.getEditorKit().createDefaultDocument();
		if (document instanceof HTMLDocument)
		{
			((HTMLDocument)document).setBase(url);
		}
		try
		{
			viewport.editor.read(new ByteArrayInputStream(data), document instanceof HTMLDocument ? (Object)document : url);
		}
		catch (IOException e)
		{
			viewport.fire("contentLoading", null, "error");
		}
		Object title = viewport.editor.getDocument().getProperty(Document.TitleProperty);
		viewport.fire("location", null, location);
		viewport.fire("title", null, title == null ? "" : title.toString().trim());
		viewport.fire("contentRendering", null, "finished");
		viewport.fire("pilotLoading", null, "end");
		viewport.fire("contentLoading", null, "stop");
		if (viewportCallback != null)
		{
			viewportCallback.processViewportMessage(viewport, "contentLoading", location, "end");
		}
	}

	/**
	 * Hovering a link sets statusLine to its address ("" on leaving). A click or a form
	 * submission renders into the view named by the target attribute: none, _self, _top and
	 * _parent mean this view, _blank a new one.
	 */
	private void followLink(Viewport viewport, HyperlinkEvent event)
	{
		String href = event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription();
		if (event.getEventType() == HyperlinkEvent.EventType.ENTERED)
		{
			viewport.fire("statusLine", null, href);
			return;
		}
		if (event.getEventType() == HyperlinkEvent.EventType.EXITED)
		{
			viewport.fire("statusLine", null, "");
			return;
		}
		String postData = null;
		String target = null;
		if (event instanceof FormSubmitEvent)
		{
			FormSubmitEvent form = (FormSubmitEvent)event;
			if (form.getMethod() == FormSubmitEvent.MethodType.POST)
			{
				postData = form.getData();
			}
			else
			{
				href = (href.indexOf('?') < 0 ? href : href.substring(0, href.indexOf('?'))) + "?" + form.getData();
			}
		}
		if (event instanceof HTMLFrameHyperlinkEvent)
		{
			target = ((HTMLFrameHyperlinkEvent)event).getTarget();
		}
		else if (event.getSourceElement() != null)
		{
			AttributeSet anchor = (AttributeSet)event.getSourceElement().getAttributes().getAttribute(HTML.Tag.A);
			if (anchor != null)
			{
				target = (String)anchor.getAttribute(HTML.Attribute.TARGET);
			}
		}
		String viewportId = viewport.getId();
		if ("_blank".equals(target))
		{
			viewportId = "_blank" + (++blankCount);
		}
		else if (target != null && target.length() > 0 && !target.equals("_self") && !target.equals("_top")
				&& !target.equals("_parent"))
		{
			viewportId = target;
		}
		renderContent(href, postData, viewportId);
	}

	/**
	 * Runs a javascript: link when ECMAScript is enabled and a ScripterCallback is set. A script is
	 * statements separated by ';', each "var name = expression", "name = expression" or an
	 * expression. An expression is a quoted string, a whole number, true, false, null, a variable,
	 * window, or Packages followed by a class name, then any number of ".method(arguments)" calls,
	 * with expressions as arguments. Methods of window (or called with no object) are alert(text),
	 * print() and close(); on a class its public static methods, on any other value its public
	 * methods, found by name and number of arguments. Anything else is reported as a script error.
	 */
	private void runScript(Viewport viewport, String script)
	{
		if (scripterCallback == null || !scripterFactory.getScripterInfo("ECMAScript").enabled)
		{
			return;
		}
		Vector tokens = new Vector();
		Matcher token = SCRIPT_TOKEN.matcher(script);
		while (token.find())
		{
			tokens.addElement(token.group(1));
		}
		Hashtable variables = new Hashtable();
		int[] next = new int[] {0};
		try
		{
			while (next[0] < tokens.size())
			{
				String name = null;
				if (next[0] + 1 < tokens.size() && tokens.elementAt(next[0] + 1).equals("="))
				{
					name = (String)tokens.elementAt(next[0]);
					next[0] += 2;
				}
				else if (tokens.elementAt(next[0]).equals("var"))
				{
					name = (String)tokens.elementAt(next[0] + 1);
					expect(tokens, next, "=", 2);
				}
				Object value = expression(viewport, tokens, next, variables);
				if (name != null)
				{
					variables.put(name, value);
				}
				if (next[0] < tokens.size())
				{
					expect(tokens, next, ";", 0);
				}
			}
		}
		catch (Exception e)
		{
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			String location = viewport.historyIndex < 0 ? null : (String)viewport.history.elementAt(viewport.historyIndex);
			scripterCallback.reportScriptError(viewport, false, cause.toString(), location, 1, script, 0);
		}
	}

	/* Fails unless the token skip places ahead is text; moves past it */
	private static void expect(Vector tokens, int[] next, String text, int skip) throws Exception
	{
		next[0] += skip;
		if (next[0] >= tokens.size() || !tokens.elementAt(next[0]).equals(text))
		{
			throw new Exception("Expected " + text + " at token " + next[0]);
		}
		next[0]++;
	}

	private Object expression(Viewport viewport, Vector tokens, int[] next, Hashtable variables) throws Exception
	{
		if (next[0] >= tokens.size())
		{
			throw new Exception("Missing expression");
		}
		String first = (String)tokens.elementAt(next[0]++);
		Object value;
		boolean called = false;
		if (first.startsWith("'") || first.startsWith("\""))
		{
			value = first.substring(1, first.length() - 1);
		}
		else if (Character.isDigit(first.charAt(0)))
		{
			value = Integer.valueOf(first);
		}
		else if (first.equals("true") || first.equals("false"))
		{
			value = Boolean.valueOf(first);
		}
		else if (first.equals("null"))
		{
			value = null;
		}
		else if (variables.containsKey(first))
		{
			value = variables.get(first);
		}
		else if (first.equals("window"))
		{
			value = WINDOW;
		}
		else if (first.equals("Packages"))
		{
			value = new StringBuffer();
		}
		else if (next[0] < tokens.size() && tokens.elementAt(next[0]).equals("("))
		{
			value = WINDOW;
			called = true;
		}
		else
		{
			throw new Exception(first + " is not defined");
		}
		while (called || (next[0] < tokens.size() && tokens.elementAt(next[0]).equals(".")))
		{
			String member = called ? first : (String)tokens.elementAt(next[0] + 1);
			next[0] += called ? 0 : 2;
			called = false;
			if (next[0] < tokens.size() && tokens.elementAt(next[0]).equals("("))
			{
				Vector arguments = new Vector();
				next[0]++;
				while (!tokens.elementAt(next[0]).equals(")"))
				{
					arguments.addElement(expression(viewport, tokens, next, variables));
					if (tokens.elementAt(next[0]).equals(","))
					{
						next[0]++;
					}
				}
				next[0]++;
				value = call(viewport, value, member, arguments.toArray());
			}
			else if (value instanceof StringBuffer)
			{
				StringBuffer name = (StringBuffer)value;
				name.append(name.length() == 0 ? "" : ".").append(member);
				try
				{
					value = Class.forName(name.toString());
				}
				catch (ClassNotFoundException e)
				{
					// Still a package name
				}
			}
			else
			{
				throw new Exception("No field " + member);
			}
		}
		return value;
	}

	private Object call(Viewport viewport, Object target, String name, Object[] arguments) throws Exception
	{
		if (target == WINDOW && name.equals("alert") && arguments.length == 1)
		{
			scripterCallback.scriptAlert(viewport, String.valueOf(arguments[0]));
			return null;
		}
		if (target == WINDOW && name.equals("print") && arguments.length == 0)
		{
			scripterCallback.scriptPrint(viewport);
			return null;
		}
		if (target == WINDOW && name.equals("close") && arguments.length == 0)
		{
			// No view here is opened by a script
			if (scripterCallback.allowScriptClose(viewport, false))
			{
				if (viewportCallback != null)
				{
					viewportCallback.disposeTopLevelContainer(viewport);
				}
				else
				{
					closeViewport(viewport.getId());
				}
			}
			return null;
		}
		boolean statics = target instanceof Class;
		Method[] methods = target == null || target == WINDOW || target instanceof StringBuffer ? new Method[0]
				: statics ? ((Class)target).getMethods() : target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			if (methods[i].getName().equals(name) && fits(methods[i].getParameterTypes(), arguments)
					&& Modifier.isStatic(methods[i].getModifiers()) == statics)
			{
				return methods[i].invoke(statics ? null : target, arguments);
			}
		}
		throw new Exception("No method " + name + " with " + arguments.length + " arguments");
	}

	private static boolean fits(Class[] types, Object[] arguments)
	{
		if (types.length != arguments.length)
		{
			return false;
		}
		for (int i = 0; i < types.length; i++)
		{
			Object argument = arguments[i];
			if (types[i].isPrimitive() ? !(types[i] == int.class && argument instanceof Integer
					|| types[i] == boolean.class && argument instanceof Boolean)
					: argument != null && !types[i].isInstance(argument))
			{
				return false;
			}
		}
		return true;
	}

	/* Runs on the event thread, waiting for it when called from another thread */
	private static void onEventThread(Runnable runnable)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(runnable);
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
}
