/* Stand-in for a JavaPOS MSR device service (the vendor's service behind the jpos.MSR control; not a real service, written from this project's callers). jpos.xml names this class as the factory of the logical device defaultMSR. */
package jposservice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;
import jpos.services.EventCallbacks;
import jpos.services.MSRService114;

/**
 * The service is a proxy of MSRService114: a setter stores its property (setDeviceEnabled(true)
 * stores DeviceEnabled), a getter returns what was stored or handed in (0, false or null when
 * nothing was), and open keeps the control's callbacks. There is no reader: a run or test swipes a
 * card with swipe(track1, track2, track3), which keeps the tracks and, when the device is enabled
 * with data events on, fires a DataEvent to the control's listeners.
 */
public class MSRDeviceService implements JposServiceInstanceFactory, InvocationHandler {

	/** The service created last */
	protected static MSRDeviceService current = null;

	protected EventCallbacks callbacks = null;
	protected Map properties = new HashMap();

	public JposServiceInstance createInstance(String _logicalName, JposEntry _jposEntry) {
		current = this;
		properties.put("DeviceServiceVersion", Integer.valueOf(1014000));
		return (JposServiceInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MSRService114.class, JposServiceInstance.class }, this);
	}

	public Object invoke(Object _proxy, Method _method, Object[] _aArgument) {
		String _name = _method.getName();
		if (_name.equals("open")) {
			callbacks = (EventCallbacks) _aArgument[1];
		} else if (_name.equals("clearInput")) {
			properties.remove("Track1Data");
			properties.remove("Track2Data");
			properties.remove("Track3Data");
		} else if (_name.startsWith("set") && _aArgument != null && _aArgument.length == 1) {
			properties.put(_name.substring(3), _aArgument[0]);
		} else if (_name.startsWith("get") && properties.containsKey(_name.substring(3))) {
			return properties.get(_name.substring(3));
		}
		Class _type = _method.getReturnType();
		if (_type == boolean.class) {
			return Boolean.FALSE;
		}
		if (_type == int.class) {
			return Integer.valueOf(0);
		}
		return _type == byte[].class ? new byte[0] : null;
	}

	/**
	 * Swipes a card through the last service created.
	 */
	public static void swipe(byte[] _aTrack1, byte[] _aTrack2, byte[] _aTrack3) {
		current.properties.put("Track1Data", _aTrack1);
		current.properties.put("Track2Data", _aTrack2);
		current.properties.put("Track3Data", _aTrack3);
		if (Boolean.TRUE.equals(current.properties.get("DeviceEnabled")) && Boolean.TRUE.equals(current.properties.get("DataEventEnabled"))) {
			current.callbacks.fireDataEvent(new DataEvent(current.callbacks.getEventSource(), 0));
		}
	}
}
