package ar.com.norvimex.communication;

import ar.com.norvimex.pos.Bridge;
import ar.com.norvimex.pos.config.digester.DigesterConfiguratorExt;
import ar.com.norvimex.pos.config.digester.KeyList;
import ar.com.norvimex.pos.config.digester.KeyPressed;
import ar.com.norvimex.pos.log.Priority;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.OS4690.DeviceManager;
import com.ibm.OS4690.jiop.FieldDataUpdatedEvent;
import com.ibm.OS4690.jiop.IOPInitStatus;
import com.ibm.OS4690.jiop.IOPInputQueue;
import com.ibm.OS4690.jiop.IOPReadyEvent;
import com.ibm.OS4690.jiop.IOPReadyListener;
import com.ibm.OS4690.jiop.InputFieldListener;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.OS4690.jiop.LabelInputEvent;
import com.ibm.OS4690.jiop.LabelInputListener;
import com.ibm.OS4690.jiop.POSKeyListener;
import com.ibm.OS4690.jiop.PromptChangeEvent;
import com.ibm.OS4690.jiop.PromptChangeListener;
import com.ibm.OS4690.jiop.QueueStatusChangeEvent;
import com.ibm.OS4690.jiop.QueueStatusChangeListener;
import com.ibm.OS4690.jiop.State;
import com.ibm.OS4690.jiop.StateChangeEvent;
import com.ibm.OS4690.jiop.StateChangeListener;
import com.ibm.OS4690.jiop.StateTableProcessor;
import com.ibm.OS4690.jiop.SystemBusyEvent;
import com.ibm.OS4690.jiop.SystemBusyListener;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proceso IOP.
 */
