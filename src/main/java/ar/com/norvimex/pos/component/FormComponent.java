/*
 * A Swing panel that groups input components into a form and sends their current values as a
 * single ButtonOutputMessage. addChild walks each child, descending into menus and submenus, and
 * records recognised input leaves in formItems in the order found. dispatchForm reads formItems in
 * that order and builds a KeySequence array: an optional begin entry, one entry per item, then an
 * end entry. It then clears text fields and sends the message. The wiring setters pass the bridge,
 * dispatchers and parent on to children already added, so children must be added before those
 * calls, and the output dispatcher must be set before dispatchForm.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

public class FormComponent extends JPanel implements Component {


	private static final long serialVersionUID = 1L;
/**
 * Set by setBridge, which also passes it on to every entry of formItems.
 */
protected Bridge bridge = null;
  protected String nameString = "";
  protected Component parent = null;
  /**
   * Every component passed to addChild, menus included; getChilds, getComponent and the dispatcher
   * and parent setters use this vector.
   */
  protected Vector componentVector = new Vector();
  /**
   * Input leaves found by initializeFormChild, in the order they were added; dispatchForm emits
   * their values in this same order.
   */
  protected Vector formItems = new Vector();
  protected HandlerManager handlerManager = null;
  protected OutputEventDispatcher outputEventDispatcher = null;
  protected String producerString = null;
  protected String idString = null;
  /**
   * Passed to a parent Screen in setParent, but only when its component list is not empty.
   */
  protected CustomFocusTraversalPolicy customFocusTraversalPolicy = new CustomFocusTraversalPolicy();
  protected List checkListeners = new ArrayList();

  /**
   * Fallback end-sequence data used when dispatchForm receives a null _endData; replaced by a new
   * empty buffer after every dispatch.
   */
  private StringBuffer optionData = new StringBuffer();

  public FormComponent() {
    initialize();
  }

  private void initialize() {

  }



  /** Send the form's KeySequences
   * @param _beginCode function code to call
   * @param _beginData data
   * @param _endCode function code to end
   * @param _endData data
   */
  public void dispatchForm(int _beginCode, String _beginData, int _endCode,
                           String _endData) {
    // _index is the next free slot of the sequence array; _offset counts the slots that are not
    // form values, starting at 1 for the end entry.
    int _index = 0;
    int _offset = 1;
    List _formParams = new ArrayList();
    List _formParamsName = new ArrayList();
    ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
    _buttonOutputMessage.setId(idString);
    _buttonOutputMessage.setComponentString(getNameString());
    _buttonOutputMessage.setProducerString(getProducerString());
    // Each recognised type adds one value, one name and the component itself, so _formParams and
    // _formParamsName stay aligned by index; ButtonWithValidationComponent items are in formItems
    // but add nothing here.
    Enumeration _enumeration = formItems.elements();
    while (_enumeration.hasMoreElements()) {
      Component _component = (Component)_enumeration.nextElement();
      if (_component instanceof InputTextWithValidationComponent) {
        _formParams.add(((InputTextWithValidationComponent)_component).getText());
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      }
      else if (_component instanceof PasswordTextWithValidationComponent) {
        _formParams.add( ( (PasswordTextWithValidationComponent) _component).
                        getText());
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      } else if (_component instanceof ComboBoxWithValidationComponent){
        // The combo box contributes the int returned by getSelectedItem, written as a decimal
        // string.
        int _option = ((ComboBoxWithValidationComponent)_component).getSelectedItem();
        _formParams.add(Integer.toString(_option));
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      } else if(_component instanceof JTableComponent) {
        _formParams.add(getJTableComponentSelection((JTableComponent)_component));
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      } else if(_component instanceof TableWithValidationComponent) {
        ((TableWithValidationComponent)_component).checkMoveKeys(_endCode);
        TableRenderer _cellReference = ((TableWithValidationComponent) _component).getCurrentCell();
        // Sent as "x,y", for example "2,5"; "-1" is sent when there is no current cell.
        if (_cellReference != null)
          _formParams.add((_cellReference.getXPosition() + "," + _cellReference.getYPosition()));
        else
          _formParams.add("-1");
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      } else if (_component instanceof CheckBoxWithValidationComponent) {
        CheckBoxWithValidationComponent chkbox =
            (CheckBoxWithValidationComponent) _component;
        // The check box sends whichever of its two configured strings matches its state.
        if (chkbox.isChecked()) {
          _formParams.add(chkbox.getSequenceDataTrue());
        }
        else {
          _formParams.add(chkbox.getSequenceDataFalse());
        }
        _formParamsName.add(_component.getNameString());
        _buttonOutputMessage.getButtonComponentVector().add(_component);
      }
    }
    /* Build KeySequence data */
    if (_beginCode != 0)  {
       _offset++;
    }

    KeySequence[] _seq = new KeySequence[_formParams.size() + _offset];
    if (_beginCode != 0) {
      _seq[_index] = new KeySequence();
      _seq[_index].setName("BEGIN_FUNCTION_CODE");
      _seq[_index].setCode(_beginCode);
      _seq[_index].setData(_beginData);
      _index++;
    }
    // Value entries carry the component name and its data; no code is set on them.
    for (int i = 0; i < _formParams.size(); i++) {
      _seq[_index] = new KeySequence();
      _seq[_index].setData( (String) _formParams.get(i));
      _seq[_index].setName( (String) _formParamsName.get(i));
      _index++;
    }
    _seq[_index] = new KeySequence();
    _seq[_index].setName("END_FUNCTION_CODE");
    _seq[_index].setCode(_endCode);

    // An explicit _endData always wins; optionData is used only when _endData is null and the
    // buffer is non-empty, otherwise the end data stays null.
    if (_endData == null && optionData.length()>0)
        _seq[_index].setData(optionData.toString());
    else
        _seq[_index].setData(_endData);

    _buttonOutputMessage.setKeySequence(_seq);
    // Clearing happens after the values are copied into the sequences, so the message still
    // carries them; only text and password fields are cleared.
    clearTextData();
    outputEventDispatcher.sendMessage(_buttonOutputMessage);

    // Resetting here makes optionData apply to one dispatch only; a buffer obtained earlier
    // through getOptionData is no longer the one the form reads.
    optionData = new StringBuffer();
  }

  private void clearTextData() {
    Enumeration _enumeration = formItems.elements();
    while (_enumeration.hasMoreElements()) {
      Component _component = (Component)_enumeration.nextElement();
      if (_component instanceof InputTextWithValidationComponent) {
        ((InputTextWithValidationComponent)_component).setText("");
      }
      else if (_component instanceof PasswordTextWithValidationComponent) {
        ((PasswordTextWithValidationComponent)_component).setText("");
      }
    }
  }

  /**
   * In checklist mode, column 0 of each row is cast to Boolean, so a non-Boolean value throws
   * ClassCastException and a null value fails at booleanValue. Each checked row yields "row,1" or
   * "row,1,value", with the row counted from 1 and the value taken from the last editable column.
   * Entries are joined with ";". Example: rows 0 and 2 checked, with editable values "3" and null,
   * give "1,1,3;3,1". If no row is checked, the result stays "0,0". Otherwise the result is the
   * selected row and column counted from 1, so no selection (-1) gives "0,0".
   */
  private String getJTableComponentSelection(JTableComponent table) {
    String mySelection = "0,0";
    if (table.isChecklistEnabled()){
      List auxSelection = new ArrayList();
      int tableRowCount = table.getModel().getRowCount();
      for (int i=0; i<tableRowCount; i++){
        Boolean rowChecked = (Boolean)table.getModel().getValueAt(i, 0);
        Object valorCelda = null;
        int columnCount = table.getModel().getColumnCount();
        // Later editable columns overwrite earlier ones, so the rightmost editable cell supplies
        // the value.
        for (int ii=0; ii<columnCount; ii++){
          if(table.getModel().isCellEditable(i, ii)){
            valorCelda = table.getModel().getValueAt(i, ii);
          }
        }
        if(rowChecked.booleanValue()) {
          if (valorCelda != null)
            auxSelection.add(new StringBuffer().append(i + 1).append(",")
                             .append(1).append(",").append(valorCelda).toString());
          else
            auxSelection.add(new StringBuffer().append(i +1).append(",").append(1).toString());
        }

      }
      if (auxSelection.size()>0){
        mySelection = "";
        Iterator iter = auxSelection.iterator();
        while (iter.hasNext()){
          String singleSel = (String) iter.next();
          if (mySelection.length() > 0)
            mySelection = new StringBuffer().append(mySelection).append(";").
                toString();
          mySelection = new StringBuffer().append(mySelection).append(
              singleSel).toString();
        }
      }
    }else{
      int _rowSelection = table.getTable().getSelectedRow() + 1;
      int _colSelection = table.getTable().getSelectedColumn() + 1;
      mySelection = new StringBuffer().append(_rowSelection).append(",").
          append(_colSelection).toString();
    }
    return mySelection;
  }

  /**
   * Menus and submenus are treated as containers and their componentVector is walked recursively.
   * Any other component is a leaf: recognised input types get this form as their form reference
   * and are appended to formItems, and anything else is ignored.
   */
  private void initializeFormChild(Component _component) {
    Vector children = null;
    if (_component instanceof MenuComponent)  {
      children = ( (MenuComponent) _component).componentVector;
    }
    else if (_component instanceof SubMenuComponent) {
      children = ( (SubMenuComponent) _component).componentVector;
    }
    if (children != null) {
      Enumeration _enumeration = children.elements();
      while (_enumeration.hasMoreElements()) {
        Component _aux = (Component)_enumeration.nextElement();
        initializeFormChild(_aux);
      }
    }
    else {
      if (_component instanceof InputTextWithValidationComponent) {
        ( (InputTextWithValidationComponent) _component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof PasswordTextWithValidationComponent) {
        ( (PasswordTextWithValidationComponent) _component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof ComboBoxWithValidationComponent) {
        ( (ComboBoxWithValidationComponent) _component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof JTableComponent) {
        ((JTableComponent) _component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof TableWithValidationComponent) {
        ( (TableWithValidationComponent) _component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof CheckBoxWithValidationComponent) {
        ((CheckBoxWithValidationComponent)_component).setFormRef(this);
        formItems.addElement(_component);
      }
      else if (_component instanceof ButtonWithValidationComponent) {
        ((ButtonWithValidationComponent)_component).setFormRef(this);
        formItems.addElement(_component);
      }
    }
  }


  /**
   * Registration comes before storing. A component added twice appears twice in both vectors, and
   * its value is then sent twice.
   */
  public void addChild(Component _component) {
    initializeFormChild(_component);
    componentVector.addElement(_component);
  }

  public void addHandler(String _string, Handler _handler) {
    // Requires setHandlerManager to have been called first; otherwise the call fails with
    // NullPointerException.
    handlerManager.addHandler(_string, _handler);
  }

  public void focus() {
  }

  public Bridge getBridge() {
    return bridge;
  }

  /**
   * Only formItems receive the bridge; other direct children in componentVector do not.
   */
  public void setBridge (Bridge _bridge){
  bridge = _bridge;

  Enumeration _enumeration = formItems.elements();
  while (_enumeration.hasMoreElements()) {
  Component _component = (Component)_enumeration.nextElement();
  _component.setBridge (_bridge);
  }
  }

  public String getNameString() {
    return nameString;
  }

  public void setNameString( String _nameString) {
   nameString = _nameString;
 }

  public void initializeComponent() {
  }

  public void messageDispatched( MessageEvent _messageEvent) {
    handlerManager.messageDispatched(_messageEvent);
  }

  public void setEventDispatcher( EventDispatcher _eventDispatcher){
    // A null dispatcher is ignored, and children keep whatever dispatcher they already had.
    if (_eventDispatcher == null) {
      return;
    }
    Enumeration _enumeration = componentVector.elements();
    while (_enumeration.hasMoreElements()) {
      Component _component = (Component)_enumeration.nextElement();
      // Each direct child is registered with the dispatcher and then passes it on to its own
      // children; the form itself is not registered here.
      _eventDispatcher.addComponent(_component);
      _component.setEventDispatcher(_eventDispatcher);
    }
  }
  public void setHandlerManager( HandlerManager _handlerManager) {
    handlerManager = _handlerManager;
  }

  public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
    // A null argument leaves the stored dispatcher unchanged.
    if (_outputEventDispatcher == null) {
     return;
    }
    outputEventDispatcher = _outputEventDispatcher;
    Enumeration _enumeration = componentVector.elements();
   while (_enumeration.hasMoreElements()) {
     Component _component = (Component)_enumeration.nextElement();
      _component.setOutputEventDispatcher(_outputEventDispatcher);
    }
  }

  public void setParent( Component _parent) {
    // Every direct child is also added to the parent through addChild; a null parent works only
    // while componentVector is empty.
    parent = _parent;
     Enumeration _enumeration = componentVector.elements();
   while (_enumeration.hasMoreElements()) {
     Component _component = (Component)_enumeration.nextElement();
     _parent.addChild(_component);
   }
  // Hand this Form's focus traversal policy to the parent Screen
  if (_parent instanceof Screen) {
      if (customFocusTraversalPolicy.getComponentList().size() != 0) {
        ((Screen)_parent).setOwnFocusTraversalPolicy(customFocusTraversalPolicy);
      }
  }

}

  public void loseFocus() {
  }

  public String getProducerString(){
    return producerString;
  }
  public void setProducerString(String producer) {
    this.producerString = producer;
  }

  public String getIdString() {
    return idString;
  }

  public void setIdString(String id) {
    this.idString = id;
  }

  public CustomFocusTraversalPolicy getCustomFocusTraversalPolicy() {
    return customFocusTraversalPolicy;
  }

  public void addCheckListener(Component childComponent) {
    getCheckListeners().add(childComponent);
  }

  public List getCheckListeners() {
    return checkListeners;
  }

  public StringBuffer getOptionData() {
    return optionData;
  }

  public void setOptionData(StringBuffer optionData) {
    this.optionData = optionData;
  }

  /**
   * @see ar.com.norvimex.pos.component.Component#setVisible(java.lang.String)
   */
  public void setVisible(String value) {
    // Boolean(String) is true only for "true" in any letter case, so null or any other text hides
    // the panel.
    this.setVisible(new Boolean(value).booleanValue());
  }

  /**
   * @see ar.com.norvimex.pos.component.Component#setLocation(java.lang.String, java.lang.String)
   */
  public void setLocation(String x, String y) {
    // Non-numeric text throws NumberFormatException from parseInt.
    this.setLocation(Integer.parseInt(x), Integer.parseInt(y));
  }

  /**
   * @see ar.com.norvimex.pos.component.Component#getChilds()
   */
  public List getChilds() {
    // Returns the live vector itself, so changes made through the returned list change the form's
    // children.
    return componentVector;
  }

    /**
   * @see ar.com.norvimex.pos.component.Component#getComponent(java.lang.String)
   */
  public Component getComponent(String name) {
    // Depth-first search: this form first, then each direct child's own search in insertion order;
    // the first match wins. A null name never matches.
    if (getNameString().equals(name))
    {
      return this;
    }

    Component compFound = null;
    List list = getChilds();
    for (int j = 0; j < list.size(); j++)
    {
      Component component = (Component)list.get(j);

      if ((compFound = component.getComponent(name))!=null)
        return compFound;
    }
    return null;
  }
}
