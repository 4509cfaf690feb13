/*
 * Receives XML messages over TCP. Its startListen wires a TCPReader to the port's shared
 * TCPSocket, then hands optional lock and unlock integer sequences to the application. setLockIOP
 * and setUnlockIOP parse those sequences from comma-separated strings; they take effect only if
 * called before startListen. main is a standalone client that frames each sample batch with send.
 * send writes the same four-digit length prefix that TCPSocket unwraps for XML interpreters.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.security.LicenseNT;
import ar.com.norvimex.util.StringUtilities;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TCPXMLConsumer extends AbstractXMLConsumer {

	protected int iPort = 2153;
	protected String ipAddressString;

	protected TCPReader tcpReader = null;
	protected TCPInterpreter tcpInterpreter = null;
	/**
	 * Both sequences stay null until their setter runs, and a null sequence leaves the
	 * application's value untouched in startListen.
	 */
	protected int[] lockIOP = null;
	protected int[] unlockIOP = null;

	/**
	 * Constructor for TCPXMLConsumer.
	 */
	public TCPXMLConsumer() {
		super();
	}

	public int getPort() {
		return iPort;
	}

	/**
	 * Standalone client. It connects to port args[1] (2153 when not given) on args[0], or the
	 * built-in host when no argument is given. It then sends five rounds of sample messages and reads one
	 * length-prefixed reply.
	 */
	public static void main(String[] args) {

		String ipString = "192.168.0.254";
		int port = 2153;

		try {
			// A missing argument keeps the default host (and port), because the exception is
			// swallowed.
			ipString = args[0];
			// With only args[0] given, the host changes and the port stays 2153. A port that is
			// not a number also leaves 2153, but the new host is kept.
			port = Integer.parseInt(args[1]);
		} catch (Exception exception) {
		}

		try {

			// This first connection stays open through all five rounds, and the final reply is
			// read from it.
			Socket socket = new Socket(ipString, port);

			for (int i = 0; i < 5; i++) {

				String xmlMessage = "<?xml version=\"1.0\"?><messages>";
				// The round index i goes into the view name here and into XPosition below, so each
				// round sends different messages.
				xmlMessage = xmlMessage + "<message id=\"MENU\" component=\"MENU\" view=\"MENU" + i + "\" />";
				xmlMessage = xmlMessage + "<message action=\"init\" component=\"CONFIG\" id=\"CONFIG\" localnumber=\"111\" terminalnumber=\"10\"/> ";
				xmlMessage = xmlMessage + "<message id=\"CONFIG\" component=\"CONFIG\" action=\"initlog\" path=\"C:\\demo2\\\" pattern=\"C:\\RETAIL\\\" console=\"true\" />";
				xmlMessage = xmlMessage + "<message id=\"REDIRECTOR\" component=\"AS400\" programname=\"e\" user=\"e\" password=\"e\" local=\"e\" item=\"e\" cant=\"e\" producer=\"AS400TCPProducer\"  systemname=\"e\"  terminal=\"w\" /> ";
				xmlMessage = xmlMessage + "<message id=\"CONFIG\" component=\"CONFIG\" action=\"status\" messageid=\"TEXT\" destination=\"HOLA2\" producer=\"TCPProducer\"  /> ";
				xmlMessage = xmlMessage + "<message id=\"CONFIG\" component=\"CONFIG\" action=\"log\" priority=\"DEBUG\"   /> ";
				xmlMessage = xmlMessage + "<message id=\"CONFIG\" component=\"CONFIG\" action=\"reload\" path=\"\" /> ";
				xmlMessage = xmlMessage + "<message id=\"TABLE\" component=\"AREA_TICKET\" action=\"clear\" />";
				xmlMessage = xmlMessage + "<message id=\"TABLE\" component=\"AREA_TICKET\" action=\"inserttext\" fonttype=\"serif-italic-14\" foreground=\"#00FF00\" background=\"#0000EE\" code=\"10\" XPosition=\""
										+ i + "\" YPosition=\"1\" >";
				xmlMessage = xmlMessage + "Esto es hola  ";
				xmlMessage = xmlMessage + "</message>";
				xmlMessage = xmlMessage + "<message id=\"GRAPHICS\" component=\"BANNER\" action=\"show\" name=\"Hola1\" path=\"e:\\webvtol\\jp2.jpg\" />";
				xmlMessage = xmlMessage + "<message id=\"FOCUS\" component=\"ERROR\" /> ";
				xmlMessage = xmlMessage + "<message id=\"TABLE\" component=\"AREA_TICKET\" action=\"insert\" fontsize=\"10\" fonttype=\"serif-italic-14\"  background=\"#000000\" foreground=\"#00FF00\" > ";
				xmlMessage = xmlMessage + "Hola" ;
				xmlMessage = xmlMessage + "</message> ";

				// Each batch is gathered and sent as one frame: 4 digits with its length, then
				// the batch (see send).
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				
				outputStream.write(xmlMessage.getBytes());

				// The image name ends in i % 10, so round 3 asks for a name ending in 3.
				String strout =  "<message id=\"GRAPHICS\" component=\"GRAFICO\" action=\"show\" name=\"Hola\" path=\"e:\\webvtol\\july"+ (i%10) + ".jpg\" />";
				outputStream.write(strout.getBytes());
				strout =  "<message id=\"TABLE\" component=\"TICKET\" action=\"insert\" fontsize=\"10\" fonttype=\"serif-italic-14\" " 
						+ " background=\"#000000\" foreground=\"#00FF00\">";
				outputStream.write(strout.getBytes());
				// The character references are sent as written and are resolved by the receiving
				// XML parser.
				strout =  "Esto es una "	+ " " +" &#241; &#193; "	 + "  hola  " + i;
				outputStream.write(strout.getBytes());
				strout =  "</message>";
				outputStream.write(strout.getBytes());
				outputStream.write("</messages>".getBytes());		

				send(socket, outputStream);
				Thread.sleep(1000);		

				// The server treats each new connection as its latest client, so its replies go to
				// this second socket while it is open.
				Socket secondSocket = new Socket(ipString, port);
				outputStream = new ByteArrayOutputStream();
				
				outputStream.write("<?xml version=\"1.0\"?><messages>".getBytes());
				outputStream.write("<message id=\"FOCUS\" component=\"ERROR\" />".getBytes());
				outputStream.write("<message id=\"FOCUS\" component=\"MAIN\" />".getBytes());
				strout =  "<message id=\"GRAPHICS\" component=\"GRAFICO\" action=\"show\" name=\"Hola1\" path=\"e:\\webvtol\\july2.jpg\" />";
				outputStream.write(strout.getBytes());
				strout =  "<message id=\"TEXT\" component=\"CAMPO2\" action=\"insert\" fontsize=\"10\" fonttype=\"serif-italic-14\" " 
						+ " background=\"#000000\" foreground=\"00FF00\">";
				outputStream.write(strout.getBytes());
				strout =  "Esto es una "	+ " ";
				outputStream.write(strout.getBytes());
				strout =  "</message>";
				outputStream.write(strout.getBytes());
				strout =  "<message id=\"TEXT\" component=\"CAMPO1\" action=\"clear\" />";
				outputStream.write(strout.getBytes());
				// The second batch keeps growing in memory; nothing is sent until the send call
				// after the loop.
				Thread.sleep(1000);		
				
				// The loop body runs once. Even rounds add more FOCUS messages and then write(-1),
				// which stores the low eight bits as the byte 0xFF. Odd rounds add a component
				// value that begins with a tab.
				for(int j=0;j<1;j++) {
					Thread.sleep(1000);			
					if (i % 2 == 0) {
						strout = "<message id=\"FOCUS\" component=\"MAIN\"/>";
						outputStream.write(strout.getBytes());	
						strout = "<message id=\"FOCUS\" component=\"MAIN\"/>\r\n<message id=\"FOCUS\" component=\"MAIN\"/>\r\n"
								+ "<message id=\"FOCUS\" component=\"MAIN\"/>\r\n<message id=\"FOCUS\" component=\"MAIN\"/>\r\n"
								+ "<message id=\"FOCUS\" component=\"ERROR\"/>";
						outputStream.write(strout.getBytes());	
						outputStream.write(-1);		
					} else {
						strout = "<message id=\"FOCUS\" component=\"\tERROR\"/>";
						outputStream.write(strout.getBytes());	
					} 						
				}
				
				outputStream.write("</messages>".getBytes());	
				send(secondSocket, outputStream);

				Thread.sleep(3000);		

				// Closing this socket ends the server's read thread for it when that thread sees
				// end of stream.
				secondSocket.close();

				Thread.sleep(1000);

			}

			// The reply uses the same framing as the requests: four ASCII digits with the length,
			// then exactly that many bytes.
			InputStream inputStream = socket.getInputStream();

			byte abyte[] = new byte[4];

			int h = 0;
			while (h < 4) {
				int read = inputStream.read(abyte, h, 4 - h);
				if (read < 0) {
					throw new EOFException();
				}
				h += read;
			}
			String s = new String(abyte);

			// A prefix of "0120" gives 120 body bytes to read.
			int i = Integer.parseInt(StringUtilities.trimZero(s));
			if (i < 0) {
				throw new NumberFormatException("Invalid message length: " + s);
			}
			int k = 0;
			abyte = new byte[i];
			while (k < i) {
				int read = inputStream.read(abyte, k, i - k);
				if (read < 0) {
					throw new EOFException();
				}
				k += read;
			}

			// The first connection is held open for a minute before it is closed.
			Thread.sleep(60000);

			socket.close();

		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Writes the gathered batch as one frame: 4 ASCII digits with its byte length, then the bytes.
	 */
	static void send(Socket socket, ByteArrayOutputStream batch) throws IOException {
		OutputStream outputStream = socket.getOutputStream();
		// batch.size() is the byte count, so a batch of 980 bytes is preceded by "0980". Exactly
		// those bytes follow, and nothing is added between batches.
		outputStream.write(StringUtilities.fillLeft(Integer.toString(batch.size()), '0', 4).getBytes());
		batch.writeTo(outputStream);
		outputStream.flush();
	}

	/**
	 * @param string
	 */
	public void setIPAddressString(String string) {
		ipAddressString = string;
	}

	/**
	 * @param i
	 */
	public void setPort(int i) {
		iPort = i;
	}

	/**
	 * The reader must be a TCPReader. When lock or unlock sequences are set, the application must
	 * be a Bridge or the cast fails.
	 */
	public void startListen() {

		tcpReader = (TCPReader) reader;
		tcpReader.setPort(getPort());
		tcpReader.setInterpreter(interpreter);
		tcpReader.setConsumer(this);
		tcpReader.listen();
		
		// The cast to Bridge happens only when a sequence was set, so other applications work as
		// long as neither setter was called.
		if (unlockIOP != null)
			((Bridge)application).setUnlockIOP(unlockIOP);
		
		if (lockIOP != null)
			((Bridge)application).setLockIOP(lockIOP);

	}

	public ar.com.norvimex.pos.security.License getLicense() {
		return new LicenseNT();
	}

	public void initConsumer() {

	}

	/**
	 * @param lockIOPString comma-separated list of integers
	 */
	public void setLockIOP(String lockIOPString) {

		// For example, "1, 2,3" becomes {1, 2, 3}, because trim removes spaces around each
		// element. An element that is not an integer makes parseInt throw NumberFormatException to
		// the caller.
		String[] sLockIOPSeq = lockIOPString.split(",");
		
		lockIOP = new int[sLockIOPSeq.length];

		for (int i = 0; i < sLockIOPSeq.length; i++) {
			lockIOP[i] = Integer.parseInt(sLockIOPSeq[i].trim());
		}

	}

	/**
	 * @param unlockIOPString comma-separated list of integers
	 */
	public void setUnlockIOP(String unlockIOPString) {
		
		// Parsing follows the same rules as setLockIOP.
		String[] sUnlockIOPSeq = unlockIOPString.split(",");
		
		unlockIOP = new int[sUnlockIOPSeq.length];

		for (int i = 0; i < sUnlockIOPSeq.length; i++) {
			unlockIOP[i] = Integer.parseInt(sUnlockIOPSeq[i].trim());
		}

	}

}
