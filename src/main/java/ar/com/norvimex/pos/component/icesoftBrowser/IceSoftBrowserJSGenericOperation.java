/*
 * Generic operation that carries a free-use type code, an optional delimiter and an ordered list
 * of string fields filled through addParameter. Its process writes no requirement file: it joins
 * the non-empty fields, forwards them through the bridge's enviarDatos, then closes the browser
 * windows. buildRecord lays out a timestamped record of the type code and every field in the
 * format the base class writes to a file.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class IceSoftBrowserJSGenericOperation extends IceSoftBrowserJSOperation{

    /**
     * Un codigo de uso libre
     */
    private String tipoOperacion = null;
    /**
     * Un delimitador a ser colocado entre los campos del registro.
     */
    private String delimiterStr = null;
    /**
     * La lista de campos.
     */
    private List parameters = new ArrayList();


    /**
     * Accepts any state; no field is checked.
     */
    protected void validate() throws IceSoftBrowserJSOperationException{
    	return;
    }
    public IceSoftBrowserJSGenericOperation(IceSoftBrowserJS2JavaBridge bridgeInstance) {
        super(bridgeInstance);
    }

    protected void buildRecord(CharArrayWriter recordStream)
            throws IceSoftBrowserJSOperationException {
        try {
            // Record layout: the current date, CRLF, the type code, then each field prefixed by
            // the delimiter when one is set, and a closing CRLF. With type "T", delimiter ";" and
            // fields "1" and "2", the second line is "T;1;2".
            recordStream.write((new Date()).toString().toCharArray());
            recordStream.write("\r\n");
            recordStream.write(tipoOperacion.toCharArray());
            for(Iterator i=parameters.iterator();i.hasNext();){
                if(delimiterStr!=null)recordStream.write(delimiterStr.toCharArray());
                String param = (String)i.next();
                recordStream.write(param.toCharArray());
            }
            recordStream.write("\r\n");
        } catch (IOException e) {
            throw new IceSoftBrowserJSOperationException(UNKOWN_ERROR,"Error building IceSoftBrowserJSGenericOperation.",e);
        }
    }

    public IceSoftBrowserJSOperationObject process()throws IceSoftBrowserJSOperationException{
    	validate();
        String datos=null;
        // Empty fields are skipped, and the delimiter goes only between kept fields. Fields "A",
        // "" and "B" with delimiter "|" give "A|B", and if every field is empty nothing is sent.
        for(int i=0;parameters!=null && i<parameters.size();i++){
            if(((String)parameters.get(i)).length()>0){
                if(i==0 || datos==null)datos = (String)parameters.get(i);
                else {
	                if(delimiterStr!=null)
	                    datos = datos+getDelimiterStr();
	                datos = datos + parameters.get(i);
	            }
            }
        }
        if(datos != null && datos.length() > 0)
        	bridgeInstance.enviarDatos(datos);
    	// The windows are closed whether or not data was sent. The field list is then dropped, so
    	// a later process call on this object sends nothing.
    	bridgeInstance.disposeBrowserWindow();
    	parameters = null;
    	return this;
    }
    /**
     * @return Returns the delimiterStr.
     */
    public String getDelimiterStr() {
        return delimiterStr;
    }
    /**
     * @param delimiterStr The delimiterStr to set.
     */
    public void setDelimiterStr(String delimiterStr) {
        this.delimiterStr = delimiterStr;
    }
    /**
     * @return Returns the tipoOperacion.
     */
    public String getTipoOperacion() {
        return tipoOperacion;
    }
    /**
     * @param tipoOperacion The tipoOperacion to set.
     */
    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }
    /**
     * @return Returns the parameters.
     */
    public List getParameters() {
        return parameters;
    }
    /**
     * @param obj The parameter to add.
     */
    public void addParameter(String obj) {
    	parameters.add(obj);
    }
}
