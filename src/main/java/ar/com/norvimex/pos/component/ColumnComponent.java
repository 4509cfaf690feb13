package ar.com.norvimex.pos.component;

/**
 * Column name and width; the width is 75 until set.
 */
public class ColumnComponent {
	String nameString = "";
	int iWidth = 75;
public ColumnComponent() {
	super();
}
/**
 * @return java.lang.String
 */
public String getNameString() {
	return nameString;
}
/**
 * @return int
 */
public int getWidth() {
	return iWidth;
}
/**
 * @param newNameString java.lang.String
 */
public void setNameString(String newNameString) {
	nameString = newNameString;
}
/**
 * @param newWidth int
 */
public void setWidth(int newWidth) {
	iWidth = newWidth;
}
}
