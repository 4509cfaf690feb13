/*
 * Top-level holder for parsed components and the properties they share. Components are kept in the
 * order they are added; properties are keyed by Property.getKey(), and a repeated key replaces the
 * earlier entry. printComponents writes each component's recursive toString to standard output
 * after a header line.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Components
{
    private List components = new ArrayList ();
    private Map properties = new HashMap();

    public void addProperty(Property _property)
    {
        properties.put (_property.getKey(), _property);
    }

    public Property getProperty(String _string)
    {
        return (Property) properties.get(_string);
    }

	public void addComponent(Component _component)
	{
		components.add (_component);
	}
    public List getComponents()
	{
		return components;
	}
	
	public void printComponents()
	{
		System.out.println ("-----Components-----");
		for (int i=0; i < components.size(); i++)
		{
			System.out.println (components.get(i).toString());
		}
	}
}
