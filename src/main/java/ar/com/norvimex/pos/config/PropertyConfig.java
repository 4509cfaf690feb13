/*
 * Reads property elements from a component's configuration node and applies them to display
 * components, with one configComponent overload per component type. Each overload reads size and
 * location first, then applies the same four numbers again through setBounds, then tries each
 * further property in its own try block, so a missing or malformed entry leaves only that setting
 * untouched and the rest still run. Several overloads also turn the node's sequence children into
 * a KeySequence array. Border classes are created by reflection in getBorder, and image paths go
 * through getRealPath, which needs the Application set by setApplication whenever a path holds the
 * home literal.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.MSRTextComponent;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RedirectorComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.StaticGraphicsComponent;
import ar.com.norvimex.pos.component.SubMenuComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.component.WatchComponent;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Apart from the application field, no state is kept between calls, so each configComponent call
 * depends only on its arguments and that field.
 */
public class PropertyConfig implements Configurable {

/**
 * Configures a Screen from elements such as <property key="size" x="800" y="600"/> and <property
 * key="image" path="..."/>. It is the only overload that adds a child component.
 */
public void configComponent(Screen _screen, Node _node) {  

	
 	// The values start at zero so that setBounds below still gets a defined rectangle when size or
 	// location is absent.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    // With x="800" and y="600" this reads 800 and 600. If x parses but y fails, _iXSize keeps 800
    // and setSize is skipped, but setBounds later applies width 800 and height 0.
    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _screen.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	// Location is read the same way as size. A failure here leaves both coordinates at whatever
	// was read before the exception.
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _screen.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This runs unconditionally after both reads, so its values are the final geometry. With no
    // size property the screen becomes 0 by 0 at the read location.
    _screen.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		// Color.decode accepts forms such as "#FF0000", "0xFF0000" or a decimal number. A bad
		// string throws NumberFormatException, which is caught, and the background stays as it
		// was.
		_screen.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// getBorder throws when the class is unknown, cannot be instantiated or is not a Border.
		// The exception is caught here and the current border is kept.
		_screen.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The path may start with the home literal, which getRealPath expands. If that expansion
		// throws, for example because no application has been set, the whole image step is
		// skipped.
		String _imageString = XPath.getTextValue(_node, "property[@key=\"image\"]/@path");
		// This inset of one pixel is kept on each side of the label.
		int _iBorder = 1;
		JLabel _jLabel = new JLabel(new ImageIcon(this.getRealPath(_imageString)));
		_jLabel.setText("");
		_jLabel.setOpaque(true);
		// The screen size is read after setBounds, so the label depends on that order. An 800 by
		// 600 screen gives a 798 by 598 label placed at (1,1).
		_jLabel.setSize(_screen.getSize().width - 2*_iBorder, _screen.getSize().height - 2*_iBorder);
		_jLabel.setLocation(_iBorder, _iBorder);
		// The label is added as a child of the screen, so each call that finds an image property
		// adds one more label.
		_screen.add(_jLabel);
		
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// Visibility is applied last, after any image label has been added.
		_screen.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}

}

/**
 * Configures a TextComponent with geometry, colors, font, border, flags, content type and key
 * sequences. WatchComponent reuses this overload through a cast.
 */
