/*
 * Answers the OS4690 MSRHandler calls through the shared MSRJPosCommunication singleton. open
 * copies mode and destination from the attached MSRXMLConsumer before opening the device. lock
 * switches data events. read returns the stored swipe only while the data-available flag is set.
 * Open and close failures are only logged, while lock and read failures throw MSRHandlerException.
 */
package ar.com.norvimex.communication;

import com.ibm.OS4690.MSRHandler;
import com.ibm.OS4690.MSRHandlerException;

import jpos.JposException;

import org.apache.log4j.Logger;


public class MSRReader extends AbstractReader implements MSRHandler {

 

 static Logger logger = Logger.getLogger(MSRReader.class);
	
	private MSRJPosCommunication msrJPos;

	public MSRReader() {
		
		logger.debug("MSRdevice: public MSRReader()");
		
		msrJPos = MSRJPosCommunication.getInstance();
	}


	public void open() throws MSRHandlerException {


		  // consumer must already be an MSRXMLConsumer, as MSRXMLConsumer.startListen sets it, or
		  // this cast throws.
		  MSRXMLConsumer _msrXMLConsumer = (MSRXMLConsumer) consumer;
		  msrJPos.setMode(_msrXMLConsumer.getMode());
		  msrJPos.setDestination(_msrXMLConsumer.getDestination());
		  
		  try {
		   msrJPos.openDevice();
		   
		   logger.debug("MSRdevice: open MSR OK");
		  }
		  
		  catch(Exception ex){
		   logger.fatal("MSRdevice: open MSR OK - JPOS MSR exception: " + ex);
		  }
		 
	}

	public void close() throws MSRHandlerException {
		logger.debug("MSRdevice: close");
		  try {
			   msrJPos.closeDevice();
			  }
			  catch(JposException ex){
			   logger.fatal("MSRdevice: close MSR - exception: "+ ex);
			  }		
	}

	public void lock(boolean bLock) throws MSRHandlerException {
		
		try {
		 msrJPos.lockDevice(bLock);
		}
		catch(Exception ex){
			logger.fatal("MSRdevice: lock MSR - exception: "+ ex);
			// The original cause is dropped, so callers only get a bare MSRHandlerException.
			throw new MSRHandlerException();
		}		
	}

	public int read(byte[] buff) throws MSRHandlerException {
		int count = 0;


		// readData clears the flag, so a second read before the next swipe throws the
		// unable-to-read exception.
		if(msrJPos.isDataAvailable()){
			count = msrJPos.readData(buff);
		}
		
		else{
			MSRHandlerException msrEx = new MSRHandlerException();
			msrEx.setUnableToReadRC();
			throw msrEx;
		}

		return count;
	
	}

	public void listen() {
	}

	public boolean isMSRDataAvailable() {
		
		return msrJPos.isDataAvailable();
	}

	public boolean isDeviceLocked() {
		
		return msrJPos.isLocked();
	}

	public int getStatus() throws MSRHandlerException {
		int gl = 0;
		int LL = 0;
		int FF = 160; //0xA0;
		int SS = 28;		

		if (msrJPos.isLocked()) LL=1;

		// Packs the lock flag, 0xA0 and 28 into one int, one byte each: locked gives 0x01A01C,
		// unlocked 0x00A01C. The logged value reverses the byte order, for example 1ca001.
		gl = (LL << 16) + (FF << 8) + SS;
		
		int jgl = 0;		
		jgl = (SS << 16) + (FF << 8) + LL;
		logger.debug("MSRdevice: getStatus " + Integer.toString(jgl,16));
		return gl;
	}


}
