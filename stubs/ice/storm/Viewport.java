/* Stand-in for the ICEbrowser class ice.storm.Viewport: one named view of the plain Swing engine of StormBase,
 * showing its page in a JEditorPane, written from this project's callers; not the real API. */
package ice.storm;

import ice.pilots.html4.ThePilot;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JEditorPane;

public class Viewport
{
	private String id;

	private Hashtable properties = new Hashtable();

	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/* Shows the page */
	JEditorPane editor = new JEditorPane();

	private ThePilot pilot = new ThePilot(editor);

	/* Locations shown, and the index of the current one (-1 before the first page) */
	Vector history = new Vector();

	int historyIndex = -1;

	/* Set by StormBase.stopLoading; a load in progress checks it before showing its page */
	volatile boolean stopped = false;

	Viewport(String _id)
	{
		id = _id;
		editor.setEditable(false);
	}

	public String getId()
	{
		return id;
	}

	public void setProperty(Object key, Object value)
	{
		properties.put(key, value);
	}

	public Object getProperty(Object key)
	{
		return properties.get(key);
	}

	public void removeProperty(Object key)
	{
		properties.remove(key);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.addPropertyChangeListener(listener);
	}

	/**
	 * Views here are opened from Java or by link targets, never by a script with window
	 * features, so there are no parameters to give.
	 */
	public ViewportGuiParams getGuiParams()
	{
		return null;
	}

	public ThePilot getPilot()
	{
		return pilot;
	}

	/* Sends a property change event with this view as source */
	void fire(String propertyName, Object oldValue, Object newValue)
	{
		listeners.firePropertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
	}
}
