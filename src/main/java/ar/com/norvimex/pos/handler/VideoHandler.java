/*
 * Routes one video message to the handler's VideoComponent by action word. "load" passes the file
 * string, while "play" and "stop" act on the video already loaded. Both casts assume the matching
 * message and component types.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.VideoComponent;
import ar.com.norvimex.pos.message.VideoInputMessage;

/**
 * Handler for handling messages for the {@link ar.com.norvimex.pos.component.VideoComponent}
 * @see ar.com.norvimex.pos.component.VideoComponent
 */
public class VideoHandler extends Handler
{

    /**
     * Method used to process the <b>Video</b> component messages
     */
    public void handleMessage( InputMessage _inputMessage )
    {
        VideoInputMessage _videoInputMessage = (VideoInputMessage)_inputMessage;
        VideoComponent _videoComponent = (VideoComponent)component;
        String _actionString = _videoInputMessage.getActionString();
        
        // The literal-first equals makes a null action fall through every branch and do nothing.
        if( "load".equals( _actionString ) )
        {
            _videoComponent.loadVideoFile( _videoInputMessage.getVideoFileString() );
        }
        else if( "play".equals( _actionString ) )
        {
            _videoComponent.playVideo();
        }
        else if( "stop".equals( _actionString ) )
        {
            _videoComponent.stopVideo();
        }
     }
}
