package ar.com.norvimex.communication;

import jpos.JposException;
import jpos.MSR;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;

import org.apache.log4j.Logger;

/**
 * Holds one process-wide JavaPOS MSR. dataOccurred copies raw track bytes into the fixed buffers,
 * and readData packs them into the caller's array.
 */
public class MSRJPosCommunication implements DataListener,ErrorListener {

	static Logger logger = Logger.getLogger(MSRJPosCommunication.class);
	private static MSRJPosCommunication msrJposCommunication = null;
	private MSR lector;
	private volatile boolean dataAvailable;
	private boolean locked;
	/**
	 * readData pads or cuts track 1 to 98 bytes, track 2 to 46 or 37, and track 3 to 139.
	 */
	private byte[] tk1 = new byte[100];
	private byte[] tk2 = new byte[50];
	private byte[] tk3 = new byte[150];
	private byte[] buf;
	private int tracks;
	private int tk1Len;
	private int tk2Len;
	private int tk3Len;

	/**
	 * tracks takes this value only when openDevice completes its setup; it selects the layout
	 * readData builds.
	 */
	protected int mode = 3;
	protected String destination = "defaultMSR";

	
	

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	private MSRJPosCommunication() {
		this.lector = new MSR();
		this.lector.addDataListener(this);
		this.lector.addErrorListener(this);
		// The device starts locked with no data, the same state lockDevice(true) leaves.
		this.locked = true;
		this.dataAvailable = false;
	}

	/**
	 * Created on first call; every later call returns the same instance and MSR.
	 */
	public static MSRJPosCommunication getInstance() {
		if (msrJposCommunication == null) {
			msrJposCommunication = new MSRJPosCommunication();
		}
		return msrJposCommunication;
	}

	public void closeDevice() throws JposException {
		this.lector.close();
	}

	/**
	 * A failed open is logged and returns without throwing. A failed claim is logged but setup
	 * continues, and a failed setup closes the device.
	 */
	public void openDevice() throws JposException {
		try {
			this.lector.open(this.destination);
		} catch (JposException ex) {
			logger.fatal("JPOS MSR openDevice open exception rc=" + ex);
			return;
		}
		try {
			this.lector.claim(1000);
		} catch (Exception ex) {
			logger.fatal("JPOS MSR openDevice claim error:"+ex);
		}
		try {
			// Raw track bytes are kept, and data events stay off until lockDevice(false).
			this.lector.setDecodeData(false);
			this.lector.setAutoDisable(false);
			this.lector.setDeviceEnabled(true);
			this.lector.setDataEventEnabled(false);
			this.tracks = this.mode;
		} catch (JposException ex) {
			logger.fatal("JPOS MSR openDevice claim exception =" + ex);
			try {
				this.closeDevice();
				logger.fatal("JPOS MSR openDevice CLOSE");
			} catch (JposException ex1) {
				logger.fatal("JPOS MSR openDevice close exception ="+ex1);
			}
			return;
		}
	}

