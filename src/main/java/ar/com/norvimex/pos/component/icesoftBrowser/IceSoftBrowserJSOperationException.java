/*
 * Checked exception carrying a numeric code, an optional field name and extra text. The bridge and
 * the operations use it to report failures under codes such as NO_OPERATION or UNKOWN_ERROR.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class IceSoftBrowserJSOperationException extends Exception{
	private static final long serialVersionUID = -6432401065449918055L;

	protected int codigo;
    /**
     * campo and informacionAdicional start as empty text rather than null, so constructors that
     * omit them leave them blank.
     */
    protected String campo = "";
    protected String informacionAdicional= "";

    public IceSoftBrowserJSOperationException(int codigo){
        this.codigo = codigo;
    }
    public IceSoftBrowserJSOperationException(int codigo, String informacionAdicional){
        this.codigo = codigo;
        this.informacionAdicional = informacionAdicional;
    }
    public IceSoftBrowserJSOperationException(int codigo, String informacionAdicional, Throwable cause){
        this.codigo = codigo;
        // Only the cause's message is kept, not the cause itself: the text "Error writing file"
        // with a cause message "denied" becomes "Error writing file\ndenied".
        this.informacionAdicional = informacionAdicional+'\n'+cause.getMessage();
    }
    public IceSoftBrowserJSOperationException(int codigo, Throwable cause){
        this.codigo = codigo;
        this.informacionAdicional = cause.getMessage();
    }

    public int getCodigo() {
        return codigo;
    }
    
    public String getInformacionAdicional() {
        return informacionAdicional;
    }
    
    public String toString(){
        // Lists the object's fields by reflection, one per line.
        return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
    }
	/**
	 * @return Returns the campo.
	 */
	public String getCampo() {
		return campo;
	}
	/**
	 * @param campo The campo to set.
	 */
	public void setCampo(String campo) {
		this.campo = campo;
	}
    
    /**
     * @param codigo The codigo to set.
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }
    /**
     * @param informacionAdicional The informacionAdicional to set.
     */
    public void setInformacionAdicional(String informacionAdicional) {
        this.informacionAdicional = informacionAdicional;
    }
}
