package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.MessageEvent;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.log.Priority;
import ar.com.norvimex.pos.message.ConfigInputMessage;
import ar.com.norvimex.pos.message.StatusOutputMessage;
import ar.com.norvimex.pos.message.TextInputMessage;
import ar.com.norvimex.pos.status.Status;

import java.util.List;

/**
 * Clase Componente de Configuracion
 * Componente intermediario que delega la configuracion en la Bridge
 */
public class ConfigComponent implements Component, ComponentConstants{

    /**
     * nombre del componente
     */
    protected String nameString = "";

    /**
     * Administrador de Eventos 
     */
    protected HandlerManager handlerManager = null;

    /**
     * referencia a la Aplicacion a la que esta el componente asociado
     */
    protected Bridge bridge = null;

    /**
     * referencia al componente padre del componente
     */
    protected Component parent = null;

    /**
     * numero de la Terminal para identificarla en el sistema central de mensajes
     */
    protected String terminalNumberString = null;

    /**
     * numero local de la Terminal
     */
    protected String localNumberString = null;

	/**
	 * Agrega componentes a un componente contenedor
	 */
	public void addChild(Component producer) {}
		  
	/**
	 * Agrega un evento a la tabla de eventos del componente
	 */
	public void addHandler(String key, Handler value) {
		   // handlerManager must be set with setHandlerManager before this call, otherwise it
		   // throws NullPointerException. The same applies to messageDispatched.
		   this.handlerManager.addHandler(key, value);
	}
	  
	/**
	 * Setea el foco del componente
	 */
	public void focus() {}
	  
	public Bridge getBridge() {
		   return this.bridge;
	}
	  
	public HandlerManager getHandlerManager() {
		   return this.handlerManager;
	}

	public String getLocalNumberString() {
		return this.localNumberString;
	}
	  
	public String getNameString() {
		   return this.nameString;
	}
	  
	public Component getParent() {
		   return this.parent;
	}
	  
	public String getTerminalNumberString() {
		   return this.terminalNumberString;
	}
	  
	/**
	 * Encuentra y prepara los componentes necesarios para la operacion 
	 */
	public void initializeComponent() {}
	  
	/**
	 * Configura la terminal con los datos de entrada
	 */
	public void initializeConfig() {
		   // The terminal and local numbers are pushed into the bridge before
		   // bridge.initializeConfig() runs, so that configuration sees them. Both values may
		   // still be null if their setters were never called.
		   this.bridge.setTerminalNumberString(this.getTerminalNumberString());
		   this.bridge.setLocalNumberString(this.getLocalNumberString());
		   this.bridge.initializeConfig();
	}
	  
	/**
	 * Inicializa el log de mensajes 
	 * @param configInputMessage
	 */
	public void initlog(ConfigInputMessage configInputMessage){
		   this.bridge.initLog(configInputMessage);
	}
	  
	/**
	 * Esta funcion se llama cuando se envia un mensaje
	 * y lo delega en el administrador de eventos
	 */
	public void messageDispatched(MessageEvent e){
		this.handlerManager.messageDispatched(e);
	}
		
	/**
	 * Recarga la configuracion de la terminal
	 * @param configInputMessage
	 */
	public void reload(ConfigInputMessage configInputMessage) {
		this.bridge.reload(configInputMessage);
	}
		
	/**
	 * Repintado del componente
	 */
	public void repaint() {}
		
	/**
	 * Devuelve el estado de la terminal al destino y/o al productor del mensaje
	 * @param _configInputMessage
	 */
	public void returnStatus(ConfigInputMessage _configInputMessage){
		// When the bridge reports no status, nothing is sent, neither to the destination nor to
		// the producer.
		Status _status = bridge.getStatus();
		
		if(_status == null) return;
		
		// The reply is built only when the message carries both an id and a destination. It
		// re-enters the input dispatcher as an authorized "insert" of the status text into the
		// destination component.
		if((_configInputMessage.getMessageIdString() != null) 
				&& (_configInputMessage.getDestinationString() != null)){
			TextInputMessage _textInputMessage = new TextInputMessage();
			_textInputMessage.setId(_configInputMessage.getMessageIdString());
			_textInputMessage.setComponentNameString(_configInputMessage.getDestinationString());
			_textInputMessage.setActionString("insert");
			_textInputMessage.setTextString(_status.getStatus());
			_textInputMessage.setAuthorize(true);
			bridge.getEventDispatcher().receiveMessage(_textInputMessage);
		}
		
		// This branch is independent of the one above. Depending on which fields are present, both
		// replies, one reply or none are sent.
		if(_configInputMessage.getProducerString() != null){
			StatusOutputMessage _statusOutputMessage = new StatusOutputMessage();
			// Status replies always use the fixed id "STATUS", with this component's name as the
			// source.
			_statusOutputMessage.setId("STATUS");
			_statusOutputMessage.setComponentString(this.getNameString());
			_statusOutputMessage.setCodeString(_status.getCodeString());
			_statusOutputMessage.setDescriptionString(_status.getStatus());
			_statusOutputMessage.setProducerString(_configInputMessage.getProducerString());
			bridge.getOutputEventDispatcher().sendMessage(_statusOutputMessage);
		}
	}
		
