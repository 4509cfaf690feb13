/*
 * Copies attributes from a parsed configuration Component onto a freshly created engine component,
 * with one configComponent overload per engine component type. DigesterComponentBuilder chooses
 * the overload by reflection from the component's runtime class, falling back to superclasses.
 * Each overload sets the name and attaches a new HandlerManager built around that same component;
 * some also copy id, view, action, producer, destination, layout or flag values. Setters are
 * wrapped in try blocks with empty catches. A failing setter skips only the rest of its own block,
 * while later blocks still run. Anything left unset keeps the component's own default.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonBrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.ComboBoxComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.DrawnImageComponent;
import ar.com.norvimex.pos.component.FormComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.GridComponent;
import ar.com.norvimex.pos.component.HandlerManager;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.JTableComponent;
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
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.component.VideoComponent;
import ar.com.norvimex.pos.component.WatchComponent;

public class DigesterComponentConfig implements DigesterConfigurable{
    protected String fileString= null;

    /**
     * The basic method to set the engine's configuration object XML representation which is passed as a _component
     *
     */
    public void configComponent(DrawnImageComponent _drawnImageComponent, Component _component) {

      //Set name, handler and producer
      try{
        // Name, handler and producer share one try, so an exception while setting the name skips
        // the handler and producer too.
        _drawnImageComponent.setNameString(_component.getName());
      	  
        // Each overload creates its own HandlerManager around the component it is given, so no two
        // components configured here share one.
        _drawnImageComponent.setHandlerManager(
      		new HandlerManager(_drawnImageComponent));
      
    	  _drawnImageComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
  }

    public void configComponent(BrowserComponent _browserComponent, Component _component) {

        //Set name
        try{
          // Only the name and handler are set; unlike the IceSoftBrowserComponent overload, no id
          // or producer is copied.
          _browserComponent.setNameString(_component.getName());
      	  
          _browserComponent.setHandlerManager(
      		new HandlerManager(_browserComponent));
        }
        catch( Exception _exception) {
        }
    }

    public void configComponent(IceSoftBrowserComponent _browserComponent, Component _component) {

        //Set name, id, handler and producer
        try{
          _browserComponent.setNameString(_component.getName());
        
          // The configured message id becomes this component's id string.
          _browserComponent.setIdString(_component.getMessageId());
  	  
          _browserComponent.setHandlerManager(
      		new HandlerManager(_browserComponent));
        
      	  _browserComponent.setProducerString(_component.getProducer());
        }
        catch( Exception _exception) {
        }
    }

    
    public void configComponent(SoundComponent _soundComponent, Component _component) {

      //Set name
      try{
    	// As with the video overload, only the name and handler are set.
    	_soundComponent.setNameString(_component.getName());
      	  
    	_soundComponent.setHandlerManager(
      		new HandlerManager(_soundComponent));
      }
      catch( Exception _exception) {
      }
    }

    public void configComponent(VideoComponent _videoComponent, Component _component) {

      //Set name
      try{
    	_videoComponent.setNameString(_component.getName());
      	  
    	_videoComponent.setHandlerManager(
      		new HandlerManager(_videoComponent));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _buttonComponent's attributes from a _component
     *
     */
    public void configComponent(ButtonComponent _buttonComponent, Component _component) {
      try{
        // The name, id and handler share this block; a failure on the name leaves the id and
        // handler unset.
        _buttonComponent.setNameString(_component.getName());
        _buttonComponent.setIdString(_component.getMessageId());
        
        _buttonComponent.setHandlerManager(
      		new HandlerManager(_buttonComponent));
      }
      catch( Exception _exception) {
      }

      try{
        // From here each attribute has its own try, so one bad value does not stop the following
        // setters.
        _buttonComponent.setViewString(_component.getView());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setActionString(_component.getAction());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }
      
//    Grid Bag Layout
      try{
        // The span and position values are each set in a separate try, so a failure on one leaves
        // the other three in place.
        _buttonComponent.setColumnSpan(_component.getColspan());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setRowSpan(_component.getRowspan());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setXPosition(_component.getXposition());
      }
      catch( Exception _exception) {
      }

      try{
        _buttonComponent.setYPosition(_component.getYposition());
      }
      catch( Exception _exception) {
      }
      
      // These browser settings run after all the common button settings and outside any try. An
      // exception here leaves the method and is printed by the builder, while the settings above
      // stay applied.
      if (_buttonComponent instanceof ButtonBrowserComponent) {
    	  ButtonBrowserComponent _buttonBrowserComponent
    	    = (ButtonBrowserComponent)_buttonComponent;

    	  _buttonBrowserComponent.setBrowserUrl(_component.getUrl());
    	  _buttonBrowserComponent.setBrowserLocation(_component.getLocation());
    	  _buttonBrowserComponent.setBrowserSize(_component.getSize());
      }
    }

    /**
     * The method to set the _graphicscomponent's attributes from a _component
     *
     */
	public void configComponent(GraphicsComponent _graphicscomponent, Component _component) {
      try{
        // Also reached for StaticGraphicsComponent, through the forwarding overload further down.
        _graphicscomponent.setNameString(_component.getName());
      	  
        _graphicscomponent.setHandlerManager
        	(new HandlerManager(_graphicscomponent));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(InputTextComponent _textcomponent, Component _component) {
      try{
        // The id is set before the name, so if setting the id throws, neither the name nor the
        // handler gets set.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
      	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        // Kept in its own try so that a failing producer does not undo the name and handler set
        // above.
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }

    public void configComponent(MenuComponent _menuComponent, Component _component) {
        try{
          // Unlike the SubMenuComponent overload, no column, row or display values are read here
          // and generateGrid is not called.
          _menuComponent.setNameString(_component.getName());
        	  
          _menuComponent.setHandlerManager
        		(new HandlerManager(_menuComponent));
        }
        catch( Exception _exception) {
        }
      }
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(PasswordTextComponent _textcomponent, Component _component) {
        try{
          // Only the name and handler are set; unlike the other text component overloads, no id or
          // producer is copied.
          _textcomponent.setNameString(_component.getName());
      	  
          _textcomponent.setHandlerManager
        	(new HandlerManager(_textcomponent));
        }
        catch( Exception _exception) {
        }
    }

    /**
     * The method to set the _redirectorComponent's attributes from a _component
     *
     */
    public void configComponent(RedirectorComponent _redirectorComponent, Component _component) {
      try{
        // Name and handler only, the minimum every overload here applies.
        _redirectorComponent.setNameString(_component.getName());
        _redirectorComponent.setHandlerManager
      		(new HandlerManager(_redirectorComponent));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _gridComponent's attributes from a _component
     *
     */
    public void configComponent(GridComponent _gridComponent, Component _component) {
      try{
        // Name and handler only; no layout values are copied for grids.
        _gridComponent.setNameString(_component.getName());
        _gridComponent.setHandlerManager
      		(new HandlerManager(_gridComponent));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _labelComponent's attributes from a _component
     *
     */
    public void configComponent(LabelComponent _labelComponent, Component _component) {
      try{
        // Name and handler only; a label takes no id or producer here.
        _labelComponent.setNameString(_component.getName());
        _labelComponent.setHandlerManager
      		(new HandlerManager(_labelComponent));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _screen's attributes from a _component
     *
     */
    public void configComponent(Screen _screen, Component _component) {
      try{
        // Check listeners for this screen are added later by the builder's addComponents, after
        // its children are built, not here.
        _screen.setNameString(_component.getName());

        _screen.setHandlerManager
    		(new HandlerManager(_screen));
      }
      catch( Exception _exception) {
      }
    }

    /**
     * Configures a static graphics component as a plain graphics component
     *
     */
	public void configComponent(StaticGraphicsComponent _graphicscomponent, Component _component) {
		// The cast makes Java choose the GraphicsComponent overload at compile time, so this is
		// not a call to itself. A static graphics component therefore gets exactly the same name
		// and handler setup.
		configComponent((GraphicsComponent)_graphicscomponent, _component);
    }
	
    public void configComponent(FormComponent _formComponent, Component _component) {
        try{
          _formComponent.setNameString(_component.getName());
      	  
          _formComponent.setHandlerManager
      		(new HandlerManager(_formComponent));
        }
        catch( Exception _exception) {
        }
        
        try{
          // The producer and id share one try, so if setting the producer throws, the id is never
          // set.
          _formComponent.setProducerString(_component.getProducer());
          _formComponent.setIdString(_component.getMessageId());
        }
        catch( Exception _exception) {
        }
}
      /**
     * The method to set the _menuComponent's attributes from a _component
     *
     */
    public void configComponent(SubMenuComponent _menuComponent, Component _component) {
      try{
        _menuComponent.setNameString(_component.getName());

        _menuComponent.setHandlerManager
    		(new HandlerManager(_menuComponent));
      }
      catch( Exception _exception) {
      }

      try{
        // The column and row are set separately; either may fail alone without affecting the
        // other.
        _menuComponent.setColumn(_component.getColumn());
      }
      catch( Exception _exception) {
      }

      try{
        _menuComponent.setRow(_component.getRow());
      }
      catch( Exception _exception) {
      }
            
      try{
        String _string = _component.getDisplay();
        // Only "true" in any letter case gives true: "TRUE" gives true and "no" gives false. A
        // null value throws NullPointerException, which is caught, so setDisplay is never called
        // and the default stays.
        boolean _boolean = (_string.equalsIgnoreCase("true"))?true:false;
        _menuComponent.setDisplay(_boolean);
      }
      catch( Exception _exception) {
      }
      
      try{
        _menuComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }

      try{
        // Here the configured message id is stored as the message string, not as the id.
        _menuComponent.setMessageString(_component.getMessageId());
      }
      catch( Exception _exception) {
      }

      try{
        String _string = _component.getVariable();
        // Parsed by the same rule as display: "True" gives true, anything else false, and null
        // leaves the default.
        boolean _boolean = (_string.equalsIgnoreCase("true"))?true:false;
        _menuComponent.setVariable(_boolean);
      }
      catch( Exception _exception) {
      }
      
      // Runs only after the column, row, display and other values above are set. It sits outside
      // any try, so an exception here reaches the builder and is printed there.
      _menuComponent.generateGrid();
    }
    
   /**
     * The method to set the _tableComponent's attributes from a _component
     *
     */
    public void configComponent(JTableComponent _tableComponent, Component _component) {
      try{
        // Name and handler only, whereas the TableComponent overload below also copies the id,
        // view, action, producer, destination and send flag.
        _tableComponent.setNameString(_component.getName());
        _tableComponent.setHandlerManager
      		(new HandlerManager(_tableComponent));
      }
      catch( Exception _exception) {
      }
    }
	
	 /**
     * The method to set the _tableComponent's attributes from a _component
     *
     */
    public void configComponent(TableComponent _tableComponent, Component _component) {
      try{
        _tableComponent.setNameString(_component.getName());
        _tableComponent.setHandlerManager
      		(new HandlerManager(_tableComponent));
      }
      catch( Exception _exception) {
      }

      try{
        // From here each value sits in its own try block, as in the button overload.
        _tableComponent.setIdString(_component.getMessageId());
      }
      catch( Exception _exception) {
      }

      try{
        _tableComponent.setViewString(_component.getView());
      }
      catch( Exception _exception) {
      }

      try{
        _tableComponent.setActionString(_component.getAction());
      }
      catch( Exception _exception) {
      }

      try{
        _tableComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }

      try{
        _tableComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }

      try{
          String _string = _component.getSend();
          // "true" in any letter case gives setSendData(true), other text gives false, and a null
          // value skips the call entirely.
          boolean _boolean = (_string.equalsIgnoreCase("true"))?true:false;
        _tableComponent.setSendData(_boolean);
      }
      catch( Exception _exception) {
      }
      
    }

    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(ANTextComponent _textcomponent, Component _component) {
      try{
        // The same steps as the InputTextComponent overload: the id comes first, then the name,
        // then the handler, with the producer in a separate try.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(MSRTextComponent _textcomponent, Component _component) {
      try{
        // The id must succeed before the name and handler are set, because all three share this
        // try.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }
    
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(HiddenTextComponent _textcomponent, Component _component) {
      try{
        // A hidden text component is configured exactly like the other text components: id, name,
        // handler, then producer.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(WatchComponent _textcomponent, Component _component) {
      try{
        // Only the name and handler are set; no id or producer is copied, unlike the text
        // overloads around it.
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }
    }
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(TextComponent _textcomponent, Component _component) {
      try{
        // getMethod tries the exact runtime class before any superclass. A component that has its
        // own overload in this class therefore uses that overload, not this one.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }
    
    /**
     * The method to set the _textcomponent's attributes from a _component
     *
     */

    public void configComponent(RichTextComponent _textcomponent, Component _component) {
      try{
        // The same id, name, handler and producer steps as TextComponent, kept as a separate
        // overload.
        _textcomponent.setIdString(_component.getMessageId());
        _textcomponent.setNameString(_component.getName());
     	  
        _textcomponent.setHandlerManager
      		(new HandlerManager(_textcomponent));
      }
      catch( Exception _exception) {
      }

      try{
        _textcomponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _checkBoxComponent's attributes from a _component
     *
     */
    public void configComponent(CheckBoxComponent _checkBoxComponent, Component _component) {
      try{
        // The same attributes as the button overload, minus the browser settings. Registering the
        // box as a check listener is left to the builder.
        _checkBoxComponent.setNameString(_component.getName());
        _checkBoxComponent.setIdString(_component.getMessageId());
        
        _checkBoxComponent.setHandlerManager(
      		new HandlerManager(_checkBoxComponent));
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setViewString(_component.getView());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setActionString(_component.getAction());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }
      
//    Grid Bag Layout
      try{
        // The span and position values each sit in their own try, so a missing or invalid one does
        // not block the rest.
        _checkBoxComponent.setColumnSpan(_component.getColspan());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setRowSpan(_component.getRowspan());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setXPosition(_component.getXposition());
      }
      catch( Exception _exception) {
      }

      try{
        _checkBoxComponent.setYPosition(_component.getYposition());
      }
      catch( Exception _exception) {
      }
    }

    /**
     * The method to set the _comboBoxComponent's attributes from a _component
     *
     */
    public void configComponent(ComboBoxComponent _comboBoxComponent, Component _component) {
      try{
        // The disabled text colour is not handled here; the builder sets it through UIManager and
        // passes it on as a property.
        _comboBoxComponent.setNameString(_component.getName());
        _comboBoxComponent.setIdString(_component.getMessageId());
        
        _comboBoxComponent.setHandlerManager(
      		new HandlerManager(_comboBoxComponent));
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setViewString(_component.getView());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setActionString(_component.getAction());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }

//    Grid Bag Layout
      try{
        // The grid bag values are set one per try, as for buttons and check boxes.
        _comboBoxComponent.setColumnSpan(_component.getColspan());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setRowSpan(_component.getRowspan());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setXPosition(_component.getXposition());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setYPosition(_component.getYposition());
      }
      catch( Exception _exception) {
      }

    }

    /**
     * The method to set the _comboBoxComponent's attributes from a _component
     *
     */
    public void configComponent(ComboBoxWithValidationComponent _comboBoxComponent, Component _component) {
      try{
        // This mirrors the ComboBoxComponent overload step for step; a change made to one is not
        // applied to the other.
        _comboBoxComponent.setNameString(_component.getName());
        _comboBoxComponent.setIdString(_component.getMessageId());
        
        _comboBoxComponent.setHandlerManager(
      		new HandlerManager(_comboBoxComponent));
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setViewString(_component.getView());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setActionString(_component.getAction());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setProducerString(_component.getProducer());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setDestinationString(_component.getDestination());
      }
      catch( Exception _exception) {
      }

//    Grid Bag Layout
      try{
        _comboBoxComponent.setColumnSpan(_component.getColspan());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setRowSpan(_component.getRowspan());
      }
      catch( Exception _exception) {
      }

      try{
        // The x and y positions are still set even if the spans above failed.
        _comboBoxComponent.setXPosition(_component.getXposition());
      }
      catch( Exception _exception) {
      }

      try{
        _comboBoxComponent.setYPosition(_component.getYposition());
      }
      catch( Exception _exception) {
      }

    }
}
