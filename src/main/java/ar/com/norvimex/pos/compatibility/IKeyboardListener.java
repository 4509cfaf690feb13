package ar.com.norvimex.pos.compatibility;

import ar.com.norvimex.pos.component.KeySequence;

/**
 * Esta interfaz debe ser implementada por todas las clases que quieren recibir información proveniente desde el hardware
 * de teclado.
 *
 */
public interface IKeyboardListener {
	
	/**
	 * KeyboardListener always sends a one-element array.
	 */
	void receiveKeySequence(KeySequence[] _keySequence);

}
