/*
 * Holds the mode and destination that MSRReader.open copies into the device layer. In startListen
 * it connects the inherited reader, which must be an MSRReader, to the interpreter and this
 * consumer, then registers it with the application's JiopProcess.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.security.License4690;

import com.ibm.OS4690.TerminalApplicationServices;

import org.apache.log4j.Logger;

public class MSRXMLConsumer extends AbstractXMLConsumer {

 static Logger logger = Logger.getLogger(MSRXMLConsumer.class);
   
	/**
	 * The default 3 makes readData write track 2 data (37 bytes), its length byte, then track 1
	 * with its length (99 bytes): 137 bytes in all.
	 */
	protected int mode = 3;    // Decode mode 1-7  
	protected String destination = "defaultMSR";
 	protected MSRReader msrReader = null;
 	protected JiopProcess jiopProcess = null;
 	
 	
	@Override
	public ar.com.norvimex.pos.security.License getLicense() {
		return new License4690();
	}

	@Override
	public void startListen() {
		
		try {
				// Screen-switch failures are ignored so the wiring below still runs.
				TerminalApplicationServices.switchToJavaScreen();

				} catch (Exception ex) {}
				
				// Connect reader to consumer
				msrReader = (MSRReader) reader;
				msrReader.setInterpreter(interpreter);
				msrReader.setConsumer(this);
				jiopProcess = getApplication().getJiopProcess();
				msrReader = (MSRReader) reader;
				jiopProcess.setMSR(msrReader);
				}
		
	

	@Override
	public void initConsumer() {


	}
	

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}
	

	

}
