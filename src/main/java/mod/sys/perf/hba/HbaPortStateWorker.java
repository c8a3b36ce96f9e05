package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.List;

import org.apache.log4j.Logger;

/**
 *  Thread used to perform monitoring tasks.
 */
public class HbaPortStateWorker implements Runnable , HbaModuleConstants {
    
	/** Ref to log4j logger. */
    private Logger m_Logger = Logger.getLogger(HbaPortStateWorker.class.getName());

    
    /** Attribute specifying whether Worker thread is enabled or disabled. */    
    private boolean m_DoRun;
    
    /** Ref to this Thread. */
    private Thread m_ThreadRef = null;
    
   
    /** Ref to HbaPortStateGatherer. */
    private HbaPortStateGatherer m_StateGatherer = new HbaPortStateGatherer();
    
    
    /** Ref to HbaPortStateMonitor. */
    private HbaPortStateMonitor m_StateMonitor = new HbaPortStateMonitor();
    
    /** Frequency. */
    private long m_Frequency;

    /**
     * HbaPortStateWorker
     * 
     * @param frequency long
     */
    public HbaPortStateWorker(long frequency) {
        // Thread.sleep takes milliseconds, e.g. 60 seconds becomes 60000.
        m_Frequency = frequency * 1000; // frequency is in seconds
    }

    /**
     * startHbaPortStateWorker
     * Start the HbaPortStateWorker thread
     */
    public void startHbaPortStateWorker() {
        // The flag must be true before start, or run would exit at once.
        m_DoRun = true;
        m_ThreadRef = new Thread(this, "HbaPortStateWorker");
        m_ThreadRef.start();
    }


    /**
     * run
     */
    public void run() {
        while (m_DoRun) {

            m_Logger.debug ("HbaPortStateWorker HBA Port State Monitor Started");            
            // The result is null when the HBA library fails to load. The monitor treats that as no
            // data and keeps its previous snapshot.
            List portStatusList = m_StateGatherer.getPortState();
            m_StateMonitor.monitorPortState(portStatusList);

            m_Logger.debug ("HbaPortStateWorker HBA Port State Monitor Completed");
        	
            try {
                m_Logger.info ("HbaPortStateWorker thread about to sleep");
                Thread.sleep(m_Frequency);

            } catch (InterruptedException ie) {
                // This restores the interrupt status taken by the catch. Stopping then clears
                // m_DoRun, so the loop ends.
                m_ThreadRef.interrupt();
                m_Logger.error("HbaPortStateWorker thread (" + Thread.currentThread().getName()+
                        ") interrupted while waiting " + m_Frequency +
                        " ms before getting next hba port state");
                stopHbaPortStateWorker();
            }
        }
    }
    
    /**
     *  stopHbaPortStateWorker - Stop the HbaPortStateWorker thread.
     */
    public void stopHbaPortStateWorker() {
        // A second call, such as the one run makes after an interrupt, is a no-op.
        if (m_DoRun) {
            m_Logger.warn("HbaPortStateWorker stopping HbaPortStateWorker Thread");
            m_DoRun = false;
            if (m_ThreadRef != null) {
                // Interrupting wakes the sleep in run, so the thread exits without waiting a full
                // period.
                m_ThreadRef.interrupt();
            }
            m_Logger.warn("HbaPortStateWorker thread Stopped");
        }
    }

}