	/**
	 * Both directions clear dataAvailable. Unlocking clears queued input before events are
	 * re-enabled. A JposException keeps the lock state and is rethrown as a plain Exception that
	 * keeps its message.
	 */
	public void lockDevice(boolean bLock) throws Exception {
		this.dataAvailable = false;
		try {
			if (bLock) {
				this.lector.setDataEventEnabled(false);
			} else {
				lector.clearInput();
				this.lector.setDataEventEnabled(true);
			}
			this.locked = bLock;
		} catch (JposException ex) {
			logger.fatal("JPOS MSR lockDevice exception =" + ex);
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * Writes the stored tracks in the layout chosen by tracks and returns the byte count. For 7
	 * this is 1+98+1+46 = 146, for 1 or 5 it is 99, for 4 it is 1+139 = 140, for 2 it is 37, for 3
	 * it is 37+1+1+98 = 137, and for 6 it is 37+1+1+139 = 178. data must hold that many bytes.
	 */
	public int readData(byte[] data) {
		int i, posi = 0;

		this.dataAvailable = false;

		if ( (tracks == 7) || (tracks == 5) || (tracks == 1) || (tracks == 4) ) {
			if ( (tracks == 7) || (tracks == 5) || (tracks == 1) ) {
				// The length byte is the stored length cast to byte, and the field is zero padded
				// after the copied bytes.
				data[posi] = (byte) tk1Len;
				if (tk1Len < 0) tk1Len = 0;

				for (i=0;i<98;i++)
					if (i < tk1Len)
						data[posi + 1 + i] = tk1[i];
					else
						data[posi + 1 + i] = 0;

				posi = posi + 1 + 98; //length + data
			}
			if (tracks == 7) {
				data[posi] = (byte) tk2Len;
				if (tk2Len < 0) tk2Len = 0;

				for (i=0;i<46;i++)
					if (i < tk2Len)
						data[posi + 1 + i] = tk2[i];
					else
						data[posi + 1 + i] = 0;

				posi = posi + 1 + 46; //length + data
			}
			if (tracks == 4) {
				data[posi] = (byte) tk3Len;
				if (tk3Len < 0) tk3Len = 0;

				for (i=0;i<139;i++)
					if (i < tk3Len)
						data[posi + 1 + i] = tk3[i];
					else
						data[posi + 1 + i] = 0;

				posi = posi + 1 + 139; //length + data
			}
		}
		// In this layout track 2's 37 bytes come first with no prefix; its length byte follows
		// only for 3 and 6.
		if ( (tracks == 3) || (tracks == 6) || (tracks == 2) ) {
			if (tk2Len < 0) tk2Len = 0;

			for (i=0;i<37;i++)
				if (i < tk2Len)
					data[posi + i] = tk2[i];
				else
					data[posi + i] = 0;
			posi = posi + 37; //data

			if ( (tracks == 3) || (tracks == 6) ) {
				data[posi] = (byte) tk2Len;
				posi++; //length
			}
			if (tracks == 3) {
				data[posi] = (byte) tk1Len;
				if (tk1Len < 0) tk1Len = 0;

				for (i=0;i<98;i++)
					if (i < tk1Len)
						data[posi + 1 + i] = tk1[i];
					else
						data[posi + 1 + i] = 0;

				posi = posi + 1 + 98; //length + data
			}
			if (tracks == 6) {
				data[posi] = (byte) tk3Len;
				if (tk3Len < 0) tk3Len = 0;

				for (i=0;i<139;i++)
					if (i < tk3Len)
						data[posi + 1 + i] = tk3[i];
					else
						data[posi + 1 + i] = 0;

				posi = posi + 1 + 139; //length + data
			}
		}

		return posi;
	}

	/**
	 * dataAvailable is set after reading, so it is true even if every track read fails. Each
	 * failed track is logged and keeps length 0.
	 */
	public void dataOccurred(DataEvent ev) {
		int i;



		// Resetting before the read stops a failed read from reusing the previous swipe's length.
		this.tk1Len = 0;
		try {
			this.buf = this.lector.getTrack1Data();
			this.tk1Len = this.buf.length;

			for (i=0;i<this.tk1Len;i++)
				this.tk1[i] = this.buf[i];
		}
		catch (JposException ex) {
			logger.fatal("JPOS MSR dataOccurred read tk1 exception =" + ex);
		}

		this.tk2Len = 0;
		try {
			this.buf = this.lector.getTrack2Data();
			this.tk2Len = this.buf.length;

			for (i=0;i<this.tk2Len;i++)
				this.tk2[i] = this.buf[i];
		}
		catch (JposException ex) {
			logger.fatal("JPOS MSR dataOccurred read tk2 exception =" + ex);
		}

		this.tk3Len = 0;
		try {
			this.buf = this.lector.getTrack3Data();
			this.tk3Len = this.buf.length;

			for (i=0;i<this.tk3Len;i++)
				this.tk3[i] = this.buf[i];
		}
		catch (JposException ex) {
			logger.fatal("JPOS MSR dataOccurred read tk3 exception =" + ex);
		}

		this.dataAvailable = true;
	}

	public MSR getLector() {
		return lector;
	}

	public void setLector(MSR lector) {
		this.lector = lector;
	}

	public void errorOccurred(ErrorEvent err) {
			logger.error("JPOS MSR errorEvent rc="+err.getErrorCode());
	}

	/**
	 * @return Devuelve locked.
	 */
	public boolean isLocked() {
		return this.locked;
	}

	/**
	 * @param locked
	 *            El locked a establecer.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @return Devuelve dataAvailable.
	 */
	public boolean isDataAvailable() {
		return this.dataAvailable;
	}

	/**
	 * @param dataAvailable
	 *            El dataAvailable a establecer.
	 */
	public void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}

	/**
	 * @return Devuelve tk1.
	 */
	public byte[] getTk1() {
		return this.tk1;
	}

	/**
	 * @return Devuelve tk2.
	 */
	public byte[] getTk2() {
		return this.tk2;
	}

	/**
	 * @return Devuelve tk3.
	 */
	public byte[] getTk3() {
		return this.tk3;
	}

	/**
	 * @return Devuelve tk1Len.
	 */
	public int getTk1Len() {
		return this.tk1Len;
	}

	/**
	 * @return Devuelve tk2Len.
	 */
	public int getTk2Len() {
		return this.tk2Len;
	}

	/**
	 * @return Devuelve tk3Len.
	 */
	public int getTk3Len() {
		return this.tk3Len;
	}
}
