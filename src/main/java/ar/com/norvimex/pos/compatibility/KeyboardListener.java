package ar.com.norvimex.pos.compatibility;

import ar.com.norvimex.pos.component.CheckBoxWithValidationComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.FormComponent;
import ar.com.norvimex.pos.component.InputTextWithValidationComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.PasswordTextWithValidationComponent;
import ar.com.norvimex.pos.component.TableWithValidationComponent;
import ar.com.norvimex.pos.component.TableWithValidationRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Esta clase se encarga de convertir los valores del teclado a valores POS y de reenviarlos a la suite.
 */
public class KeyboardListener implements KeyListener {
	
	
static Logger logger = Logger.getLogger(KeyboardListener.class);
	
	/** Instancia única. */
	private static KeyboardListener instance = new KeyboardListener ();
	
	/** Receptor de las secuencias de teclas. */	
	private IKeyboardListener suiteKBReference = null;
	
	/** Receptor de los datos del MSR. */	
	private IMSRListener suiteMSRReference = null;
	
	/**
	 * Must be set through setMap or getMap before any key arrives, since keyPressed uses it
	 * directly.
	 */
	private KeyMap map;
	private boolean directCommunication = true; // Si es false, las teclas no se reenvían a la suite
	
	// variables para procesamiento del MSR
	private boolean incomingDeviceData = false;
	/**
	 * Buffers a swipe from its '%' up to and including the closing newline.
	 */
	private String _input = "";
	
	/** El modo Alfaentry de los teclados */
	private boolean alphaEntryMode = false;
	
	private KeyboardListener(){
	    super();
	}
	
	public static KeyboardListener getInstance(){
		return instance; 
	}
	
	private void processDeviceData(String _data){
		
		try {
			Map _parameters = new HashMap();
			// Track 1 is the text between the first '%' and the first "?;", and track 2 runs up to
			// the last '?'. For example, "%ABC?;123?\n" gives "ABC" and "123".
			byte[] _current = _data.substring(_data.indexOf('%') + 1, _data.indexOf("?;")).getBytes();
			_parameters.put("MSR_Track1", _current);
			_current = _data.substring(_data.indexOf("?;") + 2, _data.lastIndexOf("?")).getBytes();
			_parameters.put("MSR_Track2", _current);
			// Track 3 is always null here.
			_parameters.put("MSR_Track3", null);			
			if(suiteMSRReference != null) suiteMSRReference.receiveKeyDataFromMSR(_parameters);
		} catch(StringIndexOutOfBoundsException e){
			// Missing delimiters throw here; the swipe is logged and discarded and nothing is
			// sent.
			logger.fatal("Error procesando ingreso de MSR emulado.\nVerifique el idioma de su teclado: United States");
		}
	}
	
	public void keyPressed(KeyEvent e) {
		
		/* Verificación del bolsón de la tarjeta de crédito */
		if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_STANDARD){
			if(e.getKeyChar() == '%') incomingDeviceData = true;
			
			if(incomingDeviceData){
				_input += e.getKeyChar();
				if(e.getKeyChar() == '\n'){
					incomingDeviceData = false;
					processDeviceData(_input);
					_input = "";
				}
				// Swipe characters are consumed here and never mapped as key presses.
				return;
			}
		}
		
		// Cuando se procesan datos obtenidos desde un
		// dispositivo scanner/MSR, habrá una parte de info con '%' y '?'
		// Para evitar colisiones entre esa información y las funcionalidades 
		// del sistema que capturen el input (habitualmente las réplicas de componentes),
		// se suspende el procesamiento de los eventos aquí.
		if(incomingDeviceData) return;
		
