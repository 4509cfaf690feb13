/*
 * Lightweight AWT component that draws text as several lines, split on line breaks and
 * hard-wrapped at maxChars when that is positive, with an optional one-pixel border; Tooltip uses
 * it for its text.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

public class MultiLabel extends Component
{
	private static final long serialVersionUID = 1L;
	private Dimension prefSize = new Dimension();
	private String[] lines = new String[0];
	private boolean drawBorder = false;
	private int maxChars = 0;

	public MultiLabel() {
	}

	public MultiLabel(String s, int maxChars) {
		this.maxChars = maxChars;
		setText(s, false);
	}

	public void setMaxChars(int m) {
		this.maxChars = m;
	}

	/**
	 * Empty lines are dropped, because the tokenizer skips consecutive delimiters. Wrapping runs
	 * only when the whole text exceeds maxChars, and maxChars is read here, so setMaxChars affects
	 * only later calls; e.g. maxChars 5 and "abcdefgh\nxy" give "abcde", "fgh", "xy".
	 */
	public void setText(String s, boolean drawBorder) {
		this.drawBorder = drawBorder;
		s = s.replace('\t', ' ');
		StringTokenizer st = new StringTokenizer(s, "\n\r", false);

		if (maxChars > 0 && s.length() > maxChars) {
			Vector v = new Vector();
			while (st.hasMoreTokens()) {
				String t = st.nextToken();
				while (t.length() > maxChars) {
					v.addElement(t.substring(0, maxChars));
					t = t.substring(maxChars);
				}
				v.addElement(t);
			}

			lines = new String[v.size()];
			v.copyInto(lines);
		}
		else {
			lines = new String[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) {
				lines[i++] = st.nextToken();
			}
		}
	}

	/**
	 * Width is the widest line plus 6, which gives 3 pixels on each side to match the x offset of
	 * 3 in paint; height is one font height per line plus 2. The same Dimension object is returned
	 * on each call.
	 */
	public Dimension getPreferredSize() {
		int w = 0, h = 0;

		FontMetrics fm = getFontMetrics(getFont());

		String[] tt = lines;

		if (tt == null) return null;

		for (int i = 0; i < tt.length; i++) {
			int t = fm.stringWidth(tt[i]);
			 if (t > w) w = t;
			 h += fm.getHeight();
		}

		prefSize.width = w+6;
		prefSize.height = h+2;
		return prefSize;
	}

	public void paint(Graphics g) {
		String[] tt = lines;
		if (tt == null) return;
		FontMetrics fm = getFontMetrics(getFont());
		// The first baseline sits at the font ascent, so the top line starts at the component's
		// top edge.
		int y = fm.getAscent();
		int dy = fm.getHeight();

		for (int i = 0; i < tt.length; i++, y += dy) {
			g.drawString(tt[i], 3, y);
		}

		if (drawBorder) {
			g.drawRect(0, 0, getSize().width-1, getSize().height-1);
		}
	}
}
