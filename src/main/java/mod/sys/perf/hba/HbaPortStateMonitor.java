package mod.sys.perf.hba;

import com.tektools.kernel.Module;
import com.tektools.kernel.trap.TrapProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps the last port state snapshot and sends a trap for each port whose state differs in the
 * next one. The snapshot map is static, so all monitor instances share one baseline.
 */
public class HbaPortStateMonitor {
	
	/** Trap values */
	public static final int TT_HBA_PORT_UP = 20;
	public static final int TT_HBA_PORT_DOWN = 21;
	public static final String TRAP_HBA_PREV_PORT_STATE = "1.3.6.1.4.1.10089.5.56";
	public static final String TRAP_HBA_CURRENT_PORT_STATE = "1.3.6.1.4.1.10089.5.57";
	public static final String TRAP_HBA_WWN = "1.3.6.1.4.1.10089.5.81";
	public static final String TRAP_HBA_PORT_WWN = "1.3.6.1.4.1.10089.5.82";
	
	// the port state map
	public static Map myPreviousPortState = null;
	
	 /** Ref to log4j logger. */
    private Logger m_Logger = Logger.getLogger(HbaPortStateGatherer.class.getName());
	
	/**
	 * Monitor the port state, send traps if there are any changes
	 * 
	 * @param portStateList List - the latest snapshot of the ports
	 */
	public synchronized void monitorPortState(List portStateList) {
		// A null or empty snapshot leaves the stored map untouched. The next non-empty snapshot is
		// therefore compared with the last non-empty one.
		if (portStateList == null || portStateList.size() == 0) {
			m_Logger.debug("HbaPortStateMonitor no HBA port states");
		} else {
			// previous state is initially empty - set it to the 
			// current state the first time if it's not already set
			Iterator it = null;

			// The first snapshot only sets the baseline; no traps are sent for it.
			if (myPreviousPortState == null) {
				myPreviousPortState = new HashMap();
				it = portStateList.iterator();
				while (it.hasNext()) {
					PortState portState = (PortState) it.next();
					// The key is the node WWN followed directly by the port WWN, with no
					// separator.
					String key = portState.getNodeWWN() + portState.getPortWWN();					
					myPreviousPortState.put(key, portState);
				}
				return;
			}
			
			StringBuffer sb = new StringBuffer();
			// compare the current state with the previous
			Map newPortState = new HashMap();			
			it = portStateList.iterator();
			while (it.hasNext()) {
				PortState portState = (PortState) it.next();
				String key = portState.getNodeWWN() + portState.getPortWWN();
				PortState prevPortState = (PortState) myPreviousPortState.get(key);
				
				// A port not seen before is recorded without a trap.
				if (prevPortState == null) {
					// no entry in the map for this port 
					newPortState.put(key, portState);
					continue;
				}
				
				if (prevPortState.getState() != portState.getState()) {
					// send a trap as this port has changed state 
				    handlePortStateChange(sb, prevPortState, portState);
				}
				newPortState.put(key, portState);
			}
			// Replacing the map drops ports missing from this snapshot. If they come back later,
			// they count as new and raise no trap.
			myPreviousPortState = newPortState;
		}
	}
	
	/**
     * Send an HBA port state trap through the kernel trap provider
     *
     * @param hbaWwn - String
     * @param portWwn - String
     * @param state -  String
     * @param prevState -  String
     * @return boolean
     */
    public boolean sendTrap(String hbaWwn, String portWwn, String state, String prevState) {
		TrapProvider trapSender = Module.getTrapProvider(); 	
		String enterpriseOID = trapSender.getOSTrapsEnterprise();
    	int trapType = -1;
         // HBA Status specific Variable binding definitions
    	String []varBindOIDArray = new String [4];
    	byte [] varBindTypeArray = new byte [4];
    	String []varBindStrValArray = new String [4];
    	int retStatus = 0;
    			
		trapType = TT_HBA_PORT_UP;
		// Any state string without "ONLINE" counts as down, including unknown states.
		if (state.indexOf("ONLINE") == -1) {
			trapType = TT_HBA_PORT_DOWN;
		}                    
           
		try {   
			// variable type 4 is a string value
			varBindOIDArray[0] = TRAP_HBA_WWN;
			varBindTypeArray[0] = 4;
			varBindStrValArray[0] = hbaWwn;

			varBindOIDArray[1] = TRAP_HBA_PORT_WWN;
			varBindTypeArray[1] = 4;
			varBindStrValArray[1] = portWwn;

			varBindOIDArray[2] = TRAP_HBA_PREV_PORT_STATE;
			varBindTypeArray[2] = 4;
			varBindStrValArray[2] = prevState;

			varBindOIDArray[3] = TRAP_HBA_CURRENT_PORT_STATE;
			varBindTypeArray[3] = 4;
			varBindStrValArray[3] = state;
				  
			trapSender.sendTrap(enterpriseOID, trapType,
								varBindOIDArray, varBindTypeArray,
								varBindStrValArray);
			m_Logger.info(
					"HbaPortStateMonitor sent HBA "
							+ " Port State Trap [" + hbaWwn + ", " + portWwn + ", "
							+ prevState + ", " + state + "]"
							);

			m_Logger.debug(
					"HbaPortStateMonitor HBA Port State"
							+ "Trap Details: "
							+ Arrays.toString(varBindStrValArray));

			if (retStatus != 0) {
				return false;
			}
		} catch (Exception e) {
			m_Logger.error("HbaPortStateMonitor error while "
					+ "sending HBA Port State Trap! Details-->"
					+ e.getMessage());
			// Any exception while sending is logged by message only and reported as false; the
			// trap is not retried.
			return false;
		}
		return true;
	}

	/**
	 * Send a trap as the port has changed state
	 * 
	 * @param sb
	 * @param prevPortStats
	 * @param portStats
	 */
	private void handlePortStateChange(StringBuffer sb, PortState prevPortStats, PortState portStats) {
		sendTrap(portStats.getNodeWWN(), portStats.getPortWWN(),
               portStats.getStateString(), prevPortStats.getStateString());
	}
	
}
