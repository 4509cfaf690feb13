/*
 * Creates a Component from the attributes of the element the Commons Digester matched, passing
 * each known attribute to the matching setter. String attributes are copied as they are, or null
 * when absent. Numeric attributes are parsed only when present, so an absent one leaves the field
 * at 0. The Digester is kept through the ObjectCreationFactory accessors; createObject does not
 * read it.
 */
package ar.com.norvimex.pos.config.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

public class ComponentFactory implements ObjectCreationFactory
{
    Digester digester = null;
    
    public Object createObject(Attributes _attributes) throws Exception
    {
        String _className = _attributes.getValue("class");
        String _messageId = _attributes.getValue("messageid");
        String _name = _attributes.getValue("name");
        String _column = _attributes.getValue("column");
        String _producer = _attributes.getValue("producer");
        String _row = _attributes.getValue("row");
        String _display = _attributes.getValue("display");
        String _destination = _attributes.getValue("destination");
        String _send = _attributes.getValue("send");
        String _view = _attributes.getValue("view");
        String _action = _attributes.getValue("action");
        String _xposition = _attributes.getValue("xposition");
        String _yposition = _attributes.getValue("yposition");
        String _variable = _attributes.getValue("variable");
        String _colspan = _attributes.getValue("colspan");
        String _rowspan = _attributes.getValue("rowspan");
        String _url = _attributes.getValue("url");
        String _location = _attributes.getValue("location");
        String _size = _attributes.getValue("size");

	    Component _component = new Component ();
	    _component.setClassName(_className);
	    _component.setMessageId(_messageId);
	    _component.setName(_name);
	    // A value that is present but not numeric, such as "2a", " 3" or an empty string, makes
	    // Integer.parseInt throw NumberFormatException, which leaves createObject and reaches the
	    // digester; the same holds for row, xposition, yposition, colspan and rowspan.
	    if(_column!=null)
		_component.setColumn(Integer.parseInt(_column));
	    _component.setProducer(_producer);
	    if(_row!=null)
	        _component.setRow(Integer.parseInt(_row));
	    _component.setDisplay(_display);
	    _component.setDestination(_destination);
	    _component.setSend(_send);
	    _component.setView(_view);
	    _component.setAction(_action);
	    if(_xposition!=null)
	    	_component.setXposition(Integer.parseInt(_xposition));
	    if(_yposition!=null)
	    	_component.setYposition(Integer.parseInt(_yposition));
	    _component.setVariable(_variable);
	    if(_colspan!=null)
	    	_component.setColspan(Integer.parseInt(_colspan));
	    if(_rowspan!=null)
	    	_component.setRowspan(Integer.parseInt(_rowspan));
	    
	    // These three default to null in Component, so the null checks give the same result as
	    // calling the setters directly.
	    if(_url!=null)
	    	_component.setUrl(_url);
	    if(_location!=null)
	    	_component.setLocation(_location);
	    if(_size!=null)
	    	_component.setSize(_size);
	    
	    return (_component);
    }

    public Digester getDigester()
    {
        return digester;
    }

    public void setDigester(Digester _digester)
    {
        digester = _digester;
    }
}
