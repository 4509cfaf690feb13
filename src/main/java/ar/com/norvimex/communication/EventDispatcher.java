package ar.com.norvimex.communication;

import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.ConfigComponent;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.MessageEventComponent;
import ar.com.norvimex.pos.component.RichTextComponent;
import ar.com.norvimex.pos.component.TextComponent;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.DestinationInputMessage;

import java.awt.EventQueue;
import java.util.Hashtable;

/**
 * This class is in charge of dispatching every received message to the
 * respective components. 
 *
 * In a main cycle the following steps are performed:
 * 1.- A new InputMessage containing information for any of this application 
 * components is received by calling the method receiveMessage(). This message 
 * is queued with the others that previously arrived.
 * 2.- The message is dispatched to the correspondent component if it is
 * authorized (method isAuthorize()).
 * 3.- The component is in charge of deciding what to do with the event.
 * 
 * Component redirection
 * 
 * When a component is redirected to other component (via the
 * DestinationInputMessage), the following inputMessages for it are sent to
 * the specified component. When an already redirected component is
 * redirected again, the text of the previous destination is copied to the
 * new one.
 */
public class EventDispatcher extends Thread{
    
    //EventDispatcher is a singleton class.
    private static EventDispatcher eventDispatcher = null;
    
    /**
     * Must be set through setApplication before the first message is queued. receiveMessage and
     * run log through it without a check.
     */
    Application application = null;
    
    MessageQueue messageQueue = new MessageQueue();
    
    Hashtable componentHashtable = new Hashtable();
    
    /**
     * Maps an original component name to its destination name, one level only.
     */
    Hashtable redirectionHashtable = new Hashtable();
    
    private Object waitObject = new Object();
    
    /**
     * While false, a message is delivered only if it is flagged authorized itself or targets a
     * ConfigComponent or MessageEventComponent.
     */
    boolean bAuthorize = false;
    
    boolean bDispatch = true;
    
    /**
     * Names the dispatcher thread and starts it.
     */
    private EventDispatcher(){
    	super();
    	setName("EventDispatcher" + hashCode());
    	// Started here, so getInstance always hands out a running dispatcher. With an empty queue
    	// it only waits and touches nothing else.
    	start();
    }

    /**
     * Method getInstance. EventDispatcher is a singleton class. To ensure this 
     * condition a public access point has to be found.
     * @return EventDispatcher
     */
    public static synchronized EventDispatcher getInstance(){
    
        if(eventDispatcher == null){
            
            eventDispatcher = new EventDispatcher();
            
        }
        	
        return eventDispatcher;
    }

    /**
     * Store the InputMessage in the queue of messages until the EventDispatcher 
     * gets an opportunity to dispatch it to the corresponding Component.
     * Method receiveMessage. 
     * @param _inputMessage
     */
    public void receiveMessage(InputMessage _inputMessage)
    {
        try
        {
            //Puts the InputMessage into the MessageQueue.
            messageQueue.push(_inputMessage);
        }
        catch(RuntimeException e)
        {
            // Replacing the queue drops the failing message and every message still queued.
            application.log(Priority.INFO, "\n\n**************************\nMessageQueue is being regenerated due to an error. Inform this message to an administrator and send this log file to Vendorco\n**************************\n\n");
            
            synchronized(this)
            {
                messageQueue = new MessageQueue();
            }
        }
            
        // Wakes run if it is waiting. A notify sent before run waits is lost, and the one-second
        // timeout below bounds that delay.
        synchronized(waitObject)
        {
            waitObject.notify();
        }
        
    }

    /**
     * Main dispatch loop.
     */
    public void run()
    {
    	while(bDispatch){
            
   			try
   			{
                //If there are messages pending to be dispatched
                if(!messageQueue.isEmpty())
                {
                            
                    // One message per loop pass, in queue order.
                    InputMessage _inputMessage = (InputMessage) messageQueue.pop();
                    
                    // Destination messages change routing only. They reach no component and skip
                    // the authorization check.
                    if(_inputMessage instanceof DestinationInputMessage)
                    {
                        // The text copy touches Swing components, so it runs on the AWT event thread.
                        final DestinationInputMessage _destinationMessage = (DestinationInputMessage)_inputMessage;
                        EventQueue.invokeAndWait(new Runnable() {
                            public void run() {
                                addRedirection(_destinationMessage);
                            }
                        });
                    }
                    else
                    {
                        String _finalComponentNameString = null;
                            
                        try{
                            // A single lookup, so chains are not followed: with A to B and B to C,
                            // a message for A goes to B.
                            _finalComponentNameString = getFinalComponentNameString(_inputMessage.getComponentNameString());
                        }catch(RuntimeException e){
                        
                            // On failure the message is logged and dropped, and the loop moves on.
                            try{
                                
                                application.log(Priority.DEBUG, "\n\n**************************\n\nInput Message: " + _inputMessage.toString() + "\n\n**************************\n\n");
                                
                            }catch(RuntimeException _e1){
                                
                                System.out.println("Error logging an error...");
                                
                            }
                        
                            //continue works as a goto statement and starts a new iteration in the loop.
                            continue;
                        }
                            
                        MessageEvent _messageEvent = new MessageEvent();
                            
                        _messageEvent.setMessage(_inputMessage);
                            
                        // An unknown name gives null here, and such a message is always logged as
                        // unauthorized.
                        Component _component = (Component)componentHashtable.get(_finalComponentNameString);
                            
                        //Only allow the display of the component if it is Authorize
                        //This is done by the isAuthorized property or by a special case 
                        //of the component allowed to provide messages.
                        if((_inputMessage.isAuthorize() || isAuthorize(_component)) && _component != null)
                        {
                            
                            application.log(Priority.DEBUG, "Dispatch Message: " + _inputMessage);
                            
                            // The component's Swing work runs on the AWT event thread, one message at a time.
                            final Component _targetComponent = _component;
                            final MessageEvent _targetMessageEvent = _messageEvent;
                            EventQueue.invokeAndWait(new Runnable() {
                                public void run() {
                                    _targetComponent.messageDispatched(_targetMessageEvent);
                                }
                            });
                            
                            
                        }
                        else
                        {
        
                            application.log(Priority.INFO, "Unauthorized Message: " + _inputMessage.toString());
                            
                            
                        }
                            
                    }
                    
                    
                }
                else
                {
                    
                    synchronized(waitObject)
                    {
                        waitObject.wait(1000);
                    }
                    
                }
            
   			}
   			catch(Exception _exception)
   			{
   				// Any exception is only printed, so one bad message never stops the loop.
   				_exception.printStackTrace();
   			}
        }
        
    }