public class JiopProcess implements Runnable,IOPReadyListener,POSKeyListener,LabelInputListener,InputFieldListener,
									PromptChangeListener,QueueStatusChangeListener,SystemBusyListener, StateChangeListener{
	/** Indica el estado */
	private State state = null;
	/** Indica el JIOProcessor */
	private JIOProcessor jioProcessor=null;
	/** IOPInputQueue indicador de la entrada IOP */
	private IOPInputQueue iopInputQueue=null;
	/** Indica si se utiliza el ANDisplay1 */
	private boolean bANDisplay1 = false;
	/** Indica si se utiliza el ANDisplay2 */
	private boolean bANDisplay2 = false;
	/** Indica el proceso IOP */
	private boolean bJiopProcess = false;
	/** Indica si se esta listo */
	private volatile boolean bReady=false;
	/** Lector que envia los mensajes leidos del IOP */
	private JiopReader jiopReader=null;
	/** Bridge del sistema */
	private Bridge bridge = null;
	/** Mapa que contiene los keyEventBean */
	private Map keyMap = new HashMap();        
	/** Indice para el unlockIOP */
	private int idxUnlockIOPSeq = 0;
	/**
	 * Constructor.
	 * 
	 * @param _bridge Bridge del sistema
	 */
	public JiopProcess(Bridge _bridge){
		// bridge must be assigned before initKeyMap runs, because that method reads the home
		// directory and logs through the bridge.
		bridge = _bridge;
        initKeyMap();
	}       
        
    /**
     * The path is bridge.getHome() with "Key-Map.xml" appended directly, so home must end with a
     * separator. Entries without a value are skipped, and a repeated key keeps its last entry.
     */
    private void initKeyMap(){
        try{
            DigesterConfiguratorExt _configurator = null;
            _configurator = new DigesterConfiguratorExt("Key-List-rules.xml");
            _configurator.setInput(new FileInputStream(
                    new StringBuffer().append(bridge.getHome()).append("Key-Map.xml").toString()));
            KeyList _klConfig = (KeyList) _configurator.readDocument();
            List keyList = _klConfig.getKeyList();
            for (int i = 0; i < keyList.size(); i++){
                KeyEventBean keb = null;
                KeyPressed _kp = (KeyPressed) keyList.get(i);
                if (_kp.getValue() != null){
                    keb = new KeyEventBean(_kp.getValue());
                }
                if(keb != null){
                    keyMap.put(new Integer(_kp.getKey()), keb);
                }
            }
        }
        catch(Exception e){
            // On failure the map keeps whatever was loaded so far. Unmapped keys are then only
            // logged when pressed.
            bridge.log(Priority.FATAL, "Se ha producido un error generando el mapa de teclas");
            e.printStackTrace();
        }
    }
    
    /**
     * Turns an IOP function key into a KEY_PRESSED event with the bridge as source and posts it to
     * the AWT queue. Keys missing from keyMap are logged and dropped.
     */
    private void sendKey2Swing(int _iKey){
        KeyEventBean keb = (KeyEventBean) keyMap.get(new Integer(_iKey));
        if (keb != null){                      
             KeyEvent ke = new KeyEvent(bridge, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),keb.getModifier(), keb.getKeyCode(), keb.getKeyChar());
             Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(ke);
           } else {
                 bridge.log(Priority.DEBUG, new StringBuffer().append("NO SE HA ENCONTRADO LA FUNCTION_KEY: ").append(_iKey).toString());
           }        
    }
    
    /**
     * Matches one key against the unlock sequence at idxUnlockIOPSeq. The sequence must be
     * non-empty, and functionKeyPress resets the index when it reaches the length.
     */
    private boolean validateUnlockIOPSeq(int _iFunction){
        boolean _status = false;
        
        if (_iFunction == bridge.getUnlockIOP()[idxUnlockIOPSeq]){
            idxUnlockIOPSeq++;
            _status = true;
        } else {
            	// On a mismatch after a partial match, the held-back keys go to Swing in order and
            	// the current key is rechecked from index 0. With sequence {10, 20, 30}, keys 10,
            	// 20, 10 send 10 and 20 to Swing and leave the index at 1.
            	if (idxUnlockIOPSeq > 0){
            		// la secuencia se interrumpio: se reenvian las teclas acumuladas
            		for (int i = 0; i < idxUnlockIOPSeq; i++){
            			sendKey2Swing(bridge.getUnlockIOP()[i]);
            		}            		
            		idxUnlockIOPSeq = 0;
            		_status = validateUnlockIOPSeq(_iFunction);
            	}else {
            			_status = false;
                  }
        }
        
        return _status;
    }
        
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Polls every 100 ms until setReady(true) is called. Interrupts are ignored and the wait
		// continues.
		while (!bReady) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException _interruptedException) {
			}
		}
		
		// The IOP processor is created only for an IOP process, but device registration is
		// completed in both cases.
		if (bJiopProcess) {
			IOPReadyListener[] _iopReadyListener = new IOPReadyListener[1];
			_iopReadyListener[0]=this;
			jioProcessor = new JIOProcessor(_iopReadyListener);
		}		
						
		DeviceManager.setDeviceRegistrationComplete();
	}
	/**
	 * @see com.ibm.OS4690.jiop.IOPReadyListener#iopReady(com.ibm.OS4690.jiop.IOPReadyEvent)
	 */
	public void iopReady(IOPReadyEvent _iopReadyEvent) {
		// Runs once the processor created in run is ready. Listeners are attached only here, so no
		// key, label, prompt or state events reach this object before then.
		iopInputQueue=JIOProcessor.getInputQueue();
		iopInputQueue.addQueueStatusListener(this);
		iopInputQueue.addLabelInputListener(this);		
		iopInputQueue.addPOSKeyListener(this);
		jioProcessor.addPromptChangeListener(this);
		StateTableProcessor _stateTableProcessor = JIOProcessor.getTableProcessor();
		_stateTableProcessor.addStateChangeListener(this);
		_stateTableProcessor.addInputFieldListener(this);
	}
	/**
	 * @see com.ibm.OS4690.jiop.IOPReadyListener#iopStatus(com.ibm.OS4690.jiop.IOPInitStatus)
	 */
	public void iopStatus(IOPInitStatus iopInitStatus) {
	}
	/**
	 * Procesa un key press de tecla de datos. Si el IOP esta bloqueado, el caracter se envia a la aplicacion.
	 * @see com.ibm.OS4690.jiop.POSKeyListener#dataKeyPress(char)
	 * 
	 * @param _cChar - caracter de tecla de datos.
	 * 
	 * @return boolean - true si el IOP esta bloqueado
	 */
	public boolean dataKeyPress(char _cChar) {
		if( jiopReader != null ) 
			jiopReader.dataKeyPress(_cChar);
		
	        // While locked, the character is also typed into Swing. The return value re-reads the
	        // lock state.
	        if(bridge.isIOPLocked()){
	            KeyEvent ke = new KeyEvent(this.bridge, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,0, _cChar);
                	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(ke);	            
	        }
	        		
		return  bridge.isIOPLocked(); 	      
	}
	
	/**
	 * Procesa un key press de una tecla de funcion. Si el IOP esta bloqueado, controla la secuencia de
	 * desbloqueo y envia las demas teclas a la aplicacion.
	 * @see com.ibm.OS4690.jiop.POSKeyListener#functionKeyPress(int)
	 * 
	 * @param _iFunction - numero de funcion del key press
	 * 
	 * @return boolean - true si el IOP esta bloqueado o si se completo la secuencia de desbloqueo
	 */
	public boolean functionKeyPress(int _iFunction) {
		if( jiopReader != null ) 
			jiopReader.clear();
		
			if (bridge.isIOPLocked() && bridge.getUnlockIOP() != null){
			    // A key consumed by the unlock sequence becomes 0, so the check below does not
			    // forward it to Swing.
			    if (validateUnlockIOPSeq(_iFunction)){
			        _iFunction = 0;			        
			    }
			    // After the full sequence, the sequence itself is posted to the IOP as commands,
			    // the index resets and the lock is released. With sequence {10, 20}, key 10
			    // returns true and stays locked, and key 20 posts 10 and 20 and returns true.
			    if (bridge.getUnlockIOP().length == idxUnlockIOPSeq){
			        int[] _unlockSeq = bridge.getUnlockIOP();
			        for (int i=0; i<_unlockSeq.length; i++)
			            postCommand(_unlockSeq[i]);				            

                    idxUnlockIOPSeq = 0;			        
			        bridge.setIOPLocked(false);
			        return true;
			    }
			}			
			
		// When unlocked, keys are not forwarded here and false is returned.
		if (bridge.isIOPLocked() && _iFunction!=0){
		    sendKey2Swing(_iFunction);
		}
		
		return bridge.isIOPLocked();
	}

    /**
     * Procesa un label input.
     * 
     * @see com.ibm.OS4690.jiop.LabelInputListener#labelInput(com.ibm.OS4690.jiop.LabelInputEvent)
     */
    public void labelInput(LabelInputEvent _labelInputEvent) {	                  
        // Only while locked is the label typed into Swing, one character at a time. When unlocked,
        // nothing is done.
        if (bridge.isIOPLocked()){           
            String scanCode = _labelInputEvent.getData();           
            for (int i = 0; i < scanCode.length(); i++){
                KeyEvent ke = new KeyEvent(bridge, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,0, scanCode.charAt(i));
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(ke);
            }
                
           if (!_labelInputEvent.isScannerInput()){
           }                
        }
    }


	/**
	 * @see com.ibm.OS4690.jiop.LabelInputListener#invalidKeyedLabel(java.lang.String)
	 */
	public void invalidKeyedLabel(String arg0) {
			
	}	

	/**
	 * @see com.ibm.OS4690.jiop.InputFieldListener#fieldDataUpdated(com.ibm.OS4690.jiop.FieldDataUpdatedEvent)
	 */
	public void fieldDataUpdated(FieldDataUpdatedEvent _fdue) {
		// While locked, the current IOP input field is cleared after every update except those
		// with change source 5.
		if (bridge.isIOPLocked() && _fdue.getChangeSource()!=5)
            	JIOProcessor.getInputSequenceFormatter().clearCurrentInputField();				
	}
	/**
	 * @see com.ibm.OS4690.jiop.PromptChangeListener#promptChanged(com.ibm.OS4690.jiop.PromptChangeEvent)
	 */
	public void promptChanged(PromptChangeEvent _promptChangeEvent) {
		// jiopReader must be set and its consumer must be a JiopXMLConsumer, because this cast
		// runs before any other check.
		JiopXMLConsumer _jiopXMLConsumer = (JiopXMLConsumer)jiopReader.consumer;

		int row = _promptChangeEvent.getRow();
		if( _promptChangeEvent.getColumn() == 0 ) return;
		if( _jiopXMLConsumer.isNotifyPromptChange() ) {
			String _value = _promptChangeEvent.getPrompt();
			// A prompt over 20 characters ignores the event row: the first 20 characters go to row
			// 1 and the rest to row 2. A 25-character prompt sends characters 0–19 to row 1 and
			// 20–24 to row 2.
			if( _value.length() > 20 ) { // prompts de mas de 20 caracteres se dividen en las filas 1 y 2
				jiopReader.sendPromptMessage(_value.substring( 0,20 ),"insert",1 );
				jiopReader.sendPromptMessage( _value.substring( 20 ),"insert",2 );
			} else {
				jiopReader.sendPromptMessage( _promptChangeEvent.getPrompt(),"insert",row );
			}
		}
	}
	/**
	 * @see com.ibm.OS4690.jiop.QueueStatusChangeListener#queueStatusChange(com.ibm.OS4690.jiop.QueueStatusChangeEvent)
	 */
	public void queueStatusChange(QueueStatusChangeEvent _queueStatusChangeEvent) {
	}

	/**
	 * @see com.ibm.OS4690.jiop.SystemBusyListener#systemBusy(com.ibm.OS4690.jiop.SystemBusyEvent)
	 */
	public void systemBusy(SystemBusyEvent _systemBusyEvent) {
	}

	/**
	 * @see com.ibm.OS4690.jiop.StateChangeListener#stateChanged(com.ibm.OS4690.jiop.StateChangeEvent)
	 */
	public void stateChanged(StateChangeEvent _stateChangeEvent) {
		state=_stateChangeEvent.getState();
	}

	/**
	 * @return Devuelve jiopReader.
	 */
	public JiopReader getJiopReader() {
		return jiopReader;
	}

	/**
	 * Devuelve bANDisplay1.
	 * 
	 * @return boolean - si se utilizo el ANDisplay1
	 */
	public boolean isANDisplay1(){
		return bANDisplay1;
	}
	
	/**
	 * Devuelve bANDisplay2.
	 * 
	 * @return boolean - si se utilizo el ANDisplay2
	 */
	public boolean isANDisplay2(){
		return bANDisplay2;
	}	
	
	/**
	 * Devuelve bJiopProcess.
	 * 
	 * @return boolean - si es proceso IOP
	 */
	public boolean isJiopProcess(){
		return bJiopProcess;
	}	

	/**
	 * Devuelve bReady.
	 * 
	 * @return boolean - si esta listo
	 */
	public boolean isReady() {
		return bReady;
	}

    /**
     * Coloca un caracter en la cola IOP
     * 
     * @param _cChar - caracter a colocar
     */
    public void postChar(char _cChar) {
        // Before iopReady the queue is null. The resulting exception is caught, and the character
        // is dropped silently, unlike postCommand and postString, which print the trace.
        try {
            iopInputQueue.postChar(_cChar);
        } catch (Exception _exception) {
        }
    }

    /**
     * Coloca un id en la cola IOP.

     * @param _iFunction - id a colocar
     */
    public void postCommand(int _iFunction) {
        try {
            iopInputQueue.postCommand(_iFunction);
        } catch (Exception _exception) {
            _exception.printStackTrace();
        }
    }
    
    /**
     * Coloca un string en la cola IOP.
     * 
     * @param _string a colocar
     */
    public void postString(String _string) {
        try {
            iopInputQueue.postString(_string);
        } catch (Exception _exception) {
            _exception.printStackTrace();
        }
    }
    
    /**
     * Establece el ANDisplayHandler1.
     * 
     * @param _anDisplayHandler - nuevo ANDisplayHandler
     */
    public void setANDisplay1(ANDisplayHandler _anDisplayHandler) {
        // Registers the handler with DeviceManager. The boolean overload only records a flag.
        DeviceManager.setANDisplay1Handler(_anDisplayHandler);
    }
    
    /**
     * Establece ANDisplay1.
     * 
     * @param newANDisplay1 - nuevo estado de ANDisplay1
     */
    public void setANDisplay1(boolean newANDisplay1) {
        bANDisplay1=newANDisplay1;
    }

    /**
     * Establece el ANDisplayHandler2.
     * 
     * @param _anDisplayHandler - nuevo ANDisplayHandler
     */
    public void setANDisplay2(ANDisplayHandler _anDisplayHandler) {
        DeviceManager.setANDisplay2Handler(_anDisplayHandler);
    }
    
    /**
     * Establece ANDisplay2.
     * 
     * @param newANDisplay2 - nuevo estado de ANDisplay2
     */
    public void setANDisplay2(boolean newANDisplay2) {
        bANDisplay2=newANDisplay2;
    }    

    /**
     * Establece bJiopProcess.
     * 
     * @param newJiopProcess - nuevo estado de JiopProcess
     */
    public void setJiopProcess(boolean newJiopProcess) {
    	bJiopProcess=newJiopProcess;
    }
    
	/**
	 * Establece jiopReader.
	 * 
	 * @param newJiopReader - nuevo lector de mensajes del proceso IOP
	 */
	public void setJiopReader(JiopReader newJiopReader ) {
		jiopReader=newJiopReader;
	}

	/**
	 * Establece bReady.
	 * 
	 * @param newReady - nuevo estado de ready
	 */
	public void setReady(boolean newReady) {
		bReady=newReady;
	}

	/**
	 * Devuelve state.
	 * 
	 * @return Devuelve state.
	 */
	public State getState() {
		return state;
	}
    
	public void setLockIOP(int[] _lockIOPSeq) {
	    // A null sequence is ignored, and the previous one is kept.
	    if (_lockIOPSeq!= null)
	    		    bridge.setLockIOP(_lockIOPSeq);
	}
	
	public void setUnlockIOP(int[] _unlockIOPSeq) {
	    if (_unlockIOPSeq!= null)
	    	bridge.setUnlockIOP(_unlockIOPSeq);
	}

    /**
     * Establece MSRHandler.
     * 
     * @param msrHandler - nuevo lector de msr
     */    
    public void setMSR(MSRReader msrHandler) {
        DeviceManager.setMSRHandler(msrHandler);
    }
}
