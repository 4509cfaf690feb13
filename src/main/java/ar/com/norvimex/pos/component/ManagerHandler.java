/*
 * Pairs a Hashtable field with addHandler and messageDispatched methods whose bodies leave that
 * table and their arguments untouched.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.MessageEvent;

import java.util.Hashtable;

public class ManagerHandler
  {
  
  Hashtable handlerHashtable = new Hashtable();

  public void addHandler(String _handlerString, Handler _handler)
    {
  }

  public void messageDispatched(MessageEvent _messageEvent)
  {

  }

}
