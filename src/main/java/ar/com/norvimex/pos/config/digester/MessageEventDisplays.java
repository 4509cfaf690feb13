/*
 * Ordered container of displays. getDisplays returns the live list, which MessageEventDescription
 * adds to directly. printDisplays writes a header and then each display to standard output.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageEventDisplays {
	private List displays = new ArrayList();

	public void addDisplay(MessageEventDisplay display) {
		displays.add(display);
	}
	
	public List getDisplays() {
		return displays;
	}

	public void printDisplays() {
		System.out.println("-----MessageEventDisplays-----");
		for (Iterator iterator = displays.iterator(); iterator.hasNext();) {
			System.out.println(iterator.next()
					.toString());
		}

	}

}
