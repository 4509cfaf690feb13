/*
 * Declares one configComponent overload per screen component type, plus a shared HOMESTRING token.
 * Each overload receives the component to set up and the Component record that holds that
 * element's attributes from the XML configuration file. Here Component resolves to the class of
 * this package, not the component package's Component, which is not imported. Java picks an
 * overload from the argument's static type at compile time, so a caller holding a general
 * reference reaches a specific overload only by a cast or by a reflective lookup on the concrete
 * class.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.DrawnImageComponent;
import ar.com.norvimex.pos.component.FormComponent;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.HiddenTextComponent;
import ar.com.norvimex.pos.component.IceSoftBrowserComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.MSRTextComponent;
import ar.com.norvimex.pos.component.MenuComponent;
import ar.com.norvimex.pos.component.PasswordTextComponent;
import ar.com.norvimex.pos.component.RedirectorComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.component.SoundComponent;
import ar.com.norvimex.pos.component.StaticGraphicsComponent;
import ar.com.norvimex.pos.component.SubMenuComponent;
import ar.com.norvimex.pos.component.TableComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.component.WatchComponent;

/**
 * Esta interfaz permite ser implementada por la clase que genera la configuración
 * de los componentes de la aplicación, a partir del archivo XML de configuración de la aplicación.
 */
public interface DigesterConfigurable {

	/**
	 * Interface fields are implicitly public static final, so this literal token is one shared
	 * constant that every implementer sees without qualification.
	 */
	public static final String HOMESTRING = "$(HOME)";

	/**
	 * Método que se invoca para configurar un componente en particular.
	 * @param component el componente a configurar
	 * @param componentConfig el componente de tipo Component
	 * que resume de los atributos del componente del XML de configuración
	 */
	public void configComponent(ComboBoxWithValidationComponent component,
			Component componentConfig);

	/**
	 * Each overload is abstract, so an implementer must supply a body for every component type
	 * listed, even where it has nothing to configure.
	 */
	public void configComponent(DrawnImageComponent component,
			Component componentConfig);

	public void configComponent(TextComponent component,
			Component componentConfig);

	public void configComponent(RichTextComponent component,
			Component componentConfig);

	public void configComponent(ANTextComponent component,
			Component componentConfig);

	public void configComponent(MSRTextComponent component,
			Component componentConfig);

	public void configComponent(HiddenTextComponent component,
			Component componentConfig);

	public void configComponent(Screen component,
			Component componentConfig);

	public void configComponent(ButtonComponent component, Component componentConfig);

	public void configComponent(GraphicsComponent component,
			Component componentConfig);

	public void configComponent(InputTextComponent component,
			Component componentConfig);

	public void configComponent(MenuComponent component,
			Component componentConfig);

	public void configComponent(StaticGraphicsComponent component,
			Component componentConfig);

	public void configComponent(FormComponent component,
			Component componentConfig);

	public void configComponent(SubMenuComponent component,
			Component componentConfig);

	/**
	 * JTableComponent and TableComponent get separate overloads; if one extends the other, a call
	 * whose argument is statically the subtype selects the more specific overload.
	 */
	public void configComponent(JTableComponent table, Component tableConfig);

	public void configComponent(TableComponent table, Component tableConfig);

	public void configComponent(RedirectorComponent redirectorComponent,
			Component redirectorConfig);

	public void configComponent(WatchComponent watch, Component watchConfig);

	public void configComponent(BrowserComponent browserComponent,
			Component browserConfig);

	public void configComponent(PasswordTextComponent component,
			Component componentConfig);

	public void configComponent(SoundComponent soundComponent,
			Component soundConfig);

	/**
	 * A newly supported component type needs another overload here, and every implementation of
	 * this interface must then add it too.
	 */
	public void configComponent(IceSoftBrowserComponent component, Component componentConfig);
}
