package ar.com.norvimex.pos.dos;

import ar.com.norvimex.communication.TCPXMLConsumer;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.status.Status;
import ar.com.norvimex.util.StringUtilities;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;

/**
 * Plataforma sobre la cual correr POS en DOS.
 * se crean:
 * 1- Thread que escucha al DOS y forwardea el un socket.
 * 2- Thread que escucha al  Socket y forwardea al DOS.
 */
public class ListenPOSProcess{
    private String programString = "";
    private Process runningPos = null;
    private Socket bridgeGUISocket = null;
    private int iPort = 2153;


  public ListenPOSProcess()
    {
        programString = "c:\\pos02\\apa\\pos 1";
    }


    public ListenPOSProcess(String _programString)
    {
        programString = _programString;
    }


    /**
     * @param _iPort puerto del TCPXMLConsumer del Bridge
     */
    public ListenPOSProcess(String _programString, int _iPort)
    {
        programString = _programString;
        iPort = _iPort;
    }


  public Process getRunningPos()
    {
        return runningPos;
    }


  public Socket getBridgeGuiSocket()
    {
        return bridgeGUISocket;
    }

    /**
     * Connects to the GUI listener on the local host at iPort, retrying every 500 ms until it
     * accepts. It then sends the init message and starts the POS process. Both threads are started only after
     * runningPos and bridgeGUISocket are set, because they read them as soon as they run.
     */
    public void executeBatch() throws IOException
{
    InetAddress _bridgeInetAdress = InetAddress.getByName("127.0.0.1");

    boolean _bWaiting4aWhile = true;

    while(_bWaiting4aWhile)
    {
        try
        {
            Thread.sleep(500);
            bridgeGUISocket = new Socket(_bridgeInetAdress, iPort); //correlacionado con el swing listener.
            _bWaiting4aWhile = false;
        }
        catch(Exception _exception)
        {
        }
    }

    BridgeGuiSender _senderBridgeGuiSender = new BridgeGuiSender(bridgeGUISocket);
    // The first four characters, 0093, are the character count of the XML that follows. Its length
    // is 93.
    _senderBridgeGuiSender.send("0093<message action=\"init\" component=\"CONFIG\" id=\"CONFIG\" localnumber=\"111\" terminalnumber=\"10\"/>");
    Runtime _runtime = Runtime.getRuntime();
    // runningPos must be assigned before the threads below start.
    runningPos = _runtime.exec(programString);
    drainErrorStream(runningPos.getErrorStream());
    BufferedInputStream _posListenerBufferedInputStream = new BufferedInputStream(runningPos.getInputStream(), 256);
    ConsolePosSender _consolepossender = new ConsolePosSender(this);
    _consolepossender.start();
    ListenBridgeGui _listenBridgeGui = new ListenBridgeGui(this);
    _listenBridgeGui.start(); //ahora escucha al bridgeGuiSocket
    boolean _iExitValue = false;
    byte _aiByte[] = new byte[512];
    while(!_iExitValue)
    {
        try
        {

            // Reads only what is already buffered, so the loop never blocks on the POS output.
            int _iAvailable = Math.min(_posListenerBufferedInputStream.available(), _aiByte.length);
            _posListenerBufferedInputStream.read(_aiByte, 0, _iAvailable);
            String _tmpString = new String(_aiByte, 0, _iAvailable);
            if(_iAvailable != 0)
            {
                System.out.print(_tmpString.trim());
                // Output is trimmed and "\n\t" is appended, then it is forwarded after the 4-digit
                // length that TCPSocket reads first.
                String _messageString = _tmpString.trim() + "\n\t";
                _senderBridgeGuiSender.send(StringUtilities.fillLeft(Integer.toString(_messageString.getBytes().length), '0', 4) + _messageString);
            }
            Thread.sleep(50L);
            // exitValue throws while the process is still running; the catch swallows it and
            // polling continues. Any exit code ends the loop.
            runningPos.exitValue();
            _iExitValue = true;
        }
        catch(Exception _exception)
        {
        }
    }

    bridgeGUISocket.close();
}


    private static void drainErrorStream(final InputStream _errorInputStream)
    {
        Thread _drainThread = new Thread()
        {
            public void run()
            {
                byte _aiBuffer[] = new byte[512];
                try
                {
                    int _iRead;
                    while((_iRead = _errorInputStream.read(_aiBuffer)) != -1)
                    {
                        System.err.write(_aiBuffer, 0, _iRead);
                    }
                }
                catch(IOException _exception)
                {
                }
            }
        };
        _drainThread.setDaemon(true);
        _drainThread.start();
    }


    /**
     * Argumentos: bridge=<path> prog=<programa>
     */
  public static void main(String[] _inputargsString) throws IOException
{
    String _pathString = "";
    //1-analisis de los argumentos..

    if(_inputargsString.length == 0)
    {
        // At least one argument is required. Its content is not checked here.
        System.out.println("Se requiere parametro Bridge Path, en el formato \"bridge=X:XX\\XXXXXXX\\\"");
        return;
    }

    // Used when no prog= argument is given. The trailing space is harmless, because Runtime.exec
    // splits the command on whitespace.
    String _programString = "pos ";
    String _parametersString = "";

    for(int _iParmCount = 0; _iParmCount < _inputargsString.length; _iParmCount++)
    {
        if(_inputargsString == null)
        {
            break;
        }

        if(_inputargsString[_iParmCount] == null)
        {
            continue;
        }

        // Arguments starting with neither bridge= nor prog= are ignored. A later repeat of either
        // one overrides the earlier.
        if(_inputargsString[_iParmCount].startsWith("bridge="))
        {
            _pathString = _inputargsString[_iParmCount].substring("bridge=".length(),
                    _inputargsString[_iParmCount].length());
        }
        else
        {
            if(_inputargsString[_iParmCount].startsWith("prog="))
            {
                _programString =
                        _inputargsString[_iParmCount].substring("prog=".length(),
                                _inputargsString[_iParmCount].length()) + " ";
            }
        }
    }


    //2.-start a Bridge application: the licence and log4j.xml are read from the folder in the
    // constructor, at the size Bridge.main uses when none is given.
    Bridge _bridge = new Bridge(_pathString, 1024, 768);
    try
    {
        _bridge.setStatus(Status.INITIALIZE);
        _bridge.readConfiguration();
        _bridge.addComponents();
        _bridge.createConfigComponent();
        _bridge.setMessageEvent();
        _bridge.startListen();
        _bridge.show();
    }
    catch(Exception _exception)
    {
        // Bridge startup failures are only printed, and the POS session below still starts.
        _exception.printStackTrace();
    }

    //3-start a session with the casera.

    // The POS session connects to the port of the Bridge's TCP consumer.
    int _iPort = 2153;
    Enumeration _enumeration = _bridge.getCosumers().getConsumers();
    while(_enumeration.hasMoreElements())
    {
        Object _consumer = _enumeration.nextElement();
        if(_consumer instanceof TCPXMLConsumer)
        {
            _iPort = ((TCPXMLConsumer) _consumer).getPort();
        }
    }
    ListenPOSProcess _startListenPOSProcess = new ListenPOSProcess(_programString + _parametersString.trim(), _iPort);
    _startListenPOSProcess.executeBatch();
}
}
