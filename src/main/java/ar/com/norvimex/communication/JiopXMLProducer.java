/*
 * Wires the inherited writer, which must be a JiopWriter, to the application's shared JiopProcess.
 * startListen first marks the process with setJiopProcess(true), then gives the writer the
 * interpreter, this producer and that process.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.License4690;

public class JiopXMLProducer extends AbstractXMLProducer {

	JiopProcess jiopProcess = null;
	JiopWriter jiopWriter = null;

	public ar.com.norvimex.pos.security.License getLicense() {
		return new License4690();
	}

	public void startListen() {
			
		jiopProcess =getApplication().getJiopProcess();
		jiopProcess.setJiopProcess(true);
		jiopWriter = (JiopWriter) writer;

		jiopWriter.setInterpreter(interpreter);
		jiopWriter.setProducer(this);
		jiopWriter.setJiopProcess(jiopProcess);
	}

	public JiopProcess getJiopProcess() {
		return jiopProcess;
	}

	public void initProducer() {
		
		
	}

	public void setJiopProcess(JiopProcess newJiopProcess) {
		jiopProcess = newJiopProcess;
	}
}
