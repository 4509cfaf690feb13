/*
 * Root of the operation types: subclasses implement validate and buildRecord, and share the
 * UNKOWN_ERROR code and a toString that lists their fields.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import java.io.CharArrayWriter;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public abstract class IceSoftBrowserJSOperationObject{
	protected static final int UNKOWN_ERROR = 10;
	protected abstract void validate() throws IceSoftBrowserJSOperationException;
    public String toString(){
        return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
    }
    protected abstract void buildRecord(CharArrayWriter buffer) throws IceSoftBrowserJSOperationException;
}
