/*
 * Shows or preloads images on the bound GraphicsComponent, using the name and path carried by the
 * message. Any action other than "show" or "load" is ignored.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.GraphicsComponent;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.message.GraphicsInputMessage;

public class GraphicsHandler extends Handler {

  public void handleMessage(InputMessage _inputMessage) {
    GraphicsInputMessage _graphicsInputMessage = (GraphicsInputMessage) _inputMessage;
    GraphicsComponent _graphicsComponent = (GraphicsComponent) component;
    String _actionString = _graphicsInputMessage.getActionString();
    if ("show".equals(_actionString)) {
      _graphicsComponent.showImage(_graphicsInputMessage.getNameString(),
        _graphicsInputMessage.getPathString());
      // Only "show" is followed by a repaint; "load" calls loadImages without one.
      _graphicsComponent.repaint();
    }
    else if ("load".equals(_actionString)) {
      _graphicsComponent.loadImages(_graphicsInputMessage.getNameString(),
        _graphicsInputMessage.getPathString());
    }
  }

}
