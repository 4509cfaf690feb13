/*
 * Describes a builder for consumer elements. getXPathString selects /consumers/consumer nodes, and
 * getCosumer instantiates the AbstractConsumer class named in a node's @class attribute.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.AbstractConsumer;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.xml.XPath;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

public class ConfigBuilder extends Builder{

	Container container = null;
	
	public ConfigBuilder(Container newContainer){
		
		container = newContainer;		
	
	}
	
	public void build(Node node) throws TransformerException{
				
	}
	
	public AbstractConsumer getCosumer(Node node){		
			
			try{
				// Any failure, such as a missing attribute, an unknown class, no public
				// no-argument constructor or a wrong type, is printed and gives null. Callers must
				// check for null.
				String className = XPath.getTextValue(node, "@class");
				
				AbstractConsumer consumer = (AbstractConsumer) Class.forName(className).newInstance();
				
				return consumer;				
			}
			catch(Exception e) {e.printStackTrace();}
			
			return null;					
		}
		
	
	public String getXPathString(){		
		
		String result = "/consumers/consumer";
		
		return result;
	
	}
	

}
