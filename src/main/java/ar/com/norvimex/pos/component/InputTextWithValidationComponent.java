/*
 * Extends the input field for use in forms by translating key codes through the KeyboardListener
 * map into POS keys. A POS key is either passed to the owning FormComponent via dispatchForm or,
 * when there is no form, sent at once as a ButtonOutputMessage carrying the key and the current
 * text. On focus the whole text is selected and the field is recorded as the form's last focused
 * component. setFormRef links the field into the form's traversal policy, and keyTyped consumes
 * the character that follows a handled POS key.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.compatibility.Robot;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.plaf.basic.BasicTextUI;

/**
 * </p><p>Title: Synthesis POS</p>
 * </p><p>Description: Componente InputText con validación de campos </p>
 *
 */

public class InputTextWithValidationComponent extends InputTextComponent implements FocusListener {
    
	private static final long serialVersionUID = 1L;
	/**
	 * Instance returned by KeyboardListener.getInstance(), used here for its key map rather than
	 * as a listener.
	 */
	private KeyboardListener keybListener = null;
    /**
     * Set when keyPressed handled a POS key, so keyTyped consumes the matching typed character;
     * cleared there.
     */
    private boolean consumeEnabled=false;
    private FormComponent formRef = null;
    
    public InputTextWithValidationComponent() {
        super();
        keybListener= KeyboardListener.getInstance();
        // The base field added this listener; removing it leaves key translation to this class's
        // keyPressed.
        getInputText().removeKeyListener(keybListener);
        getInputText().addFocusListener(this);
        getInputText().addFocusListener(Robot.getInstance());
    }
    /**
     * Interfaz FocusListener
     */
    public void focusGained (FocusEvent e) {
        //Ponemos todo el texto del textfield seleccionado
        getInputText().setHighlighter(new BasicTextUI.BasicHighlighter());
        // A highlighter is installed again because initializeComponent may have removed it;
        // without one the selection would not show.
        getInputText().selectAll();
        if (formRef!=null) {
            formRef.getCustomFocusTraversalPolicy().setLastComponent(e.getComponent());
        }
    }
  public void focusLost(FocusEvent e) {

  }

  public void keyPressed(KeyEvent e) {
    boolean isVirtualKey = false;
    FormComponent formComponentTmp = null;

    // With a virtual keyboard on a Screen, find the first form under the most recently focused
    // component that holds an editable validating field; that form also receives the key below.
    // bridge must be set for this path.
    if (getParent() instanceof Screen) {
        Screen component = (Screen) getParent();
        isVirtualKey = component.isVirtualKeyboard;
        List componentsOnFocus = this.bridge.getComponentsOnFocus();
        if (isVirtualKey) {
            if (componentsOnFocus != null && componentsOnFocus.size() > 0) {
                Component component1 = (Component) this.bridge.getComponentsOnFocus().get(componentsOnFocus.size() -1);
                for (int i = 0; i < component1.getChilds().size(); i++) {
                    if ( component1.getChilds().get(i) instanceof FormComponent) {
                        FormComponent formComponentLocal = (FormComponent) component1.getChilds().get(i);
                        boolean isFrameEditable = false;
                        for (int j = 0; j < formComponentLocal.getChilds().size(); j++) {
                            Component componentForm = (Component) formComponentLocal.getChilds().get(j);
                            if (componentForm instanceof InputTextWithValidationComponent) {
                                if (((InputTextWithValidationComponent) componentForm).isEditable()) {
                                    formComponentTmp = formComponentLocal;
                                    isFrameEditable = true;
                                    break;
                                }
                            }
                        }
                        if (isFrameEditable) {
                            break;
                        }
                    }
                }
            }
        }
    }
    // Same toggle as the base class: the first of the two deliveries of a press does the work, and
    // the second resets it.
    if(!prevState){
      prevState = true;
      consumeEnabled=false;
      
      //Consulto que tecla del motor de POS fue presionada
      int _motorKey = keybListener.getMap().getPOSKey(e.getKeyCode());
      
      // 0 means the key code has no POS key in the current map; such keys are left to the field.
      if(_motorKey!=0) { //Si es una tecla POS veo que hacer con ella
        if (formRef!=null) { //Si estoy en un formulario
          
                     
          boolean isTecladoVirtual = false;
          if (formRef.nameString != null) {
              // Forms with these names are not dispatched to here; in that case the key reaches a
              // form only through formComponentTmp.
              if(formRef.nameString.equals("NUMERIC_FORM") || formRef.nameString.equals("BTNS_FORM")){
                  isTecladoVirtual = true;
              }
          }
          
          if(!isTecladoVirtual){
              formRef.dispatchForm(0,null,_motorKey,null);
          }
          // Dispatched independently of the formRef branch above.
          if (formComponentTmp != null){
              formComponentTmp.dispatchForm(0,null,_motorKey,null);
          }
          
          
          
        } else {  //Si no estoy en un formulario se envía el mensaje del gettext inmediatamente
                // The code is the POS key, and the data is the field's current text.
                ButtonOutputMessage _buttonOutputMessage = new ButtonOutputMessage();
                KeySequence _seq[] = new KeySequence[1];
                _seq[0] = new KeySequence();
                _buttonOutputMessage.setId(idString);
                _buttonOutputMessage.setComponentString(getNameString());
                _buttonOutputMessage.setProducerString(getProducerString());
                _seq[0].setCode(_motorKey);
                _seq[0].setData(getText()); //setea el gettext del inputText
                _buttonOutputMessage.setKeySequence(_seq);
                outputEventDispatcher.sendMessage(_buttonOutputMessage);
                
        }
        // Also makes keyTyped consume the next typed event, so the key's character is not
        // inserted.
        consumeEnabled=true;
      }  
      return ;
        
    }
    prevState = false;
  }
  public void setMap(int _maptype) {
  //	Setea el tipo de caso de  mapa que se va a usar para traducir las teclas.
    if (keybListener!=null) {
      // Changes the map on keybListener, the instance whose map keyPressed reads.
      keybListener.setMap(_maptype);
    }
  }
  public void keyTyped(KeyEvent e) {
    //en este metodo se consume the event si el key event fue consumido en keypressed
    if (consumeEnabled) {
        e.consume();
        consumeEnabled=false;
        return;
    }
  }
  public void keyReleased(KeyEvent e) {
  }

  public FormComponent getFormRef() {
    return formRef;
  }

  public void setFormRef(FormComponent _formRef) {
    formRef = _formRef;

    if(formRef != null) {
        // Adds the field to the form's focus traversal order; passing null only clears the link.
        formRef.getCustomFocusTraversalPolicy().addComponent(getInputText());      
    }
  }
}
