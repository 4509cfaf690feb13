/* Stand-in for the ICEbrowser class ice.storm.ViewportGuiParams: window features of a view. This stand-in opens
 * views only from Java or link targets, which carry none, so it is used only as a type; not the real API. */
package ice.storm;

public class ViewportGuiParams
{
	public int left;

	public int top;

	public int width;

	public int height;

	public boolean resizable;

	public boolean toolbar;
}
