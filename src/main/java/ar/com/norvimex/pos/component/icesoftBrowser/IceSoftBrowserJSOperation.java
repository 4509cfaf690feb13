/*
 * Base operation whose process runs a fixed sequence: validate, build the record into a character
 * buffer, write it to the bridge's requirement file, signal the component that the file is ready,
 * load a blank page and close the browser windows. Subclasses supply validate and buildRecord.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileWriter;

import org.apache.log4j.Logger;

public abstract class IceSoftBrowserJSOperation extends IceSoftBrowserJSOperationObject{

	private static final Logger logger = Logger.getLogger("IceSoftBrowserJSOperation");

	/**
	 * The bridge this operation reports to.
	 */
	protected IceSoftBrowserJS2JavaBridge bridgeInstance = null;

    public IceSoftBrowserJSOperation(IceSoftBrowserJS2JavaBridge bridgeInstance){
        this.bridgeInstance = bridgeInstance;
    }
    public IceSoftBrowserJSOperationObject process() throws IceSoftBrowserJSOperationException{
    	try{
	    	validate();
	        if(logger.isDebugEnabled()){
	            logger.debug("Requerimiento recibido: "+this.toString());
	        }
	        CharArrayWriter recordStream = new CharArrayWriter();
	        buildRecord(recordStream);
	
	        // The file is written and closed before the ready signal, so the signal never comes
	        // before the record exists.
	        saveFile(recordStream);
	
	        bridgeInstance.signalRequirementReady();
	        
	        bridgeInstance.setToBlankURL();
	
			bridgeInstance.disposeBrowserWindow();
			return this;
    	}catch(IceSoftBrowserJSOperationException e){
    		logger.error("Error processing operation",e);
    		throw e;
    	}catch(Exception e){
    		logger.error("Error processing operation",e);
    		throw new IceSoftBrowserJSOperationException(UNKOWN_ERROR,e);
    	}
    }

    
    private void saveFile(CharArrayWriter req) throws IceSoftBrowserJSOperationException{
        // FileWriter replaces any earlier contents of the file, so each record overwrites the
        // previous one.
        try (FileWriter os = new FileWriter(new File(bridgeInstance.getRequirementFile()))) {
            String strReq = new String(req.toCharArray());
            logger.debug("Requerimiento: "+strReq);
            os.write(strReq);
        } catch (Exception e) {
    		logger.error("Error processing operation",e);
            throw new IceSoftBrowserJSOperationException(UNKOWN_ERROR,"Error writing file",e);
        }
    }
}