public void configComponent(TextComponent _textComponent, Node _node) {  

	
 	// These default to zero for the same reason as in the Screen overload. Partial reads carry
 	// over into setBounds.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This repeats the geometry so that absent properties still end as explicit zeros.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		// "color" sets the background and "forecolor" below sets the foreground. Both use the
		// color attribute.
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Font.decode takes strings of the form name-style-size, such as "Arial-BOLD-12".
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// Each boolean flag below is read from a value attribute and is applied on its own, so one
		// malformed flag does not block the rest.
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setWrapStyleWord(XPath.getBooleanValue(_node, "property[@key=\"wrapstyleword\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The content type is passed through as the raw text of the value attribute, with no
		// conversion.
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Each sequence child of the node becomes one KeySequence, in document order.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		// With no sequence children, setKeySequence is not called at all, so whatever the
		// component already holds stays.
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value stays null when the sequence has no data child.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value stays 0 when the child is missing or not an integer. For
				// <sequence><function>5</function><data>abc</data></sequence> followed by
				// <sequence><data>x</data></sequence> the array is (5,"abc"), (0,"x").
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// This is called only after every entry is built. Any exception other than the two
			// caught per field skips this call entirely.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		// Failures in the sequence block are printed, while property failures above pass silently.
		_exception.printStackTrace();
	}


}

/**
 * Configures a RichTextComponent. It reads the same properties and sequences as the TextComponent
 * overload, including wrapstyleword.
 */
public void configComponent(RichTextComponent _textComponent, Node _node) {  

	
 	// Defaults of zero keep setBounds defined when geometry is missing.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // The final geometry comes from this call, not from the setSize and setLocation calls above.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// The font string is read from the value attribute, as in the other text overloads.
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// wrapstyleword is read here as in the TextComponent overload. The ANText, MSR, Hidden,
		// Input and Password overloads do not read it.
		_textComponent.setWrapStyleWord(XPath.getBooleanValue(_node, "property[@key=\"wrapstyleword\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Sequence children are turned into KeySequence entries exactly as in the TextComponent
		// overload.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value remains null when absent.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value remains 0 when it is absent or non-numeric.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// Skipped when there are no sequences or when building the array failed.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}


}


/**
 * Configures an ANTextComponent with the TextComponent property set minus wrapstyleword, plus key
 * sequences.
 */
public void configComponent(ANTextComponent _textComponent, Node _node) {  

	
 	// Zero defaults flow into setBounds when the size or location elements are missing.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // The geometry is applied once more so that the final bounds match the values read, defaults
    // included.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		// A color that fails to decode leaves the existing background, and the same holds for
		// forecolor below.
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The border class name must be fully qualified for Class.forName to find it.
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The content type is read from the same property key used by the other text overloads.
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// One KeySequence is built per sequence child, in order.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// null stands for a sequence without a data child.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// 0 stands for a sequence with a missing or non-numeric function child.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// setKeySequence is not reached when the node has no sequence children.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}


}

/**
 * Configures an MSRTextComponent with the same property set and key-sequence handling as the
 * ANTextComponent overload.
 */
public void configComponent(MSRTextComponent _textComponent, Node _node) {  

	
 	// Missing size or location leaves these at zero for setBounds.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This final geometry call uses whatever values the two blocks above managed to read.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// visible, editable and opaque are each optional and independent of one another.
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Builds one KeySequence per sequence child, as in the other text overloads.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value is null when absent.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value is 0 when absent or unparseable.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// Not called for an empty list, so existing sequences remain.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}


}

/**
 * Configures a HiddenTextComponent with the same property set and key-sequence handling as the
 * ANTextComponent overload.
 */
public void configComponent(HiddenTextComponent _textComponent, Node _node) {  

	
 	// Zero defaults are used when geometry elements are missing.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // Geometry is applied again with the values read.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The reflective border creation can fail in several ways, and all of them are caught
		// here.
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The content type is passed unchanged as text.
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Sequence children become KeySequence entries in document order.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value defaults to null.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value defaults to 0.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// Only reached when at least one sequence child exists and every entry was built.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}


}
/**
 * Builds a Border from a fully qualified class name through its public no-argument constructor,
 * for example "javax.swing.border.EtchedBorder". The checked exceptions are declared for the
 * caller, and a class that is not a Border throws ClassCastException at the cast. Every caller in
 * this class catches both.
 */
protected Border getBorder(String _classString) throws ClassNotFoundException, 
	InstantiationException, IllegalAccessException {

	Border _border = null;
	Class c;
	c = Class.forName(_classString);
	_border = (Border)c.newInstance();
	return _border;

}

/**
 * Supplies getHome for getRealPath and the logger for the table overload. It stays null until
 * setApplication is called, and until then any path with the home literal makes getRealPath throw.
 */
Application application = null;

/**
 * Configures a ButtonComponent with geometry, background, border, normal and pressed icons,
 * visibility, text and key sequences. It reads no font or foreground.
 */
public void configComponent(ButtonComponent _buttonComponent, Node _node) {  
	
 	// Zero defaults apply when geometry is missing, as in the other overloads.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _buttonComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _buttonComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // The bounds come from the values read above, zeros included.
    _buttonComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_buttonComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_buttonComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// Icon paths may hold the home literal. A failed expansion or lookup skips only this icon.
		String _imageString = XPath.getTextValue(_node, "property[@key=\"image\"]/@path");
		_buttonComponent.setIcon(new ImageIcon(this.getRealPath(_imageString)));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The pressed icon is read from its own property, so a button can have either icon without
		// the other.
		String _imageString = XPath.getTextValue(_node, "property[@key=\"pressedimage\"]/@path");
		_buttonComponent.setPressedIcon(new ImageIcon(this.getRealPath(_imageString)));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_buttonComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The button text comes from the value attribute. When the property is absent, the
		// existing text is kept.
		String _textString = XPath.getTextValue(_node, "property[@key=\"text\"]/@value");
		_buttonComponent.setText(_textString);
	} catch (Exception _exception) {
		// Nothing to do
	}
	
	try {
		// Key sequences are parsed as for the text components and attached to the button.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value stays null without a data child.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value stays 0 without a valid function child.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// Called only for a non-empty list that was built without an uncaught error.
			_buttonComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}



}


/**
 * Configures a GraphicsComponent with geometry, border, visibility, opacity and the cache and
 * capacity settings. StaticGraphicsComponent is handled here too, through a cast.
 */
public void configComponent(GraphicsComponent _graphicsComponent, Node _node) {  

	
 	// Zero defaults apply when geometry elements are missing.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _graphicsComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
		_graphicsComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

 	// The final geometry is set from the values read.
 	_graphicsComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_graphicsComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	
	try {
		_graphicsComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_graphicsComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// The cache flag and the capacity below are passed straight to the component. Neither is
		// checked here.
		_graphicsComponent.setCacheable(XPath.getBooleanValue(_node, "property[@key=\"cache\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_graphicsComponent.setImageCapacity(XPath.getIntValue(_node, "property[@key=\"capacity\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
}

/**
 * Configures an InputTextComponent with the ANTextComponent property set plus an "align" value
 * passed to setAlignment, and key sequences.
 */
public void configComponent(InputTextComponent _textComponent, Node _node) {  

	
 	// These start at zero so setBounds has values when properties are missing.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // Geometry is applied again as the final bounds.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The alignment is handed over as raw text. Interpreting it is left to the component.
		_textComponent.setAlignment(XPath.getTextValue(_node, "property[@key=\"align\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Sequence children become KeySequence entries, as in the other text overloads.
		NodeList _nodeList = XPath.getNodeList(_node, "sequence");
		int iLength = _nodeList.getLength();
		if (iLength  != 0) {
		    KeySequence [] _keySequence = new KeySequence[iLength];
		    for (int _iIndex = 0; _iIndex < iLength; _iIndex++) {
				Node _sequenceNode = _nodeList.item(_iIndex);
		    	// The data value is null when absent.
		    	String _dataString = null;
		    	try {
		    		_dataString = XPath.getTextValue(_sequenceNode,"data");
				} catch (NotFoundException _notFoundException) {
					// Nothing to do 
				}
				// The function value is 0 when absent or non-numeric.
				int _iFunction = 0;
				try {
					_iFunction = XPath.getIntValue(_sequenceNode,"function");
		    	} catch (NotFoundException _notFoundException) {
				} catch (NumberFormatException _numberFormatException) {
				}

				_keySequence[_iIndex] = new KeySequence(_iFunction, _dataString);
		    }
			// Skipped for an empty list or when the array could not be built.
			_textComponent.setKeySequence(_keySequence);
		}
	} catch (Exception _exception) {
		_exception.printStackTrace();
	}


}

/**
 * Configures a MenuComponent with geometry, border, visibility, opacity and background only. It
 * reads no key sequences.
 */
public void configComponent(MenuComponent _menuComponent, Node _node) {  
	
 	// Zero defaults are used for missing geometry.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _menuComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _menuComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This sets the final bounds from the values read.
    _menuComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	
	try { //Optional
		_menuComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	
	try { //Optional
		_menuComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_menuComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The background is read last here, so a failure in an earlier block does not affect it.
		_menuComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}

}


/**
 * The cast selects the GraphicsComponent overload instead of this one, so both types read the same
 * properties.
 */
public void configComponent(StaticGraphicsComponent _graphicscomponent, Node _node) {  
	configComponent((GraphicsComponent)_graphicscomponent, _node);
}

/**
 * Configures a SubMenuComponent with geometry, visibility and opacity only.
 */
public void configComponent(SubMenuComponent _menuComponent, Node _node) {  
	
 	// Zero defaults are used for missing geometry.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _menuComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _menuComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This applies the final bounds.
    _menuComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	
	try { //Optional
		_menuComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_menuComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}

}
/**
 * Configures a TableComponent with geometry, colors, font, border, scrolling and row settings,
 * sequence bounds and a scroll factor. It reads no sequence children.
 */
public void configComponent(TableComponent _tableComponent, Node _node) {  
	
 	// Zero defaults are used for missing geometry.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _tableComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _tableComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // The bounds come from the values read above.
    _tableComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	
	try { //Optional
		_tableComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	
	try { //Optional
		// The background must be set before forecolorrow, because the fallback below copies it.
		_tableComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setForeColorRow(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolorrow\"]/@color")));
	} catch (Exception _exception) {
		// When forecolorrow is missing or invalid, the row fore color takes the current
		// background. With color="#FFFFFF" and no forecolorrow, rows get white.
		_tableComponent.setForeColorRow(_tableComponent.getBackground());
	}
	try {
		_tableComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_tableComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setVerticalScroll(XPath.getBooleanValue(_node, "property[@key=\"verticalscroll\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setHorizontalScroll(XPath.getBooleanValue(_node, "property[@key=\"horizontalscroll\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setRowHeight(XPath.getIntValue(_node, "property[@key=\"rowheight\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// Column count, scroll size, row margin and the start and end sequence values are plain
		// integers, passed on without range checks here.
		_tableComponent.setColumnCount(XPath.getIntValue(_node, "property[@key=\"columncount\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setScrollSize(XPath.getIntValue(_node, "property[@key=\"scrollsize\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setRowMargin(XPath.getIntValue(_node, "property[@key=\"rowmargin\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setStartSequence(XPath.getIntValue(_node, "property[@key=\"startsequence\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_tableComponent.setEndSequence(XPath.getIntValue(_node, "property[@key=\"endsequence\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The factor is parsed from text as a Float, so a value such as "1.5" is accepted, while a
		// non-numeric string throws and is caught.
		_tableComponent.setScrollFactor(new Float(XPath.getTextValue(_node, "property[@key=\"scrollfactor\"]/@value")));
		// The log call comes after the factor has been set. If logging fails, for example when
		// application is null, the exception is caught here and the factor stays applied.
		application.log(Priority.DEBUG,"Factor: " + _tableComponent.getScrollFactor());  
	} catch (Exception _exception) {
		// Nothing to do
	}


}

/**
 * Applies all TextComponent properties and sequences first, then the watch-specific format and
 * refresh values. Those two are read independently, so either can be absent.
 */
public void configComponent(WatchComponent _textcomponent, Node _node) {  
	// The cast makes the call pick the TextComponent overload instead of recursing into this one.
	configComponent((TextComponent)_textcomponent, _node);
	try { 
		_textcomponent.setFormatString(XPath.getTextValue(_node, "property[@key=\"format\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// The refresh value is read as an integer, and a non-numeric value leaves the current
		// refresh setting.
		_textcomponent.setRefresh(XPath.getIntValue(_node, "property[@key=\"refresh\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
}


public Application getApplication() {
	return application;
}
/**
 * Expands the first "$(HOME)" in a path to application.getHome() and keeps the text after it. Any
 * text before the literal is dropped. With a home of "/opt/app", "$(HOME)/img/a.gif" becomes
 * "/opt/app/img/a.gif", and "x$(HOME)/a" becomes "/opt/app/a".
 */
public String getRealPath(String _string) {
	
	String HOME_LITERAL = "$(HOME)";
	
	// A null path comes back as null instead of failing in indexOf.
	if (_string == null) {
		return null;
	}
	int _iPosition = _string.indexOf(HOME_LITERAL);
	// A path without the literal is returned unchanged, and application is not touched.
	if (_iPosition == -1) {
		return _string;
	} else {
		// This moves the position past the seven characters of the literal, so substring returns
		// the rest of the path.
		_iPosition += HOME_LITERAL.length();
		return application.getHome() + _string.substring(_iPosition);
	}
}
public void setApplication(Application newApplication) {
	application = newApplication;
}
/**
 * No properties are read for this type, so the node has no effect on the component.
 */
public void configComponent(RedirectorComponent _redirectorComponent,
	Node _node) {  

}
/**
 * Configures a PasswordTextComponent with geometry, colors, font, border, flags, content type and
 * an "align" value passed to setAligmmnet. It reads no sequence children.
 */
public void configComponent(PasswordTextComponent _textComponent, Node _node) {  

	
 	// Zero defaults are used for missing geometry.
 	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _textComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _textComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This sets the final bounds from the values read.
    _textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_textComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_textComponent.setFont(Font.decode(XPath.getTextValue(_node, "property[@key=\"font\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		// Any failure in creating the border is swallowed and the existing border remains.
		_textComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setEditable(XPath.getBooleanValue(_node, "property[@key=\"editable\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_textComponent.setOpaque(XPath.getBooleanValue(_node, "property[@key=\"opaque\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}

	try { //Optional
		_textComponent.setContentType(XPath.getTextValue(_node, "property[@key=\"contenttype\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		// The alignment text is passed as read, through the setter named setAligmmnet.
		_textComponent.setAligmmnet(XPath.getTextValue(_node, "property[@key=\"align\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
}

/**
 * Configures a BrowserComponent with geometry, colors, border, visibility and a URL. It reads no
 * font or sequences.
 */
public void configComponent(BrowserComponent _browserComponent, Node _node) {
	// Zero defaults are used for missing geometry.
	int _iXSize = 0;
	int _iYSize = 0;
	int _iXLocation = 0;
    int _iYLocation = 0;

    try {
		_iXSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@x");
		_iYSize = XPath.getIntValue(_node, "property[@key=\"size\"]/@y");
	    _browserComponent.setSize(_iXSize, _iYSize);
	} catch (Exception _exception) {
		// Nothing to do
	}
		
	try {
		_iXLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@x");
		_iYLocation = XPath.getIntValue(_node, "property[@key=\"location\"]/@y");
	    _browserComponent.setLocation(_iXLocation, _iYLocation);
	} catch (Exception _exception) {
		// Nothing to do
	}

    // This applies the final bounds.
    _browserComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

	try { //Optional
		_browserComponent.setBackground(Color.decode(XPath.getTextValue(_node, "property[@key=\"color\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_browserComponent.setForeground(Color.decode(XPath.getTextValue(_node, "property[@key=\"forecolor\"]/@color")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try {
		_browserComponent.setBorder(getBorder(XPath.getTextValue(_node, "property[@key=\"border\"]/@class")));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { //Optional
		_browserComponent.setVisible(XPath.getBooleanValue(_node, "property[@key=\"visible\"]/@value"));
	} catch (Exception _exception) {
		// Nothing to do
	}
	try { 
		// The URL constructor throws MalformedURLException for text without a known protocol, such
		// as "index.html". The exception is caught and the URL stays as it was.
		_browserComponent.setUrl(new URL(XPath.getTextValue(_node, "property[@key=\"url\"]/@value")));
	} catch (Exception _exception) {
		// Nothing to do
	}
}
}
