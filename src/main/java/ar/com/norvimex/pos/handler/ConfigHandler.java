/*
 * Routes configuration commands to the bound ConfigComponent by action string; an unknown or null
 * action is ignored.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.ConfigComponent;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.message.ConfigInputMessage;

public class ConfigHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    ConfigInputMessage _configInputMessage = (ConfigInputMessage) _inputMessage;
    String _actionString = _configInputMessage.getActionString();
    ConfigComponent _configComponent = (ConfigComponent) component;
    if ("init".equals(_actionString)) {
      // Both numbers are stored on the component before initializeConfig is called, so it already
      // holds this message's values when that call runs.
      _configComponent.setTerminalNumberString(_configInputMessage.getTerminalNumberString());
      _configComponent.setLocalNumberString(_configInputMessage.getLocalNumberString());
      _configComponent.initializeConfig();
    }
    else if ("status".equals(_actionString)) {
      // "status", "reload" and "initlog" pass the whole message on, while "log" passes only its
      // priority string.
      _configComponent.returnStatus(_configInputMessage);
    }
    else if ("log".equals(_actionString)) {
      _configComponent.setPriority(_configInputMessage.getPriorityString());
    }
    else if ("reload".equals(_actionString)) {
      _configComponent.reload(_configInputMessage);
    }
    else if ("initlog".equals(_actionString)) {
      _configComponent.initlog(_configInputMessage);
    }    
  }

}
