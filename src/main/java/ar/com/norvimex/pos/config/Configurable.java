/*
 * Declares one configComponent overload for each component type a configurator must handle.
 * ComponentBuilder.getMethod resolves the overload on the configurator by the component's exact
 * runtime class, through reflection. A new component type therefore needs an overload here and in
 * every implementation, or configuring it ends in a logged NoSuchMethodException. Each overload
 * takes the component and the XML element it was built from.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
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

import org.w3c.dom.Node;

public interface Configurable extends Constants {
	
	public void configComponent(TextComponent component, Node node);
	
	public void configComponent(RichTextComponent component, Node node);
	
	public void configComponent(ANTextComponent component, Node node);	
	
	public void configComponent(MSRTextComponent component, Node node);
	
	public void configComponent(HiddenTextComponent component, Node node);
	
	public void configComponent(Screen screen, Node node);
	
	public void configComponent(ButtonComponent component, Node node);
	
	public void configComponent(GraphicsComponent component, Node node);	
	
	public void configComponent(InputTextComponent component, Node node);
	
	public void configComponent(MenuComponent component, Node node);
	
	/**
	 * Needed even though it extends the GraphicsComponent case, because reflective lookup never
	 * falls back to a supertype's overload.
	 */
	public void configComponent(StaticGraphicsComponent component, Node node);	
	
	public void configComponent(SubMenuComponent component, Node node);	
	
	public void configComponent(TableComponent component, Node node);	
	
	public void configComponent(RedirectorComponent component, Node node);
	
	public void configComponent(WatchComponent component, Node node);
	
	public void configComponent(BrowserComponent component, Node node);
	
	public void configComponent(PasswordTextComponent component, Node node);
	
}
