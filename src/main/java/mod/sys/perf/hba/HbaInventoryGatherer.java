package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.ArrayList;
import java.util.List;

import mod.sys.perf.hba.utils.HbaUtils;

import org.apache.log4j.Logger;

/**
 * This class contains all of the logic to interface with the JHBAAPI jni
 * layer.
 */
public class HbaInventoryGatherer implements HbaModuleConstants
{
	private Logger m_Logger = Logger.getLogger(HbaInventoryGatherer.class.getName());

	/**
	 * Default constructor
	 */
	public HbaInventoryGatherer()
	{
	}

	/**
	 * This method is responsible for gathering information on all HBA adapters
	 * for this node. It gathers the HBA adapter information, HBA port
	 * information, and HBA Fibre Channel Protocol information.
	 * 
	 * @return A List of Adapter HBAs
	 */
	public List getHBAAdapters()
	{
		JHBAAPI jhbaapi = new JHBAAPI();
		List hbaAdapters = null;

		// The library must load before any HBA_ call. On failure this returns null, not an empty
		// list, so null means the library is unavailable and empty means no adapters were found.
		int rc = jhbaapi.loadLibrary();
		if (rc != JHBAAPI.HBA_STATUS_OK) 
		{
			m_Logger.info("HbaInventoryGatherer " + "jhbaapi.loadLibrary() " + "returned: " + rc);
			return null;
		}

		m_Logger.debug("HbaInventoryGatherer " + "HBA Adapter Version: " + jhbaapi.HBA_GetVersion());

		// A count of zero or less skips the loop and yields an empty list.
		int numberOfAdapters = jhbaapi.HBA_GetNumberOfAdapters();
		m_Logger.debug("HbaInventoryGatherer " + "number of HBA Adapters found: " + numberOfAdapters);

		hbaAdapters = new ArrayList();

		for (int i = 0; i < numberOfAdapters; i++) {

			// Adapters that fail are left out, so list positions need not match adapter indices.
			Adapter adapter = getAdapter(jhbaapi, i);
			if (adapter != null) 
			{
				// If all went well add the Adapter and its data to the List
				hbaAdapters.add(adapter);
			}

		}
		// Return the List of HbAdapters
		return hbaAdapters;
	}

	/**
	 * This method gathers all of the HbaAdapter Card information.
	 * 
	 * @param jhbaapi
	 *            current JHBAAPI instance
	 * @param index
	 *            current HBA Adapter index to get data for
	 */
	private Adapter getAdapter(JHBAAPI jhbaapi, int index) 
	{
		// Get the HBA Adapter name so that we can open a handle to talk with
		// the adapter
		int rc = jhbaapi
				.HBA_GetAdapterName(index);
		// HBA_GetAdapterName leaves the name in jhbaapi.adapterName rather than returning it.
		// HBA_OpenAdapter reads that field, so this call must come first.
		if (rc != JHBAAPI.HBA_STATUS_OK) 
		{
			m_Logger.info("HbaInventoryGatherer " + "HBA_GetAdapterName() " + "returned: " + rc);
			// There was a problem, return null
			return null;
		}

		// Get a handle to the HBA adapter
		int handle = jhbaapi
				.HBA_OpenAdapter(jhbaapi.adapterName);
		// 0 is treated as an invalid handle. Nothing was opened, so there is nothing to close.
		if (handle == 0) 
		{
			m_Logger.info("HbaInventoryGatherer " + "HBA_OpenAdapter() " + "returned an invalid handle ");
			return null;
		}

		// Start getting HBA Adapter Data

		// Now that we have a valid handle lets get the HBA Adapter Attributes
		rc = jhbaapi.HBA_GetAdapterAttributes(handle);
		if (rc != JHBAAPI.HBA_STATUS_OK)
		{
			m_Logger.info("HbaInventoryGatherer " + "HBA_GetAdapterAttributes() " + "returned: " + rc);
			// Every exit after a successful open closes the handle first.
			jhbaapi.HBA_CloseAdapter(handle);
			// There was a problem, return null
			return null;
		}

		Adapter adapter = new Adapter();

		// The aa* fields are set on the shared JHBAAPI instance by HBA_GetAdapterAttributes. They
		// must be read before the next adapter overwrites them.
		adapter.setManufacturer(jhbaapi.aaManufacturer);
		m_Logger.debug("HbaInventoryGatherer " + "manufactor for adapter " + index + " is " + adapter.getManufacturer());
		adapter.setSerialNumber(jhbaapi.aaSerialNumber);
		adapter.setModel(jhbaapi.aaModel);
		adapter.setModelDescription(jhbaapi.aaModelDescription);
		adapter.setNodeWWN(HbaUtils.formatHbaWwnValue(jhbaapi.aaNodeWWN));
		adapter.setSymbolicName(jhbaapi.aaNodeSymbolicName);
		adapter.setHardwareVersion(jhbaapi.aaHardwareVersion);
		adapter.setDriverVersion(jhbaapi.aaDriverVersion);
		adapter.setOptionROMVersion(jhbaapi.aaOptionROMVersion);
		adapter.setFirmwareVersion(jhbaapi.aaFirmwareVersion);
		adapter.setVendorSpecificID(jhbaapi.aaVendorSpecificID);
		adapter.setNumberOfPorts(jhbaapi.aaNumberOfPorts);
		adapter.setDriverName(jhbaapi.aaDriverName);

		// The bound is the reported port count. Failed ports are skipped, so the port list may be
		// shorter and port indices are not preserved.
		for (int i = 0; i < adapter.getNumberOfPorts(); i++)
		{
			Port port = getPort(jhbaapi, handle, i);
			if (port != null) 
			{
				adapter.addPort(port);
			}
		}

		// Get the FCP Bindings
		adapter.addFCPBindings(getFCPBinding(jhbaapi, handle));

		// Get the FCP Target Mappings
		adapter.addFCPTargetMappings(getFCPTargetMapping(jhbaapi, handle));

		// The close comes after the port, binding and mapping queries because all of them use this
		// handle.
		jhbaapi.HBA_CloseAdapter(handle);

		return adapter;
	}

