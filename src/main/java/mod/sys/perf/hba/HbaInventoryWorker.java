/*
 * Runs a background thread that periodically collects host bus adapter inventory and writes it
 * into a mock parser as three records: adapters, ports, and FCP target mappings plus bindings.
 * Each pass gets the adapter list from HbaInventoryGatherer and fills the records through
 * addDataToParser and its helpers. It then hands the three record names to the generic parser
 * module together with the mock callback. The adapter list field is shared between run and the
 * helpers and is cleared after each hand-off. Collection begins only after
 * startHbaInventoryWorker; stopHbaInventoryWorker clears the run flag and interrupts the sleeping
 * thread.
 */
package mod.sys.perf.hba;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.Iterator;
import java.util.List;

import mod.sys.perf.hba.utils.HbaUtils;

import org.apache.log4j.Logger;

/**
 * Class within the gatherer realm that does gathering duties.
 *  Thread used to perform collection tasks.
 */
@SuppressWarnings({ "unchecked" })
public class HbaInventoryWorker implements Runnable , HbaModuleConstants  {
    /** Ref to log4j logger. */
    private Logger m_Logger = Logger.getLogger(HbaInventoryWorker.class.getName());

    /** Attribute specifying whether Worker thread is enabled or disabled. */
    private boolean m_DoRun;
    
    /** Ref to this Thread. */
    private Thread m_ThreadRef = null;
    
    /** Ref to HbaInventoryGatherer. */
    private HbaInventoryGatherer m_InventoryGatherer = new HbaInventoryGatherer();

    /** Ref to the adapter info. object. */
    private List m_AdapterList;
    
    /** Frequency */
    private long m_Frequency;

    /** Generic Parse module*/
    private GenericParserSubModule m_GPM;
    
    // Callback passed to handleParsedData with the three record names; it is stored as the general
    // Callback type although the constructor accepts a MockCallback.
    private Callback m_MockCallback;
    
    /** Mock Parser reference */
    private  MockParser m_MockParser;
    
    /**
     * HbaInventoryWorker
     * @param gpm GenericParserSubModule
     * @param mp MockParser
     * @param mc MockCallback
     * @param frequency long
     */
    public HbaInventoryWorker(GenericParserSubModule gpm, MockParser mp,
    		MockCallback mc, long frequency) {
        // Converts seconds to the milliseconds Thread.sleep expects, e.g. a frequency of 300
        // becomes 300000 ms between passes.
        m_Frequency = frequency * 1000; // frequency is in seconds
        m_GPM = gpm;
        m_MockParser = mp;
        m_MockCallback = mc;
    }
    
    /**
     * startHbaInventoryWorker Start the HBAInventoryWorker thread.
     */
    public void startHbaInventoryWorker() {
        // The flag is set before the thread starts so the loop condition in run is true on its
        // first check.
        m_DoRun = true;
        m_ThreadRef = new Thread(this, "HBAInventoryWorker");
        m_ThreadRef.start();
    }

    /**
     * run
     */
    public void run() {
        // Each pass gathers, writes to the parser, hands off, then sleeps; the loop ends only
        // after stopHbaInventoryWorker clears the flag.
        while (m_DoRun) {

            m_Logger.info ("HbaInventoryWorker HBA Inventory Started");
                
            //get the adapters for the host
            m_AdapterList = m_InventoryGatherer.getHBAAdapters();
               
            // With a null or empty list nothing is written and handleParsedData is not called, but
            // the thread still sleeps and tries again next pass.
            if (m_AdapterList == null || m_AdapterList.size() == 0) {
            	m_Logger.info ("HbaInventoryWorker - No Adapter data to gather");
            	
            } else {
            	// The parser records must be filled before handleParsedData runs, and the names
            	// passed here are the same record names the add methods write to.
            	addDataToParser();
            	m_GPM.handleParsedData(m_MockCallback, 
            			new String[] {"hbaInventoryInfo", "hbaInventoryPortInfo", "hbaInventoryPortFCPInfo" },
            			true);
    			// Empties the list once its contents are in the parser; the next pass replaces the
    			// reference with a new result from getHBAAdapters.
    			m_AdapterList.clear();
    			
    			m_Logger.info ("HbaInventoryWorker HBA Inventory Completed");
            }
        	
            try {
                m_Logger.info ("HbaInventoryWorker thread about to sleep");
                // stopHbaInventoryWorker interrupts this sleep so the thread can exit without
                // waiting out the full period.
                Thread.sleep(m_Frequency);

            } catch (InterruptedException ie) {
                m_ThreadRef.interrupt();
                m_Logger.error("HbaInventoryWorker thread (" + Thread.currentThread().getName()+
                        ") interrupted while waiting " + m_Frequency +
                        " ms before getting next hba inventory");
                // Clears the run flag so the loop exits; if a stop request caused the interrupt,
                // the flag is already false and this call does nothing.
                stopHbaInventoryWorker();
            }
        }
    }
    
