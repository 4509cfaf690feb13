/*
 * Maps operation names to Java operation classes and answers the ICEsoft browser's script
 * callbacks (alerts, confirms, errors) with Swing dialogs. createInstance must run first: it
 * builds one shared bridge from a list of operation class names and stores it where getInstance
 * returns it. getOperation then creates a fresh operation for each call and hands it this bridge.
 * The operation calls back into the bridge to read the requirement file path, send a function
 * code, reset the page, forward data or close browser windows, all through the stored
 * IceSoftBrowserComponent.
 */
package ar.com.norvimex.pos.component.icesoftBrowser;

import ar.com.norvimex.pos.component.IceSoftBrowserComponent;

import ice.storm.ScripterCallback;
import ice.storm.Viewport;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IceSoftBrowserJS2JavaBridge implements ScripterCallback{

    /**
     * Function code sent to the component by signalRequirementReady once an operation has written
     * its requirement file.
     */
    public static final int REQUIREMENT_FILE_READY=0xFF;
    /**
     * Error code thrown by getInstance when no bridge has been created; NO_OPERATION is the code
     * for a failed getOperation.
     */
    private static final int NO_INSTANCE_CREATED = 100;
    public static final int NO_OPERATION = 101;

    /*
     * Reflection map for operations:
     *
     */
    private Map operationConstructorMap = new HashMap();

    /**
     * Path that IceSoftBrowserJSOperation.saveFile writes each record to; it is set only by the
     * constructor.
     */
    private String requirementFile = null;

    private IceSoftBrowserComponent iceSoftBrowserComponent = null;

    /*
     * Singleton
     */
    private IceSoftBrowserJS2JavaBridge(String[] operationNames, String requirementFile,
            IceSoftBrowserComponent iceSoftBrowserComponent) throws Exception{
        try{
            this.requirementFile = requirementFile;
            this.iceSoftBrowserComponent = iceSoftBrowserComponent;
            // Each entry must be a fully qualified class with a public constructor that takes this
            // bridge type. The map key is the text after the last dot, so "x.y.Op" is stored as
            // "Op", and a later entry with the same simple name replaces an earlier one.
            for(int i=0;i<operationNames.length;i++){
                String operationClassName = operationNames[i];
                String operationName = operationClassName.substring(operationClassName.lastIndexOf('.')+1);
                Class operationClass = Class.forName(operationClassName);
                // The bridge's Class is resolved on first use and cached in the static bridgeClass
                // field.
                operationConstructorMap.put(operationName, operationClass.getConstructor
                        (new Class[]{bridgeClass==null?bridgeClass=classForName("ar.com.norvimex.pos.component.icesoftBrowser.IceSoftBrowserJS2JavaBridge"):bridgeClass}));
            }
        }catch(Exception e){
            // Any failure, such as an unknown class or a missing constructor, aborts the whole
            // setup, with the cause attached.
            throw new Exception("Couldn't initialize IceSoftBrowserJS2JavaBridge",e);
        }
    }

    private static IceSoftBrowserJS2JavaBridge bridge = null;
    public static IceSoftBrowserJS2JavaBridge getInstance()
    	throws IceSoftBrowserJSOperationException{
        if (bridge == null) throw new IceSoftBrowserJSOperationException(NO_INSTANCE_CREATED,"IceSoftBrowserJS2JavaBridge is not initialized");
        return bridge;
    }
    /**
     * Replaces any earlier bridge. The constructor finishes before the static field is assigned,
     * so a failed build leaves the previous instance in place.
     */
    public static synchronized IceSoftBrowserJS2JavaBridge createInstance(String[] operationNames, String requirementFile,IceSoftBrowserComponent iceSoftBrowserComponent) throws Exception{
        bridge = new IceSoftBrowserJS2JavaBridge(operationNames, requirementFile,iceSoftBrowserComponent);
        return bridge;
    }
    public IceSoftBrowserJSOperation getOperation(String name) throws IceSoftBrowserJSOperationException{
        try{
            // An unknown name yields a null constructor, so the call below throws and the failure
            // surfaces as NO_OPERATION. Each successful call returns a new operation instance
            // bound to this bridge.
            Constructor constructor = (Constructor) operationConstructorMap.get(name);
            IceSoftBrowserJSOperation operationInstance =
                (IceSoftBrowserJSOperation) constructor.newInstance(new Object[]{this});
            return operationInstance;
        }catch(Exception e){
            throw new IceSoftBrowserJSOperationException(NO_OPERATION,e);
        }
    }
    public String getRequirementFile(){
        return requirementFile;
    }

    public void signalRequirementReady(){
    	// IceSoftBrowserJSOperation.process calls this only after saveFile has returned.
    	iceSoftBrowserComponent .sendFunctionCode(REQUIREMENT_FILE_READY);
    }

    public void setToBlankURL(){
    	iceSoftBrowserComponent .goToUrl("about:blank");
    }

    public void disposeBrowserWindow() {
    	Vector browsers = iceSoftBrowserComponent.getBrowserWindows();
    	// A null vector is treated as no open windows. Each disposal removes its window from the
    	// vector, so the loop runs from the end.
    	for(int i=browsers==null?-1:browsers.size()-1;i>=0;i--){
    		iceSoftBrowserComponent.disposeBrowserWindow((IceSoftBrowserWindow)browsers.get(i));
    	}
    }
    public void enviarDatos(String data){
        iceSoftBrowserComponent.enviarMensaje(data);
    }

    public boolean allowScriptClose(Viewport arg0, boolean arg1) {
        return true;
    }
    public long getMaxScriptRunningTime() {
        return 0;
    }
    public boolean interruptLongRunningScript(Viewport arg0, long arg1) {
        return false;
    }
    public void reportScriptError(Viewport arg0, boolean arg1, String arg2,
            String arg3, int arg4, String arg5, int arg6) {
    	// Only the message argument is shown; the other error details are ignored.
    	JOptionPane.showMessageDialog(null,	arg2,"Script Error",JOptionPane.ERROR_MESSAGE);
    }
    public void scriptAlert(Viewport arg0, String arg1) {
    	JOptionPane.showMessageDialog(null,	arg1,"Alert",JOptionPane.PLAIN_MESSAGE);
    }
    public boolean scriptConfirm(Viewport arg0, String arg1) {
       // The dialog shows only these two buttons. Choosing "Si" returns index 0, which equals
       // OK_OPTION, so only that choice yields true; choosing "No" (1) or closing the dialog (-1)
       // yields false.
       Object[] options = {"Si","No"};
       int n = JOptionPane.showOptionDialog(null,
      		    arg1,
      		    "?",
      		    JOptionPane.YES_NO_CANCEL_OPTION,
      		    JOptionPane.QUESTION_MESSAGE,
      		    null,
      		    options,
      		    options[0]);
       if(n == JOptionPane.OK_OPTION) return true;
        return false;
    }
    public void scriptPrint(Viewport arg0) {
        System.err.println("PRINT?");
    }
    public String scriptPrompt(Viewport arg0, String arg1, String arg2) {
        return null;
    }


    /**
     * Replaces the shared bridge directly without building one from operation names; passing null
     * makes getInstance throw again.
     */
    public static void setInstance(IceSoftBrowserJS2JavaBridge newBridge){
    	bridge = newBridge;
    }
    // Resolves a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
    }
    /**
     * Cache for the bridge's own Class, filled by the constructor on first use.
     */
    static Class bridgeClass;
}
