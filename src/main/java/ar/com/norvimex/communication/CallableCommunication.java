package ar.com.norvimex.communication;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.component.ComponentConstants;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.BrowserInputMessage;
import ar.com.norvimex.pos.message.ConfigInputMessage;
import ar.com.norvimex.pos.message.DestinationInputMessage;
import ar.com.norvimex.pos.message.FocusInputMessage;
import ar.com.norvimex.pos.message.GraphicsInputMessage;
import ar.com.norvimex.pos.message.GridInputMessage;
import ar.com.norvimex.pos.message.MenuInputMessage;
import ar.com.norvimex.pos.message.PressDownInputMessage;
import ar.com.norvimex.pos.message.PressEndInputMessage;
import ar.com.norvimex.pos.message.PressHomeInputMessage;
import ar.com.norvimex.pos.message.PressUpInputMessage;
import ar.com.norvimex.pos.message.SoundInputMessage;
import ar.com.norvimex.pos.message.TableInputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;
import ar.com.norvimex.pos.message.VideoInputMessage;

/**
 * This class is in charge of generating input messages and sending them to
 * components through the EventDispatcher of the bridge.
 */

public class CallableCommunication implements ComponentConstants
{
    /**
     * Shared by every send method, none of which checks it, so setBridge must be called before the
     * first send or a NullPointerException follows.
     */
    private static Bridge bridge = null;

    public static void setBridge(Bridge app)
    {
        bridge = app;
    }

    /**
     * Send a FOCUS InputMessage to the component specified in param by
     * EventDispatcher component of app.
     * 
     * @param componentNameString
     */