    /**
     *  stopHbaInventoryWorker - Stop the HBAInventoryWorker thread.
     */
    public void stopHbaInventoryWorker() {
        // The guard makes repeated stop calls harmless: only the first one logs and interrupts.
        if (m_DoRun) {
            m_Logger.warn("HbaInventoryWorker stopping HBAInventoryWorker Thread");
            m_DoRun = false;
            if (m_ThreadRef != null) {
                // Interrupting wakes the thread from sleep; if it is mid-pass instead, the pending
                // interrupt makes the next sleep throw at once, and the loop then ends on the
                // cleared flag.
                m_ThreadRef.interrupt();
            }
            m_Logger.warn("HbaInventoryWorker HBAInventoryWorker Thread Stopped");
        }
    }
    
    /** addDataToParser - call the addValue() and setObjectDefinitionForRecord() methods on the mock parser. */
    private void addDataToParser() {
        
        // Repeats the null and empty check from run, so this method can be called without that
        // guard.
        if (m_AdapterList != null && m_AdapterList.size() > 0) {
        	m_Logger.info("HbaInventoryWorker No. of adapters-->"+m_AdapterList.size());
            Iterator adapterIt = m_AdapterList.iterator();
            
            // Loop for each adapter, and add the adapter, ports and Target Mapping, fcp bindings info to the
            // parser records
            while (adapterIt.hasNext()) {
                // The list is raw, so each element is cast to Adapter; null entries are skipped
                // below.
                Adapter adapter = (Adapter)adapterIt.next();
                if (adapter != null) {
                	// First add the adapter info
                	m_Logger.info("HbaInventoryWorker adding adapter-->"+adapter.getNodeWWN());
                	// The adapter record is written first, then the port and FCP records that
                	// refer to its node WWN.
                	addAdapterInfo(adapter);

                	// Add the ports info corresponding to this adapter
                	if(adapter.hasPorts()) {
                		addPortsInfo(adapter);                            
                	}
                	
                	//Add the fcp target mapping info corresponding to the ports for this adapter
                	if(adapter.hasPortFCP()) {
                		addPortsFCPInfo(adapter);
                	}                            
                }
            }
        }
    }