	/**
	 * This method is responsible for grabbing all of the Port attributes for a
	 * specific HBA adapter port.
	 * 
	 * @param jhbaapi
	 *            current instance of JHBAAPI
	 * @param handle
	 *            handle to the HBA adapter card
	 * @param index
	 *            current adapter port index
	 */
	private Port getPort(JHBAAPI jhbaapi, int handle, int index) 
	{
		// Get the port attributes
		int rc = jhbaapi
				.HBA_GetAdapterPortAttributes(handle, index);
		if (rc != JHBAAPI.HBA_STATUS_OK) 
		{
			m_Logger.info("HbaInventoryGatherer " + "HBA_GetAdapterPortAttributes() " + "returned: " + rc + " for port " + index);
			// There was a problem, return null
			return null;
		}

		Port port = new Port();

		// The WWNs are formatted the same way as the adapter node WWN at setNodeWWN above.
		port.setNodeWWN(HbaUtils.formatHbaWwnValue(jhbaapi.paNodeWWN));
		port.setPortWWN(HbaUtils.formatHbaWwnValue(jhbaapi.paPortWWN));
		port.setFcID(jhbaapi.paPortFcId);
		port.setType(jhbaapi.paPortType);
		port.setState(jhbaapi.paPortState);
		port.setSupportedClassOfService(jhbaapi.paPortSupportedClassofService);
		port.setSupportedFc4Types(jhbaapi.paPortSupportedFc4Types);
		port.setActiveFc4Types(jhbaapi.paPortActiveFc4Types);
		port.setSymbolicName(jhbaapi.paPortSymbolicName);
		port.setOSDeviceName(jhbaapi.paOSDeviceName);
		// Narrowing to int keeps only the low 32 bits of the reported speed values.
		port.setSupportedSpeed((int) jhbaapi.paPortSupportedSpeed);
		port.setSpeed((int) jhbaapi.paPortSpeed);
		port.setMaxFrameSize(jhbaapi.paPortMaxFrameSize);
		port.setFabricName(jhbaapi.paFabricName);
		port.setNumberOfDiscoveredPorts(jhbaapi.paNumberofDiscoveredPorts);

		return port;
	}

	/**
	 * This method gets the FCP Target Mapping information
	 * 
	 * @param jhbaapi
	 *            current instance of JHBAAPI
	 * @param handle
	 *            handle to the HBA adapter card
	 */
	private List getFCPTargetMapping(JHBAAPI jhbaapi, int handle) 
	{
		// Whatever fcpMappingEntries holds after this call is returned. Adapter stores this same
		// list reference, not a copy.
		jhbaapi.HBA_GetFcpTargetMapping(handle);
		m_Logger.debug("HbaInventoryGatherer " + "found " + jhbaapi.fcpMappingEntries.size() + " FCP Target Mappings");
		return jhbaapi.fcpMappingEntries;
	}

	/**
	 * This method is responsible for grabbing the FCP Binding information
	 * 
	 * @param jhbaapi
	 *            current instance of JHBAAPI
	 * @param handle
	 *            handle to the HBA adapter card
	 */
	private List getFCPBinding(JHBAAPI jhbaapi, int handle) 
	{
		// Whatever fcpBindingEntries holds after this call is returned. Adapter stores this same
		// list reference, not a copy.
		jhbaapi.HBA_GetFcpPersistentBinding(handle);

		m_Logger.debug("HbaInventoryGatherer " + "found " + jhbaapi.fcpBindingEntries.size() + " FCP Binding Entries");

		return jhbaapi.fcpBindingEntries;
	}

}
