/*
 * Turns the display part of a parsed message-event description into a runtime MessageEventDisplay
 * whose actions point at live components. The Container given at construction is the only shared
 * state. configMessageEventDisplay finds the named Screen in it, walks the display's action
 * descriptions in order, builds one IAction per description according to its id, binds the
 * destination component and source parameters, and appends the action to the runtime display.
 * Depending on the id, the destination is found through Screen.getComponent, a scan of the
 * screen's top-level component vector, a depth-first search through nested children, or, for focus
 * actions, the container and then every screen's direct AWT children. Any unrecognised id becomes
 * a property-setting action named after that id.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.component.CheckBoxComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.messageevent.AbstractAction;
import ar.com.norvimex.pos.messageevent.AddItemAction;
import ar.com.norvimex.pos.messageevent.ChangeDestinationAction;
import ar.com.norvimex.pos.messageevent.ChangeItemAction;
import ar.com.norvimex.pos.messageevent.ChangeLocationAction;
import ar.com.norvimex.pos.messageevent.ChangeSizeAction;
import ar.com.norvimex.pos.messageevent.CheckboxAction;
import ar.com.norvimex.pos.messageevent.ClearTableAction;
import ar.com.norvimex.pos.messageevent.ClearTextAction;
import ar.com.norvimex.pos.messageevent.DeleteItemAction;
import ar.com.norvimex.pos.messageevent.DesSelectItemAction;
import ar.com.norvimex.pos.messageevent.FocusAction;
import ar.com.norvimex.pos.messageevent.GoBackAction;
import ar.com.norvimex.pos.messageevent.GoForwardAction;
import ar.com.norvimex.pos.messageevent.GotoUrlAction;
import ar.com.norvimex.pos.messageevent.IAction;
import ar.com.norvimex.pos.messageevent.LoadCheckboxAction;
import ar.com.norvimex.pos.messageevent.LoadComboAction;
import ar.com.norvimex.pos.messageevent.LoadImageAction;
import ar.com.norvimex.pos.messageevent.LoadTableAction;
import ar.com.norvimex.pos.messageevent.LockIOPAction;
import ar.com.norvimex.pos.messageevent.LoseFocusAction;
import ar.com.norvimex.pos.messageevent.MoveWindowAction;
import ar.com.norvimex.pos.messageevent.ReloadAction;
import ar.com.norvimex.pos.messageevent.SelectItemAction;
import ar.com.norvimex.pos.messageevent.SelectItemComboAction;
import ar.com.norvimex.pos.messageevent.SelectItemsTableAction;
import ar.com.norvimex.pos.messageevent.SetEnabledAction;
import ar.com.norvimex.pos.messageevent.SetFunctionCodeAction;
import ar.com.norvimex.pos.messageevent.SetIconAction;
import ar.com.norvimex.pos.messageevent.SetPressedIconAction;
import ar.com.norvimex.pos.messageevent.SetPropertyAction;
import ar.com.norvimex.pos.messageevent.SetRowheightAction;
import ar.com.norvimex.pos.messageevent.SetSaveNameAction;
import ar.com.norvimex.pos.messageevent.SetTextAction;
import ar.com.norvimex.pos.messageevent.SetVisibleAction;
import ar.com.norvimex.pos.messageevent.ShowImageAction;
import ar.com.norvimex.pos.messageevent.StopLoadAction;
import ar.com.norvimex.pos.messageevent.UnlockIOPAction;

import java.util.Enumeration;
import java.util.List;

/**
 * Keeps no per-event state, so one instance can configure many events; each call reads the
 * container but does not modify it.
 */
public class DigesterMessageEventDisplayConfig {

  /** Contenedor de componentes */
  private Container container = null;
  
  
  /**
   * Construye el descriptor de <code>MessageEvent</code>
   * @param _container Contenedor con todos los componentes
   */
  public DigesterMessageEventDisplayConfig(Container _container) {
    // The container is stored without a check and is read later by every display lookup, by both
    // focus branches and by findNonScreenComponent, so it must be non-null before
    // configMessageEventDisplay is called.
    container = _container;
  }
  
