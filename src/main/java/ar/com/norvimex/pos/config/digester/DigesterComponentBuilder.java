/*
 * Builds the engine's component tree from the parsed configuration objects and stores each
 * top-level result in the bridge's container under its configured name. build applies two global
 * settings (full-screen mode and the combo box disabled-text colour), then calls buildComponent
 * for each top-level entry. buildComponent creates the engine object by reflection and attaches
 * the bridge. It then fills the object in a fixed order: basic values, then children
 * (recursively), then properties, then events, and finally initializeComponent. getMethod picks
 * the matching configComponent overload on the config classes by walking up the engine component's
 * class hierarchy.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.component.FormComponent;
import ar.com.norvimex.pos.component.Screen;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

public class DigesterComponentBuilder extends DigesterBuilder{

  /**
   * Filled once in the constructor from the bridge; every top-level component built by build is
   * put here under its configured name.
   */
  Container      container      = null;
  Bridge         bridgeRef      = null;

  /**
   * Constructor for this configuration
   *
   */
  
  public DigesterComponentBuilder(Bridge _bridge){
    super();
    this.bridgeRef = _bridge;
    this.container = _bridge.getContainerComponent();
  }
  
  /**
   * Build method for this configuration
   *
   */
  public void build(Object _object)  {
    Iterator _iterator;
    ar.com.norvimex.pos.component.Component _finalComponent = null;
    String _finalComponentName = null;

    	Components _components = (Components)_object;
    	
    	//check fullscreen property
    	Property fullscreenProp =
    		_components.getProperty("fullscreen");
    	
    	if ( bridgeRef != null && fullscreenProp != null ){
    		String fullscreen = fullscreenProp.getValue();
    		
    		// Boolean.valueOf gives true only for "true" in any letter case, so "yes", "1" or a
    		// null value all turn full-screen off.
    		bridgeRef.setFullScreen(Boolean.valueOf(fullscreen));
    	}

    	//default disabled text color for ComboBoxes
    	
    	Property defaultDisabledTextColor =
    		_components.getProperty("defaultDisabledTextColor");
    	
    	// Color.decode takes forms such as "#FF0000" or "0xFF0000". A malformed value throws
    	// NumberFormatException out of build before any component is built. The UIManager default
    	// is set before the loop, so combo boxes created afterwards pick it up.
    	if (defaultDisabledTextColor != null) 
    		UIManager.getDefaults().put("ComboBox.disabledForeground", 
    				Color.decode(defaultDisabledTextColor.getValue()) );

    	//parse the rest
    	
        List listComponents = _components.getComponents();
        _iterator = listComponents.iterator();
        while( _iterator.hasNext() ){
            Component _component = (Component)_iterator.next();
            
            // Copying the property onto each top-level entry lets addComponents pass it on to
            // every nested child, so addProperty sees it at every depth.
            if (defaultDisabledTextColor != null) 
            	_component.addProperty(defaultDisabledTextColor);
            
            _finalComponentName = _component.getName();

            _finalComponent = buildComponent(_component);
            
            this.container.put(_finalComponentName, _finalComponent);
        }
  }
  
  private ar.com.norvimex.pos.component.Component buildComponent(Component _xmlComponent) {

    ar.com.norvimex.pos.component.Component _engineComponent = getComponent(_xmlComponent);
    // The bridge is given before the properties, which may already log through it (sound, video).
    _engineComponent.setBridge(bridgeRef);
    // Children are fully built inside addComponents before this component's own properties and
    // events are applied. initializeComponent therefore runs on every child before it runs on its
    // parent.
    setComponentValues(_engineComponent, _xmlComponent);
    addComponents(_engineComponent, _xmlComponent);
    addProperty(_engineComponent, _xmlComponent);
    addEvent(_engineComponent, _xmlComponent);
    _engineComponent.initializeComponent();
    
    return _engineComponent;
  }
  
  
  /**
   * The named class needs a public no-argument constructor and must be an engine Component. Any
   * failure is printed and rethrown with the class name and its cause.
   */
  private ar.com.norvimex.pos.component.Component getComponent(Component _component) {

    ar.com.norvimex.pos.component.Component _finalComponent = null;
    try{
      String _finalComponentClassName = _component.getClassName();
      // Any failure is caught below and rethrown with the class name. This includes a missing
      // class, a constructor that cannot be called, or a class that is not an engine Component
      // (ClassCastException).
      _finalComponent = (ar.com.norvimex.pos.component.Component)Class.forName(_finalComponentClassName).
          newInstance();
    }
    catch(Exception e){
      e.printStackTrace();
      throw new IllegalStateException("Cannot create component of class "
          + _component.getClassName(), e);
    }
    return _finalComponent;
  }

  private void setComponentValues(ar.com.norvimex.pos.component.Component _finalComponent, Component _component)   {

    DigesterComponentConfig _digesterComponentConfig = new DigesterComponentConfig();
    Object[] _aParameterObject = {_finalComponent, _component};

    try{
    	 
    	// A failure in finding or running the overload is only printed. The component then goes on
    	// being built without a name or handler.
    	Method _method = getMethod(
    			_digesterComponentConfig,
    			_finalComponent,
    			_component
    	);
    	
      _method.invoke(_digesterComponentConfig, _aParameterObject);
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }

  private void addEvent(ar.com.norvimex.pos.component.Component _finalComponent, Component _component)  {

    List _events = _component.getEvents();
    Iterator _iterator = _events.iterator();
    DigesterEventConfig _digesterEventConfig = new DigesterEventConfig();
    while (_iterator.hasNext()) {
      Event _event = (Event)_iterator.next();
      // One config object serves all events, applied in list order; an empty list adds nothing.
      _digesterEventConfig.configComponent(_finalComponent, _event);
    }
  }

  private void addProperty(ar.com.norvimex.pos.component.Component _finalComponent, Component _component)   {

    DigesterPropertyConfig _digesterPropertyConfig = new DigesterPropertyConfig();
    // The property config gets the bridge, unlike the component and event configs.
    _digesterPropertyConfig.setApplication(bridgeRef);
    Object[] _aParameterObject = {_finalComponent, _component};

    try{
      Method _method = getMethod(_digesterPropertyConfig, _finalComponent, _component);
      _method.invoke(_digesterPropertyConfig, _aParameterObject);
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }

  private void addComponents(ar.com.norvimex.pos.component.Component _finalComponent, Component _component)    {

    List _components = _component.getComponents();
    Iterator _iterator = _components.iterator();

    while (_iterator.hasNext()) {
      Component _childComponent = (Component)_iterator.next();        
      
      // The lookup is on the parent, which received the property from build or from its own
      // parent, so the colour reaches every level of the tree.
      Property defaultDisabledTextColor =
      		_component.getProperty("defaultDisabledTextColor");
      
      if (defaultDisabledTextColor != null) 
      	_childComponent.addProperty(defaultDisabledTextColor);

      ar.com.norvimex.pos.component.Component _finalChildComponent = buildComponent(_childComponent);
      // The parent link is set before the FormComponent branch below reads it back with getParent.
      _finalChildComponent.setParent(_finalComponent);
      _finalComponent.addChild(_finalChildComponent);
      
      if( _finalChildComponent instanceof CheckBoxComponent ) {
    	  // A check box's parent must be a Screen or a FormComponent; any other parent makes the
    	  // cast throw ClassCastException.
    	  if( _finalComponent instanceof Screen){
    		  ((Screen)_finalComponent).addCheckListener(_finalChildComponent);
    	  }
    	  else {
    		  ((FormComponent)_finalComponent).addCheckListener(_finalChildComponent);
    	  }
      
      }
      else if( _finalChildComponent instanceof FormComponent ) {
    	  // Its check-box children were already registered on this form while buildComponent built
    	  // it. They are copied up to the form's parent, which must be a Screen. Example: for
    	  // Screen > Form > CheckBox, the box is added to Form in the inner call and then to
    	  // Screen here.
    	  FormComponent _form = (FormComponent)_finalChildComponent;
    	  Screen _parent = (Screen)_form.getParent();
    	  List checkListenerList = _form.getCheckListeners();
    	  for( int i = 0; i < checkListenerList.size(); i++ ) {
    		 _parent.addCheckListener((ar.com.norvimex.pos.component.Component)checkListenerList.get(i));
    	  }
      }
      
    }
  }
  
	
	/**
	 * Finds the configComponent method matching the component's class,
	 * walking up the component's class hierarchy.
	 */
	protected Method getMethod(
		DigesterConfigurable obj, 
		ar.com.norvimex.pos.component.Component comp, 
		Component xmlComponent)
	throws NoSuchMethodException{
		
		final Class objClass = obj.getClass();
		Class compClass = comp.getClass();
		
		// getMethod needs exact parameter types, so the search climbs one superclass per failure.
		// Example: for a class with no overload of its own, the next try uses its superclass, and
		// so on until a match.
		while( true ) {
			try {
				final Method m = 
					objClass.getMethod(
						"configComponent", 
						new Class[]
						{
							compClass,
							xmlComponent.getClass()
						}
					);
				
				return m;
			}
			catch( NoSuchMethodException nsme ) {
				compClass = compClass.getSuperclass();
				// Once Object has been tried, getSuperclass returns null and the last
				// NoSuchMethodException is rethrown to the caller.
				if( compClass == null ) throw nsme;
			}
		}
		
	}
}
