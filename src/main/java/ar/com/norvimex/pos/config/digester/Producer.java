/*
 * Holds a parsed producer description: name, class name, a writer, an interpreter, the messages it
 * handles, and its properties keyed by property key. DigesterProducerPropertyConfig reads these
 * properties through getProperty to configure communication producers.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Producer {
	private String name = null;

	private String className = null;

	private Writer writer = null;

	private Interpreter interpreter = null;
	
	private List messages = new ArrayList();
	
	//Should be <key, property>
	private Map properties = new HashMap();

	public Interpreter getInterpreter() {
		return interpreter;
	}

	public Writer getWriter() {
		return writer;
	}

	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}

	public void setWriter(Writer writer) {
		this.writer = writer;
	}
	
	public void addMessage(Message message) {
		messages.add(message);
	}
	
	public List getMessages(){
		return messages;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map getProperties() {
		return properties;
	}
	
	/**
	 * Returns null when no property has that key, so callers that dereference the result must
	 * handle that case.
	 */
	public Property getProperty(String key){
		return (Property) properties.get(key);
	}
	
	/**
	 * A property whose key is already present replaces the earlier one.
	 */
	public void addProperty(Property property) {
		properties.put(property.getKey(), property);
	}	

	public String toString() {
		String result = null;
		
		// If any of name, class name, writer or interpreter is unset, this falls back to Object's
		// default text instead of calling toString on a null writer or interpreter.
		if ((getName() == null) || (getClassName() == null) || (getWriter() == null) || (getInterpreter() == null)){
			result = super.toString();
			return result;
		}
		
			
		result = "Producer name:" + getName() + " class:" + getClassName() + "\n"
				+ getWriter().toString() + "\n" + getInterpreter().toString()
				+ "\n";
		for (int i=0; i< messages.size(); i++){		
			result += messages.get(i).toString();
			result += "\n";		
		}
		return result;
	}
	

}
