/*
 * Runs jiopProcess as the target of a new thread, with the SystemMonitor passed in the Thread
 * constructor's thread-group position. Each call to initJiopProcess starts another thread.
 */
package ar.com.norvimex.communication;

import com.ibm.OS4690.jiop.util.SystemMonitor;

public class SystemMonitorWrapper {
	
	JiopProcess jiopProcess = null;	

	/**
	 * @param newJiopProcess
	 */
	public SystemMonitorWrapper(JiopProcess newJiopProcess) {
		jiopProcess = newJiopProcess;
	}
	
	public void initJiopProcess() {
		
		SystemMonitor	sm = new SystemMonitor();
		Thread			t = new Thread( sm, jiopProcess, "SystemMonitorWrapper" ); //$NON-NLS-1$
		
		t.start();
	
	}

}
