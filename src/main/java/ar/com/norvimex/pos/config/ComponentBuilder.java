/*
 * Turns component elements of an XML configuration into a tree of Component objects, stored by
 * name in a Container. For each node, buildComponent creates the class named in @class and applies
 * ComponentConfig, EventConfig and PropertyConfig through reflection. It recurses into nested
 * component elements and finally calls initializeComponent. Failures in the three configuration
 * steps are logged as FATAL through the application rather than thrown.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import java.lang.reflect.Method;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ComponentBuilder extends Builder{

	Container container = null;				
		
	public ComponentBuilder(Container newContainer){
		container = newContainer;
	}
	
	public void addComponents(Component component, Node node){
		
		try {		
		
			// The path is relative, so only direct child elements named component are built. Each
			// child goes through buildComponent again, which handles nesting of any depth by
			// recursion.
			NodeList nodeList = XPath.getNodeList(node,"component");
			
			int m = nodeList.getLength();		
				
			for(int k=0;k<m;++k){
				
				Node node2 = nodeList.item(k);
		
				Component childComponent = buildComponent(node2);
				
				childComponent.setParent(component);
				
				component.addChild(childComponent);										
			}									
				
		}catch(TransformerException e) {e.printStackTrace();}
	
	}
	
	public void build(Node node) throws TransformerException{	
	
		try{
			// If the @name lookup throws NotFoundException, the node is skipped silently and
			// nothing is built or stored. An IllegalArgumentException from buildComponent is not
			// caught here.
			String nameString = XPath.getTextValue(node, "@name");									
			
			Component component = buildComponent(node);
			
			container.put(nameString,component);
			
		}catch(NotFoundException e){}
		
	}
	
	protected Component getComponent(String classString) throws ClassNotFoundException,InstantiationException,IllegalAccessException{
			
		Component result = null;		

		// The class needs a public no-argument constructor. A class that is not a Component fails
		// the cast with ClassCastException.
		result = (Component) Class.forName(classString).newInstance();										
		
		return result;			
					
	}
	
	public Component getComponent(Node node) {								
	
		try{
			// Any failure, such as a missing @class, an unknown class or a wrong type, is printed
			// and becomes null, which buildComponent rejects.
			String className = XPath.getTextValue(node, "@class");
			
			Component result = getComponent(className);
			
			return result;
		}
		catch(Exception e) {e.printStackTrace();}
		
		return null;		
	
	}	
	
	
	public void setEvent(Component component, Node node){		
		
		EventConfig config = new EventConfig();
		
		Object[] parameters = new Object[]{component, node};
		
		try {		

			Method method = getMethod(config, component, node);

			method.invoke(config, parameters);					
		}
		catch(Exception e) {  	
			getApplication().log(Priority.FATAL,component.getClass().toString());
			getApplication().log(Priority.FATAL, e);						
		}		
		
	}
	
	public void setProperty(Component component, Node node){		
		
		PropertyConfig config = new PropertyConfig();
		
		// PropertyConfig gets the application before its overload is invoked.
		config.setApplication(getApplication());
		
		Object[] parameters = new Object[]{component, node};
		
		try {		

			Method method = getMethod(config, component, node);

			method.invoke(config, parameters);					
		}
		catch(Exception e) {  	
			getApplication().log(Priority.FATAL,component.getClass().toString());
			getApplication().log(Priority.FATAL, e);						
		}		
		
	}	
	
	// Picks the configComponent overload matching the component's runtime class.
	protected Method getMethod(Configurable config,Component component, Node node) throws NoSuchMethodException{
		
		Method method = null;		
		
		// Class.getMethod matches parameter types exactly. A component whose runtime class has no
		// overload of its own gets NoSuchMethodException instead of a superclass overload, and the
		// caller logs that as FATAL.
		Class[] classes = new Class[]{component.getClass(), Node.class};
		
		Class configClass = config.getClass();
		
		method = configClass.getMethod("configComponent", classes);							
		
		return method;	
	}
	
	public Component buildComponent(Node node) {

		Component component = getComponent(node);
		
		if(component == null) throw new IllegalArgumentException("No component could be created from the class attribute of node " + node.getNodeName());
		
		// The order is fixed: name and handler manager first, then events, then the children built
		// and attached. Properties and initializeComponent come only after that, so both see the
		// complete subtree.
		setComponent(component,node);	
		
		setEvent(component,node);
	
		addComponents(component, node);		
		
		setProperty(component,node);
		
		component.initializeComponent();		
		
		return component;
	
	}	
	
	public String getXPathString(){
		
		// The path is absolute, so only component elements directly under the root components
		// element become named top-level entries.
		String result = "/components/component";
		
		return result;
	
	}
	
	public void setComponent(Component component,Node node){
	
		ComponentConfig config = new ComponentConfig();
		
		Object[] parameters = new Object[]{component, node};
		
		try {		

			Method method = getMethod(config, component, node);

			method.invoke(config, parameters);					
		}
		catch(Exception e) {  	
			getApplication().log(Priority.FATAL,component.getClass().toString());
			getApplication().log(Priority.FATAL, e);						
		}
	
	}

}
