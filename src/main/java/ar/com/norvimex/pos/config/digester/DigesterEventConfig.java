/*
 * Attaches the handlers of one configured event to a component. Each handler class named in the
 * Event record is instantiated by name, and a CalendarHandler also receives whichever of format,
 * location and size are set. Every handler is then registered on the component under the event id,
 * in list order. If any class cannot be instantiated, the loop stops with a RuntimeException, and
 * handlers already added stay in place.
 */
package ar.com.norvimex.pos.config.digester;

import ar.com.norvimex.pos.handler.CalendarHandler;

import java.awt.Point;
import java.util.List;

/**
 * Configura los handlers de un evento de un componente a partir
 * de la configuración leída del XML.
 */
public class DigesterEventConfig {

	protected void configComponent(ar.com.norvimex.pos.component.Component component,
			Event eventConfig) {		
		String id = eventConfig.getId();
		List handlers = eventConfig.getHandlers();
			Handler handler = null;
		for (int i=0; i<handlers.size(); i++) {
			handler = (Handler) handlers.get(i);
			String className = handler.getName();
			ar.com.norvimex.pos.component.Handler componentHandler = getHandler(className);
			// getHandler throws when instantiation fails, so no null handler reaches this
			// test or addHandler.
			if (componentHandler instanceof CalendarHandler) {
				if (handler.getFormat()!=null){					
					((CalendarHandler)componentHandler).setFormatDate(handler.getFormat());
				}
				if (handler.getLocation()!=null){					
					// la ubicación viene como "x,y"
					String locationValue = handler.getLocation();					
					String[] pointPos = locationValue.split(",");				
					Point point = new Point();
					// A location such as "10, 20" splits into "10" and " 20", and trimming gives
					// Point(10,20); fewer than two parts, or non-numeric text, throws and is not
					// caught here.
					point.x = Integer.parseInt(pointPos[0].trim());
					point.y = Integer.parseInt(pointPos[1].trim());
					((CalendarHandler)componentHandler).setLocation(point);
				}
				if (handler.getSize()!=null){					
					((CalendarHandler)componentHandler).setSize(handler.getSize());
				}
			}
			component.addHandler(id, componentHandler);
		}
	}

	protected ar.com.norvimex.pos.component.Handler getHandler(
			String className) {
		ar.com.norvimex.pos.component.Handler componentHandler = null;
		try {
			componentHandler = (ar.com.norvimex.pos.component.Handler) Class
					.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("No se pudo crear el handler " + className, e);
		}
		
		return componentHandler;
	}
}
