/*
 * Turns keys arriving as virtual key codes into key events on whichever component last gained
 * focus, acting as the single focus listener that remembers that component. keyPress hands a key
 * first to a FunctionCode component, which decides whether it should be posted to the AWT event
 * queue; any other component goes through simulateKey. simulateKey posts navigation, function and
 * arithmetic keys as they are, and writes accepted characters straight into a text component's
 * content. After each such edit the new text is also copied into the matching editable component
 * of the screen on top of the Bridge's focus stack.
 */
package ar.com.norvimex.pos.compatibility;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.component.FunctionCode;
import ar.com.norvimex.pos.component.InputTextWithValidationComponent;
import ar.com.norvimex.pos.component.PasswordTextWithValidationComponent;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Simular el teclado agregando caracteres en el COMPONENTE.
 */
public class Robot extends FocusAdapter {

        private static Logger logger = Logger.getLogger(Robot.class);

        /**
         * Holds the single instance, created on the first getInstance call.
         */
        private static Robot robot = null;

        /**
         * Last component reported by focusGained; it stays null until a focus event reaches this
         * listener, and keyPress and keyRelease do nothing while it is null.
         */
        private Component source = null;

        /**
         * System event queue, captured once in the constructor and used by simulateKey for every
         * event it posts.
         */
        private EventQueue eq = null;

        /**
         * Supplies the focus stack and virtual screen used to mirror edited text; simulateKey and
         * isIOPLoacked dereference it, so setBridge must run before either is reached.
         */
        private Bridge bridge = null;

        private Robot() {
                eq = Toolkit.getDefaultToolkit().getSystemEventQueue();
        }

        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        public static Robot getInstance() {
                if (robot == null) {
			robot = new Robot();
		}

		return robot;
	}

	/**
	 * Guarda la última referencia al componente que ha recibido el foco.
	 */
        public void focusGained(FocusEvent e) {
                source = e.getComponent();
        }

        /**
         * Only the interfaces declared directly by the object's own runtime class are checked, so
         * an interface that reaches the class through a superclass or superinterface does not
         * match.
         */
        public static boolean implementsInterface(Object object, Class interf) {
                Class[] interfaces = object.getClass().getInterfaces();

                for (int i = 0; i < interfaces.length; i++) {
                        if (interf.equals(interfaces[i])) {
                                return true;
                        }
                }

                return false;
        }

	/**
	 * Envia un keyPressed al componente que tiene el foco.
 	 * Si el control implementa la intefaz <b>FunctionCode</b>,
 	 * entonces invoca al metodo <b>keyPressed</b> de dicho control; sino va generando
	 * el texto en el control.
	 */
        public synchronized void keyPress(int _VKey) {

                if (source != null) {

			// For a FunctionCode component, its keyPressed decides whether the key is posted; if
			// it returns false, nothing is posted and nothing is simulated.
			if (implementsInterface(source, FunctionCode.class)) {
                                if (((FunctionCode) source).keyPressed(_VKey)) {
                                        KeyEvent ke = null;

					// CARACTERES QUE NO GENERAN CARACTER !!!
                                        if ((_VKey == KeyEvent.VK_TAB) ||
                                                        (_VKey == KeyEvent.VK_BACK_SPACE) ||
                                                        (_VKey == KeyEvent.VK_MULTIPLY) ||
                                                        (_VKey == KeyEvent.VK_DIVIDE) ||
                                                        (_VKey == KeyEvent.VK_ADD) ||
                                                        (_VKey == KeyEvent.VK_SUBTRACT) ||
                                                        (_VKey == KeyEvent.VK_F1) ||
                                                        (_VKey == KeyEvent.VK_F2) ||
                                                        (_VKey == KeyEvent.VK_F3) ||
                                                        (_VKey == KeyEvent.VK_F4) ||
                                                        (_VKey == KeyEvent.VK_F5) ||
                                                        (_VKey == KeyEvent.VK_F6) ||
                                                        (_VKey == KeyEvent.VK_F7) ||
                                                        (_VKey == KeyEvent.VK_F8) ||
                                                        (_VKey == KeyEvent.VK_F9) ||
                                                        (_VKey == KeyEvent.VK_F10) ||
                                                        (_VKey == KeyEvent.VK_F11) ||
                                                        (_VKey == KeyEvent.VK_F12) ||
							(_VKey == KeyEvent.VK_ENTER) ||
                                                        (_VKey == KeyEvent.VK_UP) ||
                                                        (_VKey == KeyEvent.VK_DOWN) ||
                                                        (_VKey == KeyEvent.VK_LEFT) ||
                                                        (_VKey == KeyEvent.VK_RIGHT)) {
                                                // Keys in this list have no printable character, so
                                                // they are posted as KEY_PRESSED with their key code
                                                // kept, letting the component react to the key
                                                // itself.
                                                ke = new KeyEvent(source, KeyEvent.KEY_PRESSED,
                                                                System.currentTimeMillis(), 0, _VKey, (char) _VKey);
                                        } else {
                                                // Every other key becomes a KEY_TYPED event with an
                                                // undefined key code and the code cast to a
                                                // character; VK_A (65), for example, becomes 'A',
                                                // and VK_0 (48) becomes '0'.
                                                ke = new KeyEvent(source, KeyEvent.KEY_TYPED,
                                                                System.currentTimeMillis(), 0, 0, (char) _VKey);
                                        }

                                        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(ke);
                                        return;
                                }
			} else {
				// Components without FunctionCode get a KEY_PRESSED event that carries the code
				// both as key code and as character, and simulateKey decides how to deliver it.
				KeyEvent keyevent = new KeyEvent(source, KeyEvent.KEY_PRESSED,
					System.currentTimeMillis(), 0, _VKey, (char) _VKey);

				simulateKey(source, keyevent);
			}
                }

        }

