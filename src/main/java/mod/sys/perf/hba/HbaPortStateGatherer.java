/*
 * Reads the current state of every port on every host bus adapter through JHBAAPI and returns a
 * list of PortState entries holding node WWN, port WWN and state. It returns null if the library
 * fails to load; an adapter or port whose call fails is skipped, so the list may be partial or
 * empty. Each adapter that is opened is closed after its ports are read.
 */
package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.ArrayList;
import java.util.List;

import mod.sys.perf.hba.utils.HbaUtils;

import org.apache.log4j.Logger;

/**
 * Takes snapshots of the current physical port state.
 */
public class HbaPortStateGatherer implements HbaModuleConstants {
    /** Ref to log4j logger. */
    private Logger m_Logger = Logger.getLogger(HbaPortStateGatherer.class.getName());

    /**
     * get port state information
     * @return List - the port state
     */
    public List getPortState() {
        // A new JHBAAPI is created per call; each call's results appear in its fields
        // (adapterName, aaNumberOfPorts, paNodeWWN and so on), so they are read right after the
        // call that fills them.
        JHBAAPI jhbaapi = new JHBAAPI();
        List hbaPortState = null;

        // Load the jhbaapi library 
        int rc = jhbaapi.loadLibrary();        
        // Returning null here, rather than an empty list, marks a library failure.
        if (rc != JHBAAPI.HBA_STATUS_OK) {
        	m_Logger.info("HbaPortStateGatherer jhbaapi.loadLibrary() returned: " + rc);
            return null;
        }
        
        int numberOfAdapters = jhbaapi.HBA_GetNumberOfAdapters();

        hbaPortState = new ArrayList();
        // Loop for each adapter
        for (int adapterIndex = 0; adapterIndex < numberOfAdapters; adapterIndex++) {
            // Get the adapter name
            rc = jhbaapi.HBA_GetAdapterName(adapterIndex);
            if (rc != JHBAAPI.HBA_STATUS_OK) {
            	m_Logger.info("HbaPortStateGatherer HBA_GetAdapterName() returned: " + rc);
                continue;
            }
            
            // Open the adapter
            int handle = jhbaapi.HBA_OpenAdapter(jhbaapi.adapterName);
            // A handle of 0 is treated as a failed open; there is nothing to close, so the adapter
            // is skipped.
            if (handle == 0) {
            	m_Logger.info("HbaPortStateGatherer HBA_OpenAdapter() returned an invalid handle ");
                continue;
            }

            // Get the adapter attributes 
            rc = jhbaapi.HBA_GetAdapterAttributes(handle);
            if (rc != JHBAAPI.HBA_STATUS_OK) {
            	m_Logger.info("HbaPortStateGatherer HBA_GetAdapterAttributes() returned: " + rc);
            	// The adapter is already open, so it is closed before skipping to the next one.
            	jhbaapi.HBA_CloseAdapter(handle);
            	continue;
            }            
            
            // aaNumberOfPorts is filled by the preceding HBA_GetAdapterAttributes call.
            for (int portIndex = 0; portIndex < jhbaapi.aaNumberOfPorts; portIndex++) {
                //Get the port attributes
                rc = jhbaapi.HBA_GetAdapterPortAttributes(handle, portIndex);
                if (rc != JHBAAPI.HBA_STATUS_OK) {
                	m_Logger.info("HbaPortStateGatherer HBA_GetAdapterAttributes() returned: " + rc + " for port " + portIndex); 
                	continue;
                }

                PortState ps = new PortState();

                // The node WWN and port WWN together identify the port for later comparisons of
                // its state.
                ps.setNodeWWN(HbaUtils.formatHbaWwnValue(jhbaapi.paNodeWWN));
                ps.setPortWWN(HbaUtils.formatHbaWwnValue(jhbaapi.paPortWWN));
                ps.setState(jhbaapi.paPortState);
                
                hbaPortState.add(ps); 
            }
            
            // Close the adapter
            jhbaapi.HBA_CloseAdapter(handle);
        }
        
        return hbaPortState;
    }
}
