/*
 * A transparent panel, sized to the bridge, that is drawn over the bridge's content pane. Its
 * empty mouse and motion listeners are enough for Swing to deliver those events to this panel
 * instead of to the components it covers. focus raises it to the front of the layered content pane
 * and brings the window forward.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.Bridge;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class GlassPaneComponent extends JPanel{
	
	private static final long serialVersionUID = -4800462048783666076L;
	private Bridge bridge = null;
	/**
	 * Alpha 0 means the fill is fully transparent until setAlphaColor supplies another colour.
	 */
	Color alphaColor = new Color(0.5f,0.5f,0.5f,0);
	public GlassPaneComponent(Bridge _bridge){
		bridge = _bridge;
		initialize();
		addMouseMotionListener(new MouseMotionAdapter() {
		      public void mouseMoved(MouseEvent evt) {
		    	  
		      }
		    });
	    addMouseListener(new MouseAdapter() {
	      public void mouseClicked(MouseEvent evt) {
	    	  
	      }
	    });
	}
	private void initialize(){
		setSize(bridge.getSize());
		this.setVisible(true);
		this.setOpaque(false);
	}
	public void paint(Graphics g){
		// Paints an area the size of the content pane, not its own size, and never calls super, so
		// child components are not painted.
		Container root = bridge.getContentPane();
		g.setColor(alphaColor);
		g.fillRect(0, 0, root.getWidth(), root.getHeight());
		g.setColor(alphaColor);
		g.drawRect(0,0, root.getWidth(), root.getHeight());
	}
	public void focus(){
	    // Assumes the content pane is a JLayeredPane; any other type throws ClassCastException.
	    JLayeredPane _jLayeredPane = (JLayeredPane)bridge.getContentPane();
	    _jLayeredPane.moveToFront(this);
	    bridge.toFront();
	}
	
	public void setAlphaColor(Color c) {
		this.alphaColor = c;
	}
}