    /**
     * addAdapterInfo - add this adapter info to the adapter record in the mock parser
     * 
     * @param adapter Adapter
     */
    private void addAdapterInfo(Adapter adapter) {
        // The node WWN keys the row, so two adapters reporting the same node WWN would write to
        // the same key.
        String primaryKey = adapter.getNodeWWN(); // This will be unique
        // Each addValue call stores one field of the "hbaInventoryInfo" row under the given key.
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "manufacturer", adapter.getManufacturer(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "serial_number", adapter.getSerialNumber(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "model", adapter.getModel(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "model_description", adapter.getModelDescription(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "node_wwn", adapter.getNodeWWN(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "symbolic_name", adapter.getSymbolicName(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "hardware_version", adapter.getHardwareVersion(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "driver_version", adapter.getDriverVersion(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "option_rom_version", adapter.getOptionROMVersion(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "firmware_version", adapter.getFirmwareVersion(),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "vendor_specific_id", Long.toString(adapter.getVendorSpecificID()),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "number_of_ports", Long.toString(adapter.getNumberOfPorts()),false);
        m_MockParser.addValue("hbaInventoryInfo", primaryKey,
                "driver_name", adapter.getDriverName(),false);

        try {
            // Runs once per adapter after its values are added; a failure is logged and passed to
            // Module.redirectException, and processing continues with the ports.
            m_MockParser.setObjectDefinitionForRecord("hbaInventoryInfo", "data.sys.perf.hba.OSHbaAdapterDO");
        } catch (Exception e) {
        	m_Logger.error("HbaInventoryWorker error setting object definition!", e);
            Module.redirectException(e);
        }
    }
    
    /**
     * addPortsInfo - Add the ports info corresponding to this adapter to the port record in the mock parser
     * 
     * @param adapter
     */
    private void addPortsInfo(Adapter adapter) {
    	Port port = null;
        List portList = adapter.getPorts();         
        m_Logger.info("HbaInventoryWorker num of ports-->"+portList.size());

        // The counter only marks the first port, so the port object definition is set once per
        // adapter, after that port's values exist.
        int count=1;
        Iterator portIt = portList.iterator();                            
        while (portIt.hasNext()) {
            port = (Port)portIt.next();
            addPortInfo(adapter, port);                           
            // The definition call comes after addPortInfo so the record already holds data when it
            // is defined.
            if (count==1) {
            	try {
            		m_MockParser.setObjectDefinitionForRecord("hbaInventoryPortInfo", "data.sys.perf.hba.OSHbaPortDO");
            	} catch (Exception e) {
            		m_Logger.error ("HbaInventoryWorker Error setting object definition!", e);
            		Module.redirectException (e);
            	}
            }
            count++;
        }
    }
    
    /**
     * addPortsFCPInfo - Add the fcp info corresponding to this adapter's ports to the port FCP record in the mock parser
     * 
     * @param adapter
     */
    private void addPortsFCPInfo(Adapter adapter) {
    	// First add scsi target mapping info
    	FcpScsiEntry scsiEntry = null;
        // Target mappings come first; then bindings are added to the same
        // "hbaInventoryPortFCPInfo" record.
        List scsiEntryList = adapter.getFCPTargetMappings();
        m_Logger.info("HbaInventoryWorker num of ports FCP-->"+scsiEntryList.size());

        // The counter sets the definition on the first entry and also numbers the row keys, e.g.
        // the third mapping for node WWN N gets key "N mapping 3".
        int count = 1;
        Iterator it = scsiEntryList.iterator();                            
        while (it.hasNext()) {
            m_Logger.info("HbaInventoryWorker count of the Target Mapping object-->"+count);
        	scsiEntry = (FcpScsiEntry)it.next();
            addTargetMapping(count, adapter, scsiEntry);                           
            if (count==1) {
            	try {
            		m_MockParser.setObjectDefinitionForRecord("hbaInventoryPortFCPInfo", "data.sys.perf.hba.OSHbaPortFCPDO");
            	} catch (Exception e) {
            		m_Logger.error("HbaInventoryWorker error setting object definition!", e);
            		Module.redirectException(e);
            	}
            }
            count++;
        }
        
        // Now add Binding Entries
        FcpBindingEntry bindingEntry = null;
        // Counting restarts at 1 for bindings; their keys contain "binding" instead of "mapping",
        // so "N binding 1" does not collide with "N mapping 1".
        count = 1;
        List fcpBindingEntry = adapter.getFCPBindings();
        m_Logger.info("HbaInventoryWorker num of ports FCP Bindings-->"+fcpBindingEntry.size());

        it = fcpBindingEntry.iterator();                            
        while (it.hasNext()) {
            m_Logger.info("HbaInventoryWorker count of the Binding object-->"+count);
        	bindingEntry = (FcpBindingEntry)it.next();
            addBindingEntry(count, adapter, bindingEntry);                           
            // The definition is set again when bindings exist; if the mapping list was empty, this
            // is the only place it gets set.
            if (count==1) {
            	try {
            		m_MockParser.setObjectDefinitionForRecord("hbaInventoryPortFCPInfo", "data.sys.perf.hba.OSHbaPortFCPDO");
            	} catch (Exception e) {
            		m_Logger.error("HbaInventoryWorker error setting object definition!", e);
            		Module.redirectException(e);
            	}
            }
            count++;
        }
    }
    
    
    
    /**
     * addPortInfo - add this port info to the port record in the mock parser
     * 
     * @param adapter Adapter
     * @param port Port
     */
    private void addPortInfo(Adapter adapter, Port port) {
        // The port WWN keys the port row, while hba_wwn below links the port back to its adapter.
        String primaryKey = port.getPortWWN();  // This will be unique
        m_Logger.info("HbaInventoryWorker adding Port-->"+port.getPortWWN());
        
    	m_MockParser.addValue("hbaInventoryPortInfo", primaryKey, "hba_wwn",
    	                      port.getNodeWWN(), false);
    	m_MockParser.addValue("hbaInventoryPortInfo", primaryKey, "port_wwn", port.getPortWWN(), false);
    	// Manufacturer and serial number are copied from the adapter so each port row carries
    	// them.
    	m_MockParser.addValue("hbaInventoryPortInfo", primaryKey, "manufacturer",
    	                      adapter.getManufacturer(), false);
    	m_MockParser.addValue("hbaInventoryPortInfo", primaryKey, "serial_number",
    	                      adapter.getSerialNumber(), false);
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_symbolic_name", port.getSymbolicName(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_fc_id", Long.toString(port.getFcID()),false);      
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_type", port.getTypeString(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_state", port.getStateString(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_supp_svc_class_of", port.getSupportedClassOfServiceStr(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_supp_fc4_types", HbaUtils.getFC4Types(port.getSupportedFc4Types()), false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_active_fc4_types", HbaUtils.getFC4Types(port.getActiveFc4Types()), false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_supp_speed", port.getSupportedSpeedString(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_speed", port.getSpeedString(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "port_max_frame_size", Long.toString(port.getMaxFrameSize()),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "os_device_name", port.getOSDeviceName(),false);       
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey,
                "num_discover_ports", Long.toString(port.getNumberOfDiscoveredPorts()),false);       

        // A leading "0x" is removed, e.g. "0x1234" is stored as "1234"; a null fabric name is
        // stored unchanged.
        String portFabricName = port.getFabricName();
        if(portFabricName != null && portFabricName.startsWith("0x"))
        	portFabricName = portFabricName.substring(2);
        m_MockParser.addValue("hbaInventoryPortInfo", primaryKey, "fabric_name", portFabricName,false);       
    }
    
    /**
     * addTargetMapping - add this fcp target mapping info to the port FCP record in the mock parser
     * 
     * @param count int
     * @param adapter Adapter
     * @param scsiEntry FcpScsiEntry
     */
    private void addTargetMapping(int count, Adapter adapter, FcpScsiEntry scsiEntry) {
        // Keys are built from the adapter's node WWN and the position of the mapping, e.g. count 2
        // gives "<nodeWWN> mapping 2".
        String primaryKey = adapter.getNodeWWN() + " mapping " + count;
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_id", 
    			Long.toString(scsiEntry.getFcpId().getFcid()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_node_wwn", 
        		scsiEntry.getFcpId().getNodeWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "node_wwn", 
        		adapter.getNodeWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_port_wwn", 
        		scsiEntry.getFcpId().getPortWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fcp_lun", 
        		Long.toString(scsiEntry.getFcpId().getFcpLun()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "os_device_name",
                				scsiEntry.getScsiId().getOSDeviceName(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_bus_number", 
        				Long.toString(scsiEntry.getScsiId().getScsiBusNumber()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_target_number", 
        				Long.toString(scsiEntry.getScsiId().getScsiTargetNumber()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_os_lun", 
        				Long.toString(scsiEntry.getScsiId().getScsiOSLun()), false);
        // Mappings set an empty binding type and isPersistent "false", which sets them apart from
        // binding rows that share the same fields.
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "binding_type", 
        				"", false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "isPersistent", 
        				"false", false);
    }

    /**
     * addBindingEntry - add this fcp bindings info to the port FCP record in the mock parser
     * 
     * @param count int
     * @param adapter Adapter
     * @param bindingEntry FcpBindingEntry
     */
    private void addBindingEntry(int count, Adapter adapter, FcpBindingEntry bindingEntry) {
        // Same key pattern as mappings but with "binding", e.g. count 1 gives "<nodeWWN> binding
        // 1".
        String primaryKey = adapter.getNodeWWN() + " binding " + count;
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_id", 
        				  Long.toString(bindingEntry.getFcpId().getFcid()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_node_wwn", 
        		          bindingEntry.getFcpId().getNodeWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "node_wwn", 
        		          adapter.getNodeWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fc_port_wwn", 
        		          bindingEntry.getFcpId().getPortWWN(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "fcp_lun", 
        		          Long.toString(bindingEntry.getFcpId().getFcpLun()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "os_device_name",
                	              bindingEntry.getScsiId().getOSDeviceName(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_bus_number", 
        		          Long.toString(bindingEntry.getScsiId().getScsiBusNumber()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_target_number", 
        		          Long.toString(bindingEntry.getScsiId().getScsiTargetNumber()), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "scsi_os_lun", 
        		          Long.toString(bindingEntry.getScsiId().getScsiOSLun()), false);
        // Binding rows carry their binding type text and are marked persistent with "true".
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "binding_type", 
        		          bindingEntry.getFcpBindingTypeString(), false);
        m_MockParser.addValue("hbaInventoryPortFCPInfo", primaryKey, "isPersistent", 
        		          "true", false);        
    }
}