		boolean pass = false;
		Component comp = (Component)e.getSource();
		if(comp != null){
			
			// The event source is the inner widget, and its parent is the validating component
			// that owns the form reference.
			Container bridgeComp = comp.getParent();
			if(bridgeComp != null){
				
				FormComponent formRef = null;
				
				if(bridgeComp instanceof InputTextWithValidationComponent){
					formRef = ((InputTextWithValidationComponent)bridgeComp).getFormRef();
				}
				else if(bridgeComp instanceof PasswordTextWithValidationComponent){
					formRef = ((PasswordTextWithValidationComponent)bridgeComp).getFormRef();
				}
				else if(bridgeComp instanceof ComboBoxWithValidationComponent){
					formRef = ((ComboBoxWithValidationComponent)bridgeComp).getFormRef();
				}
				else if(bridgeComp instanceof JTableComponent){
					formRef = ((JTableComponent)bridgeComp).getFormRef();
				}
				else if(bridgeComp instanceof TableWithValidationComponent){
					formRef = ((TableWithValidationComponent)bridgeComp).getFormRef();
				}
				else if(bridgeComp instanceof TableWithValidationRenderer){
					// The renderer's table component must be a TableWithValidationComponent, or
					// this cast fails.
					TableWithValidationComponent tblWithValid = (TableWithValidationComponent) ((TableWithValidationRenderer)bridgeComp).getTableComponent();
					formRef = tblWithValid.getFormRef();
				}
				else if(bridgeComp instanceof CheckBoxWithValidationComponent){
					formRef = ((CheckBoxWithValidationComponent)bridgeComp).getFormRef();
				}
				
				if(formRef != null) pass = true;
			}
		}
		// Keys typed into a field bound to a form are left to that form and not forwarded.
		if(pass) return;
		logger.debug("Se ha presionado la tecla: " + e.getKeyChar() + " (ASCII: " + ((int) e.getKeyChar()) + ")");
		if(suiteKBReference != null && isDirectCommunication()){
			int keyValue = 0;
			int posKey = 0;
			String posData = "";
			if(alphaEntryMode){
				// In alpha mode only non-alphanumeric keys go through the key map.
				if (!Character.isLetterOrDigit((e.getKeyChar()))){
					if(e.getKeyChar() == KeyEvent.CHAR_UNDEFINED){
						// Keys without a character are offset by 1000 so they cannot clash with
						// character codes; for example, F1 (key code 112) becomes 1112.
						keyValue = 1000 + e.getKeyCode();
					} else {
						keyValue = (int) e.getKeyChar();
					}
					posKey = map.getPOSKey(keyValue);
				}
				//Las letras y números que están en alpha, se envían como char en KeySequence
				if (posKey == 0 && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
					posData = Character.toString(e.getKeyChar());
				}
			} else {
				if(e.getKeyChar() == KeyEvent.CHAR_UNDEFINED){
					keyValue = 1000 + e.getKeyCode();
				} else {
					keyValue = (int) e.getKeyChar();
				}
				//Todo lo que no esta en modo alpha, hay que mandarle la key, no el char
				posKey = map.getPOSKey(keyValue);
			}
			// A key with neither a mapping nor a character is not sent.
			if (posKey != 0 || !posData.equals("")) {
				KeySequence[] _keySequence = new KeySequence[1];
				_keySequence[0] = new KeySequence(posKey,posData);				
				suiteKBReference.receiveKeySequence(_keySequence);
			}			
		}
	}	
	
	/**
	 * Takes an already computed map key and skips the alpha and character handling; unmapped
	 * values are dropped.
	 */
	public void keyPressed(int keyValue) {
		if(suiteKBReference != null && isDirectCommunication()){
			int posKey = map.getPOSKey(keyValue);
			if(posKey != 0){
				KeySequence[] _keySequence = new KeySequence[1];
				_keySequence[0] = new KeySequence(posKey,"");
				suiteKBReference.receiveKeySequence(_keySequence);
			}
		}
	}
	
	public void keyReleased(KeyEvent e) {
		
	}
	
	public void keyTyped(KeyEvent e) {
		
	}

	public IKeyboardListener getSuiteKBReference() {
		return suiteKBReference;
	}

	public void setSuiteKBReference(IKeyboardListener suiteReference) {
		this.suiteKBReference = suiteReference;
	}

	public IMSRListener getSuiteMSRReference() {
		return suiteMSRReference;
	}

	public void setSuiteMSRReference(IMSRListener suiteMSRReference) {
		this.suiteMSRReference = suiteMSRReference;
	}

	public KeyMap getMap() {
		if(map == null)
			map = new KeyMap(2);
		return map;
	}

	public void setMap(int keySet) {
		this.map = new KeyMap(keySet);
	}
	
	public void setMap(String resource) {
		this.map = new KeyMap(resource);
	}
	
	public boolean isDirectCommunication() {
		return directCommunication;
	}

	public void setDirectCommunication(boolean directCommunication) {
		this.directCommunication = directCommunication;
	}
	
	public boolean isAlphaEntryMode() {
		return alphaEntryMode;
	}

	public void setAlphaEntryMode(boolean alphaEntryMode) {
		this.alphaEntryMode = alphaEntryMode;
	}
	
}