	/**
	 * Routes the release through simulateKey, whose default branch drops releases of accepted
	 * characters on text components and posts every other release to the queue.
	 */
	public synchronized void keyRelease(int _VKey) {
		if (source != null) {
			KeyEvent keyevent = new KeyEvent(source, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, _VKey, (char) _VKey);

			simulateKey(source, keyevent);
		}
	}

        /**
         * Picks a delivery by key code: Tab, arrows, F1 to F12, Enter and the four keypad
         * operators are posted to the queue; other keys are filtered by character and either
         * edited into a text component or posted unchanged.
         */
        public void simulateKey(Component c, KeyEvent e) {
                
                logger.debug("JC:: :: e.getKeyCode(): " + e.getKeyCode());

		switch (e.getKeyCode()) {
			case KeyEvent.VK_TAB:
	       			    eq.postEvent(e);
                                // Besides posting the event itself, a matching Tab release is
                                // posted at once, so a Tab sent through keyPress reaches the queue
                                // as a full press and release pair.
                                KeyEvent keyevent = new
                                    KeyEvent(source, KeyEvent.KEY_RELEASED,
                                             System.currentTimeMillis(), 0,
                                             KeyEvent.VK_TAB, '\t');
                                eq.postEvent(keyevent);
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				// Casting an arrow code to a char gives a printable character (VK_LEFT is 37,
				// which is '%'), so the char is cleared to keep the event from standing for typed
				// text.
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
			    eq.postEvent(e);
			    break;
			case KeyEvent.VK_F1:
			case KeyEvent.VK_F2:
			case KeyEvent.VK_F3:
			case KeyEvent.VK_F4:
			case KeyEvent.VK_F5:
			case KeyEvent.VK_F6:
			case KeyEvent.VK_F7:
			case KeyEvent.VK_F8:
			case KeyEvent.VK_F9:
			case KeyEvent.VK_F10:
			case KeyEvent.VK_F11:
			case KeyEvent.VK_F12:
			case KeyEvent.VK_ENTER:
			    eq.postEvent(e);
			    break;
                        case KeyEvent.VK_MULTIPLY:
                            eq.postEvent(e);
                            break;
                        case KeyEvent.VK_DIVIDE:
                            eq.postEvent(e);
                            break;
                        case KeyEvent.VK_ADD:
                            eq.postEvent(e);
                            break;
                        case KeyEvent.VK_SUBTRACT:
                            eq.postEvent(e);
                            break;
			default:
                                logger.debug("JC:: :: e.getKeyChar(): " + e.getKeyChar());

                                // These two specific characters are remapped to '&' and '*' before
                                // the filter below, so they are treated like those symbols.
                                if (e.getKeyChar() == '\u0146') e.setKeyChar('&');
                                if (e.getKeyChar() == '\u0143') e.setKeyChar('*');

                                // Accepts only '.', '@', '-', '_', '&', '*', letters, digits,
                                // spaces, and Backspace by key code; any other character is posted
                                // to the queue as is.
                                if (('.' == e.getKeyChar()) ||
                                                ('@' == e.getKeyChar()) ||
                                        ('-' == e.getKeyChar()) ||
                                        ('_' == e.getKeyChar()) ||
                                        ('&' == e.getKeyChar()) ||
                                        ('*' == e.getKeyChar()) ||
                                        (StringUtils.isAlphanumericSpace(String.valueOf(e.getKeyChar()))) ||
                                        (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)) {

                                        // Accepted keys on a component that is not a text
                                        // component, and key releases, are dropped.
                                        if (c instanceof JTextComponent && e.getID() != KeyEvent.KEY_RELEASED) {
                                                JTextComponent comp = (JTextComponent)c;

                                                String text = comp.getText();
                                                int caretPosition = comp.getCaretPosition();

                                                // Builds the text with the character inserted at the
                                                // caret: "AB" with caret 1 and 'X' gives "A" + "X" +
                                                // "B" = "AXB", and the caret then moves to 2.
                                                String result = "";

                                                if (caretPosition > 0) {
                                                        result = text.substring(0, caretPosition);
                                                }
                                                
                                                result = result + e.getKeyChar();

                                                if (text.length() > caretPosition) {
                                                        result += text.substring(caretPosition, text.length());
                                                }

                                                // For Backspace the char before the caret is removed
                                                // from the original text. For example, "AB" with
                                                // caret 1 becomes "B".
                                                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                                                        // With the caret at 0 nothing precedes it, so cut is
                                                        // 0, the text stays the same and the caret stays at
                                                        // 0.
                                                        int cut = caretPosition > 0 ? 1 : 0;
                                                        result = text.substring(0, caretPosition - cut) + text.substring(caretPosition);
                                                        comp.setText(result);
                                                        comp.setCaretPosition(caretPosition - cut);
                                                } else {
                                                        comp.setText(result);
                                                        comp.setCaretPosition(caretPosition + 1);
                                                }
                                               
                                                // Mirroring happens only when the focus stack is not
                                                // empty; the last entry on it is taken as the screen
                                                // now shown.
                                                if (bridge.getComponentsOnFocus() != null && bridge.getComponentsOnFocus().size() > 0) {

							ar.com.norvimex.pos.component.Component compScreen = 
                                                                (ar.com.norvimex.pos.component.Component)
								bridge.getComponentsOnFocus().get(
								bridge.getComponentsOnFocus().size() - 1);

							// Collects that screen's editable input children, plus password
							// children that are both editable and visible, keeping the children's
							// order.
							List componentsEditables = new ArrayList();
                                                        List componentsEditablesVirtual = new ArrayList();

							for (int i=0; i < compScreen.getChilds().size(); i++) {
								ar.com.norvimex.pos.component.Component compEditable = 
								(ar.com.norvimex.pos.component.Component)compScreen.getChilds().get(i);
								if (compEditable instanceof InputTextWithValidationComponent && 
									((InputTextWithValidationComponent) compEditable).isEditable()) {
									componentsEditables.add(compEditable);
								} else if (compEditable instanceof PasswordTextWithValidationComponent && 
									((PasswordTextWithValidationComponent) compEditable).isEditable() && 
									((PasswordTextWithValidationComponent)compEditable).isVisible()) {
									componentsEditables.add(compEditable);
								}
							}

							// Builds the same kind of list from the virtual screen, where input
							// children must also be visible.
							for (int i=0; i < bridge.getVirtualScreen().getChilds().size(); i++) {
								ar.com.norvimex.pos.component.Component compEditableVirtual = 
								(ar.com.norvimex.pos.component.Component)
									bridge.getVirtualScreen().getChilds().get(i);
								if (compEditableVirtual instanceof InputTextWithValidationComponent && 
									(((InputTextWithValidationComponent)compEditableVirtual).isEditable()) &&
									(((InputTextWithValidationComponent)compEditableVirtual).isVisible())) {
									componentsEditablesVirtual.add(compEditableVirtual);
								} else if (compEditableVirtual instanceof PasswordTextWithValidationComponent && 
									((PasswordTextWithValidationComponent)compEditableVirtual).isEditable() &&
									((PasswordTextWithValidationComponent)compEditableVirtual).isVisible()) {
									componentsEditablesVirtual.add(compEditableVirtual);
								}
							}

							// The text component's name is matched against the virtual list, and
							// the screen component at the same index receives the text, so both
							// lists have to line up position by position; only the first match is
							// updated.
							for (int i=0; i < componentsEditablesVirtual.size(); i++) {
								ar.com.norvimex.pos.component.Component compEditableVirtual = 
									(ar.com.norvimex.pos.component.Component) componentsEditablesVirtual.get(i);
								if (compEditableVirtual.getNameString().equals(comp.getName())) {
									ar.com.norvimex.pos.component.Component compEditableOriginal = 
										(ar.com.norvimex.pos.component.Component) componentsEditables.get(i);
									if (compEditableOriginal instanceof InputTextWithValidationComponent) {
										((InputTextWithValidationComponent)compEditableOriginal).setText(result);
									}

									if (compEditableOriginal instanceof PasswordTextWithValidationComponent) {
										((PasswordTextWithValidationComponent)compEditableOriginal).setText(result);
									}
									break;
								}
							}                                       
						}
                                        }

                                } else {     
                                    eq.postEvent(e);
                                }
                                

			break;
	      }

	}

        public void setBridge(Bridge bridge) {
                this.bridge = bridge;
        }

	/**
	 * Reports the Bridge's lock state and needs setBridge to have been called first.
	 */
	public boolean isIOPLoacked() {
		return bridge.isIOPLocked();
	}

        /**
         * Returns the component that last gained focus, or null if no focus event has been
         * received yet.
         */
        public Component getSource() {
                return source;
        }
}
