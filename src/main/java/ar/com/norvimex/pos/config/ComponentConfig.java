/*
 * Copies attributes of a component element onto the matching component type: its name, message id,
 * producer, layout values and a HandlerManager bound to that component. ComponentBuilder picks the
 * overload by the component's exact runtime class, so each type needs its own method even when the
 * body repeats. Each try block swallows its own exceptions. An attribute whose lookup throws is
 * therefore skipped, but later blocks still run. Within one block, though, a failure skips every
 * step after it.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.HandlerManager;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.MSRTextComponent;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RedirectorComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.StaticGraphicsComponent;
import ar.com.norvimex.pos.component.SubMenuComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.component.WatchComponent;
import ar.com.norvimex.xml.XPath;

import org.w3c.dom.Node;

public class ComponentConfig implements Configurable{

	protected String fileString = null;
	
	public void configComponent(Screen screen, Node node){
		
		try{
		
			// If the @name lookup throws, the screen gets neither a name nor a HandlerManager.
			String nameString = XPath.getTextValue(node, "@name");
			
			screen.setNameString(nameString);
			
			screen.setHandlerManager(new HandlerManager(screen));
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(TextComponent component, Node node){
	
		try{
			// The message id, name and handler manager share one block. A failed @messageid lookup
			// therefore also leaves the component without a name and a HandlerManager.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			// Read in its own block, so it is tried even when the block above failed.
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(RichTextComponent component, Node node){
		
		try{
			// Same steps as the TextComponent overload. Exact-class lookup means a
			// RichTextComponent is never routed to that overload.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(ANTextComponent component, Node node){
		
		try{
			// Same steps as the TextComponent overload, repeated for the exact ANTextComponent
			// class.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(MSRTextComponent component, Node node){
		
		try{
			// Same steps as the TextComponent overload, repeated for the exact MSRTextComponent
			// class.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(HiddenTextComponent component, Node node){
		
		try{
			// Same steps as the TextComponent overload, repeated for the exact HiddenTextComponent
			// class.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(GraphicsComponent component, Node node){

		try{
			
			// Only the name and handler manager are set. StaticGraphicsComponent reuses this body
			// through the cast below.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}	
	
	}
	
	public void configComponent(ButtonComponent component, Node node){
	
		try{
				
			// The name and message id gate the HandlerManager. The eight attributes after this
			// block each stand alone. For example, a node with colspan="2" and no rowspan gets
			// setColumnSpan(2), and setRowSpan is never called.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			String messageID = XPath.getTextValue(node, "@messageid");
			
			component.setIdString(messageID);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}
		
		try{
			String viewString = XPath.getTextValue(node, "@view");
			
			component.setViewString(viewString);			
			
		}catch(Exception e){}
		
		try{
			String actionString = XPath.getTextValue(node, "@action");
			
			component.setActionString(actionString);
			
		}catch(Exception e){}	
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}	
		
		try{
			String destinationString = XPath.getTextValue(node, "@destination");
			
			component.setDestinationString(destinationString);
			
		}catch(Exception e){}	
		
		try{
			// The integer attributes are parsed by XPath.getIntValue. A lookup that throws, for
			// example on a missing attribute, leaves that value untouched.
			int columnSpan = XPath.getIntValue(node, "@colspan");
			
			component.setColumnSpan(columnSpan);
			
		}catch(Exception e){}	
		
		try{
			int rowSpan = XPath.getIntValue(node, "@rowspan");
			
			component.setRowSpan(rowSpan);
			
		}catch(Exception e){}		
		
		try{
			int xPosition = XPath.getIntValue(node, "@xposition");
			
			component.setXPosition(xPosition);
			
		}catch(Exception e){}	
		
		try{
			int yPosition = XPath.getIntValue(node, "@yposition");
			
			component.setYPosition(yPosition);
			
		}catch(Exception e){}		
	
	}
	
	public void configComponent(InputTextComponent component, Node node){
		
		try{
			// Same steps as the TextComponent overload, repeated for the exact InputTextComponent
			// class.
			String idString	= XPath.getTextValue(node, "@messageid");
		
			component.setIdString(idString);
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString); 
			
			component.setHandlerManager(new HandlerManager(component));
			
		}catch(Exception e){}
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}
		
	}
	
	public void configComponent(MenuComponent component, Node node){
	
		try{
			
			// Only the name and HandlerManager are set here. Child components are attached
			// afterwards by ComponentBuilder.addComponents.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}		

	}
		
	public void configComponent(StaticGraphicsComponent component, Node node){

		// The cast makes the compiler choose the GraphicsComponent overload. Without it, this
		// method would call itself forever.
		configComponent((GraphicsComponent) component, node);
	
	}	
	
	public void configComponent(SubMenuComponent component, Node node){
	
		try{
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}
		
		try{
			// Column, row, display, destination, message and variable are each optional and
			// independent of one another.
			int column = XPath.getIntValue(node, "@column");
			
			component.setColumn(column);			
			
		}catch(Exception e){}
		
		try{
			int row = XPath.getIntValue(node, "@row");
			
			component.setRow(row);
			
		}catch(Exception e){}	
		
		try{
			boolean display = XPath.getBooleanValue(node, "@display");
			
			component.setDisplay(display);
			
		}catch(Exception e){}	
		
		try{
			String destinationString = XPath.getTextValue(node, "@destination");
			
			component.setDestinationString(destinationString);
			
		}catch(Exception e){}	
		
		try{
			// In this overload @messageid goes to setMessageString, not setIdString.
			String messageString = XPath.getTextValue(node, "@messageid");
			
			component.setMessageString(messageString);
			
		}catch(Exception e){}	
		
		try{
			boolean variable = XPath.getBooleanValue(node, "@variable");
			
			component.setVariable(variable);
			
		}catch(Exception e){}		
		
		// Runs outside any try, after all grid attributes, so it always runs and uses whatever
		// values were set. An exception it throws escapes through Method.invoke and is logged by
		// ComponentBuilder.setComponent.
		component.generateGrid();		
	
	}
	
	public void configComponent(TableComponent component, Node node){
	
		try{
				
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}
		
		try{
			// Read separately from the name, so a missing message id does not cost the table its
			// HandlerManager.
			String messageIDString = XPath.getTextValue(node, "@messageid");
			
			component.setIdString(messageIDString);			
			
		}catch(Exception e){}
		
		try{
			String viewString = XPath.getTextValue(node, "@view");
			
			component.setViewString(viewString);
			
		}catch(Exception e){}	
		
		try{
			String actionString = XPath.getTextValue(node, "@action");
			
			component.setActionString(actionString);
			
		}catch(Exception e){}	
		
		try{
			String producerString = XPath.getTextValue(node, "@producer");
			
			component.setProducerString(producerString);
			
		}catch(Exception e){}	
		
		try{
			String destinationString = XPath.getTextValue(node, "@destination");
			
			component.setDestinationString(destinationString);
			
		}catch(Exception e){}	
		
		try{
			// A boolean read from @send. If the lookup throws, setSendData is not called.
			boolean sendData = XPath.getBooleanValue(node, "@send");
			
			component.setSendData(sendData);
			
		}catch(Exception e){}	
		
		
	}
	public void configComponent(WatchComponent component, Node node){
		
		try{
					
			// Only the name and handler manager are set.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
							
		}catch(Exception e){}	
		
	}
	
	public void configComponent(RedirectorComponent component, Node node){
	
		try{
				
			// Only the name and handler manager are set.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}

	}
	
	public void configComponent(PasswordTextComponent component, Node node){
		
		try{
					
			// Unlike the other text overloads, this one reads neither @messageid nor @producer.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
							
		}catch(Exception e){}
		
	}
	
	public void configComponent(BrowserComponent component, Node node){
		try{
			
			// Only the name and handler manager are set.
			String nameString = XPath.getTextValue(node, "@name");
			
			component.setNameString(nameString);
			
			component.setHandlerManager(new HandlerManager(component));				
						
		}catch(Exception e){}
	}	
}
