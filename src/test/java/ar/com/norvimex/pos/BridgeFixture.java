package ar.com.norvimex.pos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Copia de la carpeta config/ con el puerto TCP cambiado a uno libre, y el arranque de
 * Bridge.main sobre ella. La licencia que se escribe nunca habilita: esta vencida.
 */
public class BridgeFixture {

	public static final String EXPIRED_LICENCE = "<license><licenseName enterprise=\"Test\"/>"
			+ "<pos terminalNumber=\"1\" localNumber=\"1\" expiration=\"2000-01-01\"/></license>";

	public final File home;
	public final int port;
	private Socket client;

	public BridgeFixture(File folder, String licence) throws IOException {
		home = folder;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		for (File file : new File("config").listFiles()) {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			write(file.getName(), text.replace("value=\"5000\"", "value=\"" + port + "\""));
		}
		if (licence != null) {
			write("bridge.lcn", licence);
		}
	}

	public void write(String name, String text) throws IOException {
		Files.write(new File(home, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Corre Bridge.main como lo hace la linea de comandos y devuelve la ventana que abrio. */
	public Bridge start() throws Exception {
		Bridge.main(new String[] { home.getPath(), "800", "600" });
		Bridge found = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Bridge && frame.isShowing()) {
				found = (Bridge) frame;
			}
		}
		return found;
	}

	/** Deja los dispatchers como los deja una licencia que habilita; solo para las pruebas. */
	public static void authorize(Bridge bridge) {
		bridge.getEventDispatcher().setAuthorize(true);
		bridge.getOutputEventDispatcher().setAuthorize(true);
	}

	/** Envia por TCP un frame: 4 digitos con el largo y los mensajes. */
	public void send(String messages) throws IOException {
		if (client == null) {
			client = connect(port);
		}
		byte[] bytes = messages.getBytes(StandardCharsets.UTF_8);
		client.getOutputStream().write((String.format("%04d", bytes.length) + messages).getBytes(StandardCharsets.UTF_8));
		client.getOutputStream().flush();
	}

	/** Conecta al puerto; el TCPSocket acepta en su propio thread y puede no escuchar todavia. */
	public static Socket connect(int port) throws IOException {
		for (int i = 0;; i++) {
			try {
				Socket socket = new Socket("localhost", port);
				socket.setSoTimeout(10000);
				return socket;
			} catch (IOException e) {
				if (i == 100) {
					throw e;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException interrupted) {
					throw e;
				}
			}
		}
	}

	/** Lee el proximo frame que escribe el productor por la misma conexion. */
	public String receive() throws IOException {
		DataInputStream input = new DataInputStream(client.getInputStream());
		byte[] length = new byte[4];
		input.readFully(length);
		byte[] body = new byte[Integer.parseInt(new String(length, StandardCharsets.US_ASCII))];
		input.readFully(body);
		return new String(body, StandardCharsets.UTF_8);
	}

	/** Espera a que el dispatcher entregue lo enviado. */
	public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	/** El primer componente de ese tipo dentro del contenedor, en profundidad. */
	public static Component find(Container container, Class type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