    public static void sendFocusMessage(String componentNameString)
    {
        // Each send method pairs its message class with a fixed id literal. Keep the two in step
        // when adding a message type.
        FocusInputMessage _inputMessage = new FocusInputMessage();

        _inputMessage.setComponentNameString(componentNameString);

        _inputMessage.setId("FOCUS");

        bridge.log(Priority.DEBUG, "Sending FOCUS message to " + componentNameString);

        // This only queues the message. The component receives it later on the dispatcher thread,
        // so the method returns before delivery.
        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Construct a TextInputMessage and send it to the component specified in
     * the param of the method by the EventDispatcher component of app.
     * 
     * @param _componentNameString
     * @param _actionString
     * @param _textString
     * @param _backgroundString
     * @param _foregroundString
     * @param _fontSize
     * @param _fontTypeString
     */

    public static void sendTextInputMessage(String _componentNameString, String _actionString, String _textString,
            String _fontTypeString, Integer _fontSize, String _backgroundString, String _foregroundString)
    {
        TextInputMessage _inputMessage = new TextInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("TEXT");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setTextString(_textString);
        // Blank or whitespace-only colours become null and count as not given. Action and text are
        // passed through as they are, so blank text is kept.
        _inputMessage.setBackgroundString(getNullableString(_backgroundString));
        _inputMessage.setForegroundString(getNullableString(_foregroundString));

        // The Integer must be non-null because unboxing would throw. Zero or a negative size
        // leaves the font size unset, so the message keeps its default.
        if(_fontSize.intValue() > 0)
        {
            _inputMessage.setFontSize(_fontSize);
        }

        _inputMessage.setFontTypeString(getNullableString(_fontTypeString));

        // The log names the requested target, not any redirection the dispatcher applies later.
        bridge.log(Priority.DEBUG, "Sending TEXT message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Construct a TableInputMessage and send it to the component specified in
     * the param of the method by the EventDispatcher component of app.
     * 
     * @param _componentNameString
     * @param _actionString
     * @param _textString
     * @param _backgroundString
     * @param _foregroundString
     * @param _fontSizeInteger
     * @param _fontTypeString
     * @param _xPositionInteger
     * @param _yPositionInteger
     */

    public static void sendTableInputMessage(String _componentNameString, String _actionString, String _textString,
            String _fontTypeString, Integer _fontSizeInteger, String _backgroundString, String _foregroundString,
            Integer _xPositionInteger, Integer _yPositionInteger)
    {
        TableInputMessage _inputMessage = new TableInputMessage();

        // Unboxed here, so a null size throws before any field is set.
        int _fontSize = _fontSizeInteger.intValue();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("TABLE");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setTextString(_textString);
        _inputMessage.setBackgroundString(getNullableString(_backgroundString));
        _inputMessage.setForegroundString(getNullableString(_foregroundString));

        if(_fontSize > 0)
        {
            _inputMessage.setFontSize(_fontSize);
        }

        _inputMessage.setFontTypeString(getNullableString(_fontTypeString));
        // Positions are passed unchecked and may be null.
        _inputMessage.setXPosition(_xPositionInteger);
        _inputMessage.setYPosition(_yPositionInteger);

        bridge.log(Priority.DEBUG, "Sending TABLE message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Returns null for null, empty or whitespace-only input and otherwise the untrimmed original:
     * " red " stays " red ", "   " becomes null.
     */
    private static String getNullableString(String _value)
    {
        String _result = _value;

        if(_result == null || "".equals(_result.trim()))
        {
            _result = null;
        }

        return _result;
    }

    /**
     * Send a PRESSUP InputMessage to the component specified in param by the
     * EventDispatcher component of app.
     * 
     * @param _componentNameString
     */

    public static void sendPressUpInputMessage(String _componentNameString)
    {
        PressUpInputMessage _inputMessage = new PressUpInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);

        _inputMessage.setId("PRESSUP");

        bridge.log(Priority.DEBUG, "Sending PRESSUP message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Send a PRESSDOWN InputMessage to the component specified in param by the
     * EventDispatcher component of app.
     * 
     * @param _componentNameString
     */

    public static void sendPressDownInputMessage(String _componentNameString)
    {
        PressDownInputMessage _inputMessage = new PressDownInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);

        _inputMessage.setId("PRESSDOWN");

        bridge.log(Priority.DEBUG, "Sending PRESSDOWN message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Send a PRESSHOME InputMessage to the component specified in param by the
     * EventDispatcher component of app.
     * 
     * @param _componentNameString
     */

    public static void sendPressHomeInputMessage(String _componentNameString)
    {
        PressHomeInputMessage _inputMessage = new PressHomeInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);

        _inputMessage.setId("PRESSHOME");

        bridge.log(Priority.DEBUG, "Sending PRESSHOME message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Send a PRESSEND InputMessage to the component specified in param by the
     * EventDispatcher component of app.
     * 
     * @param _componentNameString
     */

    public static void sendPressEndInputMessage(String _componentNameString)
    {
        PressEndInputMessage _inputMessage = new PressEndInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);

        _inputMessage.setId("PRESSEND");

        bridge.log(Priority.DEBUG, "Sending PRESSEND message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Construct a GridInputMessage and send it to the component specified in
     * the param of the method by the EventDispatcher component of app.
     * 
     * @param _componentNameString
     * @param _actionString
     * @param _textString
     * @param _backgroundString
     * @param _foregroundString
     * @param _fontSizeInteger
     * @param _fontTypeString
     */

    public static void sendGridInputMessage(String _componentNameString, String _actionString, String _textString,
            String _fontTypeString, Integer _fontSizeInteger, String _backgroundString, String _foregroundString)
    {
        GridInputMessage _inputMessage = new GridInputMessage();
        int _fontSize = _fontSizeInteger.intValue();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("GRID");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setTextString(_textString);
        _inputMessage.setBackgroundString(getNullableString(_backgroundString));
        _inputMessage.setForegroundString(getNullableString(_foregroundString));
        
        if(_fontSize > 0)
        {
            _inputMessage.setFontSize(_fontSize);
        }

        _inputMessage.setFontTypeString(getNullableString(_fontTypeString));

        bridge.log(Priority.DEBUG, "Sending GRID message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Construct a GraphicsInputMessage and send it to the component specified
     * in the param of the method by the EventDispatcher component of app.
     * 
     * @param _componentNameString
     * @param _actionString
     * @param _nameString
     * @param _pathString
     */

    public static void sendGraphicsInputMessage(String _componentNameString, String _actionString, String _nameString,
            String _pathString)
    {
        GraphicsInputMessage _inputMessage = new GraphicsInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("GRAPHICS");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setNameString(_nameString);
        _inputMessage.setPathString(_pathString);

        bridge.log(Priority.DEBUG, "Sending GRAPHICS message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * Construct a DestinationInputMessage and send it to the component
     * specified in the param of the method by the EventDispatcher component of
     * app.
     * 
     * @param _componentNameString
     * @param _destinationString
     */

    public static void sendDestinationInputMessage(String _componentNameString, String _destinationString)
    {
        // The dispatcher never delivers this message to a component. It records that later
        // messages for _componentNameString go to _destinationString.
        DestinationInputMessage _inputMessage = new DestinationInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("DESTINATION");
        _inputMessage.setDestinationString(_destinationString);

        bridge.log(Priority.DEBUG, "Sending DESTINATION message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    /**
     * All twelve strings are passed unchanged, null included. Terminal number is the sixth
     * parameter but set last, so callers must follow the parameter list.
     */
    public static void sendConfigInputMessage(String _componentNameString, String _actionString, String _consoleString,
            String _destinationString, String _localNumberString, String _terminalNumberString, String _messageIdString,
            String _pathString, String _patternString, String _priorityString, String _producerString,
            String _sizeString)
    {
        ConfigInputMessage _inputMessage = new ConfigInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("CONFIG");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setConsoleString(_consoleString);
        _inputMessage.setDestinationString(_destinationString);
        _inputMessage.setLocalNumberString(_localNumberString);
        _inputMessage.setMessageIdString(_messageIdString);
        _inputMessage.setPathString(_pathString);
        _inputMessage.setPatternString(_patternString);
        _inputMessage.setPriorityString(_priorityString);
        _inputMessage.setProducerString(_producerString);
        _inputMessage.setSizeString(_sizeString);
        _inputMessage.setTerminalNumberString(_terminalNumberString);

        bridge.log(Priority.DEBUG, "Sending CONFIG message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    public static void sendMenuInputMessage(String _componentNameString, String _viewString, String _actionString)
    {
        MenuInputMessage _inputMessage = new MenuInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("MENU");
        _inputMessage.setViewString(_viewString);
        _inputMessage.setActionString(_actionString);

        bridge.log(Priority.DEBUG, "Sending MENU message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    public static void SendBrowserInputMessage(String _componentNameString, String _actionString, String _urlString)
    {
        BrowserInputMessage _inputMessage = new BrowserInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("BROWSER");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setUrlString(_urlString);

        bridge.log(Priority.DEBUG, "Sending BROWSER message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    public static void SendSoundInputMessage(String _componentNameString, String _actionString, String _audioTrackString,
            String _valueString)
    {
        SoundInputMessage _inputMessage = new SoundInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("SOUND");
        _inputMessage.setActionString(_actionString);

        // Track and value are set only when non-null, so the message keeps its own values
        // otherwise. An empty string is still set, unlike getNullableString.
        if(_audioTrackString != null)
        {
            _inputMessage.setAudioTrack(_audioTrackString);
        }

        if(_valueString != null)
        {
            _inputMessage.setValue(_valueString);
        }

        bridge.log(Priority.DEBUG, "Sending SOUND message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }

    public static void SendVideoInputMessage(String _componentNameString, String _actionString, String _videoFileString)
    {
        VideoInputMessage _inputMessage = new VideoInputMessage();

        _inputMessage.setComponentNameString(_componentNameString);
        _inputMessage.setId("VIDEO");
        _inputMessage.setActionString(_actionString);
        _inputMessage.setVideoFileString(_videoFileString);

        bridge.log(Priority.DEBUG, "Sending VIDEO message to " + _componentNameString);

        bridge.getEventDispatcher().receiveMessage(_inputMessage);
    }
}
