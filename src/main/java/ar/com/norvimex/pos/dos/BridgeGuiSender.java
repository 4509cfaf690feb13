/*
 * Writes text messages to the socket given at construction. Each send wraps the socket's output
 * stream in a fresh writer, writes the message exactly as given and flushes, printing any
 * IOException instead of throwing it. Callers must add any framing, such as a length prefix, to
 * the message themselves.
 */
package ar.com.norvimex.pos.dos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Papel
 * 1-	Fowardar los datos recibidos desde POS,
 *  	hasta El frame que se ve en pantalla.
 */
public class BridgeGuiSender
{
  private Socket bridgeGUISocket = null;

  public BridgeGuiSender(Socket _bridgeGUISocket)
  {
    bridgeGUISocket = _bridgeGUISocket;
  }

  public Socket getSocket()
  {
    return bridgeGUISocket;
  }

  public void send(String _message)
  {
    try
    {
      // OutputStreamWriter without a charset encodes with the platform default, so a byte-length
      // prefix is only correct if it was counted with that same charset.
      BufferedWriter _bufferedwriter = new BufferedWriter(new OutputStreamWriter(bridgeGUISocket.getOutputStream()));
      PrintWriter _printwriter = new PrintWriter(_bufferedwriter);
      _printwriter.write(_message);
      _printwriter.flush();
    }
    catch(IOException _ioex)
    {
      System.out.println(_ioex);
    }
  }
}
