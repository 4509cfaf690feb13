package ar.com.norvimex.pos.component;

import javax.swing.table.DefaultTableCellRenderer;

public class JtableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 6181289024694623863L;

	/**
	 * @param align
	 *            "left", "center" or "right"; any other value keeps the default alignment
	 */
	public JtableCellRenderer(String align) {
		int alignment = -1;
		// Matching ignores case.
		if (align.toLowerCase().equals("left"))
			alignment = DefaultTableCellRenderer.LEFT;
		else if (align.toLowerCase().equals("center"))
			alignment = DefaultTableCellRenderer.CENTER;
		else if (align.toLowerCase().equals("right"))
			alignment = DefaultTableCellRenderer.RIGHT;

		// -1 marks an unrecognised value; the alignment constants are all non-negative.
		if (alignment != -1){
			setHorizontalAlignment(alignment);
		}
	}
}
