/*
 * Attaches event handlers to components from the event children of each component's XML element.
 * Each public overload, named as in Constants.CONFIGCOMPONENTMETHOD, accepts one concrete
 * component type and only upcasts to the protected Component version, so every type shares the
 * same logic. That logic reads each event's id and handler class name, instantiates the handler
 * through getHandler, and registers it on the component under the id.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.pos.component.ANTextComponent;
import ar.com.norvimex.pos.component.BrowserComponent;
import ar.com.norvimex.pos.component.ButtonComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.Handler;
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
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EventConfig implements Configurable {
    public EventConfig() {
    }

    /**
     * Being protected, this version is invisible to Class.getMethod, which returns only public
     * methods; reflective callers reach it only through the typed overloads.
     */
    protected void configComponent(Component _component,Node _node) {
        try {
            NodeList _nodeList = XPath.getNodeList(_node,Constants.EVENT);
            int _iLength = _nodeList.getLength();
            // Events are registered in document order; a repeated id is passed to addHandler
            // again, and the outcome depends on Component.
            for (int _iIndex = 0; _iIndex < _iLength; _iIndex++) {
                // An event with no id, no handler name, or a handler class that cannot be created
                // raises NotFoundException and is skipped alone; the loop goes on with the next
                // event.
                try {
                    Node _eventNode = _nodeList.item(_iIndex);
                    String _idString = XPath.getTextValue(_eventNode,Constants.EVENTID);
                    String _handlerString = XPath.getTextValue(_eventNode,Constants.EVENTHANDLER);
                    Handler _handler = this.getHandler(_handlerString);

                    _component.addHandler(_idString,_handler);
                }
                catch (NotFoundException _notFoundException) {
                    // do nothing
                }
            }
        }
        catch (TransformerException _transformerException) {
            // A failing query for the event list drops every event of this component and is only
            // printed.
            _transformerException.printStackTrace();
        }
    }

    public void configComponent(Screen _screen,Node _node) {
        configComponent((Component)_screen, _node);
    }

    public void configComponent(TextComponent _textcomponent,Node _node) {
        configComponent((Component)_textcomponent, _node);
    }

    public void configComponent(RichTextComponent _textcomponent,Node _node) {
    	   configComponent((Component)_textcomponent, _node);
    }

    public void configComponent(ANTextComponent _textcomponent,Node _node) {
    	   configComponent((Component)_textcomponent, _node);
    }
    
    public void configComponent(MSRTextComponent _textcomponent,Node _node) {
    	   configComponent((Component)_textcomponent, _node);
    }
    

    public void configComponent(HiddenTextComponent _textcomponent,Node _node) {
    	   configComponent((Component)_textcomponent, _node);
    }
    
    
    
    /**
     * Unlike the reader and interpreter factories in ConsumerConfig, this method throws
     * NotFoundException on failure instead of returning null, so callers never receive a null
     * handler. The class needs a public no-argument constructor and must implement Handler, or the
     * cast fails into the same path.
     */
    protected Handler getHandler(String _classString) throws NotFoundException {
        
        try {
            Handler _handler = null;
            _handler = (Handler)Class.forName(_classString).newInstance();
            return _handler;
        }
        catch (Exception exception1) {
            exception1.printStackTrace();
            throw new NotFoundException();
        }
    }

    public void configComponent(ButtonComponent _buttonComponent,Node _node) {
        configComponent((Component)_buttonComponent,_node);
    }
    
    public void configComponent(GraphicsComponent _graphicscomponent,Node _node) {
        configComponent((Component)_graphicscomponent,_node);
    }

    public void configComponent(InputTextComponent _textcomponent,Node _node) {
        configComponent((Component)_textcomponent,_node);
    }

    public void configComponent(MenuComponent _menuComponent,Node _node) {
        configComponent((Component)_menuComponent,_node);
    }

    public void configComponent(StaticGraphicsComponent _graphicscomponent,Node _node) {
        configComponent((Component)_graphicscomponent,_node);
    }

    public void configComponent(SubMenuComponent _menuComponent,Node _node) {
        configComponent((Component)_menuComponent,_node);
    }

    public void configComponent(TableComponent _tableComponent,Node _node) {
        configComponent((Component)_tableComponent,_node);
    }

    public void configComponent(WatchComponent _textcomponent,Node _node) {
        configComponent((Component)_textcomponent,_node);
    }

    public void configComponent(RedirectorComponent _redirectorComponent,Node _node) {
        configComponent((Component)_redirectorComponent,_node);
    }

    public void configComponent(PasswordTextComponent _textcomponent,Node _node) {
        configComponent((Component)_textcomponent,_node);
    }

	public  void configComponent(BrowserComponent _browserComponent, Node _node) {
		configComponent((Component)_browserComponent,_node);
	}

}
