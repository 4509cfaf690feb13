package ar.com.norvimex.pos.compatibility;

/**
 * Esta interfaz debe ser implementada por todas las clases que quieren recibir información proveniente desde el hardware
 * de MSR.
 *
 */
public interface IMSRListener {
	
	/**
	 * KeyboardListener passes a Map with the keys MSR_Track1, MSR_Track2 and MSR_Track3.
	 */
	void receiveKeyDataFromMSR(Object _data);

}
