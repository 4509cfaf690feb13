/*
 * Routes one sound message to the handler's component, choosing the audio operation from the
 * message's action word. Both casts assume this handler only receives a SoundInputMessage and is
 * bound to a SoundComponent. Action words are matched exactly and case-sensitively, and a null or
 * unrecognised action does nothing.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.SoundComponent;
import ar.com.norvimex.pos.message.SoundInputMessage;

/**
 * Handler for handling messages for the {@link ar.com.norvimex.pos.component.SoundComponent}
 * @see ar.com.norvimex.pos.component.SoundComponent
 */
public class SoundHandler extends Handler
{

    /**
     * Method used to process the <b>Sound</b> component messages
     */
    public void handleMessage( InputMessage _inputMessage )
    {
        // Throws ClassCastException if any other message type is dispatched to this handler.
        SoundInputMessage _soundInputMessage = (SoundInputMessage)_inputMessage;
        SoundComponent _soundComponent = (SoundComponent)component;
        String _actionString = _soundInputMessage.getActionString();
        
        // Calling equals on the literal keeps a null action from throwing, so it falls through
        // every branch.
        if( "open".equals( _actionString ) )
        {
            // Only "open" reads the audio track; play, stop and pause act on whatever track is
            // already open.
            _soundComponent.openAudioTrack( _soundInputMessage.getAudioTrack() );
        }
        else if( "play".equals( _actionString ) )
        {
            _soundComponent.playAudioTrack();
        }
        else if( "stop".equals( _actionString ) )
        {
            _soundComponent.stopAudioTrack();
        }
        else if( "pause".equals( _actionString ) )
        {
            _soundComponent.pauseAudioTrack();            
        }
        else if( "setgain".equals( _actionString ) )
        {
            // Gain and pan share the single value field, so the action word alone decides which
            // property it sets.
            _soundComponent.setGain( _soundInputMessage.getValue() );
        }
        else if( "setpan".equals( _actionString ) )
        {
            _soundComponent.setPan( _soundInputMessage.getValue() );
        }
    }
}
