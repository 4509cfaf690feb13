/*
 * Copies element attributes and text into the concrete input message types. MessageBuilder finds
 * these methods by reflection, matching messageParameter or messageText exactly against the
 * message's runtime class, so each message class needs its own overload here, and a method taking
 * a shared base type would not be picked. messageParameter overloads read named attributes and
 * mostly set a field only when its attribute is present; messageText overloads append text for the
 * types that carry it and ignore it for the rest. Exceptions thrown here reach MessageBuilder
 * wrapped and are only printed there.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.message.BrowserInputMessage;
import ar.com.norvimex.pos.message.ConfigInputMessage;
import ar.com.norvimex.pos.message.DestinationInputMessage;
import ar.com.norvimex.pos.message.FocusInputMessage;
import ar.com.norvimex.pos.message.GraphicsInputMessage;
import ar.com.norvimex.pos.message.GridInputMessage;
import ar.com.norvimex.pos.message.MenuInputMessage;
import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.message.PressDownInputMessage;
import ar.com.norvimex.pos.message.PressEndInputMessage;
import ar.com.norvimex.pos.message.PressHomeInputMessage;
import ar.com.norvimex.pos.message.PressUpInputMessage;
import ar.com.norvimex.pos.message.RedirectorInputMessage;
import ar.com.norvimex.pos.message.SoundInputMessage;
import ar.com.norvimex.pos.message.TableInputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;
import ar.com.norvimex.pos.message.VideoInputMessage;
import ar.com.norvimex.pos.messageevent.MessageEventMessageTableParameter;

import org.xml.sax.Attributes;

public class MessageVisitor implements HandlerVisitor{
	
	/**
	 * Only the component name is read, and it is set even when the attribute is absent, which
	 * stores null; most overloads below treat component the same way.
	 */
	public void messageParameter(FocusInputMessage _focusInputMessage, Attributes _attributes) {
		_focusInputMessage.setComponentNameString(_attributes.getValue("component"));
	}	
	
	/**
	 * action, name and path are optional and leave the existing values untouched when missing.
	 */
	public void messageParameter(GraphicsInputMessage _graphicsInputMessage, Attributes _attributes) {
		_graphicsInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if (_actionString != null) {
			_graphicsInputMessage.setActionString(_actionString);
		}
		String _nameString = _attributes.getValue("name");
		if (_nameString != null) {
			_graphicsInputMessage.setNameString(_nameString);
		}
		String _pathString = _attributes.getValue("path");
		if (_pathString != null) {
			_graphicsInputMessage.setPathString(_pathString);
		}		
	}	

	/**
	 * action and view are set only when present, so a menu element with just a component leaves
	 * the view unchanged.
	 */
	public void messageParameter(MenuInputMessage _focusInputMessage, Attributes _attributes) {
		_focusInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if(_actionString!=null){
			_focusInputMessage.setActionString(_actionString);
		}
		String _viewString = _attributes.getValue("view");
		if(_viewString!=null){
			_focusInputMessage.setViewString(_viewString);
		}		
	}

	public void messageParameter(PressDownInputMessage _focusInputMessage, Attributes _attributes) {
		_focusInputMessage.setComponentNameString(_attributes.getValue("component"));
	}

	/**
	 * A foreground also turns on the color flag, unlike the GridInputMessage overload. XPosition
	 * and YPosition are parsed as ints and the names are case-sensitive; a value such as "abc"
	 * throws NumberFormatException, which ends the method before code is applied, and
	 * MessageBuilder only prints it.
	 */
	public void messageParameter(TableInputMessage _gridInputMessage, Attributes _attributes) {
		_gridInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if(_actionString!=null){
			_gridInputMessage.setActionString(_actionString);
		}		
		String _backgroundString = _attributes.getValue("background");
		if(_backgroundString!=null){
			_gridInputMessage.setBackgroundString(_backgroundString);
		}
		
		String _foregroundString = _attributes.getValue("foreground");
		if(_foregroundString!=null){
			_gridInputMessage.setForegroundString(_foregroundString);
			_gridInputMessage.setColor(true);
		}		
		
		String _fontTypeString = _attributes.getValue("fonttype");
		if(_fontTypeString!=null){
			_gridInputMessage.setFontTypeString(_fontTypeString);
		}
		
		String _xPositionString = _attributes.getValue("XPosition");
		if(_xPositionString!=null){			
			_gridInputMessage.setXPosition(Integer.parseInt(_xPositionString));
		}
		
		String _yPositionString = _attributes.getValue("YPosition");
		if(_yPositionString!=null){			
			_gridInputMessage.setYPosition(Integer.parseInt(_yPositionString));
		}

		String _codeString = _attributes.getValue("code");
		if(_codeString!=null){			
			_gridInputMessage.setCodeString(_codeString);
		}		
	}

	/**
	 * Same handling as the table overload for action, colors and font type, but a foreground here
	 * does not set the color flag, and no position or code is read.
	 */
	public void messageParameter(GridInputMessage _gridInputMessage, Attributes _attributes) {
		_gridInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if(_actionString!=null){
			_gridInputMessage.setActionString(_actionString);
		}
		String _backgroundString = _attributes.getValue("background");
		if(_backgroundString!=null){
			_gridInputMessage.setBackgroundString(_backgroundString);
		}
		String _foregroundString = _attributes.getValue("foreground");
		if(_foregroundString!=null){
			_gridInputMessage.setForegroundString(_foregroundString);
		}
		String _fontTypeString = _attributes.getValue("fonttype");
		if(_fontTypeString!=null){
			_gridInputMessage.setFontTypeString(_fontTypeString);
		}
	}

	/**
	 * Appends rather than replaces, so text delivered in several calls for one element
	 * accumulates; null text is ignored.
	 */
	public void messageText(GridInputMessage _gridInputMessage, String _textString) {
		if (_textString == null) {
			return;
		}
		_gridInputMessage.setTextString(_gridInputMessage.getTextString()+_textString);
	}

	/**
	 * fontsize is parsed leniently: a missing attribute makes parseInt(null) throw
	 * NumberFormatException, as does "abc", and both are swallowed leaving 0, which, like an
	 * explicit "0", leaves the size unchanged; "14" sets 14.
	 */
	public void messageParameter(TextInputMessage _textInputMessage, Attributes _attributes) {
		_textInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if(_actionString!=null){
			_textInputMessage.setActionString(_actionString);
		}		
		String _backgroundString = _attributes.getValue("background");
		if(_backgroundString!=null){
			_textInputMessage.setBackgroundString(_backgroundString);
		}
		int _iFontSize = 0;
		try {				
			_iFontSize = Integer.parseInt(_attributes.getValue("fontsize"));
		} catch (NumberFormatException _numberFormatException) {
		}
		if(_iFontSize != 0){
			_textInputMessage.setFontSize(_iFontSize);
		}


		String _foregroundString = _attributes.getValue("foreground");	
		if(_foregroundString!=null){
			_textInputMessage.setForegroundString(_foregroundString);
		}
		String _fontTypeString = _attributes.getValue("fonttype");
		if(_fontTypeString!=null){
			_textInputMessage.setFontTypeString(_fontTypeString);
		}								
	}

	/**
	 * Empty text handlers give the exact-type reflective lookup in MessageBuilder a match, so text
	 * inside these elements is dropped without a printed exception.
	 */
	public void messageText(FocusInputMessage _focusInputMessage, String _textString) {		
	}

	public void messageText(GraphicsInputMessage _graphicsInputMessage, String _textString) {		
	}

	public void messageText(MenuInputMessage _focusInputMessage, String _textString) {		
	}

	public void messageText(PressDownInputMessage _focusInputMessage, String _textString) {
	}

	/**
	 * Same append rule as for grids: each chunk is added to the existing text and null is ignored.
	 */
	public void messageText(TableInputMessage _gridInputMessage, String _textString) {
		if (_textString == null) {
			return;
		}		
		String _string = _gridInputMessage.getTextString();
		_gridInputMessage.setTextString(_string+_textString);		
	}

	/**
	 * Appends each chunk to the text already held, so split text for one element ends up whole.
	 */
	public void messageText(TextInputMessage _textInputMessage, String _textString) { 
		if (_textString == null) {
			return;
		}
		String _string = _textInputMessage.getTextString();
		_textInputMessage.setTextString(_string+_textString);		
	}
	
    /**
     * Reached only while a column is open, since MessageBuilder filters other text; it finds the
     * parameter named by the last stringParameter or tableParameter element and appends to its
     * current column. The cast needs that parameter to be a table parameter, which holds when no
     * stringParameter came between the tableParameter and the column.
     */
    public void messageText(MessageEventMessage _messageEventMessage, String _textString) {
        if (_textString == null) {
            return;
        }
        String _lastParameter = _messageEventMessage.getLastParameterName();
        ((MessageEventMessageTableParameter)_messageEventMessage.getParameters().get(_lastParameter)).concatCol(_textString);
    }

	/**
	 * Each config attribute is copied as a raw string with no parsing or validation, and only when
	 * present, so a partial config element updates just the fields it names.
	 */
	public void messageParameter(ConfigInputMessage _configInputMessage, Attributes _attributes) {
		_configInputMessage.setComponentNameString(_attributes.getValue("component"));
		String _actionString = _attributes.getValue("action");
		if(_actionString!=null){
			_configInputMessage.setActionString(_actionString);
		}	
		String _terminalnumberString = _attributes.getValue("terminalnumber");
		if(_terminalnumberString!=null){
			_configInputMessage.setTerminalNumberString(_terminalnumberString);
		}
		String _localnumberString = _attributes.getValue("localnumber");
		if(_localnumberString!=null){
			_configInputMessage.setLocalNumberString(_localnumberString);
		}		
		String _priorityString = _attributes.getValue("priority");
		if(_priorityString!=null){
			_configInputMessage.setPriorityString(_priorityString);
		}		
		String _destinationString = _attributes.getValue("destination");
		if(_destinationString!=null){
			_configInputMessage.setDestinationString(_destinationString);
		}		
		String _messageIdString = _attributes.getValue("messageid");
		if(_messageIdString!=null){
			_configInputMessage.setMessageIdString(_messageIdString);
		}		
		String _producerString = _attributes.getValue("producer");
		if(_producerString!=null){
			_configInputMessage.setProducerString(_producerString);
		}
		String _pathString = _attributes.getValue("path");
		if(_pathString!=null){
			_configInputMessage.setPathString(_pathString);
		}		
		String _patternString = _attributes.getValue("pattern");
		if(_patternString!=null){
			_configInputMessage.setPatternString(_patternString);
		}
		String _consoleString = _attributes.getValue("console");
		if(_consoleString!=null){
			_configInputMessage.setConsoleString(_consoleString);
		}
		String _sizeString = _attributes.getValue("size");
		if(_sizeString!=null){
			_configInputMessage.setSizeString(_sizeString);
		}
	}
	
	public void messageText(ConfigInputMessage _configInputMessage, String _textString) {
	}

	public void messageParameter(PressEndInputMessage _focusInputMessage, Attributes _attributes) {
			_focusInputMessage.setComponentNameString(_attributes.getValue("component"));	
	}

	public void messageText(PressEndInputMessage _pressEndInputMessage, String _textString) {
	}

	public void messageParameter(PressHomeInputMessage _pressHomeInputMessage, Attributes _attributes) {
		_pressHomeInputMessage.setComponentNameString(_attributes.getValue("component"));	
	}

	public void messageText(PressHomeInputMessage _pressHomeInputMessage, String _textString) {
	}

	public void messageParameter(PressUpInputMessage _focusInputMessage, Attributes _attributes) {
		_focusInputMessage.setComponentNameString(_attributes.getValue("component"));		
	}

	public void messageText(PressUpInputMessage _focusInputMessage, String _textString) {
		
	}

	/**
	 * AttributesImpl copies the list, so the message keeps its own full attribute set, readable
	 * later even for names not handled here and after the caller's Attributes object is gone.
	 */
	public void messageParameter(RedirectorInputMessage _redirectorInputMessage, Attributes _attributes) {
		_redirectorInputMessage.setComponentNameString(_attributes.getValue("component"));	
		_redirectorInputMessage.setAttributes(new org.xml.sax.helpers.AttributesImpl(_attributes));
	}	
	
	public void messageText(RedirectorInputMessage _pressHomeInputMessage, String _textString) {
	}
	
	/**
	 * Unlike the other overloads, component is set only when present, so an element giving only a
	 * destination keeps the existing component name.
	 */
	public void messageParameter(DestinationInputMessage _destinationMessage,Attributes _attributes) {
		String _componentNameString = _attributes.getValue("component");
		if(_componentNameString!=null){
			_destinationMessage.setComponentNameString(_componentNameString);	
		}
		String _destinationString = _attributes.getValue("destination");
		if(_destinationString!=null){
			_destinationMessage.setDestinationString(_destinationString);	
		}		
	}
	
	public void messageText(DestinationInputMessage _destinationMessage, String _textString) {
	}

	/**
	 * action, audiotrack and value are stored as plain strings, each only when present.
	 */
	public void messageParameter(SoundInputMessage _soundInputMessage, Attributes _attributes) {
			_soundInputMessage.setComponentNameString(_attributes.getValue("component"));	
			String _actionString = _attributes.getValue("action");
			if(_actionString!=null){
				_soundInputMessage.setActionString(_actionString);
			}	
			String _audioTrackString = _attributes.getValue("audiotrack");
			if(_audioTrackString!=null){
				_soundInputMessage.setAudioTrack(_audioTrackString);
			}	
			String _valueString = _attributes.getValue("value");
			if(_valueString!=null){
				_soundInputMessage.setValue(_valueString);
			}			
	}

	public void messageText(SoundInputMessage _soundInputMessage, String _textString) {
	}
	
	/**
	 * action and videofile are optional; component is always written.
	 */
	public void messageParameter(VideoInputMessage _videoInputMessage, Attributes _attributes) {
			_videoInputMessage.setComponentNameString(_attributes.getValue("component"));	
			String _actionString = _attributes.getValue("action");
			if(_actionString!=null){
				_videoInputMessage.setActionString(_actionString);
			}		
			String _videoFileString = _attributes.getValue("videofile");
			if(_videoFileString!=null){
				_videoInputMessage.setVideoFileString(_videoFileString);
			}		
	}
	
    /**
     * The component attribute is ignored: every event message gets the fixed component name EVENT,
     * written straight into the field, and eventId is set even when absent, which stores null.
     */
    public void messageParameter(MessageEventMessage _messageEventMessage, Attributes _attributes) {
        _messageEventMessage.setEventId(_attributes.getValue("eventId"));      
        _messageEventMessage.componentNameString = "EVENT";
    }


	public void messageText(VideoInputMessage _videoInputMessage, String _textString) {
	}	

	/**
	 * All three values are set unconditionally, so any missing attribute overwrites its field with
	 * null.
	 */
	public void messageParameter(BrowserInputMessage _browserInputMessage, Attributes _attributes) {
		_browserInputMessage.setComponentNameString(_attributes.getValue("component"));
		_browserInputMessage.setActionString(_attributes.getValue("action"));
		_browserInputMessage.setUrlString(_attributes.getValue("url"));
	}

	public void messageText(BrowserInputMessage _browserInputMessage, String _textString) {
	}

}
