package ar.com.norvimex.pos.messageevent;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.config.digester.MessageEventActionParameter;
import ar.com.norvimex.pos.config.digester.MessageEventParameter;
import ar.com.norvimex.pos.message.MessageEventMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acción que permite setear una propiedad genérica a un componente.
 * 
 * El nombre de la propiedad es el nombre completo del método del componente destino que se invoca
 * por reflexión, pasándole como argumentos los valores de los parámetros srcParam.
 * 
 * El método debe recibir tantos parámetros de tipo String como srcParam haya configurados
 * <pre> 
 * nombreMetodo(String param1, String param2, ...) 
 * </pre>
 * El nombre del método es case sensitive.
 * 
 * @see AbstractAction
 * @see  ConstantsMessageEvent
 */
public class SetPropertyAction extends AbstractAction implements ConstantsMessageEvent { 

	/**
	 * Arreglo de parametros ingresados como srcParam[numero]. 
	 * Sus valores se pasan al método como String.
	 */
	private MessageEventActionParameter srcParams[] = null;
	/**
	 * Nombre del método a invocar en el componente
	 */
	private String propertyName = null;
	
	public SetPropertyAction() {
		super();
	}

	/**
	 * Setea el nombre del método a invocar en el componente destino
	 * @param propertyName nombre del método
	 * @throws Exception si no se encuentra un método con ese nombre que reciba un String por cada srcParam.
	 */
	public void setPropertyName(String propertyName) throws Exception {
		Component _component = getDestComponent();
		Class[] params = new Class[srcParams.length];
		for (int i = 0; i < srcParams.length; i++) {
			params[i] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
		}
		Method m = _component.getClass().getMethod(propertyName, params);
		if (m == null) throw new Exception();
		else this.propertyName = propertyName;
	}
	
	/**
	 * Each argument comes from the message parameter with the same name. When the message lacks
	 * it, the configured default value is used instead. Failures to find or invoke the method
	 * return false. Exceptions thrown by the target method arrive wrapped and also return false.
	 */
	public boolean execute(MessageEventMessage _eventMessage) {
		Component _component = getDestComponent();
		String[] _text = new String[srcParams.length];
		MessageEventParameter _parameter = null;
		for (int i = 0; i < srcParams.length; i++) {
			_parameter = (MessageEventParameter) getDisplay().getDescription().getParameters().get(srcParams[i].getValue());
			MessageEventMessageStringParameter _stringParameter = (MessageEventMessageStringParameter)  _eventMessage.getParameters().get(srcParams[i].getValue());
			_text[i] = _stringParameter == null? _parameter.getDefaultvalue() : _stringParameter.getValue();
		}
		
		try {
			Class[] params = new Class[srcParams.length];
			for (int i = 0; i < srcParams.length; i++) {
				params[i] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
			}
			Method m = _component.getClass().getMethod(propertyName, params);
			if (!m.isAccessible()) m.setAccessible(true);
			m.invoke(_component, _text);
		}catch(Exception e) {
			// No se pudo encontrar o invocar el método
			return false;
		}
		return true;
	}

	/**
	 * Setter invocado por el digester; los parámetros se definen con la notación
	 * srcParam, srcParam1, srcParam2, ... y cada valor es un MessageEventActionParameter.
	 * @param _srcParams
	 */
	public void setSrcParams(Map _srcParams) {
		List params = new ArrayList();
		MessageEventActionParameter temp = null;
		String prefixParam = "srcParam";
		for(int i = 0; i < _srcParams.size(); i++) {
			temp = (MessageEventActionParameter) _srcParams.get(prefixParam + i);
			if (i == 0) temp = (MessageEventActionParameter) _srcParams.get(prefixParam);
			if (temp == null) break;
			else params.add(temp);
		}
		this.srcParams = new MessageEventActionParameter[params.size()];
		int i = 0;
		Iterator it = params.iterator();
		MessageEventActionParameter param = null;
		while (it.hasNext()) {
			param = (MessageEventActionParameter) it.next();
			this.srcParams[i++] = param;
		}
	}

	/**
	 * @return las propiedades del vector de parametros
	 */
	public MessageEventActionParameter[] getSrcParams() {
		return srcParams;
	}

	
	static Class stringClass;
	/**
	 * String.class is looked up once and cached in stringClass. A ClassNotFoundException becomes a
	 * NoClassDefFoundError that keeps the original exception as its cause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}
}
