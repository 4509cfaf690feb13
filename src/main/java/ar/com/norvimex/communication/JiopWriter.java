/*
 * Delivers output messages to the IOP by handing each one to the JiopInterpreter, together with
 * the JiopProcess taken from the producer, which is cast to JiopXMLProducer.
 */
package ar.com.norvimex.communication;

/**
 * Escribe mensajes IOP.
 */
public class JiopWriter extends AbstractWriter {
	String pipeNameString="PI:OUTGUI";
	int iSize=64000;
	JiopProcess jiopProcess = null;
	
	/**
	 * @return Devuelve jiopProcess.
	 */
	public JiopProcess getJiopProcess() {
		// Polls every 100 ms until the producer has a process, then caches it; interrupts are
		// ignored and the wait goes on.
		if (jiopProcess==null) {
			while (((JiopXMLProducer)producer).getJiopProcess()==null) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException _exception) {
				}
			}
			jiopProcess=((JiopXMLProducer)producer).getJiopProcess();
		}
		return jiopProcess;
	}

	/**
	 * @see ar.com.norvimex.communication.Writer#sendOutputMessage(java.lang.Object)
	 * 
	 * @param _message mensaje de salida.
	 */
	public void sendOutputMessage(Object _message) {		
		try {
			JiopInterpreter _jiopInterpreter=(JiopInterpreter)interpreter;
			_jiopInterpreter.setJiopProcess(getJiopProcess());
			_jiopInterpreter.writeMessage(null,(OutputMessage)_message);
		} catch (Exception _exception) {
			_exception.printStackTrace();
			// Any failure, including a failed cast, is printed and then rethrown unchecked.
			throw new RuntimeException(_exception);
		}
	}
	/**
	 * Establece jiopProcess.
	 * 
	 * @param newJiopProcess - nuevo jiopProcess
	 */
	public void setJiopProcess(JiopProcess newJiopProcess) {
		jiopProcess=newJiopProcess;
	}
}