	public void setBridge(Bridge newBridge) {
		this.bridge = newBridge;
	}
	  
	/**
	 * Habilita el componente ante un Request
	 */
	public void setEnabled(boolean bEnabled) {}
	  
	/**
	 * Asocia el despachador de cola de mensajes
	 */
	public void setEventDispatcher(EventDispatcher eventDispatcher) {}
	  
	public void setHandlerManager(HandlerManager newHandlerManager) {
		this.handlerManager = newHandlerManager;
	}

	public void setLocalNumberString(String newLocalNumberString) {
		this.localNumberString = newLocalNumberString;
	}
	  
	/**
	 * Asocia el nombre del componente
	 */
	public void setName(String nameString){}
	  
	/**
	 * Asocia el nombre del componente 
	 * @param newNameString
	 */
	public void setNameString(String newNameString) {
	
		this.nameString = newNameString;
	}
	  
	/**
	 * Asocia al componente el despachador de mensajes de salida  
	 */
	public void setOutputEventDispatcher(OutputEventDispatcher outputEventDispatcher) {}
	  
	/**
	 * Agrega el componente padre 
	 * @param newParent
	 */
	public void setParent(Component newParent) {
		this.parent = newParent;
	}

	public void setPriority(int priority) {
		// bridge must be set before a priority is assigned.
		this.bridge.setPriority(priority);
	}
	
	/**
	 * Level names map to fixed numeric priorities: DEBUG 10000, INFO 20000, WARNING 30000, ERROR
	 * 40000, FATAL 50000. Matching is case-sensitive. Null or any other name leaves the priority
	 * unchanged.
	 */
	public void setPriority(String priority) {
		if("DEBUG".equals(priority)) {
			setPriority(Priority.DEBUG);
		}
		else if("INFO".equals(priority)) {
			setPriority(Priority.INFO);
		}
		else if("WARNING".equals(priority)) {
			setPriority(Priority.WARNING);
		}
		else if("ERROR".equals(priority)) {
			setPriority(Priority.ERROR);
		}
		else if("FATAL".equals(priority)) {
			setPriority(Priority.FATAL);
		}
	}
	  
	/** 
	 * Agrega una terminal para identificarla en el sistema central de mensajes
	 * @param newTerminalNumberString
	 */
	public void setTerminalNumberString(String newTerminalNumberString) {
		this.terminalNumberString = newTerminalNumberString;
	}
	  
	/**
	 * Visibilidad del componente 
	 * @param _bVisible
	 */
	public void setVisible(boolean _bVisible) {}
	
	/**
	 * Remueve el foco del componente
	 */
	@Override
	public void loseFocus() {}
	
	/**
	 * Define visibilidad del componente
	 */
	@Override
	public void setVisible(String string) {
		// new Boolean(string) yields true only for "true" in any letter case, and false for null
		// or any other text. The boolean setVisible in this class does nothing.
		setVisible(new Boolean(string).booleanValue());
	}
	
	/**
	 * Setea la posicion x,y del componente 
	 */
	@Override
	public void setLocation(String x, String y) {}

	/**
	 * Obtiene los hijos del componente
	 */
	@Override
	public List getChilds() {
		// Returns null rather than an empty list, so callers must check before iterating.
		return null;
	}

	/**
	 * Obtiene el componente indicado por su nombre en string
	 */
	@Override
	public Component getComponent(String name) {
		// getNameString() must not be null here. After setNameString(null) this throws
		// NullPointerException.
		return getNameString().equals(name)?this:null;
	}

}
