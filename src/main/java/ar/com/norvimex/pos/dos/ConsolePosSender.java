package ar.com.norvimex.pos.dos;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 *  ConsolePosSender le forwardea el input del console del DOS, hacia el POS.
 *
 */
public class ConsolePosSender extends Thread
{
    private ListenPOSProcess refListenPOSProcess;

    public ConsolePosSender(ListenPOSProcess _refListenPOSProcess)
    {
        super("ConsolePosSender");
        refListenPOSProcess = _refListenPOSProcess;
    }

    /**
     * Copies console input to the POS process one byte at a time. A carriage return not followed
     * by a line feed gets one inserted, so "\r" then "x" is sent as "\r\nx". Ends with the console
     * input.
     */
    public void run()
    {
        DataInputStream _consoleInputStream = new DataInputStream(System.in);
        DataOutputStream _dataOuputStream;
        int _iChar;
        boolean _b13 = false;
            // Needs runningPos to be set before this thread starts.
            _dataOuputStream = new DataOutputStream(refListenPOSProcess.getRunningPos()
                    .getOutputStream());

            while(true)
            {
                try
                {
                    _iChar = _consoleInputStream.read();
                    if(_iChar == -1)
                    {
                        return;
                    }
                    if(_b13)
                    {
                        // The inserted line feed can only be written once the next character has
                        // arrived, so it goes out just before that character.
                        if(_iChar != '\n')
                        {
                            _dataOuputStream.write('\n');
                            _dataOuputStream.flush();
                        }
                        _b13 = false;
                    }
                    if(_iChar == '\r')
                    {
                        _b13 = true;
                    }
                    _dataOuputStream.write(_iChar);
                    _dataOuputStream.flush();
                }
                catch(Exception _exception)
                {
                    // Errors are printed and the loop keeps reading.
                    _exception.printStackTrace();
                }
            }
    }
}
