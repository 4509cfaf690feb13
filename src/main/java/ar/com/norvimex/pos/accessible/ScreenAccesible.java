package ar.com.norvimex.pos.accessible;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Screen;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Acceso a una pantalla.
 */
public class ScreenAccesible implements Accessible {
	
	protected int iXSize = 0;
	protected int iYSize = 0;
	protected int iXLocation = 0;
	protected int iYLocation = 0;
	protected Color backgroundColor = null;
	protected Border border = null;
	protected String imagePath = null;
	protected boolean bVisible = true;
	protected String name = null;
	
	protected Vector vector = new Vector();
	
	public ScreenAccesible() {
		super();
	}
	
	/**
	 * createComponent method.
	 * @return Component
	 */
	public Component createComponent() {
		return new Screen();
	}
	
	/**
	 * getBackgroundColor method.
	 * @return Color
	 */
	public Color getBackgroundColor() {
		return backgroundColor;
	}
	
	/**
	 * getBorder method.
	 * @return Border
	 */
	public Border getBorder() {
		return border;
	}
	
	/**
	 * Return image path as a String.
	 * @return String
	 */
	public String getImagePath() {
		return imagePath;
	}
	
	/**
	 * getName method.
	 * @return String
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * getXLocation method.
	 * @return int
	 */
	public int getXLocation() {
		return iXLocation;
	}
	
	/**
	 * getXSize method.
	 * @return int
	 */
	public int getXSize() {
		return iXSize;
	}
	
	/**
	 * getYLocation method.
	 * @return int
	 */
	public int getYLocation() {
		return iYLocation;
	}
	
	/**
	 * getYSize method.
	 * @return int
	 */
	public int getYSize() {
		return iYSize;
	}
	
	/**
	 * isVisible method.
	 * @return boolean
	 */
	public boolean isVisible() {
		return bVisible;
	}
	
	/**
	 * Sets color for background screen.
	 * @param newBackgroundColor Color
	 */
	public void setBackgroundColor(Color newBackgroundColor) {
	    backgroundColor = newBackgroundColor;
	}
	/**
	 * Sets border screen.
	 * @param newBorder Border
	 */
	public void setBorder(Border newBorder) {
		border = newBorder;
	}
	
	/**
	 * setComponentProperties method.
	 * @param _component Component
	 */
	public void setComponentProperties(Component _component) {
		// The component must come from createComponent, or this cast fails.
		Screen _screen = (Screen) _component;
		
		_screen.setSize(getXSize(), getYSize());
		_screen.setLocation(getXLocation(), getYLocation());
		// Bounds must be set before the label below, because its size is read back from the
		// screen.
		_screen.setBounds(getXLocation(), getYLocation(), getXSize(), getYSize());
		_screen.setBackground(getBackgroundColor());
		_screen.setBorder(getBorder());
		
		/** Get Image */
		String _imageString = getImagePath();		
		// The image label is inset by this many pixels on every side: a 200x100 screen gets a
		// 194x94 label at (3,3).
		int _iBorder = 3;
		JLabel _jLabel = new JLabel(new ImageIcon(_imageString));
		_jLabel.setText("");
		_jLabel.setOpaque(true);
		_jLabel.setSize(_screen.getSize().width - 2 * _iBorder, _screen.getSize().height - 2 * _iBorder);
		_jLabel.setLocation(_iBorder, _iBorder);
		// Each call adds another label, so apply properties once per screen.
		_screen.add(_jLabel);
		// Visibility is applied last, after all children have been added.
		_screen.setVisible(isVisible());
	}
	
	/**
	 * Sets image path.
	 * @param newImagePath String
	 */
	public void setImagePath(String newImagePath) {
		imagePath = newImagePath;
	}
	
	/**
	 * Sets name for this screen.
	 * @param newName String
	 */
	public void setName(String newName) {
		name = newName;
	}
	
	/**
	 * setVisible method.
	 * @param newVisible boolean
	 */
	public void setVisible(boolean newVisible) {
		bVisible = newVisible;
	}
	
	/**
	 * Sets X Position.
	 * @param newXLocation int
	 */
	public void setXLocation(int newXLocation) {
		iXLocation = newXLocation;
	}
	
	/**
	 * Sets X Size.
	 * @param newXSize int
	 */
	public void setXSize(int newXSize) {
		iXSize = newXSize;
	}
	
	/**
	 * setYLocation method.
	 * @param newYLocation int
	 */
	public void setYLocation(int newYLocation) {
		iYLocation = newYLocation;
	}
	
	/**
	 * setYSize method.
	 * @param newYSize int
	 */
	public void setYSize(int newYSize) {
		iYSize = newYSize;
	}
}
