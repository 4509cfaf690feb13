/*
 * Runs a point-of-sale bridge as an undecorated Swing frame, with an optional second frame on a
 * second screen device. main builds it from a configuration directory and a screen size. It reads
 * Consumer, Frame, Producer and Events XML files into their containers, places the components on a
 * layered content pane, and adds the built-in CONFIG and EVENT components. It then wires every
 * component to the shared event dispatchers and starts listening. Construction sets up logging and
 * runs the configuration and license step. reload later rebuilds the components and events from
 * the same directory, and a Status field records each phase.
 */
package ar.com.norvimex.pos;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.communication.CallableCommunication;
import ar.com.norvimex.communication.ContainerConsumer;
import ar.com.norvimex.communication.ContainerProducer;
import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.JiopProcess;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.communication.OutputMessageBuilder;
import ar.com.norvimex.communication.OutputMessageVisitor;
import ar.com.norvimex.communication.SystemMonitorWrapper;
import ar.com.norvimex.communication.TCPSocket;
import ar.com.norvimex.pos.compatibility.Robot;
import ar.com.norvimex.pos.component.ConfigComponent;
import ar.com.norvimex.pos.component.Container;
import ar.com.norvimex.pos.component.GlassPaneComponent;
import ar.com.norvimex.pos.component.HandlerManager;
import ar.com.norvimex.pos.component.MessageEventComponent;
import ar.com.norvimex.pos.component.Screen;
import ar.com.norvimex.pos.config.digester.DigesterComponentBuilder;
import ar.com.norvimex.pos.config.digester.DigesterConfigurator;
import ar.com.norvimex.pos.config.digester.DigesterConsumerBuilder;
import ar.com.norvimex.pos.config.digester.DigesterMessageEventBuilder;
import ar.com.norvimex.pos.config.digester.DigesterProducerBuilder;
import ar.com.norvimex.pos.handler.ConfigHandler;
import ar.com.norvimex.pos.handler.MessageEventHandler;
import ar.com.norvimex.pos.message.ConfigInputMessage;
import ar.com.norvimex.pos.messageevent.ContainerMessageEvent;
import ar.com.norvimex.pos.security.License;
import ar.com.norvimex.pos.security.License4690;
import ar.com.norvimex.pos.status.Status;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.WindowConstants;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.xml.DOMConfigurator;

/** 
 * Esta clase es la clase principal del Bridge.
 */
public class Bridge extends JFrame implements Application {
	/**
	 * Registered by initConnections; only a closing event from this frame disposes it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLayeredPane ivjJWindowContentPane = null;
	/**
	 * Filled from Frame.xml and with the CONFIG and EVENT components. addComponents,
	 * setMessageEvent and setVisibleComponents all walk it.
	 */
	private Container containerComponent = new Container();
	private ContainerConsumer containerConsumer = new ContainerConsumer();
	private ContainerProducer containerProducer = new ContainerProducer();
	private ContainerMessageEvent containerMessageEvent = new ContainerMessageEvent();
	private EventDispatcher eventDispatcher = null;
	private OutputEventDispatcher outputEventDispatcher = null;
	/**
	 * Maps an Integer port to its TCPSocket, filled by setTCPSocket and read by getTCPSocket.
	 */
	private Hashtable hashtable = new Hashtable();
	/**
	 * Configuration directory; getHome appends a separator to it before file names are joined.
	 */
	private String pathString = "";
	private String terminalNumberString = "";
	private String localNumberString = "";
	private String logPathString = null;
	private String patternString = null;
	/**
	 * Maximum size in bytes of the rolling log file. It stays 100000 unless a configuration
	 * message gives a parsable size.
	 */
	private long iLogSize = 100000;
	private boolean bConsole = false;
	/**
	 * Height and width are used for this frame, both content panes and the second frame.
	 */
	private int iHeigth = 0;
	private int iWidth = 0;
	private Logger logger = null;
	private Status status = null;
	private static String versionString = "1.5";
	private JiopProcess jiopProcess = null;
	/**
	 * When true, addComponents locks the frame before it first becomes displayable.
	 */
	private boolean fullScreen = true;
	private boolean iopLocked = false;
	private int[] unlockIOP = null;
	private int[] lockIOP = null;
	private JFrame secondVideo = null;
	/**
	 * Set only when a second screen device exists and secondVideo has been built for it.
	 */
	private boolean graphicsDevice2 = false;
	private JLayeredPane ivjSecondJWindowContentPane = null;
	private GlassPaneComponent glassPanel = null;
	private static final long serialVersionUID = 1L;
	private String[] argumentos;
	private List componentsOnFocus;
	private Screen virtualScreen;

