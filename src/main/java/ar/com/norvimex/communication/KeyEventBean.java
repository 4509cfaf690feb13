/*
 * Turns a fixed set of text labels into AWT key settings: a modifier mask, a key code and a key
 * char. Callers read or overwrite them through plain getters and setters. The label constructor
 * starts from undefined values and overwrites them only when the label matches. Only SHIFT_TAB
 * sets a modifier, and no label sets a char.
 */
package ar.com.norvimex.communication;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.apache.log4j.Logger;

public class KeyEventBean {

	 private static Logger logger = Logger.getLogger(KeyEventBean.class);
	 
	 /**
	  * These labels are public and not final, so reassigning one changes which text the label
	  * constructor accepts.
	  */
	 public static String KEB_BACKSPACE = "BACKSPACE";
	 public static String KEB_ENTER = "ENTER";
	 public static String KEB_TAB = "TAB";
	 public static String KEB_SHIFT_TAB = "SHIFT_TAB";
	 public static String KEB_LEFT_ARROW = "LEFT_ARROW";
	 public static String KEB_RIGHT_ARROW = "RIGHT_ARROW";
	 public static String KEB_HOME = "HOME";
	 public static String KEB_END = "END";
	 public static String KEB_DELETE = "DELETE";
	 
	 private int modifier;
	 private int keyCode;
	 private char keyChar;
	 
	 public KeyEventBean(){
		 // VK_UNDEFINED (0) serves as "no modifier" and "no key", and '\0' as "no char".
		 this.modifier = KeyEvent.VK_UNDEFINED;
		 this.keyCode = KeyEvent.VK_UNDEFINED;
		 this.keyChar = '\0';
	 }
	 
	 public KeyEventBean(String _label){
		 this.modifier = KeyEvent.VK_UNDEFINED;
		 this.keyCode = KeyEvent.VK_UNDEFINED;
		 this.keyChar = '\0';
		 
		 // Matching is exact and case sensitive. A null label throws NullPointerException here.
		 if (_label.equals(KEB_BACKSPACE)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_BACK_SPACE;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_ENTER)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_ENTER;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_TAB)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_TAB;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_SHIFT_TAB)){
			 // SHIFT_DOWN_MASK is the extended modifier mask, so this label means Tab pressed with
			 // Shift held.
			 modifier = InputEvent.SHIFT_DOWN_MASK;
			 keyCode = KeyEvent.VK_TAB;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_LEFT_ARROW)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_LEFT;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_RIGHT_ARROW)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_RIGHT;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_HOME)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_HOME;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_END)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_END;
			 keyChar = '\0';
		 }else if (_label.equals(KEB_DELETE)){
			 modifier = KeyEvent.VK_UNDEFINED;
			 keyCode = KeyEvent.VK_DELETE;
			 keyChar = '\0';
		 }else{
			 // An unknown label is only logged at info level, and the bean keeps the undefined
			 // defaults set above.
			 logger.info("No se ha encontrado la funci\ufffdn solicitada para el KeyEvent");
		 }
	 }
	 
	 /**
	  * @return keyChar.
	  */
	 public char getKeyChar() {
		 return keyChar;
	 }

	 /**
	  * @param keyChar keyChar a establecer.
	  */
	 public void setKeyChar(char keyChar) {
	     this.keyChar = keyChar;
	 }

	 /**
	  * @return keyCode.
	  */
	 public int getKeyCode() {
	     return keyCode;
	 }

	 /**
	  * @param keyCode keyCode a establecer.
	  */
	 public void setKeyCode(int keyCode) {
	     this.keyCode = keyCode;
	 }

	 /**
	  * @return modifier.
	  */
	 public int getModifier() {
	     return modifier;
	 }

	 /**
	  * @param modifier modifier a establecer.
	  */
	 public void setModifier(int modifier) {
	     this.modifier = modifier;
	 }

}
