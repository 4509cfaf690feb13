/*
 * Non-visual component that plays audio files through a BasicPlayer, which also serves as its
 * controller. Callers open a track by file path, then play, pause or stop it and tune gain and
 * pan. Each player error, and each out-of-range gain or pan, is logged as FATAL through the
 * bridge, so setBridge must be called before an error can occur. Its visibility, focus and child
 * methods do nothing, and it has no children.
 */
package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.log.Priority;

import java.io.File;
import java.util.List;

import javax.swing.JPanel;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerException;

public class SoundComponent extends JPanel implements Component {
	private static final long serialVersionUID = 1L;
	protected Component parent = null;
	private OutputEventDispatcher outputEventDispatcher = null;	
	protected String nameString = "";
	protected HandlerManager handlerManager = null;
	protected EventDispatcher eventDispatcher = null;
	protected Bridge bridge = null;	 
	protected boolean enabled = false;
	protected BasicPlayer player = null;
	protected BasicController controller = null;
	
public SoundComponent() {
	super();
	initialize();
}

private void initialize() {
	// setName is overridden below to write nameString, so this makes "SoundComponent" the name
	// that getComponent matches. It runs after the field initializers, so it replaces the default
	// empty string.
	setName("SoundComponent");
	player = new BasicPlayer();
	// player and controller refer to the same object, which getController exposes to callers.
	controller = player;
}

public BasicController getController() {
	return controller;
}

public void openAudioTrack(String _audioTrackString) {
	try {
		// The string is taken as a path to a local file.
		controller.open(new File(_audioTrackString));
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Audio Track could not be opened :" + e.getMessage());
	}
}

public void playAudioTrack() {
	try {
		controller.play();
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Audio Track could not be played :" + e.getMessage());
	}
}

public void stopAudioTrack() {
	try {
		controller.stop();
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Audio Track could not be stopped :" + e.getMessage());
	}
}

public void pauseAudioTrack() {
	try {
		controller.pause();
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Audio Track could not be paused :" + e.getMessage());
	}	
}

public void setGain(double _volume) {
	try {
		// A gain outside 0..1, such as 1.5, becomes a BasicPlayerException with no message and is
		// logged like a player failure, so the log text ends in null.
		if ((_volume >= 0) && (_volume <= 1.0))
			controller.setGain(_volume);
		else throw new BasicPlayerException();
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Sound volume could not be set :" + e.getMessage());
	}		
}

public void setPan(double _balance) {
	try {
		// Pan runs from -1.0 to 1.0, and out-of-range values are logged the same way.
		if ((_balance >= -1.0) && (_balance <= 1.0))
			controller.setPan(_balance);
		else throw new BasicPlayerException();
	}catch (BasicPlayerException e) {
		bridge.log(Priority.FATAL, "Sound balance could not be set :" + e.getMessage());
	}		
}


public void repaint() {}

public void setVisible(boolean _bVisible) {}

public void addChild(Component _component) {}

public void addHandler(String _string, Handler _handler) {
	handlerManager.addHandler(_string,_handler);
}

public void focus() {}

public Bridge getBridge() {
	return bridge;
}

public String getNameString() {
	return nameString;
}

public void initializeComponent() {}

public void messageDispatched(MessageEvent _messageEvent) {
	handlerManager.messageDispatched(_messageEvent);
}

public void setBridge(Bridge newBridge) {
	bridge = newBridge;
}

public void setEnabled(boolean _bEnabled) {
	// Only the flag changes; the Swing enabled state and playback are unaffected.
	enabled = _bEnabled;
}

public void setEventDispatcher(EventDispatcher _eventDispatcher) {
	eventDispatcher = _eventDispatcher;
}


public void setHandlerManager(HandlerManager newHandlerManager) {
	handlerManager = newHandlerManager;
}

public void setName(String _string) {
	// Only nameString is set; the AWT component name is left unchanged.
	nameString = _string;
}

public void setNameString(String newNameString) {
	nameString = newNameString;
}

public void setOutputEventDispatcher(OutputEventDispatcher newOutputEventDispatcher)  {
	outputEventDispatcher = newOutputEventDispatcher;
}

public void setParent(Component newParent) {
	parent = newParent;
}

public OutputEventDispatcher getOutputEventDispatcher () {
	return outputEventDispatcher;
}

public void loseFocus() {}

public void setVisible(String string) {
	// Only "true" in any letter case parses to true, but setVisible(boolean) does nothing here, so
	// the call has no effect.
	setVisible(new Boolean(string).booleanValue());
}

public void setLocation(String x, String y) {
	// Non-numeric input throws NumberFormatException; valid input moves the panel.
	setLocation(Integer.parseInt(x), Integer.parseInt(y));
}

/**
 * SoundComponent does not have childs; returns always null
 * @return null
 */
public List getChilds() {
	return null;
}

/**
 * Returns this component if its name matches; otherwise returns null.
 * @param name Name of component.
 * @return Component this component if its name matches to name param.
 */
public Component getComponent(String name){
	return (getNameString().equals(name) ? this : null);
}

}
