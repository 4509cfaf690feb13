/*
 * Password field that turns mapped POS keys into form commands instead of text. Each keyPressed
 * looks the key code up in the keyboard listener's map; a nonzero POS key is sent to the linked
 * form through dispatchForm, and the matching keyTyped event is then consumed so no character
 * reaches the field. Gaining focus selects the whole text and records the field in the form's
 * focus traversal policy.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.compatibility.Robot;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

/**
 * Campo de contraseña que envía al formulario las teclas mapeadas del POS.
 */
public class PasswordTextWithValidationComponent extends PasswordTextComponent implements FocusListener {

private static final long serialVersionUID = 1L;

private KeyboardListener keybListener = null;
private boolean consumeEnabled = false;
private FormComponent formRef = null;

/**
 * Constructor de PasswordTextWithValidationComponent.
 */
public PasswordTextWithValidationComponent() {
	super();
    keybListener = KeyboardListener.getInstance();
    	
    // The parent registered the shared keyboard listener on the field; removing it leaves key
    // handling to this class's overrides, which the parent also registered.
    getInputText().removeKeyListener(keybListener);
    getInputText().addFocusListener(this);
    getInputText().addFocusListener(Robot.getInstance());
}

/* (non-Javadoc)
 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
 */
public void focusGained(FocusEvent e) {
    // A highlighter is needed for selectAll to show; initializeComponent in the parent sets it to
    // null.
    getInputText().setHighlighter( new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter()); // seleccionar todo el texto
    getInputText().selectAll();
    if (formRef != null) {
        formRef.getCustomFocusTraversalPolicy().setLastComponent(e.getComponent());
    }
}

/* (non-Javadoc)
 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
 */
public void focusLost(FocusEvent e) {}



/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
 */
public void keyPressed(KeyEvent e) {
        
    consumeEnabled = false;
    int _motorKey = keybListener.getMap().getPOSKey(e.getKeyCode());
    if (_motorKey != 0) {
        if (formRef != null) {
            formRef.dispatchForm(0,null,_motorKey,null);
        }
        // Flags the next keyTyped for consumption, even when no form is linked.
        consumeEnabled = true;     
    }

}

/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
 */
public void keyTyped(KeyEvent e) {
    if (consumeEnabled) {
        e.consume(); 
        consumeEnabled = false;
        return;
    }


}

/* (non-Javadoc)
 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
 */
public void keyReleased(KeyEvent e) {
	
}

/**
 * Geter FormComponent.
 * 
 * @return Valor de FormComponent.
 */
public FormComponent getFormRef() {
    return formRef;
}


/**
 * Set FormComponent.
 * 
 * @param _formRef El valor para setear.
 *  
 */
public void setFormRef(FormComponent _formRef) {
    formRef = _formRef;
    if (formRef != null) {
        // Adds the field to the form's focus order; a null form only clears the reference.
        formRef.getCustomFocusTraversalPolicy().addComponent(getInputText());
    }
}

}
