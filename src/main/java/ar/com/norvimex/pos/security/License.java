package ar.com.norvimex.pos.security;

import ar.com.norvimex.communication.Application;
import ar.com.norvimex.pos.config.digester.Pos;
import ar.com.norvimex.pos.config.digester.XMLReader;
import ar.com.norvimex.pos.status.Status;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Licencia del Bridge. Lee el archivo de licencia (bridge.lcn) con las reglas de
 * {@link XMLReader} y habilita la ejecucion solo si tiene una entrada pos para la terminal
 * y el local de la aplicacion que no haya vencido (expiration con formato yyyy-MM-dd).
 * El resultado queda en el status de la aplicacion.
 */
public abstract class License implements ar.com.norvimex.communication.License {
	protected Application application = null;
	protected String fileString = null;

	public void setApplication(Application newApplication) {
		application = newApplication;
	}

	public void setFile(String newFileString) {
		fileString = newFileString;
	}

	public boolean canExecute() {
		if (fileString == null || !new File(fileString).isFile()) {
			application.setStatus(Status.FILENOTFOUNDLICENSE);
			return false;
		}
		Object document = new XMLReader().digestXML(fileString);
		if (document instanceof ar.com.norvimex.pos.config.digester.License) {
			Iterator iterator = ((ar.com.norvimex.pos.config.digester.License) document).getPos().iterator();
			while (iterator.hasNext()) {
				if (isValid((Pos) iterator.next())) {
					application.setStatus(Status.READINGDONELICENSE);
					return true;
				}
			}
		}
		application.setStatus(Status.INVALIDLICENSE);
		return false;
	}

	/**
	 * La entrada vale para la terminal y el local de la aplicacion hasta su vencimiento.
	 */
	protected boolean isValid(Pos pos) {
		if (pos.getExpiration() == null) {
			return false;
		}
		try {
			Date expiration = new SimpleDateFormat("yyyy-MM-dd").parse(pos.getExpiration());
			return String.valueOf(pos.getTerminalNumber()).equals(application.getTerminalNumberString())
					&& String.valueOf(pos.getLocalNumber()).equals(application.getLocalNumberString())
					&& !new Date().after(new Date(expiration.getTime() + 24L * 60 * 60 * 1000));
		} catch (ParseException e) {
			return false;
		}
	}
}
