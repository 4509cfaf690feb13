package ar.com.norvimex.pos.compatibility;

import ar.com.norvimex.pos.config.digester.DigesterConfiguratorExt;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Esta clase contiene el mapeo de las teclas del teclado.
 * Cada schema de teclado esta definido como XML en los archivos Key-Map-SA.xml, Key-Map-GSA.xml y Key-Map-Custom.xml.
 *
 */
public class KeyMap { 
	
	private HashMap keyMap = new HashMap();
	
	public KeyMap(int _map) {
		 super();
		 
		 try {
			InputStream input = null;
			DigesterConfiguratorExt _configurator = new DigesterConfiguratorExt("Key-Map-rules.xml");
			
			// 0, 1 and 2 pick the SA, GSA and Custom schemas; any other value leaves input null.
			switch(_map){
				case 0:
					input = getClass().getResourceAsStream("/Key-Map-SA.xml"); 
					break;
				case 1:
					input = getClass().getResourceAsStream("/Key-Map-GSA.xml");
					break;
				case 2:
					input = getClass().getResourceAsStream("/Key-Map-Custom.xml");
					break;
			}
			
			_configurator.setInput(input);
			ar.com.norvimex.pos.config.digester.KeyMap _keyMapConfig = (ar.com.norvimex.pos.config.digester.KeyMap) _configurator.readDocument();
			// If reading fails, the exception is only printed and keyMap stays empty, so every
			// lookup returns 0.
			keyMap = _keyMapConfig.getKeyMap();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	 
	 public KeyMap(String resource) {
		 super();
		 
		 DigesterConfiguratorExt _configurator = new DigesterConfiguratorExt("Key-Map-rules.xml");
		 ar.com.norvimex.pos.config.digester.KeyMap _keyMapConfig = null;
		 
		 // The resource is looked up on the classpath first, then as a file path.
		 InputStream input = getClass().getResourceAsStream(resource); 
		 if(input == null){
			 try {
				 input = new FileInputStream(resource);
			 } catch (FileNotFoundException e) {
				e.printStackTrace();
			 }
		 }
		 
		 if(input != null){
			 _configurator.setInput(input);
			 try {
				_keyMapConfig = (ar.com.norvimex.pos.config.digester.KeyMap) _configurator.readDocument();
				keyMap = _keyMapConfig.getKeyMap();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			 try {
				// The stream is closed whether or not parsing succeeded.
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		 }
	 }
	
	/**
	 * Este método se encarga de mapear el valor de la tecla con su contraparte POS.
	 * @param asciiKey - Valor de la tecla presionada
	 * @return int - Valor mapeado al teclado.
	 */
	public int getPOSKey(int asciiKey){
		
		// Keys are stored as decimal strings, so key 65 is looked up as "65".
		Integer _value = (Integer) keyMap.get(String.valueOf(asciiKey));
		
		if (_value != null){
			return _value.intValue();
		} else {
			// 0 means "no POS key"; callers send nothing for it.
			return 0;
		}
	}

}
