package ar.com.norvimex.communication;

import ar.com.norvimex.pos.log.Priority;

import java.util.Hashtable;

/**
 * Esta clase es la encargada de recibir los eventos a enviar al browser y enviarlores al productor que corresponda dependiendo
 * de lo que llega en el atributo _outputMessage.getProducerString().
 * Los productores se registran en este objeto mediante addProducer.
 */
public class OutputEventDispatcher extends Thread {
	protected MessageQueue messageQueue = new MessageQueue();
	protected Hashtable producerHashtable = new Hashtable();
	protected boolean bDispatch = true;
	protected static Object waitObject = new Object();
	protected OutputVisitor outputVisitor = null;
	protected Application application = null;
	protected boolean bAuthorize = false;
/**
 * Crea el dispatcher y arranca su hilo.
 */
public OutputEventDispatcher() {
	super("OutputEventDispatcher");
	start();
}
/**
 * Este metodo recibe el evento emitido por el browser.
 * @param _outputMessage OutputMessage
 */
public void sendMessage(OutputMessage _outputMessage) {
	messageQueue.push(_outputMessage);
	synchronized (waitObject){
		waitObject.notify();
	}
}
public void run(){
	while (bDispatch){
		try{
			if (!messageQueue.isEmpty()){
				OutputMessage _outputMessage = (OutputMessage)messageQueue.pop();
				String _nameString = _outputMessage.getProducerString();
				
				AbstractProducer _producer = (AbstractProducer)producerHashtable.get(_nameString);
				if (_producer == null || !isAuthorize())
					continue;
				_producer.sendOutputMessage(_outputMessage);
			}
			synchronized (waitObject){
					waitObject.wait(100);
			}
		}catch (Exception _exception){
			application.log(Priority.FATAL,_exception);
			_exception.printStackTrace();
		}
	}
}
/**
 * Registra un productor bajo su nombre.
 * @param _producer AbstractProducer
 */
public void addProducer(AbstractProducer _producer) {
	producerHashtable.put(_producer.getName(),_producer);
}

	/**
	 * Returns the outputVisitor.
	 * @return OutputVisitor
	 */
	public OutputVisitor getOutputVisitor() {
		return outputVisitor;
	}

	/**
	 * Sets the outputVisitor.
	 * @param newOutputVisitor The outputVisitor to set
	 */
	public void setOutputVisitor(OutputVisitor newOutputVisitor) {
		outputVisitor = newOutputVisitor;
	}

	/**
	 * Returns the application.
	 * @return Application
	 */
	public Application getApplication() {
		return application;
	}

	public boolean isAuthorize() {
		return bAuthorize;
	}

	/**
	 * Sets the application.
	 * @param newApplication The application to set
	 */
	public void setApplication(Application newApplication) {
		application = newApplication;
	}

	public void setAuthorize(boolean newAuthorize) {
		bAuthorize = newAuthorize;
	}

}
