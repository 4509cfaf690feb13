/*
 * A button that, before doing its normal button action, can point a browser component at a URL and
 * move or resize it. The destination is resolved through the event dispatcher into a key of the
 * dispatcher's component table. Only an IceSoftBrowserComponent found under that key is changed.
 * The superclass action then runs and sends the usual button message.
 */
package ar.com.norvimex.pos.component;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class ButtonBrowserComponent extends ButtonComponent {
    
	private static final long serialVersionUID = 1L;
	
	
	private String browserUrl = null;
	
    private String browserLocation = null;
    
    private String browserSize = null;

    public void actionPerformed(ActionEvent _actionEvent) {
		String _finalComponentNameString = null;
		Hashtable componentHashtable = null;
		// The resolved name keys the component table; a missing entry gives null, which fails the
		// instanceof test, so only the superclass action runs.
		_finalComponentNameString
			= eventDispatcher.getFinalComponentNameString(
				getDestinationString()
				);
		componentHashtable = eventDispatcher.getComponentHashtable();
		Component _component = (Component)componentHashtable.get(
			_finalComponentNameString
			);
		if (_component instanceof IceSoftBrowserComponent){
            IceSoftBrowserComponent _browser = (IceSoftBrowserComponent)_component;
            // The bridge is locked before the browser is changed and is not unlocked in this
            // method.
            bridge.setIOPLocked(true);
            if (this.browserUrl!=null){
                _browser.goToUrl(this.browserUrl);
            }
            if (this.browserLocation!=null){
                // The location is "x,y"; "10,20" calls location(10,20). Text without a comma
                // throws ArrayIndexOutOfBoundsException and a non-number throws
                // NumberFormatException, and then the superclass action is skipped.
                String[] coord = this.browserLocation.split(",");
                _browser.location(
                        Integer.parseInt(coord[0]),Integer.parseInt(coord[1]));
            }
            if (this.browserSize!=null){
                // Parsed the same way as the location, as "width,height".
                String[] size = this.browserSize.split(",");
                _browser.size(
                        Integer.parseInt(size[0]),Integer.parseInt(size[1]));
            }
        }
        // Runs after any browser change, so the normal button message goes out last.
        super.actionPerformed(_actionEvent);   
    }
    /**
     * @return Returns the browserLocation.
     */
    public String getBrowserLocation() {
        return browserLocation;
    }

    /**
     * @param browserLocation
     *            The browserLocation to set.
     */
    public void setBrowserLocation(String browserLocation) {
        this.browserLocation = browserLocation;
    }

    /**
     * @return Returns the browserSize.
     */
    public String getBrowserSize() {
        return browserSize;
    }

    /**
     * @param browserSize
     *            The browserSize to set.
     */
    public void setBrowserSize(String browserSize) {
        this.browserSize = browserSize;
    }

    /**
     * @return Returns the browserUrl.
     */
    public String getBrowserUrl() {
        return browserUrl;
    }

    /**
     * @param browserUrl The browserUrl to set.
     */
    public void setBrowserUrl(String browserUrl) {
        this.browserUrl = browserUrl;
    }

}
