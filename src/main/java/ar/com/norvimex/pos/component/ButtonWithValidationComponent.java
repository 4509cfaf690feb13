/*
 * A button that, when pressed, either runs the base button action or turns its configured key
 * sequence into form dispatches or simulated keystrokes. On a Screen in virtual keyboard mode,
 * actionPerformed first looks for a form with an editable validated input, which also receives the
 * dispatched keys. Any non-null id other than RETURN then goes to the base class, and POSITION
 * also moves the Screen to a corner. The button reaches its form through formRef, and it joins
 * that form's focus traversal only if setFormIncluded(true) was called before setFormRef.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.compatibility.KeyboardListener;
import ar.com.norvimex.pos.compatibility.Robot;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ButtonWithValidationComponent extends ButtonComponent {
	
	private static final long serialVersionUID = 1L;
	 
	/**
	 * Listener from KeyboardListener.getInstance(); its map translates sequence codes into POS key
	 * codes, where 0 means the code is not mapped.
	 */
	private KeyboardListener keybListener = null;
	/**
	 * Used to simulate key presses for sequence codes that the listener map does not translate.
	 */
	private Robot simulator = null;
	 
    //Flag para indicar si está contenido en el form
    private boolean formIncluded = false;
    //Referencia al form
    private FormComponent formRef = null;
    
    


	public ButtonWithValidationComponent() {
		super();
		keybListener = KeyboardListener.getInstance();
        simulator = Robot.getInstance();
	}

	/**
	 * Passes the map type to the listener obtained in the constructor; nothing happens if that
	 * listener is null.
	 */
	public void setMap(int _maptype) {
		if (keybListener != null)
			keybListener.setMap(_maptype);
	}
    
	public void actionPerformed(ActionEvent _actionEvent) {
		
		boolean isVirtualKey = false;
		// Filled only in virtual keyboard mode, with the first form among the children of the last
		// focused component that holds an editable InputTextWithValidationComponent; it receives a
		// second dispatch below.
		FormComponent formComponentTmp = null;

		// Chequea estar en un Screen
		if (this.getParent() instanceof Screen) {

			// Procesa si es Teclado Virtual
			Screen component = (Screen)this.getParent();
			isVirtualKey = component.isVirtualKeyboard;			 						
			
			List componentsOnFocus = this.bridge.getComponentsOnFocus();
			if (isVirtualKey && componentsOnFocus != null && componentsOnFocus.size() > 0) {
				// Only the last entry of the focus list is searched.
				Component component1 = (Component)this.bridge.getComponentsOnFocus().get(componentsOnFocus.size() - 1);           						
				
				// Recorre los elementos buscando FormComponent								
				for (int i = 0 ; i < component1.getChilds().size() ; i++ ) {
					// Verifica la referencia								
					if (component1.getChilds().get(i) instanceof FormComponent) {
						FormComponent formComponentLocal = (FormComponent)component1.getChilds().get(i);
						boolean isFrameEditable = false;
						
						// Recorre los elementos buscando si tiene un InputTextWithValidationComponent editable
						for (int j = 0; j < formComponentLocal.getChilds().size(); j++) {
							Component componentForm = (Component)formComponentLocal.getChilds().get(j);
							if ((componentForm instanceof InputTextWithValidationComponent) && 
								(((InputTextWithValidationComponent)componentForm).isEditable())) {
								formComponentTmp = formComponentLocal;
								isFrameEditable = true;
								break;								
							}																		
						}
						// The inner break only leaves the child loop; this one stops the search at
						// the first matching form.
						if (isFrameEditable)
							break;
					}																
				}
			}  			
		}
		
		// Si el componente no está contenido en el form
		if (!this.isFormIncluded()) {
			// A button outside a form hands focus back to the previous component in traversal
			// order, so the press does not leave focus on the button.
			this.getButton().transferFocusBackward();
		}
			
			
		// Any non-null id except RETURN ends here after the base action; only a null id or RETURN
		// reaches the key sequence handling below, which needs getKeySequence() to be non-null.
		if (this.idString != null && !this.idString.equals("RETURN")) {
			
			// Verifica POSITION
			if (this.idString.equals("POSITION") && this.getKeySequence() != null) {
				
				// The first element's data names the corner; the Screen and the glass panel are
				// moved to the same point.
				String positionVK = this.getKeySequence()[0].getData();
				if (this.getParent() instanceof Screen)
				{  
					Screen component = (Screen)this.getParent();
					
					if (positionVK.equals("LEFT_UP")) {
						component.setLocation(0,0);
						this.bridge.getGlassPanel().setLocation(0,0);
					} 
					else if (positionVK.equals("LEFT_DOWN")) {
						component.setLocation(0,this.bridge.getHeight()-component.getHeight());
						this.bridge.getGlassPanel().setLocation(0, this.bridge.getHeight()-component.getHeight());
						
					} 
					else if (positionVK.equals("RIGHT_UP")) {
						component.setLocation((this.bridge.getWidth()-component.getWidth()), 0);
						this.bridge.getGlassPanel().setLocation((this.bridge.getWidth()-component.getWidth()),0);
					} 
					else if (positionVK.equals("RIGHT_DOWN")) {
						// Example: a bridge of 800x600 and a Screen of 300x200 give (500, 400) for
						// RIGHT_DOWN.
						component.setLocation((this.bridge.getWidth()-component.getWidth()), this.bridge.getHeight()-component.getHeight());
						this.bridge.getGlassPanel().setLocation((this.bridge.getWidth()-component.getWidth()),this.bridge.getHeight()-component.getHeight());
					}					
				}
			} 

			super.actionPerformed(_actionEvent);
			return;
		}
			
        int _seqSize = getKeySequence().length;
        int _beginCode;
        int _endCode;
        String _beginData;
        String _endData;                
        
        int _keyCode;

        switch (_seqSize) {
        
        // Utiliza secuencia para enviar datos a teclado
        // Secuencia con un valor
        case 1:
				// A non-zero result is a mapped special key and is dispatched to forms; zero falls
				// back to simulated typing of the data.
				_endCode = keybListener.getMap().getPOSKey(getKeySequence () [0].getCode());
				_endData = getKeySequence()[0].getData();

				// Codigo de teclas especiales mapeado
				if (_endCode != 0){
				
					// Si tiene referencia al form
					if (this.formRef != null) {
						boolean isTecladoVirtual = false;						
						// Si el nombre es NUMERIC_FORM o BTNS_FORM
						if (this.formRef.nameString != null && (this.formRef.nameString.equals("NUMERIC_FORM") || this.formRef.nameString.equals("BTNS_FORM"))) {
							isTecladoVirtual = true;
						}
						
						if (!isTecladoVirtual) {
							this.formRef.dispatchForm(0, null, _endCode,
								_endData);
						}	
					
						// Si no es nulo
						if (formComponentTmp != null) {
							formComponentTmp.dispatchForm(0, null, _endCode,
								_endData);
						}	
						
					}
				} else { // Tecla no mapeada: se simula por teclado
					// Empty data presses nothing, not even END.
					if (!_endData.equals("")){

						_endData = _endData.toUpperCase();
						// END is pressed before any typed data, whatever that data is.
						simulator.keyPress(KeyEvent.VK_END);
						
						// Extrae _keyCode de secuencia no mapeada
						_keyCode = 0;
						
						// Data starting with a backslash is one named key, e.g. \ENTER gives
						// VK_ENTER; an unknown name gives 0, so only END is pressed.
						if (_endData.charAt(0) ==  '\\') {
							_keyCode = this.getKeyCode(_endData);
							
							if (_keyCode != 0)
								simulator.keyPress (_keyCode);
								
						} else {
							// letras
							for (int i=0 ; i<_endData.length () ; i++) {
								// Utiliza SHIFT para mayúsculas
									simulator.keyPress(KeyEvent.VK_SHIFT);

								// Si es número libera el shift
								if(StringUtils.isNumeric(String.valueOf(_endData.charAt(i))))
									simulator.keyRelease(KeyEvent.VK_SHIFT);

								// Si no es Alfanumerico libera el SHIFT
								if (!StringUtils.isAlphanumericSpace(String.valueOf(_endData.charAt (i))))
									simulator.keyRelease(KeyEvent.VK_SHIFT);
									
								// Se envian todos los caracteres tal cual vienen en _endData
								_keyCode = this.getKeyCode(String.valueOf(_endData.charAt(i)));
								// Example for "A1": 'A' keeps SHIFT held and presses code 65; '1'
								// is numeric, so SHIFT is released before code 49. The char values
								// of uppercase letters and digits equal their VK codes, which is
								// why the data was uppercased.
								if (_keyCode != 0)
									simulator.keyPress (_keyCode);
								
								// SHIFT is released after each character, so the next one starts
								// with it up.
								simulator.keyRelease(KeyEvent.VK_SHIFT);
							}
						}
					} 					
				}
			
            break;
		// Secuencia con dos valores	
		case 2:

			// Both codes must be mapped; if either is unmapped nothing happens, and there is no
			// simulated typing in this case.
			_beginCode = keybListener.getMap().getPOSKey(getKeySequence()[0].getCode());
			_beginData = getKeySequence()[0].getData();
			_endCode = keybListener.getMap().getPOSKey(getKeySequence()[1].getCode());
			_endData = getKeySequence()[1].getData();
			
			// Codigo de teclas especiales mapeado
			if (_beginCode != 0 && _endCode != 0){
			
				// Si tiene referencia al form
				if (this.formRef != null) {
					// formRef gets the begin and end pair without the form name check used above,
					// while the editable form gets only the end pair, with begin 0 and null data.
					this.formRef.dispatchForm(_beginCode, _beginData, _endCode,
						_endData);
						
					// Si no es nulo
					if (formComponentTmp != null) {
						formComponentTmp.dispatchForm(0, null, _endCode,
							_endData);
					}
				}
			}
			
        default:
            break;
        }
    
	}

	/**
	 * A single character gives its char value; a backslash followed by one of these names, in any
	 * case, gives the matching VK constant (\+ gives the keypad VK_ADD); anything else gives 0,
	 * which callers treat as no key to press. Empty data fails at charAt(0), so callers check for
	 * emptiness first.
	 */
	private int getKeyCode(String _keyData) {
	
		if (_keyData.length() == 1) {
			return ((int)_keyData.charAt(0));		
		}
		
		if (_keyData.charAt(0) ==  '\\') {
			if (_keyData.substring(1).toUpperCase().equals("ENTER")) {
				return KeyEvent.VK_ENTER;
			} else if (_keyData.substring(1).toUpperCase().equals("TAB")) {
				return KeyEvent.VK_TAB;
			} else if (_keyData.substring(1).toUpperCase().equals("BACKSPACE")) {
				return KeyEvent.VK_BACK_SPACE;
			} else if (_keyData.substring(1).toUpperCase().equals("SPACE")) {
				return KeyEvent.VK_SPACE;
			} else if (_keyData.substring(1).toUpperCase().equals("ESCAPE")) {
				return KeyEvent.VK_ESCAPE;
			} else if (_keyData.substring(1).toUpperCase().equals("+")) {
				return KeyEvent.VK_ADD;
			} else if (_keyData.substring(1).toUpperCase().equals("-")) {
				return KeyEvent.VK_SUBTRACT;
			} else if (_keyData.substring(1).toUpperCase().equals("*")) {
				return KeyEvent.VK_MULTIPLY;
			} else if (_keyData.substring(1).toUpperCase().equals("/")) {
				return KeyEvent.VK_DIVIDE;
			} else if (_keyData.substring(1).toUpperCase().equals("F1")) {
				return KeyEvent.VK_F1;
			} else if (_keyData.substring(1).toUpperCase().equals("F2")) {
				return KeyEvent.VK_F2;
			} else if (_keyData.substring(1).toUpperCase().equals("F3")) {
				return KeyEvent.VK_F3;
			} else if (_keyData.substring(1).toUpperCase().equals("F4")) {
				return KeyEvent.VK_F4;
			} else if (_keyData.substring(1).toUpperCase().equals("F5")) {
				return KeyEvent.VK_F5;
			} else if (_keyData.substring(1).toUpperCase().equals("F6")) {
				return KeyEvent.VK_F6;
			} else if (_keyData.substring(1).toUpperCase().equals("F7")) {
				return KeyEvent.VK_F7;
			} else if (_keyData.substring(1).toUpperCase().equals("F8")) {
				return KeyEvent.VK_F8;
			} else if (_keyData.substring(1).toUpperCase().equals("F9")) {
				return KeyEvent.VK_F9;
			} else if (_keyData.substring(1).toUpperCase().equals("F10")) {
				return KeyEvent.VK_F10;
			} else if (_keyData.substring(1).toUpperCase().equals("F11")) {
				return KeyEvent.VK_F11;
			} else if (_keyData.substring(1).toUpperCase().equals("F12")) {
				return KeyEvent.VK_F12;
			}	
		}
		
		return 0;
		 
	}


	/**
	 * @return Returns the formIncluded.
	 */
	public boolean isFormIncluded () {
		return this.formIncluded;
	}
	/**
	 * @param formIncluded The formIncluded to set.
	 */
	public void setFormIncluded (boolean formIncluded) {
		this.formIncluded = formIncluded;
	}
	/**
	 * @return Returns the formRef.
	 */
	public FormComponent getFormRef () {
		return this.formRef;
	}
	/**
	 * @param _formRef The formRef to set.
	 */
	public void setFormRef (FormComponent _formRef) {
		// The button joins the form's focus traversal only when formIncluded is already true, so
		// setFormIncluded(true) must come first; setting the flag afterwards does not add it.
		this.formRef = _formRef;
		if (this.formRef != null && this.isFormIncluded()) {									
			this.formRef.getCustomFocusTraversalPolicy().addComponent(this.getButton());
		}
	}
}