  /**
   * Builds the runtime display for one event and attaches it to _finalMessageEventDescription.
   * Actions are appended in the order of _display.getActions(), except that the extra targets of
   * setVisible are appended ahead of the action that declares them. A check or uncheck on a
   * missing or non-checkbox component throws, and so does reading a missing destComponent. The
   * exception propagates, and the display stays attached with the actions added so far.
   */
  protected void configMessageEventDisplay(
    ar.com.norvimex.pos.messageevent.MessageEventDescription _finalMessageEventDescription, 
    MessageEventDisplay _display) {

    // Contiene la descripcion del display involucrado en el evento, con sus
    // acciones (ativadas con el evento) completas
    ar.com.norvimex.pos.messageevent.MessageEventDisplay _finalDisplay =
      new ar.com.norvimex.pos.messageevent.MessageEventDisplay();

    // The runtime display is attached before the screen is resolved, so an event whose display
    // name is unknown still carries an empty display with no screen set.
    _finalMessageEventDescription.addDisplay(_finalDisplay);

    // Obtiene el componente (display) involucrado en el evento
    Screen _displayComponent = (Screen)container.get(_display.getName());
    // Only a null lookup reaches the error messages at the end; if the name maps to a registered
    // component that is not a Screen, the cast above throws ClassCastException instead.
    if(_displayComponent != null) { 
      _finalDisplay.setDisplay(_displayComponent);

      MessageEventAction _action = null;
      MessageEventActionParameter _destComponentParameter;
      // Elements are read by index and cast to MessageEventAction, so the list must hold only that
      // type.
      List _actions = _display.getActions();
      for(int _i = 0; _i < _actions.size(); _i++) {
        _action = (MessageEventAction)_actions.get(_i);

        // This is null when the description has no destComponent entry. Most branches then throw
        // NullPointerException as soon as they read its value; the scanning branches do so only
        // once the screen has at least one component.
        _destComponentParameter =
          (MessageEventActionParameter)_action.getParameters().get("destComponent");

        // Every branch assigns this except the default one when setPropertyName throws; in that
        // case it stays null.
        IAction _finalAction = null;

        // setText resolves its target with Screen.getComponent rather than the top-level scan used
        // by most ids, so matching follows whatever rules Screen applies.
        if("setText".equals(_action.getId())) {
          SetTextAction _setTextAction = new SetTextAction();
          _finalAction = _setTextAction;
          
          Component _finalComponent = 
            _finalDisplay.getDisplay().getComponent(_destComponentParameter.getValue());

          // When nothing matches, the action keeps no destination but is still appended to the
          // display, as in every branch that guards setDestComponent with a null check.
          if(_finalComponent != null) {
            _setTextAction.setDestComponent(_finalComponent);
          }
          // The srcParam object is passed as found in the parameter map and may be null if the
          // description omits it.
          _setTextAction.setSrcParam(
            (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("clearText".equals(_action.getId())) {
          // clearText takes no srcParam; its target comes from a linear scan of the screen's
          // top-level component vector only, so components nested in panels are not reachable.
          ClearTextAction _clearTextAction = new ClearTextAction();
          _finalAction = _clearTextAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;
          
          // Same logic as getFinalComponent: the first top-level component whose getNameString
          // equals the destination wins. For example, names [total, items, total] with
          // destComponent total select index 0.
          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _clearTextAction.setDestComponent(_finalComponent);
          }
        }
        else if("check".equals(_action.getId())) {
          // getCheckboxAction throws RuntimeException if the named top-level component is missing
          // or is not a CheckBoxComponent. That ends the whole loop, and the remaining actions of
          // this display are never built.
          _finalAction = getCheckboxAction(
              getFinalComponent(_finalDisplay.getDisplay(), _destComponentParameter), 
              true);
        }
        else if("uncheck".equals(_action.getId())) {
          // Identical lookup and validation to check; false is passed as the checked state of the
          // CheckboxAction.
          _finalAction = getCheckboxAction(
              getFinalComponent(_finalDisplay.getDisplay(), _destComponentParameter), 
              false);
        }
        else if("focus".equals(_action.getId())) {
          
          // focus searches beyond this screen. It first tries container.get, so screens or other
          // components registered in the container can be focused, and falls back to
          // findNonScreenComponent over the direct AWT children of every screen.
          FocusAction _focusAction = new FocusAction();
          _finalAction = _focusAction;

          String _destComponentNameString = _destComponentParameter.getValue();
          Component _comp = container.get(_destComponentNameString);
          if(_comp == null) {
            _comp = findNonScreenComponent(_destComponentNameString);
          }
          
          // Unlike most branches, the destination is set unconditionally, so the action holds null
          // when both lookups fail.
          _focusAction.setDestComponent(_comp);
        }
        else if("loseFocus".equals(_action.getId())) {
          
          // Mirrors focus, with the same two-step lookup and the same possibly null destination.
          LoseFocusAction _loseFocusAction = new LoseFocusAction();
          _finalAction = _loseFocusAction;

          String _destComponentNameString = _destComponentParameter.getValue();
          Component _comp = container.get(_destComponentNameString);
          if(_comp == null) {
            _comp = findNonScreenComponent(_destComponentNameString);
          }
          
          _loseFocusAction.setDestComponent(_comp);
        }
        else if("clearTable".equals(_action.getId())) {
          // clearTable, like clearText, reads only destComponent and resolves it at top level.
          ClearTableAction _clearTableAction = new ClearTableAction();
          _finalAction = _clearTableAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;
          
          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _clearTableAction.setDestComponent(_finalComponent);
          }
        }
        else if("addItem".equals(_action.getId())) {
          // addItem starts the common pattern of a top-level scan plus srcParam. loadTable,
          // moveWindow, selectItem, desSelectItem, showImage, changeDestination, deleteItem,
          // changeItem, loadImage, setSaveName, gotoUrl and selectItemsTable repeat it.
          AddItemAction _addItemAction = new AddItemAction();
          _finalAction = _addItemAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
           _addItemAction.setDestComponent(_finalComponent);
          }
          _addItemAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("loadTable".equals(_action.getId())) {
          // loadTable's target must be a direct child of the screen; a table inside a panel is not
          // found by this scan.
          LoadTableAction _loadTableAction = new LoadTableAction();
          _finalAction = _loadTableAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _loadTableAction.setDestComponent(_finalComponent);
          }
          _loadTableAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("moveWindow".equals(_action.getId())) {
          // moveWindow finds only child components of the screen; unlike changeSize, it never
          // falls back to the screen itself.
          MoveWindowAction _moveWindowAction = new MoveWindowAction();
          _finalAction = _moveWindowAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;
          
          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _moveWindowAction.setDestComponent(_finalComponent);
          }
          _moveWindowAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("selectItem".equals(_action.getId())) {
          // selectItem and desSelectItem below differ only in the action class; both take
          // destComponent and srcParam.
          SelectItemAction _selectItemAction = new SelectItemAction();
          _finalAction = _selectItemAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _selectItemAction.setDestComponent(_finalComponent);
          }
          _selectItemAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("desSelectItem".equals(_action.getId())) {
          DesSelectItemAction _desSelectItemAction = new DesSelectItemAction();
          _finalAction = _desSelectItemAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _desSelectItemAction.setDestComponent(_finalComponent);
          }
          _desSelectItemAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("showImage".equals(_action.getId())) {
          // showImage uses the same top-level scan; if the name is missing, the action is appended
          // with no destination.
          ShowImageAction _showImageAction = new ShowImageAction();
          _finalAction = _showImageAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _showImageAction.setDestComponent(_finalComponent);
          }
          _showImageAction.setSrcParam((MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("changeDestination".equals(_action.getId())) {
        	// changeDestination, deleteItem, changeItem, loadImage and setSaveName follow the
        	// addItem pattern unchanged.
        	ChangeDestinationAction _changeDestinationAction = new ChangeDestinationAction();
          _finalAction = _changeDestinationAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _changeDestinationAction.setDestComponent(_finalComponent);
          }
          _changeDestinationAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("deleteItem".equals(_action.getId())) {
        	DeleteItemAction _deleteItemAction = new DeleteItemAction();
          _finalAction = _deleteItemAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _deleteItemAction.setDestComponent(_finalComponent);
          }
          _deleteItemAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("changeItem".equals(_action.getId())) {
        	ChangeItemAction _changeItemAction = new ChangeItemAction();
          _finalAction = _changeItemAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _changeItemAction.setDestComponent(_finalComponent);
          }
          _changeItemAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("loadImage".equals(_action.getId())) {
        	LoadImageAction _loadImageAction = new LoadImageAction();
          _finalAction = _loadImageAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _loadImageAction.setDestComponent(_finalComponent);
          }
          _loadImageAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("setSaveName".equals(_action.getId())) {
        	SetSaveNameAction _setSaveNameAction = new SetSaveNameAction();
          _finalAction = _setSaveNameAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _setSaveNameAction.setDestComponent(_finalComponent);
          }
          _setSaveNameAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("goBack".equals(_action.getId())) {
        	// goBack, goForward, stopLoad, reload, lockiop and unlockiop read only destComponent;
        	// a srcParam in their descriptions is ignored.
        	GoBackAction _goBackAction = new GoBackAction();
          _finalAction = _goBackAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _goBackAction.setDestComponent(_finalComponent);
          }
        }
        else if("goForward".equals(_action.getId())) {
        	GoForwardAction _goForwardAction = new GoForwardAction();
          _finalAction = _goForwardAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _goForwardAction.setDestComponent(_finalComponent);
          }
        }
        else if("stopLoad".equals(_action.getId())) {
        	StopLoadAction _stopLoadAction = new StopLoadAction();
          _finalAction = _stopLoadAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _stopLoadAction.setDestComponent(_finalComponent);
          }
        }
        else if("reload".equals(_action.getId())) {
        	ReloadAction _reloadAction = new ReloadAction();
          _finalAction = _reloadAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _reloadAction.setDestComponent(_finalComponent);
          }
        }
        else if("gotoUrl".equals(_action.getId())) {
        	// gotoUrl is the only id in this group that also takes a srcParam.
        	GotoUrlAction _gotoUrlAction = new GotoUrlAction();
          _finalAction = _gotoUrlAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _gotoUrlAction.setDestComponent(_finalComponent);
          }
          _gotoUrlAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("lockiop".equals(_action.getId())) {
        	// The ids lockiop and unlockiop are compared exactly, in lower case, as are all ids in
        	// this chain.
        	LockIOPAction _lockIOPAction = new LockIOPAction();
          _finalAction = _lockIOPAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _lockIOPAction.setDestComponent(_finalComponent);
          }
        }
        else if("unlockiop".equals(_action.getId())) {
        	UnlockIOPAction _unlockIOPAction = new UnlockIOPAction();
          _finalAction = _unlockIOPAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _unlockIOPAction.setDestComponent(_finalComponent);
          }
        }