    public void removeAllComponents()
    {
        // Redirections are left in place.
        componentHashtable.clear();
    }

    public void addRedirection(DestinationInputMessage _destinationMessage)
    {
        
        // The previous destination must be read before the put below overwrites it. With A to B
        // registered, a new A to C copies B's text into C, then maps A to C.
        Object _previous = redirectionHashtable.get(_destinationMessage.getComponentNameString());
        
        if(_previous != null)
        {
            //Copy the text of the previous destination to the new one.
            String _prevComponentName = (String)_previous;
                
            String _newComponentName = _destinationMessage.getDestinationString();
            
            Component _prevComponent = (Component)componentHashtable.get(_prevComponentName);
            
            Component _newComponent = (Component)componentHashtable.get(_newComponentName);
            
            // Text is copied only when both components exist and are of the same text type. A
            // missing component is null and fails every instanceof.
            if(_prevComponent instanceof TextComponent && _newComponent instanceof TextComponent){
                ((TextComponent)_newComponent).setText(((TextComponent)_prevComponent).getText());
            }
            
            if(_prevComponent instanceof RichTextComponent && _newComponent instanceof RichTextComponent){
                ((RichTextComponent)_newComponent).setText(((RichTextComponent)_prevComponent).getText());
            }
            
            if(_prevComponent instanceof InputTextComponent && _newComponent instanceof InputTextComponent){
                ((InputTextComponent)_newComponent).setText(((InputTextComponent)_prevComponent).getText());
            }
            
            
        }
            
        redirectionHashtable.put(_destinationMessage.getComponentNameString(), _destinationMessage.getDestinationString());
        
    }

    public void removeRedirection(DestinationInputMessage _destinationMessage)
    {
        redirectionHashtable.remove(_destinationMessage.getComponentNameString());
    }

    public void addComponent(Component _component)
    {
        // Keyed by name, so a component with the same name replaces the earlier one.
        componentHashtable.put(_component.getNameString(), _component);
    }

    public void removeComponent(Component _component)
    {
        componentHashtable.remove(_component.getNameString());
    }

    /**
     * Method getFinalComponentNameString. This method checks if there is a
     * redirection registered for the specified component and returns its
     * destination, or the original name if there is none.
     * 
     * @param _originalNameString
     * @return String
     */
    public String getFinalComponentNameString(String _originalNameString)
    {
        String _stringName = (String)redirectionHashtable.get(_originalNameString);
        
        if(_stringName != null)
        {
            application.log(Priority.DEBUG, "Redirection in course: " + _originalNameString + " --> " + _stringName);
            return _stringName;
        }
        else
        {
            return _originalNameString;
        }
        
    }

    /**
     * Method getApplication.
     * @return Application
     */
    public Application getApplication(){
        return application;
    }

     public boolean isAuthorize()
    {
        return bAuthorize;
         
    }
    /**
     * Returns true for the global flag, a ConfigComponent or a MessageEventComponent. For null it
     * returns the global flag, so callers still need their own null check.
     */
    public boolean isAuthorize(Component _component)
    {
        if(isAuthorize())
        {
            return true;
        }

        if(_component instanceof ConfigComponent)
        {
            return true;
        }

        if(_component instanceof MessageEventComponent)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Method setApplication.
     * @param newApplication
     */
    public void setApplication(Application newApplication)
    {
        application = newApplication;
    }

    /**
     * Sets the authorize
     * @param newAuthorize The authorize to set
     */
    public void setAuthorize(boolean newAuthorize)
    {
        bAuthorize = newAuthorize;
    }

    /**
     * Return the componentHashtable
     * @return Hashtable
     */
    public Hashtable getComponentHashtable()
    {
        // Returns the live table, so changes made through it alter dispatch directly.
        return componentHashtable;
    }

    /**
     * @return redirectionHashtable
     */
    public Hashtable getRedirectionHashtable()
    {
        // Returns the live table, so changes made through it alter routing directly.
        return redirectionHashtable;
    }

}
