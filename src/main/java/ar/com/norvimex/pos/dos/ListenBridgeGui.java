/*
 * Thread that reads length-prefixed XML frames from the bridge GUI socket held by the shared
 * ListenPOSProcess and turns them into keystrokes for the running POS process. For every child of
 * each /messages/message element, it writes the child's value attribute followed by a key sequence
 * chosen from its id attribute to the process's standard input. It reads the socket and the
 * process from ListenPOSProcess on every use, so both must be set before start is called. The
 * bridge GUI socket is thus consumed here, while BridgeGuiSender writes the other direction.
 */
package ar.com.norvimex.pos.dos;

import ar.com.norvimex.util.StringUtilities;
import ar.com.norvimex.xml.NodeUtils;
import ar.com.norvimex.xml.XPath;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Corre en su propio thread.
 * se encarga de recibir los mensajes emitidos
 * desde la aplicación mostrada en pantalla y forwardearlo
 * al DOS-box
 *
 */
public class ListenBridgeGui extends Thread
{
    private ListenPOSProcess refListenPosProcess;

    public ListenBridgeGui(ListenPOSProcess _refListenPosProcess)
{
    super("ListenBridgeGui");
    refListenPosProcess = _refListenPosProcess;
}

    /**
     * Maps the id, after StringUtilities.trimZero, to the sequence written after a value. A null
     * id or an unlisted number gives null, so only the value is sent. If the trimmed id is not a
     * decimal integer, parseInt throws and run drops the rest of that frame.
     */
    private String getFunctionKeyFromId(String _idString)
    {
        if(_idString == null)
        {
            return null;
        }

        switch(Integer.parseInt(StringUtilities.trimZero(_idString)))
        {
            case 91 :
                return "?\n\r";
            case 61 :
                return "h";
            case 81 :
                return " ";
            case 80 :
                return "\n\r";
            case 73 :
                return "b";
            case 74 :
                // Sends a NUL character followed by 'P'.
                return "\0P";
            case 67 :
                return "?";
            default:
                return null;
        }
    }


/**
 * Opens a new writer on the process input on every call and leaves it unclosed, because closing a
 * PrintWriter would also close the process's standard input and end all later writes. Value and
 * key go out in one flush, which is skipped when both are null.
 */
private void bridgePosSender(String _valueString, String _functionkeyString)
{
    BufferedWriter _bufferedwriter = new BufferedWriter(new OutputStreamWriter(refListenPosProcess.getRunningPos()
            .getOutputStream()));
    PrintWriter _printwriter = new PrintWriter(_bufferedwriter);
    if(_valueString != null)
    {
        _printwriter.write(_valueString);
    }

    if(_functionkeyString != null)
    {
        _printwriter.write(_functionkeyString);
    }

    if(_valueString != null ||
            _functionkeyString != null)
    {
        _printwriter.flush();
    }

}

/**
 * Each frame is a 4-character length followed by that many bytes of XML. For example, header
 * "0093" announces a 93-byte body holding /messages/message elements. Every child of a message
 * becomes one value-plus-key write. The thread ends when the stream ends or the socket closes.
 */
public void run()
{
    while(true)
    {
        try
        {
            // DataInputStream keeps no buffer of its own, so wrapping the stream again on each
            // frame loses no bytes between frames.
            DataInputStream _inputStream = new DataInputStream(refListenPosProcess.getBridgeGuiSocket().getInputStream());

            byte _aLength[] = new byte[4];
            // If the stream ends partway through the header, readFully throws EOFException, an
            // IOException, and the thread ends below.
            _inputStream.readFully(_aLength);

            String _lengthString = new String(_aLength);
            // A header that is not a number throws NumberFormatException, which the outer catch
            // does not handle, so the thread stops.
            int _iLength = Integer.parseInt(StringUtilities.trimZero(_lengthString));
            byte _aiByte[] = new byte[_iLength];
            _inputStream.readFully(_aiByte);

            ByteArrayInputStream _byteArrayInputStream = new ByteArrayInputStream(_aiByte);

            InputSource _inputSource = new InputSource(new BufferedInputStream(_byteArrayInputStream));

            DocumentBuilderFactory _documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder _documentBuilder;
            try
            {
                // evita la resolución de entidades externas en los mensajes recibidos
                _documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                _documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                _documentBuilder = _documentBuilderFactory.newDocumentBuilder();
                Document _document = _documentBuilder.parse(_inputSource);
                NodeList _nodeList = XPath.getNodeList(_document, "/messages/message");
                for(int _iIndex = 0; _iIndex < _nodeList.getLength(); _iIndex++)
                {
                    Node _node = _nodeList.item(_iIndex);
                    NodeList _childsNodeList = _node.getChildNodes();

                    // Children are sent in document order, so each value and its key reach the POS
                    // before those of the next child.
                    for(int _iChildIndex = 0; _iChildIndex < _childsNodeList.getLength(); _iChildIndex++)
                    {
                        Node _childNode = _childsNodeList.item(_iChildIndex);
                        String _valueString = NodeUtils.getAttribute(_childNode, "value");
                        String _idString = NodeUtils.getAttribute(_childNode, "id");
                        String _functionkeyString;
                        _functionkeyString = getFunctionKeyFromId(_idString);

                        this.bridgePosSender(_valueString, _functionkeyString);
                    }
                }
            }
            catch(TransformerException _transformerException)
            {
                _transformerException.printStackTrace();
            }
            catch(Exception _exception)
            {
                // A parse or processing failure loses only the current frame; the loop goes on to
                // read the next 4-byte header.
                _exception.printStackTrace();
            }
        }
        catch(IOException _ioex)
        {
            // A read failure on the socket, including its closing by executeBatch, ends the
            // thread.
            return;
        }

    }
}
}
