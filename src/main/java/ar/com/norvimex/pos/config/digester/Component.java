/*
 * Holds one component read from XML: its class, message id, destination, view and grid or position
 * numbers, plus keyed properties, nested child components, sequences and events. addComponent
 * copies six attributes from parent to child when the child lacks them, so nesting acts as
 * inheritance of defaults. toString renders the whole tree recursively. The getters return the
 * live collections, so callers change this component's own state.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//El job del componente es el de asociar
//un mensaje con una vista
public class Component
{
    private String name = null;
    private String className = null;
    /**
     * Numeric fields stay 0 when the attribute is absent, because ComponentFactory sets them only
     * when the attribute is present.
     */
    private int column = 0;
    private String producer = null;
    private int row = 0;
    private String display = null;
    
    private String messageId = null;
    private String destination = null;
    private String send = null;
    private String view = null;
    private String action = null;
    private int xposition = 0;
    private int yposition = 0;
    private int colspan = 0;
    private int rowspan = 0;
    private String variable = null;
    /**
     * Keyed by Property.getKey(); adding a second property with the same key replaces the first.
     */
    private Map properties = new HashMap();
    private List components = new ArrayList();
    private List sequences = new ArrayList();
    private List events = new ArrayList();

    private String url = null;    
    private String location = null;
    private String size = null;

    public String getClassName()
    {
        return className;
    }
    
    public int getColumn()
    {
        return column;
    }
    
    public String getDestination()
    {
        return destination;
    }
    
    public String getDisplay()
    {
        return display;
    }
    
    public String getMessageId()
    {
        return messageId;
    }
    
    public String getView()
    {
        return view;
    }
    
    public int getRow()
    {
        return row;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getProducer()
    {
        return producer;
    }
    
    /**
     * Returns the live map, not a copy.
     */
    public Map getProperties()
    {
        return properties;
    }

    /**
     * Returns null when no property has that key.
     */
    public Property getProperty(String _string)
    {
        return (Property)properties.get(_string);
    }

    public List getComponents()
    {
        return components;
    }
    
    public List getSequences()
    {
        return sequences;
    }
    
    public String getAction()
    {
      return action;
    }

    public int getXposition()
    {
      return xposition;
    }

    public int getYposition()
    {
      return yposition;
    }
    
    public String getVariable()
    {
        return variable;
    }

    public String getSend()
    {
        return send;
    }

    public int getColspan()
    {
      return colspan;
    }

    public int getRowspan()
    {
      return rowspan;
    }
    
    public void setColspan(int i)
    {
      colspan = i;
    }
    
    public void setRowspan(int i)
    {
      rowspan = i;
    }
    
    public void setSend(String string)
    {
        send = string;
    }
    
    public void setVariable(String string)
    {
        variable = string;
    }

    public void setXposition(int i)
    {
      xposition = i;
    }
    
    public void setYposition(int i)
    {
      yposition = i;
    }

    public void setAction(String string)
    {
      action = string;
    }

    public void setClassName(String string)
    {
        className = string;
    }
    
    public void setColumn(int _int)
    {
        column = _int;
    }
    
    /**
     * Replaces the event list with the caller's list; later addEvent calls append to that same
     * list object.
     */
    public void setEvents(List list)
    {
      events = list;
    }
    public void setDestination(String string)
    {
        destination = string;
    }
    
    public void setDisplay(String string)
    {
        display = string;
    }
    
    public void setMessageId(String string)
    {
        messageId = string;
    }
    
    public void setName(String string)
    {
        name = string;
    }
    
    public void setProducer(String string)
    {
        producer = string;
    }
    
    public void setRow(int _int)
    {
        row = _int;
    }
    
    public void setView(String string)
    {
        view = string;
    }
    
    public void addProperty(Property _property)
    {
        properties.put (_property.getKey(), _property);
    }

    /**
     * Inheritance happens only when the child is added. Values set on the parent afterwards are
     * not copied down, and a non-null value on the child is never overwritten. For example, with
     * parent view "main", a child whose view is null gets "main", while a child with destination
     * "x" keeps "x". Name, className, messageId, producer and the numeric fields are not
     * inherited.
     */
    public void addComponent(Component _component)
    {
      if (_component.getDestination() == null && getDestination() != null)
        _component.setDestination(getDestination());
      if (_component.getVariable() == null && getVariable() != null)
        _component.setVariable(getVariable());
      if (_component.getDisplay() == null && getDisplay() != null)
        _component.setDisplay(getDisplay());
      if (_component.getView() == null && getView() != null)
        _component.setView(getView());
      if (_component.getSend() == null && getSend() != null)
        _component.setSend(getSend());
      if (_component.getAction() == null && getAction() != null)
        _component.setAction(getAction());

        components.add (_component);
    }

    public void addSequence(Sequence _sequence)
    {
        sequences.add (_sequence);
    }
    
    public void addEvent(Event _event)
    {
      events.add (_event);
    }

    public List getEvents()
    {
      return events;
    }

    /**
     * Builds the text recursively: a header line with the core attributes, one line per property,
     * sequence and event, then each child's full text prefixed with "INNER -- ", so deeper levels
     * carry nested prefixes. Properties come out in HashMap iteration order, not insertion order.
     */
    public String toString()
    {
        String _string = "Component name:" + this.getName() + " class:" + this.getClassName() +  
                                    " messageId:" + this.getMessageId() + " destination:" + this.getDestination() +
                                    " display :" + this.getDisplay() + " producer:" + this.getProducer() + 
                                    " column:" + this.getColumn() + " row:" + this.getRow() + " view:" + this.getView() + 
                                    "\n";

        Set _keySet = properties.keySet();
        for (Iterator _iterator = _keySet.iterator(); _iterator.hasNext();)
        {
            _string += properties.get(_iterator.next()).toString();
            _string += "\n";
        }

        for (int i=0; i < sequences.size(); i++)
        {
            _string += sequences.get(i).toString();
            _string += "\n";
        }
        for (int i=0; i < events.size(); i++)
        {
          _string += events.get(i).toString();
          _string += "\n";
        }

        for (int i=0; i < components.size(); i++)
        {
            _string += "INNER -- " + components.get(i).toString();
            _string += "\n";
        }

        return _string;
    }

/**
 * @return Returns the location.
 */
public String getLocation()
{
	return location;
}
/**
 * @param location The location to set.
 */
public void setLocation(String location)
{
	this.location = location;
}
/**
 * @return Returns the size.
 */
public String getSize()
{
	return size;
}
/**
 * @param size The size to set.
 */
public void setSize(String size)
{
	this.size = size;
}
/**
 * @return Returns the url.
 */
public String getUrl()
{
	return url;
}
/**
 * @param url The url to set.
 */
public void setUrl(String url)
{
	this.url = url;
}
}
