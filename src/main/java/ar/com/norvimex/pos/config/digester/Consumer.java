/*
 * Holds a consumer read from configuration: a name, a class name, one reader, one interpreter, an
 * ordered list of messages and properties keyed by Property.getKey(). The setters replace the
 * single reader and interpreter, while messages accumulate, and a repeated property key replaces
 * the earlier entry.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Consumer
{
    private String name = null;
    private String className = null;
    private Reader reader = null;
    private Interpreter interpreter = null;
    private List messages = new ArrayList();
    private Map properties = new HashMap();

    public Interpreter getInterpreter()
    {
        return interpreter;
    }

    public Reader getReader()
    {
        return reader;
    }

    public void setInterpreter(Interpreter _interpreter)
    {
        interpreter = _interpreter;
    }

    public void setReader(Reader _reader)
    {
        reader = _reader;
    }

    public void addMessage(Message _message)
    {
        messages.add (_message);
    }
    public List getMessages()
    {
        return messages;
    }

    public String getClassName()
    {
        return className;
    }

    public String getName()
    {
        return name;
    }

    public void setClassName(String string)
    {
        className = string;
    }
    
    public void setName(String string)
    {
        this.name = string;
    }
    
    public Map getProperties()
    {
        return properties;
    }

    public Property getProperty(final String _key)
    {
        return (Property) properties.get(_key);
    }

    public void addProperty(Property _property)
    {
        properties.put (_property.getKey(), _property);
    }

    public String toString()
    {
        // The full text is produced only when name, class, reader and interpreter are all set;
        // otherwise Object.toString's class-and-hash form is returned and none of the fields
        // appear. Properties are never included.
        if ((this.getName() != null) && (this.getClassName() != null) && (this.getReader() != null) && (this.getInterpreter() != null))
        {
            String _string = "Consumer name:" + this.getName() + " class:" + this.getClassName() +
                    "\n" + this.getReader().toString() + "\n" + this.getInterpreter().toString() + "\n";

            for (int i=0; i < messages.size(); i++)
            {
                _string += messages.get(i).toString();
                _string += "\n";
            }

            return _string;
        }
        else
        {
            return super.toString();
        }
    }
}
