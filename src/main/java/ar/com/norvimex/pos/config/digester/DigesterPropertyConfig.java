/*
 * Copies the properties parsed from a screen description onto Swing widgets. Each configComponent
 * overload takes one widget type plus the Component that holds its named Property values and
 * Sequence entries. Nearly every setting, or small group of settings, is applied inside a
 * try/catch that discards any exception, so a missing property, null value, bad number, colour,
 * font, URL or border class leaves only that setting as it was and the method goes on. Where a
 * widget has geometry, size and location are gathered into locals and applied again together
 * through setBounds. getBorder and getRealPath are shared helpers, and getRealPath needs the
 * Application supplied through setApplication.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.ButtonWithValidationComponent;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.CheckBoxWithValidationComponent;
import ar.com.norvimex.pos.component.ComboBoxComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.DrawnImageComponent;
import ar.com.norvimex.pos.component.FormComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.GridComponent;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.InputTextWithValidationComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.LabelComponent;
import ar.com.norvimex.pos.component.MSRTextComponent;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RedirectorComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.SoundComponent;
import ar.com.norvimex.pos.component.StaticGraphicsComponent;
import ar.com.norvimex.pos.component.SubMenuComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TableWithValidationComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.component.VideoComponent;
import ar.com.norvimex.pos.component.WatchComponent;
import ar.com.norvimex.pos.log.Priority;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;

public class DigesterPropertyConfig implements DigesterConfigurable
{

	/**
	 * Supplies the home directory for getRealPath and the logger used when a table's scroll factor
	 * is set. It stays null until setApplication runs; until then, the steps that use it throw and
	 * their catch skips them.
	 */
	private Application application = null;
	
	/**
	 * Creates a configurer with no Application attached, so setApplication has to follow before
	 * any path containing $(HOME) is configured.
	 */
	public DigesterPropertyConfig ()
	{

	}


	/**
	 * Configures a drawn-image widget with geometry, colours, font, border, a default image path,
	 * a save directory, the trace colour, visibility and opacity.
	 */
	public void configComponent(DrawnImageComponent _drawnImageComponent, Component _component )
	{
		
		// These locals start at 0 and change only when the matching property is read successfully,
		// so the setBounds call below always has all four numbers.
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			// getProperty is dereferenced directly, so a null result throws NullPointerException
			// inside the try and leaves width and height at 0. If getX succeeds but getY throws,
			// only the width is kept.
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_drawnImageComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_drawnImageComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		// setBounds repeats location and size in one call and overrides the two calls above with
		// the collected values. Example: size 320x240 with no location gives setBounds(0, 0, 320,
		// 240), placing the widget at the origin; with no size at all the widget ends up 0 by 0.
		_drawnImageComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try {
			// Color.decode reads the colour attribute as a number, so "#FF0000", "0xFF0000" and
			// "16711680" all give red. Text it cannot parse throws NumberFormatException and the
			// background stays unchanged.
			Color _backgroundColor = Color.decode( _component.getProperty("color").getColor() );
			_drawnImageComponent.setBackground (_backgroundColor );
		} catch (Exception _exception) {	}
		
		try {
			Color _foregroundColor = Color.decode( _component.getProperty("forecolor").getColor() );
			_drawnImageComponent.setForeground (_foregroundColor );
		} catch (Exception _exception) {	}
		
		try {
			// Font.decode reads a name-style-size string; "Arial-BOLD-14", for example, gives
			// Arial bold at 14 points.
			Font _font = Font.decode( _component.getProperty("font").getValue());
			_drawnImageComponent.setFont (_font );
		} catch (Exception _exception) {	}

		try {
			// The border comes from the border class name through getBorder. A class that cannot
			// be found, created or cast to Border throws, and no border is set.
			_drawnImageComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		} catch (Exception _exception) {	}
	
		try {
			// The default image path is passed as written, without the $(HOME) expansion that
			// getRealPath gives to icon paths in other overloads.
			String _imageString = _component.getProperty("image").getPath();
			_drawnImageComponent.setDefaultImage (_imageString);
		} catch (Exception _exception) {	}

		try {
			// The saved-image path is stored with a trailing separator. Example: "C:\img" becomes
			// "C:\img\". A path that already ends in a separator is not doubled.
			String _savepathString = _component.getProperty("savepath").getPath();
			if(!_savepathString.endsWith(File.separator))
			{
				_savepathString = _savepathString + File.separator;
			}
				_drawnImageComponent.setSavedImagePath(_savepathString);
		} catch (Exception _exception) {	}

		try {
			_drawnImageComponent.setTraceColor (Color.decode(_component.getProperty("tracecolor").getColor()) );
		} catch (Exception _exception) {	}

		try {
			String _string = _component.getProperty("visible").getValue();
			// Only "true" in any letter case turns a flag on, so "TRUE" counts while "yes", "1" or
			// an empty value give false. A missing property or null value throws instead and
			// leaves visibility as it was.
			boolean _boolean = _string.equalsIgnoreCase("true");
			_drawnImageComponent.setVisible (_boolean);
		} catch (Exception _exception) {	}

		try {
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_drawnImageComponent.setOpaque (_boolean);
		} catch (Exception _exception) {	}

	}

	
	/**
	 * Configures this text widget and its key sequences from geometry, colours, font, border,
	 * visible, editable, opaque and content type; the MSR and hidden text overloads below run the
	 * same steps.
	 */
	public void configComponent(ANTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		// As above, the bounds are applied again from the collected numbers, so a configuration
		// with a size but no location puts the widget at 0,0.
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			// Content type is passed through as the raw value string; nothing here checks it.
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		// Key sequences are built outside any try, so an exception from getSequences or from the
		// Sequence cast reaches the caller, unlike the property steps above.
		List _sequences = _component.getSequences();
		// The array has one slot per Sequence entry, in list order; an empty list yields an empty
		// array, which is still passed to setKeySequence.
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				// A function code that is not a whole number becomes 0 instead of dropping the
				// entry; parseInt also throws NumberFormatException for null, so a null code
				// becomes 0 too. Example: function "12" with data "ABC" gives KeySequence(12,
				// "ABC"), while function "F1" gives KeySequence(0, ...).
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_textComponent.setKeySequence(_keySequence);

	}
	
	/**
	 * Configures an MSRTextComponent with the same property reads and key sequence conversion as
	 * the ANTextComponent overload.
	 */
	public void configComponent(MSRTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		// The collected geometry is applied again in one call; size 100x20 with location 5,5 gives
		// setBounds(5, 5, 100, 20).
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// Editable follows the same true-only rule, so any value other than "true" makes the
			// field read-only, while a missing property leaves it unchanged.
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		// Sequences convert the same way: one KeySequence per entry, with a non-numeric or null
		// function code becoming 0.
		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_textComponent.setKeySequence(_keySequence);

	}

	
	
	/**
	 * Configures a HiddenTextComponent with the same steps as the ANTextComponent overload.
	 * Nothing here hides it, so its visibility still comes from the visible property.
	 */
	public void configComponent(HiddenTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_textComponent.setKeySequence(_keySequence);

	}
	
	
	/**
	 * Configures a screen panel: geometry, background, opacity, border, an optional background
	 * image, visibility, and the graphicsdevice2, modal, isVirtualKeyboard and alpha settings. No
	 * foreground or font is read for screens.
	 */
	public void configComponent(Screen _screen, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_screen.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_screen.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_screen.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			Color _color = Color.decode( _component.getProperty("color").getColor() );

			_screen.setBackground (_color );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_screen.setOpaque ( _boolean );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			_screen.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		// Obtiene la ruta de la imagen de fondo si lo hubiera		
		try
		{
			// The image path goes through getRealPath, so "$(HOME)/img/bg.png" with home
			// "/opt/pos" loads "/opt/pos/img/bg.png". The label is registered through
			// setJLabelImage and then added as a child of the panel; with no image property,
			// getPath throws and neither happens.
			String _imageString = _component.getProperty("image").getPath();

			// La obtiene por su ruta y la establece en el panel
			JLabel _jLabel = new JLabel(new ImageIcon(getRealPath(_imageString)));
			_screen.setJLabelImage(_jLabel, true);
			_screen.add(_jLabel);
		}
		catch (Exception _exception)
		{

		}

		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_screen.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		// Si se definio el atributo graphicsdevice2
		// se configura el panel para usar el segundo 
		// dispositivo de video
		try
		{
			// graphicsdevice2 uses the true-only rule; without the property the screen keeps its
			// current setting.
			String _string = _component.getProperty("graphicsdevice2").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_screen.setGraphicsDevice2(_boolean);
		}
		catch (Exception _exception)
		{
		}

		
		// Si se definio el atributo modal
		// se configura el panel para que sea panel
		// modal
		try
		{
			// Modal uses the same rule, and a missing modal property leaves the panel's modal
			// setting untouched.
			String _string = _component.getProperty("modal").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_screen.setModalPane(_boolean);
			_screen.setModalPane(_boolean);
		}
		catch (Exception _exception)
		{
		}
		

		
		// Si se definio el atributo isVirtualKeyboard
		// se configura el panel como teclado virtual
		try
		{
			// The property name isVirtualKeyboard is written in mixed case, unlike most names read
			// in this class.
			String _string = _component.getProperty("isVirtualKeyboard").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_screen.setVirtualKeyboard(_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		boolean found = false;
		
		// Alpha component
		try
		{
			// One alpha property carries two values: its value attribute, parsed as an int for
			// setAlpha, and its colour attribute for setAlphaColor. A non-numeric value throws
			// before either is set, while a bad colour leaves the alpha already applied. Example:
			// value "128" with colour "#000000" gives alpha 128 over black.
			Property property = _component.getProperty("alpha");
			if (property != null) {
				found = true;
				
				int t = Integer.parseInt(property.getValue());
				_screen.setAlpha(t);
				_screen.setAlphaColor(Color.decode(property.getColor()));			
			}
		}
		catch (Exception _exception)
		{
		}
		
				
	}
	
	
	/**
	 * Configures a button: geometry, colours, border, normal and pressed icons, the key map and
	 * form flag for validating buttons, visibility, opacity, enabled state, text, font and key
	 * sequences.
	 */
	public void configComponent(ButtonComponent _buttonComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_buttonComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_buttonComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_buttonComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_buttonComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_buttonComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_buttonComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _imageString = _component.getProperty("image").getPath();
			// Icons load from the path after $(HOME) expansion. ImageIcon does not throw for a
			// file it cannot read, so a wrong path still sets an empty icon rather than skipping
			// the step.
			_buttonComponent.setIcon(new ImageIcon( getRealPath(_imageString)));
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _imageString = _component.getProperty("pressedimage").getPath();
			_buttonComponent.setPressedIcon(new ImageIcon( getRealPath(_imageString)));
		}
		catch (Exception _exception)
		{
		}

		
		
		try
		{
			// The key map name is upper-cased first, so "gsa" and "GSA" both give map 1. SA gives
			// 0, GSA 1 and CUSTOM 2; any other name, or a plain ButtonComponent, leaves the map
			// unchanged.
			String _string = _component.getProperty("keymap").getValue().toUpperCase();

			if (_string != null) {
				if (_buttonComponent instanceof ButtonWithValidationComponent) {
					if (_string.equals("SA")) {
						((ButtonWithValidationComponent)_buttonComponent).setMap(0);
					} else
					if (_string.equals("GSA")) {
						((ButtonWithValidationComponent)_buttonComponent).setMap(1);
					} else
					if (_string.equals("CUSTOM")) {
						((ButtonWithValidationComponent)_buttonComponent).setMap(2);
					}
				}
			}
			
		}
		catch (Exception _exception)
		{
		}


		try
		{
			
			if (_buttonComponent instanceof ButtonWithValidationComponent) {
				// Only buttons of the validating subtype read formincluded; for any other button
				// the property is ignored.
				String _string = _component.getProperty("formincluded").getValue();
				boolean _boolean = _string.equalsIgnoreCase("true");
				((ButtonWithValidationComponent)_buttonComponent).setFormIncluded(_boolean);
			}

		}
		catch (Exception _exception)
		{
		}

		

		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// Visibility is kept in two places: the hidden flag gets the inverse and Swing
			// visibility gets the value, so visible "false" sets hidden to true and hides the
			// button.
			_buttonComponent.setHiden(!_boolean);
			_buttonComponent.setVisible (_boolean);

		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_buttonComponent.setOpaque(_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("enabled").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// Enabled uses the true-only rule, so "false" or any other text disables the button,
			// while a missing property keeps its current state.
			_buttonComponent.setEnabled (_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _textString = _component.getProperty("text").getValue();
			_buttonComponent.setText (_textString);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			Font _font = Font.decode( _component.getProperty("font").getValue());
			_buttonComponent.setFont (_font );
		}
		catch (Exception _exception)
		{
		}

		// The button's key sequences are converted exactly as for the text widgets, after text and
		// font are in place.
		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_buttonComponent.setKeySequence(_keySequence);
		
	}

	/**
	 * Configures a graphics widget from geometry, border, visibility, opacity, caching and image
	 * capacity; colours and font are not read.
	 */
	public void configComponent(GraphicsComponent _graphicsComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_graphicsComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_graphicsComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_graphicsComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_graphicsComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_graphicsComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_graphicsComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("cache").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_graphicsComponent.setCacheable (_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// Capacity must parse as an int. "10" sets 10, while "ten", "10.5" or a number above
			// Integer.MAX_VALUE throws and keeps the current capacity.
			_graphicsComponent.setImageCapacity(Integer.parseInt(_component.getProperty("capacity").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		
	}

	/**
	 * Configures an input field. Beyond the plain text settings it reads alpha, a disabled text
	 * colour, a border colour, a key map for the validating subtype, alignment, enabled state, a
	 * maximum length and an initial text, and it builds key sequences.
	 */
	public void configComponent(InputTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		// Setting alpha transparency
		try
		{
			// Alpha is taken from the property's value attribute and parsed as an int, not as a
			// colour; "200" gives 200.
			String _string = _component.getProperty("alpha").getValue();
			int alpha = Integer.parseInt(_string);
			_textComponent.setAlpha(alpha);
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// The disabled text colour is decoded from the value attribute rather than the colour
			// attribute the other colours use, so the colour string has to be given there.
			_textComponent.setDisabledTextColor (Color.decode( _component.getProperty("defaultDisabledTextColor").getValue() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			// The border colour is decoded from the colour attribute of colorBorder and applied
			// after the border object itself has been set.
			_textComponent.setColorBorder (Color.decode( _component.getProperty("colorBorder").getColor()) );
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// The same key map rule as for buttons applies here: upper-cased, then SA, GSA and
			// CUSTOM map to 0, 1 and 2, only for InputTextWithValidationComponent.
			String _string = _component.getProperty("keymap").getValue().toUpperCase();

			if (_string != null) {
				if (_textComponent instanceof InputTextWithValidationComponent) {
					if (_string.equals("SA")) {
						((InputTextWithValidationComponent)_textComponent).setMap(0);
					} else
					if (_string.equals("GSA")) {
						((InputTextWithValidationComponent)_textComponent).setMap(1);
					} else
					if (_string.equals("CUSTOM")) {
						((InputTextWithValidationComponent)_textComponent).setMap(2);
					}
				}
			}
			
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			String _string = _component.getProperty("contenttype").getValue();
			_textComponent.setContentType (_string);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("align").getValue();
			_textComponent.setAlignment (_string);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("enabled").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEnabled (_boolean);
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _string = _component.getProperty("maxchars").getValue();
			// maxchars is parsed through new Integer, which accepts the same input as
			// Integer.parseInt: "20" gives 20 and anything else keeps the previous limit. It is
			// applied before the initial text below.
			int maxchars = new Integer(_string).intValue();
			_textComponent.setMaxChars (maxchars);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("text").getValue();
			// The initial text is set as given, after the length limit and the editable and
			// enabled flags.
			_textComponent.setText (_string);
		}
		catch (Exception _exception)
		{
		}

		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_textComponent.setKeySequence(_keySequence);

	}

	/**
	 * Configures a menu panel from geometry, border, visibility, opacity and background; the
	 * background is applied last and no font or foreground is read.
	 */
	public void configComponent(MenuComponent _menuComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_menuComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_menuComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_menuComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		
		try
		{
			_menuComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_menuComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_menuComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			// The background colour comes from the colour attribute of color, decoded as in the
			// other overloads.
			_menuComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
	}

	/**
	 * The cast makes the compiler choose the GraphicsComponent overload. Without it this call
	 * would resolve to this same method and never return.
	 */
	public void configComponent(StaticGraphicsComponent _graphicscomponent, Component _component )
	{
		configComponent( (GraphicsComponent)_graphicscomponent, _component);
	}

	/**
	 * Forms take only the opaque flag; no geometry, colours or border are read for them.
	 */
	public void configComponent(FormComponent _formComponent, Component _component )
	{
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_formComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

	}
	
	/**
	 * Configures a submenu from geometry, visibility and opacity only.
	 */
	public void configComponent(SubMenuComponent _menuComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_menuComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_menuComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_menuComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_menuComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_menuComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
	}
	
	/**
	 * Configures a table widget: location and size, border, check list, column definitions, grid,
	 * scroll bars, column sizing and reordering, row height, header and cell fonts and colours,
	 * key sequences, opacity and default selection. Size and location are set one by one here,
	 * with no combined setBounds step.
	 */
	public void configComponent(JTableComponent _tableComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_tableComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_tableComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		try
		{
			_tableComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}


		
		try
		{
			// showchecklist follows the true-only rule and enables the check list column.
			String _strShowCheckList = _component.getProperty("showchecklist").getValue();			
			boolean _bShowCheckList = _strShowCheckList.equalsIgnoreCase("true");
			_tableComponent.setChecklistEnabled(_bShowCheckList);
		}
		catch (Exception _exception)
		{
		}

		// Se setea la definicion de las columnas a partir del tag
		// columndef; si el tag no existe se usa la cantidad de
		// columnas de columncount, sin titulos
		try
		{
			// The whole column block depends on showheader and editable being present. A missing
			// showheader throws on this first line, so no column definition is set even when
			// columndef exists.
			String _strShowHeader = _component.getProperty("showheader").getValue();			
			boolean 	_bShowHeader = _strShowHeader.equalsIgnoreCase("true");

			// termina de crear la cabecera con los datos del tag columndef
			Property _columnDef = _component.getProperty("columndef");
			
			if (_columnDef != null) {
				String _strAux = _columnDef.getValue();
				
				// Brackets become spaces, ";" separates the columns, and each piece is trimmed.
				// Example: "[Code,10,L];[Name,40,L]" gives "Code,10,L" and "Name,40,L".
				_strAux = _strAux.replace("[".charAt(0), " ".charAt(0));
				_strAux = _strAux.replace("]".charAt(0), " ".charAt(0));
				
				String _colParams[] = _strAux.split(";");
				
				for (int i = 0; i < _colParams.length; i ++) {
					_colParams[i] = _colParams[i].trim();
				}
				
				// inicia la tabla con el titulo de las columnas
				if(_bShowHeader)
				{
					// With a header, each trimmed column string goes through whole, together with
					// the editable value as a string.
					_tableComponent.setColumnDefinition ( _colParams, _component.getProperty("editable").getValue() );
				}
				else
				{
					for (int i = 0; i < _colParams.length; i ++) {
						// Without a header, the first comma field of each column is blanked and
						// fields two and three are kept, so "Code,10,L" becomes ",10,L". A column
						// with fewer than three fields throws ArrayIndexOutOfBoundsException and
						// the whole definition is skipped, and fields after the third are dropped.
						_colParams[i] = "," + _colParams[i].split(",")[1] + "," + _colParams[i].split(",")[2];
					}					
					_tableComponent.setColumnDefinition ( _colParams, _component.getProperty("editable").getValue() );
				}
				
			} else {
				// obtiene el parametro con la cantidad de columnas que debe tener la tabla
				int columnCount = Integer.parseInt(
						_component.getProperty("columncount").getValue());
				
				// inicia la tabla sin el titulo de las columnas
				_tableComponent.setColumnDefinition (new String[ columnCount ], _component.getProperty("editable").getValue());
			}

		}
		catch (Exception _exception) {	}

		try
		{
			String _string = _component.getProperty("showgrid").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// The grid is shown only for "true" in any letter case.
			_tableComponent.showGrid ( _boolean );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("showscroll").getValue();
			// showscroll is passed through as a raw string for the table to interpret.
			_tableComponent.showScroll ( _string );
		}
		catch (Exception _exception)
		{
		}


		
		try
		{
			String _string = _component.getProperty("columnautoresize").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setColumnAutoResizeAllowed ( _boolean );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("columnresize").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setColumnResizeAllowed ( _boolean );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("columnreorder").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setColumnReorderAllowed ( _boolean );
		}
		catch (Exception _exception)
		{
		}

		try {
			String _hScrollHeigth = _component.getProperty("hscrollheight").getValue();
			JScrollBar _hScrollBar;			
			_hScrollBar = _tableComponent.getScrollPane().getHorizontalScrollBar();			
			// Only the height changes: the preferred size keeps the bar's current width and takes
			// the configured number, so "25" asks for a horizontal bar 25 pixels high.
			_hScrollBar.setPreferredSize(new Dimension(_hScrollBar.getWidth(), Integer.parseInt(_hScrollHeigth ) ) );
		} catch (Exception e) {
		}
		
		try {
			String _vScrollWidth = _component.getProperty("vscrollwidth").getValue();
			JScrollBar _vScrollBar;			
			_vScrollBar = _tableComponent.getScrollPane().getVerticalScrollBar();
			// The mirror case: the configured number becomes the vertical bar's preferred width
			// and its current height is kept.
			_vScrollBar.setPreferredSize(new Dimension(Integer.parseInt(_vScrollWidth), _vScrollBar.getHeight()));
		} catch (Exception e) {
		}
		
		try
		{
			String _string = _component.getProperty("rowheight").getValue();
			// Row height must parse as an int, and a bad value leaves the current row height.
			_tableComponent.setRowHeight(Integer.parseInt(_string) );
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// The four header settings share one try, so they apply in order until one fails. A
			// missing headerfontcolor, for instance, keeps the header font but skips the header
			// colour, background and height.
			_tableComponent.setHeaderFont ( Font.decode(_component.getProperty("headerfont").getValue() ) );
			_tableComponent.setHeaderFontColor ( Color.decode(_component.getProperty("headerfontcolor").getColor() ) );
			_tableComponent.setHeaderColor ( Color.decode(_component.getProperty("headerbackcolor").getColor() ) );
			_tableComponent.setHeaderHeight(Integer.parseInt(_component.getProperty("headerheight").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			// The cell font, font colour and back colour follow the same chain rule; borderColor
			// inside is applied only when that property is present.
			_tableComponent.setFont ( Font.decode(_component.getProperty("font").getValue() ) );
			_tableComponent.setFontColor ( Color.decode(_component.getProperty("fontcolor").getColor() ) );
			_tableComponent.setColor ( Color.decode(_component.getProperty("backcolor").getColor() ) );
			
			
			if(_component.getProperty("borderColor") != null)
			{
				_tableComponent.setBorderColor(Color.decode(_component.getProperty("borderColor").getColor()));
			}
		}
		catch (Exception _exception)
		{
		}
		
		//Seteo el color del borde
		try {
			// This separate step applies the border colour even when the block above stopped
			// before reaching it.
			_tableComponent.setBorderColor(Color.decode(_component.getProperty("borderColor").getColor()));
		} catch (Exception _exception) {	}

		
		
		// The table's key sequences are built as for the text widgets, before opacity and default
		// selection.
		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_tableComponent.setKeySequence(_keySequence);
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// Opacity is applied after the key sequences, using the true-only rule.
			_tableComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}

		try {
			String _string = _component.getProperty("defaultselection").getValue();
			if (_string != null) {
				// Only "END", in any letter case, selects the last row. Any other value
				// leaves the table's default selection as it is.
				if (_string.equalsIgnoreCase("END")) {
					_tableComponent.setDefaultSelection (JTableComponent.DEFAULT_SELECTION_END);
				}
			}			
		} catch (Exception e) {
		}
		
		
	}	
		
	/**
	 * Configures the other table type: geometry, opacity, colours including row and selected-row
	 * colours, font, border, visibility, scroll flags, integer metrics and command codes, the
	 * scroll factor, combo and return targets, plus a double-click speed and scroll mode for the
	 * validating subtype.
	 */
	public void configComponent(TableComponent _tableComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_tableComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_tableComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_tableComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		// Si se establecio opaco
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_tableComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_tableComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			// When forecolorrow is missing or unparsable, the row foreground falls back to the
			// current background. Because the background was just set from color, color "#FFFFFF"
			// with no forecolorrow gives a white row foreground.
			_tableComponent.setForeColorRow (Color.decode( _component.getProperty("forecolorrow").getColor() ) );
		}
		catch (Exception _exception)
		{
			_tableComponent.setForeColorRow(_tableComponent.getBackground());
		}
		
		try
		{
			_tableComponent.setSelectedRowColor (Color.decode( _component.getProperty("selectedrowcolor").getColor() ) );
		}
		catch (Exception _exception)
		{
			// The selected row colour uses the same fallback to the background when
			// selectedrowcolor cannot be read.
			_tableComponent.setSelectedRowColor(_tableComponent.getBackground());
		}
		
		try
		{
			_tableComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}

	
		try
		{
			_tableComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			// Vertical and horizontal scrolling are separate flags, each read with the true-only
			// rule.
			String _string = _component.getProperty("verticalscroll").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setVerticalScroll(_boolean);
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			String _string = _component.getProperty("horizontalscroll").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setHorizontalScroll(_boolean);
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// Each numeric setting from here on is parsed on its own with Integer.parseInt, so one
			// bad number, such as rowheight "abc", skips only that setting.
			_tableComponent.setRowHeight(Integer.parseInt(_component.getProperty("rowheight").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_tableComponent.setColumnCount(Integer.parseInt(_component.getProperty("columncount").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_tableComponent.setScrollSize(Integer.parseInt(_component.getProperty("scrollsize").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_tableComponent.setRowMargin(Integer.parseInt(_component.getProperty("rowmargin").getValue()));
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_tableComponent.setStartSequence(Integer.parseInt(_component.getProperty("startsequence").getValue()));
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_tableComponent.setEndSequence(Integer.parseInt(_component.getProperty("endsequence").getValue()));
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// The property is named selectcommand, and its int value becomes the select element
			// command.
			_tableComponent.setSelectElementCommand(Integer.parseInt(_component.getProperty("selectcommand").getValue()));
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			// singleClickCommand is written in mixed case, unlike the other property names of this
			// overload.
			_tableComponent.setSingleClickCommand(Integer.parseInt(_component.getProperty("singleClickCommand").getValue()));
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// The factor is parsed with new Float, so both "1.5" and "2" work. The debug log runs
			// after the factor is set, so a null application loses only the log line, not the
			// factor.
			_tableComponent.setScrollFactor(new Float(_component.getProperty("scrollfactor").getValue()));
			application.log(Priority.DEBUG, "Factor: " + (_tableComponent.getScrollFactor()));
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// combotable uses the true-only rule.
			String _string = _component.getProperty("combotable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_tableComponent.setComboTable(_boolean);
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// The return screen and return combo box are stored as raw strings.
			_tableComponent.setReturnScreen((_component.getProperty("returnscreen").getValue()));
		}
		catch (Exception _exception)
		{
		}

		
		try
		{

			_tableComponent.setReturnComboBox((_component.getProperty("returncombobox").getValue()));
		}
		catch (Exception _exception)
		{
		}

		// Only the validating subtype reads doubleclick-speed and a second showscroll value; other
		// tables ignore both.
		if (_tableComponent instanceof TableWithValidationComponent) {
			TableWithValidationComponent _theTable = (TableWithValidationComponent)_tableComponent;
			
			try
			{
				Property parameterConfig = _component.getProperty("doubleclick-speed");
				if (parameterConfig != null) {
					// The value must be a whole number that fits in a long; otherwise the current
					// double-click speed is kept and the "showscroll" step below still runs.
					_theTable.setDoubleClickSpeed( Long.parseLong(parameterConfig.getValue()) );
				}
			}
			catch (Exception _exception)
			{
			}

			try
			{
				// The scroll mode string is handed to the validating table's own showScroll.
				String _string = _component.getProperty("showscroll").getValue();
				_theTable.showScroll ( _string );
			}
			catch (Exception _exception)
			{
			}
			
		}
			
	}

	/**
	 * Grids take geometry, colours, font, border, visibility and opacity.
	 */
	public void configComponent(GridComponent _gridComponent, Component _component )
	{
		// Grids rely entirely on the shared configPanel, which labels also call before their own
		// settings.
		configPanel(_gridComponent, _component);
	}

	/**
	 * Geometry, colours, font, border, visibility and opacity of a grid or a label.
	 */
	protected void configPanel(javax.swing.JPanel _panel, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_panel.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_panel.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		// As in the widget overloads, the bounds are applied again from the collected numbers;
		// size 50x50 with no location gives setBounds(0, 0, 50, 50).
		_panel.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try {
			_panel.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		} catch (Exception _exception) {	}

		try {
			_panel.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		} catch (Exception _exception) {	}

		try {
			_panel.setFont (Font.decode( _component.getProperty("font").getValue()) );
		} catch (Exception _exception) {	}

		try {
			_panel.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		} catch (Exception _exception) {	}

		try {
			String _string = _component.getProperty("visible").getValue();
			_panel.setVisible (_string.equalsIgnoreCase("true"));
		} catch (Exception _exception) {	}

		try {
			String _string = _component.getProperty("opaque").getValue();
			_panel.setOpaque (_string.equalsIgnoreCase("true"));
		} catch (Exception _exception) {	}
	}

	/**
	 * Labels take the grid's settings plus alignment and the initial text.
	 */
	public void configComponent(LabelComponent _labelComponent, Component _component )
	{
		configPanel(_labelComponent, _component);

		try {
			// Alignment is passed as the raw align string after the shared panel settings, and the
			// text is set last.
			_labelComponent.setAligmmnet (_component.getProperty("align").getValue());
		} catch (Exception _exception) {	}

		try {
			_labelComponent.setText (_component.getProperty("text").getValue());
		} catch (Exception _exception) {	}
	}

	/**
	 * Redirectors take no properties; the method accepts its arguments and does nothing with them.
	 */
	public void configComponent(RedirectorComponent _redirectorComponent, Component _component )
	{
		
		
	}
	
	public void configComponent(WatchComponent _textcomponent, Component _component )
	{
		// The cast selects the TextComponent overload, which applies the text properties and key
		// sequences; calling without it would select this method again.
		configComponent((TextComponent)_textcomponent, _component);

		try
		{
			// The format string is passed through unparsed once the text settings are in place.
			_textcomponent.setFormatString (_component.getProperty("format").getValue());
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			// The refresh interval must parse as an int, so "1000" gives 1000; any other text
			// keeps the current interval.
			_textcomponent.setRefresh(Integer.parseInt(_component.getProperty("refresh").getValue()));
		}
		catch (Exception _exception)
		{
		}
	
	}

	/**
	 * Configures the basic browser from geometry, colours, border, visibility, a start URL, and a
	 * proxy host and port.
	 */
	public void configComponent(BrowserComponent _browserComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_browserComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_browserComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_browserComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_browserComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_browserComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_browserComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_browserComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			// new URL throws MalformedURLException for text without a known protocol, such as
			// "index.html", and the browser then keeps its previous URL.
			_browserComponent.setUrl(new URL(_component.getProperty("url").getValue()));
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_browserComponent.setProxyHost(_component.getProperty("proxyhost").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// The proxy port is passed as a string and is not parsed here; it has its own try,
			// independent of the host.
			_browserComponent.setProxyPort(_component.getProperty("proxyport").getValue());
		}
		catch (Exception _exception)
		{
		}

	}

	/**
	 * Configures the embedded browser widget: geometry, non-opaque painting, colours, border,
	 * visibility, key map, default label, window decoration, close button, navigator, proxy, cache
	 * settings, start URL, blank-page URL and script-callable operations.
	 */
	public void configComponent(IceSoftBrowserComponent _browserComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_browserComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_browserComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_browserComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		
		try
		{
			// Opacity is set to false unconditionally, and no opaque property is read for this
			// widget.
			_browserComponent.setOpaque(false);
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			_browserComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			_browserComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_browserComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_browserComponent.setVisible (_boolean);
			_browserComponent.setVisible (_string);
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _string = _component.getProperty("ibm4690").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_browserComponent.setIBM4690(_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// Unlike the button and input overloads, the key map is set without a subtype check;
			// after upper-casing, SA, GSA and CUSTOM give 0, 1 and 2.
			String _string = _component.getProperty("keymap").getValue().toUpperCase();

			if (_string.equals("SA")) {
				_browserComponent.setMap(0);
			} else
			if (_string.equals("GSA")) {
				_browserComponent.setMap(1);
			} else
			if (_string.equals("CUSTOM")) {
				_browserComponent.setMap(2);
			}
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("label").getValue();
			// The default label is applied only when the value is not null.
			if(_string != null) _browserComponent.setDefaultLabel(_string);
		}
		catch (Exception _exception)
		{
		}


		// Indica si la primera ventana del navegador se crea con decoracion
		try
		{
			// firstWindowDecorated uses the true-only rule, so a missing property leaves the
			// browser's default.
			String _string = _component.getProperty("firstWindowDecorated").getValue();

			boolean _boolean = _string.equalsIgnoreCase("true");
			_browserComponent.setFirstWindowDecorated(_boolean);				
		}
		catch (Exception _exception)
		{
		}

		//Aqui muestra (si es true) el boton de cerrado a todos nuestros navegadores o no.
		try
		{
			String _string = _component.getProperty("closeButton").getValue();

			boolean _boolean = _string.equalsIgnoreCase("true");
			// closeButton uses the true-only rule as well, read independently of the decoration
			// flag.
			_browserComponent.setCloseButton(_boolean);				
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _string = _component.getProperty("navigator").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// navigator is switched on or off with the same rule through activateNavigator.
			_browserComponent.activateNavigator(_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// Host and port share one try, so when proxyhost is missing the port is not applied
			// either.
			_browserComponent.setProxyHost(_component.getProperty("proxyhost").getValue());
			_browserComponent.setProxyPort(_component.getProperty("proxyport").getValue());
		}
		catch (Exception e)
		{
		}
		
		
		// Cache settings are read only when a cachemanager property exists; without it, memory
		// size, file size and directory are ignored even if present.
		try {
			// Manejador de cache en memoria o no
			if (_component.getProperty("cachemanager") != null) {
				// Si el valor no es numerico asigna 0
				if (_component.getProperty("memorycache_size") != null) {
					String _memoryCacheSize = _component.getProperty("memorycache_size").getValue();
					// StringUtils.isNumeric accepts only digits, so "-1", "64M" or a null value
					// give size 0. A digit string too big for an int, such as "99999999999",
					// passes the check but fails parseInt, and that exception ends the whole cache
					// block, skipping the file cache and cache type too.
					if (StringUtils.isNumeric(_memoryCacheSize)) 
						_browserComponent.setMemoryCacheSize(Integer.parseInt(_memoryCacheSize));
					else
						_browserComponent.setMemoryCacheSize(0);
				}
				
				if (_component.getProperty("filecache_size") != null) {
					String _fileCacheSize = _component.getProperty("filecache_size").getValue();
					// The file cache size follows the same rule: digits are parsed, anything else
					// gives 0, and a failing parse ends the block.
					if (StringUtils.isNumeric(_fileCacheSize))
						_browserComponent.setFileCacheSize(Integer.parseInt(_fileCacheSize));
					else
						_browserComponent.setFileCacheSize(0);
				}

				if (_component.getProperty("filecache_dir") != null) {
					String _fileCacheDir = _component.getProperty("filecache_dir").getValue();
					_browserComponent.setFileCacheDir(_fileCacheDir);
				}
				
				String _cacheType = _component.getProperty("cachemanager").getValue();
				// The cache type is upper-cased and set last, after the sizes and directory, so
				// "memory" arrives as "MEMORY".
				_browserComponent.setCacheAllowed(_cacheType.toUpperCase());
			}
		} catch (Exception e)
		{
		}
		
		// manejo del url
		try
		{
			String url = _component.getProperty("url").getValue();

			// The start URL is read after the cache and proxy settings; a malformed URL leaves the
			// previous one in place.
			_browserComponent.setUrl(new URL(url));
		}
		catch (Exception _exception)
		{
		}
		
		// toma la URL que debe cargar en caso de about:blank
		try {
			String blankURL = _component.getProperty("blankURL").getValue();
			// The blank-page URL is stored as a plain string, not parsed as a URL.
			_browserComponent.setAboutBlank(blankURL);
		} catch (Exception e) {
		}

		// configuracion de operaciones visibles desde javascript
		try {
			// Both javascriptCallableOperationList and requirementFile must be present; if either
			// is missing, neither is passed.
			String javascriptCallableOperationList = _component.getProperty("javascriptCallableOperationList").getValue();
			String requirementFile = _component.getProperty("requirementFile").getValue();
			
			_browserComponent.setJSOperationConfig(javascriptCallableOperationList, requirementFile); 
		} catch (Exception e) {
		}


	}

	/**
	 * Configures a password field: geometry, colours, font, border and border colour, visibility,
	 * editable, opacity, content type and alignment. No key sequences are built for it.
	 */
	public void configComponent(PasswordTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setColorBorder (Color.decode( _component.getProperty("colorBorder").getColor()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		
		try
		{
			// Alignment is passed as the raw align string.
			_textComponent.setAligmmnet(_component.getProperty("align").getValue());
		}
		catch (Exception _exception)
		{
		}

		
	}

	/**
	 * Configures a check box: geometry, colours, border, normal and pressed icons, font,
	 * visibility, opacity, the sequence function, the data for the checked and unchecked states,
	 * the initial checked state, text and group id.
	 */
	public void configComponent(CheckBoxComponent _checkBoxComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_checkBoxComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_checkBoxComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_checkBoxComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_checkBoxComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_checkBoxComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_checkBoxComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _imageString = _component.getProperty("image").getPath();
			// Both icon paths go through getRealPath, so a $(HOME) prefix resolves against the
			// application home.
			_checkBoxComponent.setIcon( new ImageIcon ( getRealPath(_imageString) ) );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _imageString = _component.getProperty("pressedimage").getPath();
			_checkBoxComponent.setPressedIcon( new ImageIcon ( getRealPath(_imageString) ) );
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_checkBoxComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_checkBoxComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}


		try
		{
			// The sequence function and the two data strings are stored as raw strings; nothing
			// here parses them.
			_checkBoxComponent.setSequenceFunction(_component.getProperty("sequencefunction").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setSequenceDataTrue(_component.getProperty("sequencedata-true").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setSequenceDataFalse(_component.getProperty("sequencedata-false").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("ischecked").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// The checked state is applied after the sequence function and data are in place,
			// using the true-only rule.
			_checkBoxComponent.setChecked (_boolean);
		}
		catch (Exception _exception)
		{
		}


		try
		{
			_checkBoxComponent.setText(_component.getProperty("text").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			// The group id is stored as a raw string.
			_checkBoxComponent.setGroupId(_component.getProperty("groupid").getValue());
		}
		catch (Exception _exception)
		{
		}

		
	}
	/**
	 * Configures the validating check box with the same reads as the plain one except the group
	 * id; here the checked state is set before the sequence function and data rather than after.
	 */
	public void configComponent(CheckBoxWithValidationComponent _checkBoxComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_checkBoxComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_checkBoxComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_checkBoxComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);

		try
		{
			_checkBoxComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_checkBoxComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_checkBoxComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _imageString = _component.getProperty("image").getPath();
			_checkBoxComponent.setIcon( new ImageIcon ( getRealPath(_imageString) ) );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _imageString = _component.getProperty("pressedimage").getPath();
			_checkBoxComponent.setPressedIcon( new ImageIcon ( getRealPath(_imageString) ) );
		}
		catch (Exception _exception)
		{
		}


		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_checkBoxComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_checkBoxComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}


		
		try
		{
			String _string = _component.getProperty("ischecked").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// ischecked uses the true-only rule, and a missing value leaves the current state.
			_checkBoxComponent.setChecked (_boolean);
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setSequenceFunction(_component.getProperty("sequencefunction").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setSequenceDataTrue(_component.getProperty("sequencedata-true").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_checkBoxComponent.setSequenceDataFalse(_component.getProperty("sequencedata-false").getValue());
		}
		catch (Exception _exception)
		{
		}
		

		try
		{
			_checkBoxComponent.setText(_component.getProperty("text").getValue());
		}
		catch (Exception _exception)
		{
		}

		
	}

	/**
	 * Configures a combo box from geometry, background, border, foreground, sequence function,
	 * font, visibility and enabled state.
	 */
	public void configComponent(ComboBoxComponent _comboBoxComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_comboBoxComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_comboBoxComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_comboBoxComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		try
		{
			_comboBoxComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		try
		{
			_comboBoxComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_comboBoxComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try {
			// The property read here is sequenceFunction in mixed case, while the check box
			// overloads read sequencefunction.
			_comboBoxComponent.setSequenceFunction(_component.getProperty("sequenceFunction").getValue());
		} catch (Exception _exception) {}
		
		try
		{
			_component.getProperty("image").getPath();
		}
		catch (Exception _exception)
		{
		}

		try
		{
			_comboBoxComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try {
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_comboBoxComponent.setVisible (_boolean);
		} catch (Exception _exception) {	}
		
		try {
			String _string = _component.getProperty("enabled").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// Enabled is applied after visibility, using the true-only rule.
			_comboBoxComponent.setEnabled (_boolean);
		} catch (Exception _exception) {}
		
		try {
			_component.getProperty("text").getValue();
		} catch (Exception _exception) {}
	}
	
	/**
	 * Adds alignment, opacity, editability and an item list to the plain combo settings.
	 */
	public void configComponent(ComboBoxWithValidationComponent _comboBoxComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_comboBoxComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_comboBoxComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_comboBoxComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		try
		{
			_comboBoxComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		try
		{
			_comboBoxComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_comboBoxComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try {
			_comboBoxComponent.setSequenceFunction(_component.getProperty("sequenceFunction").getValue());
		} catch (Exception _exception) {}
		
		
		try
		{
			_comboBoxComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			String _string = _component.getProperty("align").getValue();
			// Alignment is passed as the raw align string.
			_comboBoxComponent.setAlignment(_string);
		}
		catch(Exception _exception)
		{
		}
		
		try {
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_comboBoxComponent.setOpaque(_boolean);
		} catch (Exception _exception) {	}

		try {
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// editable uses the true-only rule, so any other text makes the combo non-editable.
			_comboBoxComponent.setEditable(_boolean);
		} catch (Exception _exception) {	}
		
		try {
			String _string = _component.getProperty("itemlist").getValue();
			// The item list is split on commas without trimming, so "A, B" gives "A" and " B". A
			// value with no comma gives a single item. The items are loaded before the combo is
			// enabled, so selecting the first one sends nothing.
			_comboBoxComponent.setItemList(_string.split(","));
		} catch (Exception _exception) {}

		try {
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_comboBoxComponent.setVisible (_boolean);
		} catch (Exception _exception) {	}
		
		try {
			String _string = _component.getProperty("enabled").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_comboBoxComponent.setEnabled (_boolean);
		} catch (Exception _exception) {}
	}

	/**
	 * Configures a sound component: the audio track is opened first, then pan and gain are set.
	 * Each step has its own try, so a failed open does not stop the pan and gain steps.
	 */
	public void configComponent(SoundComponent _soundComponent, Component _component )
	{
		
		try {
			_soundComponent.openAudioTrack(_component.getProperty("audiotrack").getValue());
		} catch (Exception _exception) {	}

		try {
			// Pan and gain are parsed with Double.parseDouble, so "-0.5" and "1" are both
			// accepted, while text such as "left" throws and keeps the current value.
			_soundComponent.setPan(Double.parseDouble(_component.getProperty("pan").getValue()));
		} catch (Exception _exception) {	}

		try {
			_soundComponent.setGain(Double.parseDouble(_component.getProperty("gain").getValue()));
		} catch (Exception _exception) {	}

	}

	/**
	 * Configures a video panel from geometry and visibility, then loads the video file last.
	 */
	public void configComponent(VideoComponent _videoComponent, Component _component )
	{
		
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0;
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_videoComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_videoComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_videoComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		try {
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_videoComponent.setVisible (_boolean);
		} catch (Exception _exception) {	}

		// Carga el archivo de video
		try {
			// The video file name is passed as written, without $(HOME) expansion.
			_videoComponent.loadVideoFile ( _component.getProperty("videofile").getValue() );
		} catch (Exception _exception) {	}
	}

	/**
	 * Configures a text widget: geometry, colours, font, border, visibility, editable, word wrap,
	 * alignment, opacity, content type and key sequences.
	 */
	public void configComponent(TextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0; 
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		try
		{
			String _string = _component.getProperty("wrapstyleword").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			// wrapstyleword uses the true-only rule.
			_textComponent.setWrapStyleWord (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		try
		{
			// Alignment is passed as the raw align string.
			_textComponent.setAlignment (_component.getProperty("align").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		// Key sequences are built as in the other text overloads, outside any try.
		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		_textComponent.setKeySequence(_keySequence);

		
	}

	/**
	 * Configures a rich text widget with the same reads and order as the TextComponent overload.
	 */
	public void configComponent(RichTextComponent _textComponent, Component _component )
	{
		int _iXSize = 0;
		int _iYSize = 0;
		int _iXLocation = 0; 
		int _iYLocation = 0; 
		
		try {
			Property _property = _component.getProperty("size");
			_iXSize = _property.getX();
			_iYSize = _property.getY();
			_textComponent.setSize(_iXSize, _iYSize);
		} catch (Exception _exception) {	}

		try {
			Property _property = _component.getProperty("location");
			_iXLocation = _property.getX();
			_iYLocation = _property.getY();
			_textComponent.setLocation(_iXLocation, _iYLocation);
		} catch (Exception _exception) {	}
		
		_textComponent.setBounds(_iXLocation, _iYLocation, _iXSize, _iYSize);
		
		try
		{
			_textComponent.setBackground (Color.decode( _component.getProperty("color").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setForeground (Color.decode( _component.getProperty("forecolor").getColor() ) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setFont (Font.decode( _component.getProperty("font").getValue()) );
		}
		catch (Exception _exception)
		{
		}
		
		try
		{
			_textComponent.setBorder (getBorder( _component.getProperty("border").getClassName() ) );
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("visible").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setVisible (_boolean);
		}
		catch (Exception _exception)
		{
		}
		
		
		try
		{
			String _string = _component.getProperty("editable").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setEditable (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		try
		{
			String _string = _component.getProperty("wrapstyleword").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setWrapStyleWord (_boolean);
		}
		catch (Exception _exception)
		{
		}		
		
		try
		{
			_textComponent.setAlignment (_component.getProperty("align").getValue());
		}
		catch (Exception _exception)
		{
		}

		try
		{
			String _string = _component.getProperty("opaque").getValue();
			boolean _boolean = _string.equalsIgnoreCase("true");
			_textComponent.setOpaque (_boolean);
		}
		catch (Exception _exception)
		{
		}		

		
		try
		{
			_textComponent.setContentType (_component.getProperty("contenttype").getValue());
		}
		catch (Exception _exception)
		{
		}

		List _sequences = _component.getSequences();
		KeySequence [] _keySequence = new KeySequence [ _sequences.size() ];
		for(int i=0; i < _sequences.size(); i++)
		{
			String _dataString = ((Sequence) _sequences.get(i)).getData();
			int _iFunction = 0;
			try
			{
				_iFunction = Integer.parseInt(((Sequence) _sequences.get(i)).getFunction());
			}
			catch( NumberFormatException _numberFormatException)
			{
			}

			_keySequence [ i ] = new KeySequence( _iFunction, _dataString);
		}	
		// The finished array is handed over even when it is empty.
		_textComponent.setKeySequence(_keySequence);


	}

	public Application getApplication() {
		return application;
	}

	/**
	 * Must run before configuring any path containing $(HOME) or any table with a scroll factor,
	 * since both read this field.
	 */
	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * Builds a border from a fully qualified class name through its public no-argument
	 * constructor, such as "javax.swing.border.EtchedBorder". A missing class or an unusable
	 * constructor raises one of the declared exceptions, a class that is not a Border raises
	 * ClassCastException, and a null name raises NullPointerException; every caller catches them
	 * all.
	 */
	protected Border getBorder(String _classString)
	throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		Border _border = null;
		// Class.forName uses this class's loader, so the border class must be visible to it.
		_border = (Border) Class.forName(_classString).newInstance();
		return _border;
	}

	/**
	 * Expands the $(HOME) token by replacing everything up to and including its first occurrence
	 * with the application home. Example: home "/opt/pos" and "$(HOME)/img/ok.png" give
	 * "/opt/pos/img/ok.png"; text before the token is dropped, so "x$(HOME)/a" gives "/opt/pos/a".
	 * Null stays null, and a path without the token comes back unchanged.
	 */
	public String getRealPath(String _string) {
		
		if (_string == null) {
			return null;
		}
		
		int _iPosition = _string.indexOf("$(HOME)");
		if (_iPosition == -1) {
			// no es una ruta relativa al home de la aplicacion
			return _string;
		}
		// Moves past the seven characters of the token so that only the text after it is kept.
		_iPosition += "$(HOME)".length();
		
		// application must be set here; if it is null this throws NullPointerException, which the
		// callers in this class catch.
		return application.getHome() + _string.substring(_iPosition);
	}
}
