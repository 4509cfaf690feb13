/*
 * Builder variant whose Node-based build does nothing and whose XPath string is null; subclasses
 * do their work in build(Object), from an already parsed object.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.config.Builder;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

public abstract class DigesterBuilder extends Builder
{
    public void build(Node _node) throws TransformerException
    {
    }

    public abstract void build(Object object);

    public String getXPathString()
    {
        return null;
    }

}