	/**
	 * Manejador de eventos de ventana como clase interna.
	 * @see java.awt.event.WindowListener
	 */
	class IvjEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(java.awt.event.WindowEvent e) {
		};

		public void windowClosed(java.awt.event.WindowEvent e) {
		};

		/**
		 * Events from other windows are ignored; this frame's own closing event goes through
		 * connEtoC1 to dispose.
		 */
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == Bridge.this)
				connEtoC1(e);
		};

		public void windowDeactivated(java.awt.event.WindowEvent e) {
		};

		public void windowDeiconified(java.awt.event.WindowEvent e) {
		};

		public void windowIconified(java.awt.event.WindowEvent e) {
		};

		public void windowOpened(java.awt.event.WindowEvent e) {
		};
	};

	/**
	 * Leaves an empty path and zero width and height, so the frame and panes are sized 0 by 0.
	 */
	public Bridge() {
		super();
		initialize();
	}

	public Bridge(String newPathString, int newWidth, int newHeigth) {
		super();
		// Path and size are stored before initialize, which sizes the frame and panes and reads
		// log4j.xml and the license from this path.
		pathString = newPathString;
		iWidth = newWidth;
		iHeigth = newHeigth;
		initialize();
	}

	/**
	 * Lockear el JFrame 
	 * @param frame JFrame
	 */
	public static void lockFrame(JFrame frame) {
		// Removes decoration, maximizes, blocks resizing and ignores the close button.
		// setUndecorated throws if the frame is already displayable, so this must run before it is
		// shown.
		frame.setUndecorated(true);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			// Restoring the maximized state on every iconify keeps the frame covering the screen.
			public void windowIconified(java.awt.event.WindowEvent event) {
				((JFrame) event.getSource()).setExtendedState(Frame.MAXIMIZED_BOTH);
			}
		});
	}

	/**
	 * Método para agregar componentes a la interface gráfica
	 */
	public void addComponents() {

		// A reload keeps the lock of the first call: the frame is displayable by then.
		if (isFullScreen() && !isDisplayable()) {
			lockFrame(this);
		}

		Component component;
		// Screens go into a layer by their modal flag; other components go to the content pane
		// with no layer given.
		Enumeration enumeration = containerComponent.getComponents();
		while (enumeration.hasMoreElements()) {
			// An element that is not an AWT Component throws ClassCastException here and is
			// skipped.
			try {
				component = (Component) enumeration.nextElement();
				// With a second screen present, a Screen marked for it goes to the second frame.
				if (isGraphicsDevice2() && component instanceof Screen && ((Screen) component).isGraphicsDevice2()) {
					secondVideo.getContentPane().add(component);
				} else {
					if (component instanceof Screen) {
						Screen s = (Screen) component;
						// MODAL_LAYER is painted above DEFAULT_LAYER, so modal screens cover the
						// normal ones.
						if (s.isModalPane()) {
							((JLayeredPane) getContentPane()).add(component, JLayeredPane.MODAL_LAYER);
						} else {
							((JLayeredPane) getContentPane()).add(component, JLayeredPane.DEFAULT_LAYER);
						}
					} else {
						getContentPane().add(component);
					}
				}
			} catch (ClassCastException classCastException) {
			}
		}
		// A new glass panel is built on each call and added after all configured components.
		glassPanel = new GlassPaneComponent(this);
		((JLayeredPane) getContentPane()).add(glassPanel, JLayeredPane.DEFAULT_LAYER);
	}

	public JFrame getSecondVideo() {
		return secondVideo;
	}

	/**
	 * Always answers false.
	 */
	public boolean canExecute() {
		return false;
	}

	/**
	 * connEtoC1:  (JWindow.windowClosing(java.awt.event.WindowEvent) --> JWindow.dispose()V)
	 * @param arg1 java.awt.event.WindowEvent
	 */
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		// A failure while disposing is printed and not rethrown.
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/** 
	 * Se crea el Config Component
	 */
	public void createConfigComponent() {
		// Registered under the key CONFIG with a ConfigHandler for the same key. It is picked up
		// by setMessageEvent only if it is created before that call.
		ConfigComponent configComponent = new ConfigComponent();
		configComponent.setNameString("CONFIG");
		configComponent.setHandlerManager(new HandlerManager(configComponent));
		configComponent.addHandler("CONFIG", new ConfigHandler());
		containerComponent.put("CONFIG", configComponent);
	}

	/**
	 *Se crea el Event Component
	 */
	public void createEventComponent() {
		// Same pattern as the CONFIG component, with the key EVENT and a MessageEventHandler.
		MessageEventComponent eventComponent = new MessageEventComponent();
		eventComponent.setNameString("EVENT");
		eventComponent.setHandlerManager(new HandlerManager(eventComponent));
		eventComponent.addHandler("EVENT", new MessageEventHandler());
		containerComponent.put("EVENT", eventComponent);
	}

	/**
	 * Método que devuele los Cosumers
	 * 
	 * @return Returns the containerConsumer.
	 */
	public ContainerConsumer getCosumers() {
		return containerConsumer;
	}

	public EventDispatcher getEventDispatcher() {
		// Each call fetches the shared instance and sets this application again. It also stores it
		// in the field that setMessageEvent reads.
		eventDispatcher = EventDispatcher.getInstance();
		eventDispatcher.setApplication(this);
		return eventDispatcher;
	}

	/**
	 * Get the home directory
	 * 
	 * @return Home directory
	 */
	public String getHome() {
		// The stored path itself is updated. For example "/opt/pos" becomes "/opt/pos" plus the
		// separator, while "/opt/pos/" is unchanged. A blank or null path is returned as is, so
		// file names stay relative to the working directory.
		if (pathString != null && pathString.trim().length() != 0 && !pathString.endsWith("\\") && !pathString.endsWith("/"))
			pathString = pathString + File.separator;
		return pathString;
	}

	/**
	 * Obtiene el JiopProcess.
	 */
	public synchronized JiopProcess getJiopProcess() {
		// Synchronized lazy creation. initJiopProcess runs once, after the field is assigned,
		// because it wraps that field.
		if (jiopProcess == null) {
			jiopProcess = new JiopProcess(this);
			initJiopProcess();
		}
		return jiopProcess;
	}

	/**
	 * Devuelve el JLayeredPane.
	 */
	private JLayeredPane getJWindowContentPane() {
		// Built once and fixed at the width and height. If building fails, the error is printed
		// and the field may stay null.
		if (ivjJWindowContentPane == null) {
			try {
				ivjJWindowContentPane = new JLayeredPane();
				ivjJWindowContentPane.setName("JWindowContentPane");
				ivjJWindowContentPane.setPreferredSize(new Dimension(iWidth, iHeigth));
				ivjJWindowContentPane.setBackground(Color.lightGray);
				ivjJWindowContentPane.setMaximumSize(new Dimension(iWidth, iHeigth));
				ivjJWindowContentPane.setMinimumSize(new Dimension(iWidth, iHeigth));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJWindowContentPane;
	}


	private JLayeredPane getSecondJWindowContentPane() {
		// Same construction as the main pane, for the second screen's frame.
		if (ivjSecondJWindowContentPane == null) {
			try {
				ivjSecondJWindowContentPane = new JLayeredPane();
				ivjSecondJWindowContentPane.setName("SecondJWindowContentPane");
				ivjSecondJWindowContentPane.setPreferredSize(new Dimension(iWidth, iHeigth));
				ivjSecondJWindowContentPane.setBackground(Color.pink);
				ivjSecondJWindowContentPane.setMaximumSize(new Dimension(iWidth, iHeigth));
				ivjSecondJWindowContentPane.setMinimumSize(new Dimension(iWidth, iHeigth));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecondJWindowContentPane;
	}

	public String getLocalNumberString() {
		return localNumberString;
	}

	public String getLogPathString() {
		return logPathString;
	}

	public long getLogSize() {
		return iLogSize;
	}

	public OutputEventDispatcher getOutputEventDispatcher() {
		// Created once. setMessageEvent reads the field directly, so components receive this
		// instance only if this getter ran earlier, as initializeConfig does.
		if (outputEventDispatcher == null) {
			outputEventDispatcher = new OutputEventDispatcher();
			outputEventDispatcher.setApplication(this);
		}
		return outputEventDispatcher;
	}

	public String getPathString() {
		return pathString;
	}

	public String getPatternString() {
		return patternString;
	}

	public ContainerProducer getProducers() {
		return containerProducer;
	}

	/**
	 * Obtener el estado
	 */
	public Status getStatus() {
		// Every read logs the current status at INFO.
		log(Priority.INFO_INT, status.toString());
		return status;
	}

	public synchronized TCPSocket getTCPSocket(int iPort) {
		// Looks up the boxed port and returns null when no socket was registered for it.
		return (TCPSocket) hashtable.get(new Integer(iPort));
	}

	public void setTCPSocket(int port, TCPSocket tcpSocket) {
		// The socket gets this application before it is stored; a later call with the same port
		// replaces the entry.
		tcpSocket.setApplication(this);
		hashtable.put(new Integer(port), tcpSocket);
	}

	public String getTerminalNumberString() {
		return terminalNumberString;
	}

	/**
	 * Las excepciones se imprimen.
	 * 
	 * @param ivjExc
	 */
	private void handleException(Throwable ivjExc) {
		ivjExc.printStackTrace();
	}

	/**
	 * Conexiones
	 */
	private void initConnections() throws Exception {
		this.addWindowListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			// The property is set right here to "0", so the non-null check below holds and
			// initializeConfig takes the license path rather than the free one.
			System.setProperty("bridge.licence.free", "0");
			// The logger exists before configuration, so the log calls that follow work.
			this.initLog();

			/* Configuración y licencia */
			if (System.getProperty("bridge.licence.free") != null) {				
				initializeConfig();
			}

			// Undecorated must be set before the frame is displayable.
			setUndecorated(true);
			setName("Bridge");
			setSize(iWidth, iHeigth);
			setContentPane(getJWindowContentPane());
			GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] devices = gEnv.getScreenDevices();
			// Every device is logged. Only index 1 gets its own frame, and further devices are
			// only logged.
			for (int i = 0; i < devices.length; i++) {
				GraphicsConfiguration gConfig = devices[i].getDefaultConfiguration();
				Rectangle gcBounds = gConfig.getBounds();
				int xoffs = gcBounds.x;
				int yoffs = gcBounds.y;
				
				log(Priority.DEBUG_INT, "device: " + i + "   id: " + devices[i].getIDstring() + "  x:" + xoffs + "  y:" + yoffs);
				
				if (i == 1) {
					// The frame is built on that device's configuration so it shows on that
					// screen. It is made visible at once, undecorated, fixed in size and not
					// closable.
					secondVideo = new JFrame("device: " + i + "  id: " + devices[i].getIDstring(), gConfig);
					secondVideo.setSize(iWidth, iHeigth);
					secondVideo.setContentPane(getSecondJWindowContentPane());
					secondVideo.setUndecorated(true);
					secondVideo.setResizable(false);
					secondVideo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					secondVideo.setVisible(true);
					graphicsDevice2 = true;
				}
			}

			// The Robot singleton is handed this bridge.
			Robot.getInstance().setBridge(this);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			// Any failure is printed and construction continues with whatever state was reached.
			handleException(ivjExc);
		}
	}

	public void initializeConfig() {
		// log4j.xml from the home directory is applied first, so the license messages use it.
		this.initLogUsingConfiguration();
		setStatus(Status.READINGLICENSE);

		// A property value of "1" authorizes both dispatchers and returns without a license check.
		// The status then stays READINGLICENSE.
		if (System.getProperty("bridge.licence.free") != null && System.getProperty("bridge.licence.free").equals("1")) {
			getEventDispatcher().setAuthorize(true);
			getOutputEventDispatcher().setAuthorize(true);
			return;
		}
		boolean bAuthorize = false;
		License license = null;
		if ("1.2.0".compareTo(System.getProperty("java.version")) >= 0) {
			license = new License4690();
		} else {
			license = new License4690();
		}
		license.setApplication(this);
		// The license file is bridge.lcn inside the home directory.
		license.setFile(this.getHome() + "bridge.lcn");
		bAuthorize = license.canExecute();

		// If the status reads FILENOTFOUNDLICENSE after the check, the process exits with code 1.
		if (Status.FILENOTFOUNDLICENSE == getStatus()) {
			System.exit(1);
		}

		if (bAuthorize) {
			this.setStatus(Status.ACTIVE);
			log(Priority.DEBUG_INT, "BridgeGUI Version: " + versionString);
			log(Priority.DEBUG_INT, "Copyright Example Systems S.A. - 2002");
		}
		// Both dispatchers receive the result, whether it grants or denies.
		getEventDispatcher().setAuthorize(bAuthorize);
		getOutputEventDispatcher().setAuthorize(bAuthorize);		
	}
	
	/**
	 * Init JiopProcess
	 *
	 */
	protected void initJiopProcess() {
		// Wraps the current jiopProcess, so it must be called after that field is set, as
		// getJiopProcess does.
		SystemMonitorWrapper systemMonitorWrapper = new SystemMonitorWrapper(jiopProcess);
		systemMonitorWrapper.initJiopProcess();
	}

	public void initLog() {
		// The logger is named after the runtime class.
		logger = Logger.getLogger(getClass());
	}

	public void initLogUsingConfiguration() {
		// Setting the system property noLogger to true skips the XML configuration.
		if (!System.getProperty("noLogger", "false").equals("true"))
			DOMConfigurator.configure(this.getHome() + "log4j.xml");
	}

	public void initLog(ConfigInputMessage configInputMessage) {
		// Path and pattern are always replaced. The console flag changes only when given. A size
		// like " 500000 " is trimmed and parsed to 500000, and an unparsable size keeps the
		// previous value.
		logPathString = configInputMessage.getPathString();
		patternString = configInputMessage.getPatternString();
		if (configInputMessage.getConsoleString() != null) {
			bConsole = configInputMessage.getConsoleString().equalsIgnoreCase("true");
		}
		if (configInputMessage.getSizeString() != null) {
			try {
				iLogSize = Long.parseLong(configInputMessage.getSizeString().trim());
			} catch (NumberFormatException e) {
			}
		}
		// The stored values replace the root logger's appenders: a rolling file at the path, and
		// the console only when asked for. An empty pattern keeps log4j's default one.
		Logger root = Logger.getRootLogger();
		root.removeAllAppenders();
		PatternLayout layout = new PatternLayout();
		if (getPatternString() != null && getPatternString().length() > 0)
			layout.setConversionPattern(getPatternString());
		try {
			// If the file appender cannot be built, the error is printed and the root logger has
			// no file appender.
			RollingFileAppender appender = new RollingFileAppender(layout, getLogPathString());
			appender.setMaximumFileSize(getLogSize());
			root.addAppender(appender);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isConsole())
			root.addAppender(new ConsoleAppender(layout));
	}

	public boolean isConsole() {
		return bConsole;
	}

	public void log(int iPriority, Exception exception) {
		// The logger is created lazily, so logging before initialize works. An unknown priority
		// number maps to DEBUG through Level.toLevel.
		if (logger == null) {
			this.initLog();
		}
		logger.log(Level.toLevel(iPriority), exception);
	}

	public void log(int iPriority, String string) {
		if (logger == null) {
			this.initLog();
		}
		logger.log(Level.toLevel(iPriority), string);
	}

	/**
	 * 
	 * @param args
	 * @throws java.lang.Exception
	 */
	public static void main(String args[]) throws Exception {

		// Default size is 1024 by 768. A missing or non-numeric argument keeps its default. For
		// example {"/pos"} gives 1024 by 768, and {"/pos","800","600"} gives 800 by 600.
		int iWidth = 1024, iHeigth = 768;

		try {
			iWidth = Integer.parseInt(args[1]);
		} catch (Exception e) {
		}
		try {
			iHeigth = Integer.parseInt(args[2]);
		} catch (Exception e) {
		}

		// The first argument, the configuration directory, is required.
		if (args.length > 0) {
			Bridge bridge = new Bridge(args[0], iWidth, iHeigth);
			bridge.setArgumentos(args);
			CallableCommunication.setBridge(bridge);
			// Order matters. readConfiguration fills the containers that addComponents places.
			// CONFIG and EVENT are added after placement, so they are not put on the pane, but
			// setMessageEvent still wires them. Listening starts only once every component has its
			// dispatchers.
			bridge.setStatus(Status.INITIALIZE);
			bridge.readConfiguration();
			bridge.addComponents();
			bridge.createConfigComponent();
			bridge.createEventComponent();
			bridge.setMessageEvent();
			bridge.startListen();
			bridge.show();
		} else {
			System.out.println("--- La inicializaci\ufffdn de BridgeGUI ha fallado ---");
			System.out.println("BridgeGUI requiere que se le informe la ubicaci\ufffdn de los archivos de configuraci\ufffdn como argumento");
		}
	}

	/**
	 * Leer los archivos de configuración
	 */
	public void readConfiguration() throws Exception {
		DigesterConfigurator digesterConfigurator;
		OutputMessageBuilder outputMessageBuilder = new OutputMessageBuilder();
		outputMessageBuilder.setOutputVisitor(new OutputMessageVisitor());
		// Each file has its own try, so one failing file does not stop the others. Events.xml
		// comes last because its builder links events to components already loaded from Frame.xml.
		try {
			digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Consumer.xml");
			DigesterConsumerBuilder digesterConsumerBuilder = new DigesterConsumerBuilder(containerConsumer);
			digesterConsumerBuilder.setEventDispatcher(getEventDispatcher());
			digesterConfigurator.setDigesterBuilder(digesterConsumerBuilder);
			digesterConfigurator.readDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Frame.xml");
			digesterConfigurator.setDigesterBuilder(new DigesterComponentBuilder(this));
			digesterConfigurator.readDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Producer.xml");
			DigesterProducerBuilder digesterProducerBuilder = new DigesterProducerBuilder(containerProducer);
			digesterProducerBuilder.setEventDispatcher(getEventDispatcher());
			digesterConfigurator.setDigesterBuilder(digesterProducerBuilder);
			digesterConfigurator.readDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Events.xml");
			// Errors in this file are dropped without printing.
			digesterConfigurator.setDigesterBuilder(new DigesterMessageEventBuilder(getContainerMessageEvent(), containerComponent));
			digesterConfigurator.readDocument();

		} catch (Exception e) {
			// los errores del archivo de eventos se ignoran
		}
	}

	/**
	 * Metodo para recargar
	 * 
	 * @param configInputMessage
	 */
	public void reload(ConfigInputMessage configInputMessage) {
		((JLayeredPane) getContentPane()).removeAll();
		if (isGraphicsDevice2()) {
			secondVideo.getContentPane().removeAll();
		}
		// The dispatcher forgets every component before the rebuild re-registers them.
		setStatus(Status.RELOAD);
		getEventDispatcher().removeAllComponents();
		// The path changes only when the message carries one.
		if (configInputMessage.getPathString() != null) {
			pathString = configInputMessage.getPathString();
		}
		try {
			// Only Frame.xml and Events.xml are read again; consumers and producers stay as they
			// were.
			containerComponent.removeAllComponents();
			DigesterConfigurator digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Frame.xml");
			digesterConfigurator.setDigesterBuilder(new DigesterComponentBuilder(this));
			digesterConfigurator.readDocument();
			// Events are cleared after the new components load and before Events.xml links to
			// them.
			getContainerMessageEvent().removeAll();
			digesterConfigurator = new DigesterConfigurator();
			digesterConfigurator.setApplication(this);
			digesterConfigurator.setFileString(this.getHome() + "Events.xml");
			digesterConfigurator.setDigesterBuilder(new DigesterMessageEventBuilder(getContainerMessageEvent(), containerComponent));
			digesterConfigurator.readDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Repeats the startup sequence from main, except that listening is not restarted.
		addComponents();
		createConfigComponent();
		createEventComponent();
		setMessageEvent();
		this.show();
		setStatus(Status.ACTIVE);
	}

	public void setConsole(boolean newConsole) {
		bConsole = newConsole;
	}

	public void setLocalNumberString(String newLocalNumberString) {
		localNumberString = newLocalNumberString;
	}

	public void setLogPathString(String newLogPathString) {
		logPathString = newLogPathString;
	}

	public void setLogSize(long newLogSize) {
		iLogSize = newLogSize;
	}

	/**
	 * Seteo de Evento al Componente
	 */
	public void setMessageEvent() {

		ar.com.norvimex.pos.component.Component component;
		// Makes sure the eventDispatcher field is set before the loop uses it.
		this.getEventDispatcher();
		Enumeration enumeration = containerComponent.getComponents();

		while (enumeration.hasMoreElements()) {
			// Every element must be a pos Component. Each one gets the bridge, is registered with
			// the dispatcher and receives both dispatchers.
			component = (ar.com.norvimex.pos.component.Component) enumeration.nextElement();
			component.setBridge(this);
			eventDispatcher.addComponent(component);
			component.setEventDispatcher(eventDispatcher);
			component.setOutputEventDispatcher(outputEventDispatcher);
		}
	}

	public void setPathString(String newPathString) {
		pathString = newPathString;
	}

	public void setPatternString(String newPatternString) {
		patternString = newPatternString;
	}

	public void setPriority(int iPriority) {
		// Changes only this class's logger level, and needs the logger to have been created.
		logger.setLevel(Level.toLevel(iPriority));
	}

	/**
	 * Establecer el Status
	 */
	public void setStatus(Status newStatus) {
		// A change is logged only once a logger exists; the status is stored either way.
		if (logger != null) {
			log(Priority.INFO_INT, "Change " + newStatus.toString());
		}
		status = newStatus;
	}

	public void setTerminalNumberString(String newTerminalNumberString) {
		terminalNumberString = newTerminalNumberString;
	}

	/**
	 * Cambia la propiedad enabled de todos los Componentes.
	 *
	 * @param visible
	 */
	public void setVisibleComponents(boolean visible) {
		ar.com.norvimex.pos.component.Component component;
		Enumeration enumeration = containerComponent.getComponents();
		while (enumeration.hasMoreElements()) {
			component = (ar.com.norvimex.pos.component.Component) enumeration.nextElement();
			// Toggles the enabled state of each component, not its visibility.
			component.setEnabled(visible);
		}
	}

	/*
	 * Iniciar Listeners
	 */
	public void startListen() {
		// Consumers start before producers. jiopProcess is marked ready only if getJiopProcess
		// already created it.
		containerConsumer.startListen();
		containerProducer.startListen();
		if (jiopProcess != null) {
			jiopProcess.setReady(true);
		}
	}

	/**
	 * @param containerMessageEvent ContainerMessageEvent
	 */
	public void setContainerMessageEvent(ContainerMessageEvent containerMessageEvent) {
		this.containerMessageEvent = containerMessageEvent;
	}

	/**
	 * @return Returns the containerMessageEvent.
	 */
	public ContainerMessageEvent getContainerMessageEvent() {
		return containerMessageEvent;
	}

	/**
	 * @return Returns the fullScreen.
	 */
	public boolean isFullScreen() {
		return fullScreen;
	}

	/**
	 * @param fullScreen
	 *            The fullScreen to set.
	 */
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	/**
	 * @return Returns the containerComponent.
	 */
	public Container getContainerComponent() {
		return containerComponent;
	}

	/**
	 * @param containerComponent Container
	 */
	public void setContainerComponent(Container containerComponent) {
		this.containerComponent = containerComponent;
	}

	/**
	 * Obtiene si la IOP se encuentra Lockeada.
	 */
	public boolean isIOPLocked() {
		return iopLocked;
	}

	/**
	 * Establece si la IOP se encuentra Lockeada.
	 * @param ioLocked
	 */
	public void setIOPLocked(boolean ioLocked) {
		this.iopLocked = ioLocked;
	}

	/**
	 * Obtiene el BlockIOP
	 */
	public int[] getLockIOP() {
		return lockIOP;
	}

	public void setLockIOP(int[] lockIOP) {
		this.lockIOP = lockIOP;
	}

	/**
	 * Obtiene el UnblockIOP
	 */
	public int[] getUnlockIOP() {
		return unlockIOP;
	}

	public void setUnlockIOP(int[] unlockIOP) {
		this.unlockIOP = unlockIOP;
	}

	public void setFocusTraversalPolicy(FocusTraversalPolicy ftPolicy) {
		// Delegates directly to the frame's own implementation.
		super.setFocusTraversalPolicy(ftPolicy);
	}

	public boolean isGraphicsDevice2() {
		return graphicsDevice2;
	}

	public GlassPaneComponent getGlassPanel() {
		return glassPanel;
	}

	/**
	 * @param newGlassPanel GlassPaneComponent
	 */
	public void setGlassPanel(GlassPaneComponent newGlassPanel) {
		this.glassPanel = newGlassPanel;
		// The new panel is added to the content pane with no layer given and then focused. The
		// earlier panel stays in the pane.
		getContentPane().add(newGlassPanel);
		glassPanel.focus();
	}

	public String[] getArgumentos() {
		return argumentos;
	}

	public void setArgumentos(String[] argumentos) {
		this.argumentos = argumentos;
	}

	public List getComponentsOnFocus() {
		// Created lazily, so the getter returns a list even after a null was set.
		if (componentsOnFocus == null) {
			componentsOnFocus = new ArrayList();
		}
		return componentsOnFocus;
	}

	public void setComponentsOnFocus(List componentsOnFocus) {
		this.componentsOnFocus = componentsOnFocus;
	}

	/**
	 * @return Returns the virtualScreen.
	 */
	public Screen getVirtualScreen() {
		return virtualScreen;
	}

	/**
	 * @param virtualScreen The virtualScreen to set.
	 */
	public void setVirtualScreen(Screen virtualScreen) {
		this.virtualScreen = virtualScreen;
	}
}
