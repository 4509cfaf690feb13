/*
 * Popup window that shows the title or alt text of the HTML element under the mouse. For each
 * mouseover or mouseout, handleEvent climbs from the target to the nearest element with non-blank
 * text and records it as the current node. It then schedules a Shower on the storm event thread
 * 500 ms later, and the Shower displays only if that node is still current, so quick moves
 * supersede earlier popups. When no element has text, the popup is hidden at once.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import ice.storm.StormBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.MouseEvent;

public class Tooltip extends Window implements EventListener {
	private static final long serialVersionUID = 1L;

	private StormBase storm;
	private MultiLabel myLabel;
	private Node currentTooltipNode;

	public Tooltip(Frame f, StormBase storm) {
		super(f);

		this.storm = storm;
		setSize(200, 30);
		setBackground(new Color(255, 255, 225));
		enableEvents(0L);

		myLabel = new MultiLabel();
		myLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
		add(myLabel);
	}

	public void dispose() {
		currentTooltipNode = null;
		super.dispose();
	}

	public void handleEvent(Event e) {
		MouseEvent de = (MouseEvent)e;
		String eventType = de.getType();
		Node n = (Node)de.getTarget();

		if(eventType.equals("mouseover") ||
				eventType.equals("mouseout")) {
			String title = null;

			while(n != null) {
				if(n instanceof Element) {
					Element elm = (Element)n;

					// Alt is used only when title is empty, and a value that trims to nothing lets
					// the climb continue to the parent.
					title = elm.getAttribute("title");
					if(title == null || title.length() == 0) {
						title = elm.getAttribute("alt");
					}
					if(title != null) {
						title = title.trim();
						if(title.length() != 0) {
							break;
						}
					}
				}
				n = n.getParentNode();
			}

			// An event that resolves to the same node as before does nothing, so moving within one
			// titled element does not reschedule the popup.
			if(currentTooltipNode == n) return;
			currentTooltipNode = n;

			if(n != null) {
				storm.runOnEventThreadLater(new Shower
						(this, n, title,
								de.getScreenX(),
								de.getScreenY()),
								500);
			}
			else {
				setVisible(false);
			}
		}
	}

	static class Shower implements Runnable {
		Tooltip master;
		Node tooltipNode;
		String title;
		int eventX, eventY;

		Shower(Tooltip master, Node tooltipNode,
				String title, int eventX, int eventY) {
			this.master = master;
			this.tooltipNode = tooltipNode;
			this.title = title;
			this.eventX = eventX;
			this.eventY = eventY;
		}

		public void run() {
			// Skips showing when the pointer has since moved to another node, or away from any,
			// within the delay.
			if(master.currentTooltipNode == tooltipNode) {
				master.myLabel.setText(title, true);
				master.myLabel.invalidate();
				master.invalidate();
				// pack sizes the window to the label's preferred size, and it is placed 5 pixels
				// right of and below the pointer, e.g. (100,200) becomes (105,205).
				master.pack();
				master.setLocation(eventX + 5, eventY + 5);
				master.setVisible(true);
			}
		}
	}
}
