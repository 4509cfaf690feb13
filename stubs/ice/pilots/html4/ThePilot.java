/* Stand-in for the ICEbrowser class ice.pilots.html4.ThePilot: gives DOM mouseover/mouseout events for the HTML
 * page of a Swing JEditorPane, written from this project's callers; not the real API. The DOM holds only the
 * elements the mouse has been over, with their tag name and title/alt attributes. */
package ice.pilots.html4;

import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;

public class ThePilot
{
	private JEditorPane editor;

	/* Listeners kept across pages: {type, listener, useCapture} */
	private Vector listeners = new Vector();

	/* DOM of the current page, built when the mouse first moves over it */
	private Document dom = null;

	/* Swing element -> DOM element */
	private Hashtable nodes = new Hashtable();

	private Node hovered = null;

	public ThePilot(JEditorPane _editor)
	{
		editor = _editor;
		editor.addPropertyChangeListener("document", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event)
			{
				dom = null;
				nodes.clear();
				hovered = null;
			}
		});
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseMoved(java.awt.event.MouseEvent event)
			{
				hover(event, elementAt(event));
			}
			public void mouseExited(java.awt.event.MouseEvent event)
			{
				hover(event, null);
			}
		};
		editor.addMouseListener(mouse);
		editor.addMouseMotionListener(mouse);
	}

	/** Registers the listener on the document of this page and of every later page. */
	public void addPersistentDOMEventListener(String type, EventListener listener, boolean useCapture)
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			Object[] entry = (Object[])listeners.elementAt(i);
			if (entry[0].equals(type) && entry[1] == listener && ((Boolean)entry[2]).booleanValue() == useCapture)
			{
				return;
			}
		}
		listeners.addElement(new Object[] {type, listener, Boolean.valueOf(useCapture)});
		if (dom != null)
		{
			((EventTarget)dom).addEventListener(type, listener, useCapture);
		}
	}

	private void hover(java.awt.event.MouseEvent event, Node node)
	{
		if (node == hovered)
		{
			return;
		}
		if (hovered != null)
		{
			dispatch("mouseout", hovered, event);
		}
		hovered = node;
		if (node != null)
		{
			dispatch("mouseover", node, event);
		}
	}

	private void dispatch(String type, Node target, java.awt.event.MouseEvent event)
	{
		MouseEvent domEvent = (MouseEvent)((DocumentEvent)dom).createEvent("MouseEvents");
		domEvent.initMouseEvent(type, true, true, null, 0, event.getXOnScreen(), event.getYOnScreen(), event.getX(),
				event.getY(), event.isControlDown(), event.isAltDown(), event.isShiftDown(), event.isMetaDown(), (short)0, null);
		((EventTarget)target).dispatchEvent(domEvent);
	}

	/* DOM element for the text under the mouse, or null outside an HTML page */
	private Node elementAt(java.awt.event.MouseEvent event)
	{
		if (!(editor.getDocument() instanceof HTMLDocument))
		{
			return null;
		}
		int position = editor.viewToModel2D(event.getPoint());
		if (position < 0)
		{
			return null;
		}
		if (dom == null)
		{
			try
			{
				dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			}
			catch (ParserConfigurationException e)
			{
				throw new IllegalStateException(e);
			}
			for (int i = 0; i < listeners.size(); i++)
			{
				Object[] entry = (Object[])listeners.elementAt(i);
				((EventTarget)dom).addEventListener((String)entry[0], (EventListener)entry[1], ((Boolean)entry[2]).booleanValue());
			}
		}
		return nodeFor(((HTMLDocument)editor.getDocument()).getCharacterElement(position));
	}

	private Node nodeFor(javax.swing.text.Element element)
	{
		if (element == null)
		{
			return dom;
		}
		Element node = (Element)nodes.get(element);
		if (node == null)
		{
			AttributeSet attributes = element.getAttributes();
			node = dom.createElement(String.valueOf(attributes.getAttribute(StyleConstants.NameAttribute)));
			copyTitle(node, attributes);
			// Inline tags such as <a> or <span> are attribute sets of the text run
			for (Enumeration names = attributes.getAttributeNames(); names.hasMoreElements();)
			{
				Object name = names.nextElement();
				if (name instanceof HTML.Tag && attributes.getAttribute(name) instanceof AttributeSet)
				{
					copyTitle(node, (AttributeSet)attributes.getAttribute(name));
				}
			}
			nodeFor(element.getParentElement()).appendChild(node);
			nodes.put(element, node);
		}
		return node;
	}

	private static void copyTitle(Element node, AttributeSet attributes)
	{
		if (attributes.isDefined(HTML.Attribute.TITLE))
		{
			node.setAttribute("title", String.valueOf(attributes.getAttribute(HTML.Attribute.TITLE)));
		}
		if (attributes.isDefined(HTML.Attribute.ALT))
		{
			node.setAttribute("alt", String.valueOf(attributes.getAttribute(HTML.Attribute.ALT)));
		}
	}
}
