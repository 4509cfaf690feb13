/*
 * Extends the check box so its keys drive an owning FormComponent instead of the shared
 * KeyboardListener. Keys with a non-zero POS code are dispatched to the form, and other keys edit
 * the form's option buffer. Focusing a grouped box checks it. setFormRef links the form and adds
 * the inner box to the form's focus traversal policy; until then key presses do nothing.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.compatibility.KeyboardListener;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.commons.lang.StringUtils;

public class CheckBoxWithValidationComponent extends CheckBoxComponent implements KeyListener,FocusListener {
    
    private static final long serialVersionUID = 1L;
    
    private KeyboardListener keybListener = null;
    private FormComponent formRef = null;

    public CheckBoxWithValidationComponent() {
        keybListener = KeyboardListener.getInstance();
        // Detaches the listener that getCheckBox attached, so the shared listener no longer sees
        // this box's keys.
        getCheckBox().removeKeyListener(keybListener);
        getCheckBox().addKeyListener(this);
        getCheckBox().addFocusListener(this);
    }

    public void actionPerformed(ActionEvent _actionEvent) {
         super.actionPerformed(_actionEvent);
    }
    
    /**
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent fe) {
        // Checking on focus lets moving focus through a group select each member in turn,
        // unchecking the others when icons are set.
        if (this.groupId != null )	
        	this.setChecked(true);
    }
    
    /**
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent fe) {
    }
            
    /**
     * Traduce la tecla oprimida a su codigo POS y la despacha al formulario;
     * si no es tecla POS, edita el dato de opcion del formulario.
     */
    public void keyPressed(KeyEvent keyEv) {
        // A zero result means the key has no POS mapping.
        int _motorKey = keybListener.getMap().getPOSKey(keyEv.getKeyCode());
        if( _motorKey != 0) {
            if(this.formRef != null) {
                formRef.dispatchForm(0,null, _motorKey, null);
            }
        } else if (this.formRef != null) {
            switch (keyEv.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                // Backspace and Delete both replace the whole buffer with an empty one rather than
                // removing one character.
                formRef.setOptionData(new StringBuffer());
                break;
            case KeyEvent.VK_DELETE:
                formRef.setOptionData(new StringBuffer());
                break;
            default:
                // Only letters, digits and spaces are appended; e.g. typing a after 12 gives 12a,
                // while a hyphen is ignored.
                if (StringUtils.isAlphanumericSpace(String.valueOf(keyEv.getKeyChar()))) {
                    formRef.getOptionData().append(keyEv.getKeyChar());
                }
            }
        }
    }
    
    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent keyEv) {
    }
    
    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent keyEv) {
    }

    /**
     * @return the formRef
     */
    public FormComponent getFormRef() {
        return this.formRef;
    }
    
    /**
     * @param formRef the formRef to set
     */
    public void setFormRef(FormComponent formRef) {
        this.formRef = formRef;
        if(formRef != null) {
            this.formRef.getCustomFocusTraversalPolicy().addComponent(this.getCheckBox());    
        }
    }
}