        else if("changeSize".equals(_action.getId())) {
          // changeSize is the only top-level-scan branch with a fallback. When no child matches,
          // the screen itself becomes the target if its own name equals destComponent.
          ChangeSizeAction _changeSizeAction = new ChangeSizeAction();
          _finalAction = _changeSizeAction;
          
          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;
          
          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
        	  _changeSizeAction.setDestComponent(_finalComponent);
          }else if(_finalDisplay.getDisplay().getNameString().equals(_destComponentParameter.getValue())){
        	  _changeSizeAction.setDestComponent(_finalDisplay.getDisplay());
          }

          _changeSizeAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }  
        else if("changeLocation".equals(_action.getId())) {
          // From here on, setDestComponent searches nested children depth-first, so components
          // inside panels can be targeted. It is used by changeLocation, loadCombo, loadCheckbox,
          // setEnabled, setVisible, setRowheight, selectItemCombo and the default branch.
          ChangeLocationAction _changeLocationAction = new ChangeLocationAction();
          _finalAction = _changeLocationAction;
          
          setDestComponent(_changeLocationAction, _finalDisplay,_destComponentParameter);
          _changeLocationAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }  
        else if("loadCombo".equals(_action.getId())) {
          LoadComboAction _loadComboAction = new LoadComboAction();
          _finalAction = _loadComboAction;

          setDestComponent(_loadComboAction, _finalDisplay,_destComponentParameter);
          
          _loadComboAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
          // selectedIndex is a second optional parameter read straight from the map and may be
          // null.
          _loadComboAction.setSelectedIndex(
        		  (MessageEventActionParameter)_action.getParameters().get("selectedIndex"));
        }  
        else if("loadCheckbox".equals(_action.getId())) {
          LoadCheckboxAction _loadCheckboxAction = new LoadCheckboxAction();
          _finalAction = _loadCheckboxAction;
          
          // loadCheckbox binds any matching component type; unlike check and uncheck, it does not
          // verify that the target is a CheckBoxComponent.
          setDestComponent(_loadCheckboxAction, _finalDisplay,_destComponentParameter);
          _loadCheckboxAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }  
        else if("setEnabled".equals(_action.getId())) {
          // setEnabled resolves its target depth-first and passes srcParam through unchanged.
          SetEnabledAction _setEnabledAction = new SetEnabledAction();
          _finalAction = _setEnabledAction;
          
          setDestComponent(_setEnabledAction, _finalDisplay,_destComponentParameter);
          _setEnabledAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        } 
        else if("setVisible".equals(_action.getId())) {
          SetVisibleAction _setVisibleAction = new SetVisibleAction();
          _finalAction = _setVisibleAction;
          
          setDestComponent(_setVisibleAction, _finalDisplay,_destComponentParameter);
          
          // The same srcParam object is shared by the main action and every extra target created
          // below.
          MessageEventActionParameter sourceParam = 
        	  (MessageEventActionParameter)_action.getParameters().get("srcParam");
          _setVisibleAction.setSrcParam(sourceParam);
          
          MessageEventActionParameter _destComponentsParameter =
              (MessageEventActionParameter)_action.getParameters().get("destComponents");
          
          //Para agregar los detinos adicionales
          if(_destComponentsParameter != null){
        	  // The list is split on commas without trimming, so "a, b" yields "a" and " b". split
        	  // never returns null, and an empty value yields a single empty name.
        	  String[] components = _destComponentsParameter.getValue().split(",");
        	  if(components != null && components.length >0){
        		  for (int i = 0; i < components.length; i++) {
        			 // Each extra name gets its own SetVisibleAction resolved with
        			 // Screen.getComponent, not the depth-first search used for destComponent.
        			 // These actions are appended immediately, so they precede the main setVisible
        			 // action, which is appended after the branch chain.
        			 SetVisibleAction _setVisibleActionTmp = new SetVisibleAction();
        			 Component _finalComponent = 
                         _finalDisplay.getDisplay().getComponent(components[i]);

                       if(_finalComponent != null) {
                    	   _setVisibleActionTmp.setDestComponent(_finalComponent);
                       }
                       
                       _setVisibleActionTmp.setSrcParam(sourceParam);
                       _finalDisplay.addAction(_setVisibleActionTmp);
		  		}
        	  }
          }
        } 
        else if("setRowheight".equals(_action.getId())) {
            // setRowheight and selectItemCombo use the depth-first lookup and take a srcParam.
            SetRowheightAction _setRowHeightAction = new SetRowheightAction();
            _finalAction = _setRowHeightAction;
            
            setDestComponent(_setRowHeightAction, _finalDisplay,_destComponentParameter);
            _setRowHeightAction.setSrcParam(
          		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        } 
        else if("selectItemCombo".equals(_action.getId())) {
          SelectItemComboAction _selectItemCombo = new SelectItemComboAction();
          _finalAction = _selectItemCombo;

          setDestComponent(_selectItemCombo, _finalDisplay,_destComponentParameter);
          _selectItemCombo.setSrcParam(
          		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        } 
        else if("selectItemsTable".equals(_action.getId())) {
          // selectItemsTable goes back to the top-level-only scan, unlike the depth-first branches
          // just above it.
          SelectItemsTableAction _selectItemAction = new SelectItemsTableAction();
          _finalAction = _selectItemAction;

          List _list = _finalDisplay.getDisplay().getComponentVector();
          Component _finalComponent = null;
          Component _component = null;

          for(int _j = 0; _j < _list.size(); _j++) {
            _component = (Component)_list.get(_j);

            if(_component.getNameString().equals(_destComponentParameter.getValue())) {
              _finalComponent = _component;
              break;
            }
          }

          if(_finalComponent != null) {
            _selectItemAction.setDestComponent(_finalComponent);
          }
          _selectItemAction.setSrcParam(
        		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("setFunctionCode".equals(_action.getId())) {
        	// setFunctionCode, setIcon and setPressedIcon resolve their target with
        	// Screen.getComponent, like setText, and each takes a srcParam.
        	SetFunctionCodeAction _setFuncCodeAction = new SetFunctionCodeAction();
            _finalAction = _setFuncCodeAction;

            Component _finalComponent = 
                _finalDisplay.getDisplay().getComponent(_destComponentParameter.getValue());

            if(_finalComponent != null) {
            	_setFuncCodeAction.setDestComponent(_finalComponent);
            }
            _setFuncCodeAction.setSrcParam(
          		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("setIcon".equals(_action.getId())) {
        	SetIconAction _setIconAction = new SetIconAction();
            _finalAction = _setIconAction;

            Component _finalComponent = 
                _finalDisplay.getDisplay().getComponent(_destComponentParameter.getValue());

            if(_finalComponent != null) {
            	_setIconAction.setDestComponent(_finalComponent);
            }
            _setIconAction.setSrcParam(
          		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }
        else if("setPressedIcon".equals(_action.getId())) {
        	SetPressedIconAction _setPressedIconAction = new SetPressedIconAction();
            _finalAction = _setPressedIconAction;

            Component _finalComponent = 
                _finalDisplay.getDisplay().getComponent(_destComponentParameter.getValue());

            if(_finalComponent != null) {
            	_setPressedIconAction.setDestComponent(_finalComponent);
            }
            _setPressedIconAction.setSrcParam(
          		  (MessageEventActionParameter)_action.getParameters().get("srcParam"));
        }else {
          // Any other id is treated as a property name. The action receives the full parameter
          // map, including destComponent, as its sources, and resolves its target depth-first.
          SetPropertyAction _setPropertyAction = new SetPropertyAction();
          setDestComponent(_setPropertyAction, _finalDisplay,_destComponentParameter);
        _setPropertyAction.setSrcParams(_action.getParameters());
        try {
          // recordar que _action.getId() contiene el nombre de la propiedad
          // por lo tanto coloca el string del nombre y la propiedad en el mismo
          // _setPropertyAction
          _setPropertyAction.setPropertyName(_action.getId());
          _finalAction = _setPropertyAction;
        }catch(Exception e) {
            // After this message _finalAction is still null, and that null is passed to addAction
            // on the runtime display.
            System.out.println("No existe la acción de evento: " + _action.getId());
        }
        }

        // Coloca la accion obtenida desde la descripcion de evento
        // basada en el XML en el descriptor de evento final para
        // su utilización en tiempo de corrida.
          _finalDisplay.addAction(_finalAction);
      }  
    }
    else {
      // Nothing is thrown here; the display attached earlier keeps no screen and no actions, and
      // configuration simply continues with the caller.
      System.out.println(
          "Ha ocurrido un error inicializando el evento: " +
          _finalMessageEventDescription.getId());
      System.out.println("El display " + _display.getName() +
                         " asociado al evento no esta definido. [verifique Frame.xml)" );
    }
  }
  
    //busca un componente en un display a partir de su nombre
  private Component getFinalComponent(Screen display,MessageEventActionParameter dest){
          // Searches only the given screen's top-level component vector and returns the first name
          // match, or null. dest must be non-null whenever the list is non-empty.
          List _list = display.getComponentVector();
                     
        for(int _j = 0; _j < _list.size(); _j++) {
            Component _component = (Component)_list.get(_j);
            
              if(_component.getNameString().equals(dest.getValue())) {
              return _component;
            }
        }
      return null;
     }
    
  //Devuelve la acción a realizar con un checkbox
    private IAction getCheckboxAction(Component comp, boolean checked) {
        // A null component and a non-checkbox are rejected alike, so a misspelt name and a wrong
        // component type end configuration with the same RuntimeException.
        if (comp == null || !(comp instanceof CheckBoxComponent)) {
            throw new RuntimeException("Only checbox components is allowed for this action");
        }
        
        // The checked flag from check or uncheck is fixed at construction, and the destination is
        // always set because the component was validated above.
        CheckboxAction checkboxAction = new CheckboxAction(checked);

        checkboxAction.setDestComponent(comp);
        
        return checkboxAction;
  }
    
    
    //Coloca el componente destino a un AbstractAction buscando a partir del nombre del componente
    //en todos sus niveles del display
    private void setDestComponent(AbstractAction action,
            ar.com.norvimex.pos.messageevent.MessageEventDisplay msgDisplay, MessageEventActionParameter destParam){
        // Delegates to the depth-first getComponent over the screen's components; the action's
        // destination is left untouched when nothing matches.
        List _list = msgDisplay.getDisplay().getComponentVector();
        
        Component _finalComponent = getComponent(_list,destParam);
          
        if(_finalComponent != null) {
            action.setDestComponent(_finalComponent);
        }
    }
    
    /**
     * Depth-first pre-order search: each entry is compared by name, and on a miss its children are
     * searched before the next sibling. For example, [panel(children [total]), total] returns the
     * panel's child, not the later top-level total.
     */
    private Component getComponent(List _list,MessageEventActionParameter nameParam){

        Component result = null;
        // dentro de cada componentVector busca el correspondiente destParam
        Component _component = null;
        int _j = 0;
        // The result==null test ends the loop once a child search succeeds, because the break only
        // covers a direct match at this level.
        while(_j < _list.size() && result==null) {
            _component = (Component)_list.get(_j);
            
            if(_component.getNameString().equals(nameParam.getValue())) {
                
                result=_component;
                break;
            } else { // si no lo encuentra vuelve a iterar a partir de los hijos hasta encontrarlo
                List childs = _component.getChilds();
                // getChilds may return null for leaf components; those are skipped rather than
                // recursed into.
                if (childs!= null){
                   result = getComponent(childs,nameParam);
                }
                
            }
            _j++;
        }
        
        return result;
    }
  
private Component findNonScreenComponent(String _componentName) {
    // Each element of container.getComponents() is cast to Screen outside the try, so a non-Screen
    // entry throws ClassCastException out of this lookup.
    Enumeration _screen = container.getComponents();
    while(_screen.hasMoreElements()) {
      Screen _currScreen = (Screen)_screen.nextElement();
      // Only each screen's direct AWT children are checked, in the container's enumeration order;
      // the first screen holding a match wins.
      java.awt.Component[] _compArray = _currScreen.getComponents();
      for(int i = 0; i < _compArray.length; i++) {
        // Children that are not this package's Component type, or whose name check throws, are
        // skipped by the empty catch.
        try {
          Component _currComp = (Component)_compArray[i];
          if(_currComp.getNameString().equals(_componentName)) {
            return _currComp;
          }
        }
        catch(Exception e) { }
      }
    }
    // Returned when no screen has a matching direct child; both focus branches then store this
    // null as their destination.
    return null;
  } 

}
