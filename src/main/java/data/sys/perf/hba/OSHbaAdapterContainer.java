/*
 * Writes one collection's HBA inventory into three tables: adapters into hba_attributes, ports
 * into hba_port_attributes and per-target FCP mappings into hba_port_fcp. insertToDB pulls each
 * kind of data object from the inherited store by class and handles them in a fixed order:
 * adapters, then ports, then FCP entries. Adapter and port rows are replaced by first deleting
 * rows with the same WWN key and device id. FCP rows have no delete of their own and depend on the
 * per-adapter delete done in the adapter pass. Each helper builds a fresh column-name map and
 * passes string values through normalizeSQLString.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.Container;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class OSHbaAdapterContainer extends Container {

	private static final long serialVersionUID = 2265542445785559385L;

	private Logger m_Logger = Logger.getLogger(
			OSHbaAdapterContainer.class.getName());

	/**
	 * Returns false only when deleting an adapter's old FCP rows throws SQLException. That return
	 * skips all later adapters, all ports and all FCP inserts, while adapters already handled keep
	 * their new rows. A failed adapter-attribute delete does not stop the loop, and null entries
	 * are skipped. Otherwise returns true, including when every list is null or empty.
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
	@Override
	public boolean insertToDB(Collectible collectible) {

		// Adapter Attributes
		List lstAdapters = getAllDataObjects(OSHbaAdapterDO.class);
		OSHbaAdapterDO adapterDO = null;
		if (lstAdapters != null && !lstAdapters.isEmpty()) {
			for (int i = 0; i < lstAdapters.size(); i++) {
				adapterDO = (OSHbaAdapterDO) lstAdapters.get(i);
				if (adapterDO != null) {
					// Each adapter's attributes are replaced first, then its old FCP rows for this
					// device are cleared. The FCP pass below must come after these deletes, or the
					// rows it writes would be erased.
					insertAdapterAttributesData(collectible, adapterDO);
					
					//Delete old port FCP entries for this adapter.
					if (!deleteOldPortFCPAttributesData(
							adapterDO.getNode_wwn(), collectible.getDeviceId())) {
						return false;
					}
				}
			}
		}

		// Port Attributes
		List lstPorts = getAllDataObjects(OSHbaPortDO.class);
		OSHbaPortDO portDO = null;
		if (lstPorts != null && !lstPorts.isEmpty()) {
			for (int i = 0; i < lstPorts.size(); i++) {
				portDO = (OSHbaPortDO) lstPorts.get(i);
				if (portDO != null) {
					insertPortAttributesData(collectible, portDO);
				}
			}
		}

		// Port FCPs
		List lstPortFCPs = getAllDataObjects(OSHbaPortFCPDO.class);
		// FCP objects are inserted without any delete here. Rows whose adapter had a null node
		// WWN, or whose adapter object was absent, were never cleared and sit beside the new ones.
		OSHbaPortFCPDO portFCPDO = null;
		if ( lstPortFCPs != null &&
			 !lstPortFCPs.isEmpty() ) {
			for (int i = 0; i < lstPortFCPs.size(); i++) {
				portFCPDO = (OSHbaPortFCPDO) lstPortFCPs.get(i);
				if (portFCPDO != null) {
					insertPortFCPAttributesData(collectible, portFCPDO);
				}
			}
		}

		return true;
	}

	@Override
	public String getArchiveName() {
		return "HBAAdapterAttributes";
	}

	/**
	 * Returns without writing when collectible is null. The insert into hba_attributes runs only
	 * if deleteOldHbaAttributesData returns true, so a failed delete quietly drops this adapter's
	 * row and the caller is not told.
	 */
	private void insertAdapterAttributesData(	Collectible collectible, 
												OSHbaAdapterDO adapterDO) {

		@SuppressWarnings("unchecked")
		Map<String, Object> fieldsMap = new HashMap();

		fieldsMap.clear();

		if (collectible == null) {
			m_Logger.error(
					"OSHbaAdapterContainer(1) Collectible object cannot be null!!");
			return;
		}
		DataManager dataMgr = DataManager.getInstance();

		int deviceId = collectible.getDeviceId();

		fieldsMap.clear();
		fieldsMap.put("DeviceId",	new Integer(deviceId));
		// DeviceId is already in the map, but nothing is written unless adapterDO is non-null.
		if( adapterDO != null ) {

			fieldsMap.put("Time", adapterDO.getAggTime());
			fieldsMap.put("manufacturer", dataMgr.normalizeSQLString(adapterDO.getManufacturer()));
			fieldsMap.put("serialNumber", dataMgr.normalizeSQLString(adapterDO.getSerial_number()));
			fieldsMap.put("model", dataMgr.normalizeSQLString(adapterDO.getModel()));
			fieldsMap.put("modelDesc", dataMgr.normalizeSQLString(adapterDO.getModel_description()));
			fieldsMap.put("hbaWWN", 	dataMgr.normalizeSQLString(adapterDO.getNode_wwn()));
			fieldsMap.put("symbName", dataMgr.normalizeSQLString(adapterDO.getSymbolic_name()));
			fieldsMap.put("hardwareVer", dataMgr.normalizeSQLString(adapterDO.getHardware_version()));
			fieldsMap.put("driverVer", dataMgr.normalizeSQLString(adapterDO.getDriver_version()));
			fieldsMap.put("optionROMVer", dataMgr.normalizeSQLString(adapterDO.getOption_rom_version()));
			fieldsMap.put("firmwareVer",	dataMgr.normalizeSQLString(adapterDO.getFirmware_version()));
			fieldsMap.put("vendorSpID", dataMgr.normalizeSQLString(adapterDO.getVendor_specific_id()));
			fieldsMap.put("numPorts", adapterDO.getNumber_of_ports());
			fieldsMap.put("driverName", dataMgr.normalizeSQLString(adapterDO.getDriver_name()));

			//Delete old records first - no replace!!!
			if (deleteOldHbaAttributesData(adapterDO.getNode_wwn(), deviceId)) {
				updateDbInsert("hba_attributes", fieldsMap);
			}

			fieldsMap.clear();
		}
	}

	/**
	 * A null WWN returns true without touching the database, so the caller inserts anyway.
	 * Otherwise the normalized WWN and the device id select the rows to delete. The method returns
	 * false only on SQLException, and releaseConnection runs in finally on both paths.
	 */
	private boolean deleteOldHbaAttributesData(String hbaWWN, int deviceId) {

		if (hbaWWN == null) {
			return true;
		}
		DataManager dataMgr = DataManager.getInstance();

		DataConnection con = null;
		try {
			con = dataMgr.getConnection();

			hbaWWN = dataMgr.normalizeSQLString(hbaWWN);

			// With normalized WWN w and deviceId 12 this yields DELETE FROM hba_attributes WHERE
			// hbaWWN='w' AND DeviceId=12.
			final String queryString = "DELETE FROM hba_attributes WHERE "
					+ "hbaWWN" + "='" + hbaWWN + "'" + " AND "
					+ "DeviceId" + "=" + deviceId;

			final String msg = "DeleteStatement = " + queryString;

			m_Logger.info("deleteOldHbaAttributesData" + msg);

			con.executeUpdate(queryString);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			return false;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return true;

	}

	/**
	 * Same pattern as the adapter helper, but keyed by the pair of HBA WWN and port WWN. The
	 * hba_port_attributes insert happens only if the delete for that pair and device succeeded.
	 */
	private void insertPortAttributesData(Collectible collectible, OSHbaPortDO portDO) {

		@SuppressWarnings("unchecked")
		Map<String, Object> fieldsMap = new HashMap();

		fieldsMap.clear();
		if (collectible == null) {
			m_Logger.error("OSHbaAdapterContainer(2) Collectible object cannot be null!!");
			return;
		}

		int deviceId = collectible.getDeviceId();

		DataManager dataMgr = DataManager.getInstance();

		fieldsMap.clear();

		fieldsMap.put("DeviceId", new Integer(deviceId));
		if( portDO != null ) {

			fieldsMap.put("Time", portDO.getAggTime());

			fieldsMap.put("hbaWWN", 	dataMgr.normalizeSQLString(portDO.getHba_wwn()));
			fieldsMap.put("portWWN", dataMgr.normalizeSQLString(portDO.getPort_wwn()));

			fieldsMap.put("manufacturer", dataMgr.normalizeSQLString(portDO.getManufacturer()));
			fieldsMap.put("serialNumber", dataMgr.normalizeSQLString(portDO.getSerial_number()));
			fieldsMap.put("portSymbName", dataMgr.normalizeSQLString(portDO.getPort_symbolic_name()));
			fieldsMap.put("portFCId", dataMgr.normalizeSQLString(portDO.getPort_fc_id()));

			fieldsMap.put("portType", dataMgr.normalizeSQLString(portDO.getPort_type()));
			fieldsMap.put("portState", dataMgr.normalizeSQLString(portDO.getPort_state()));
			fieldsMap.put("portSuppSvcClass",
					dataMgr.normalizeSQLString(portDO.getPort_supp_svc_class_of()));

			fieldsMap.put("portSuppFc4Types", dataMgr.normalizeSQLString(portDO.getPort_supp_fc4_types()));
			fieldsMap.put("portActiveFc4Types", dataMgr.normalizeSQLString(portDO.getPort_active_fc4_types()));

			fieldsMap.put("portSuppSpeed",
					dataMgr.normalizeSQLString(portDO.getPort_supp_speed()));
			fieldsMap.put("portSpeed",
					dataMgr.normalizeSQLString(portDO.getPort_speed()));

			fieldsMap.put("portMaxFrameSize", dataMgr.normalizeSQLString(portDO.getPort_max_frame_size()));
			fieldsMap.put("osDeviceName", dataMgr.normalizeSQLString(portDO.getOs_device_name()));

			fieldsMap.put("numDiscoverPorts", portDO.getNum_discover_ports());
			fieldsMap.put("fabricName", dataMgr.normalizeSQLString(portDO.getFabric_name()));

			//Delete old records first - no replace!!!
			if (deleteOldPortAttributesData(portDO.getHba_wwn(), portDO.getPort_wwn(), deviceId)) {
				updateDbInsert("hba_port_attributes", fieldsMap);
			}

			fieldsMap.clear();
		}

	}

	/**
	 * Returns true without deleting when either WWN is null, so such a port is inserted beside any
	 * older rows. Otherwise it removes rows matching both WWNs and the device, and returns false
	 * only on SQLException.
	 */
	private boolean deleteOldPortAttributesData(String hbaWWN,String portWWN, int deviceId) {

		if (hbaWWN == null || portWWN == null) {
			return true;
		}
		DataManager dataMgr = DataManager.getInstance();

		DataConnection con = null;
		try {
			con = dataMgr.getConnection();

			hbaWWN = dataMgr.normalizeSQLString(hbaWWN);
			portWWN = dataMgr.normalizeSQLString(portWWN);

			final String queryString = "DELETE FROM hba_port_attributes WHERE "
					+ "hbaWWN" + "='" + hbaWWN + "'"
					+ " AND " + "portWWN" + "='" + portWWN + "'"
					+ " AND " + "DeviceId" + "=" + deviceId;

			final String msg = "DeleteStatement = " + queryString;

			m_Logger.info("deleteOldPortAttributesData" + msg);

			con.executeUpdate(queryString);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			return false;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return true;

	}
	
	/**
	 * Inserts one hba_port_fcp row with no delete of its own. The hbaWWN column, taken from
	 * getNode_wwn, is what ties the row to the earlier per-adapter delete.
	 */
	private void insertPortFCPAttributesData(	Collectible collectible, 
												OSHbaPortFCPDO portFCPDO) {

		@SuppressWarnings("unchecked")
		Map<String, Object> fieldsMap = new HashMap();

		fieldsMap.clear();
		if (collectible == null) {
			m_Logger.error("OSHbaAdapterContainer(3) Collectible object cannot be null!!");
			return;
		}

		int deviceId = collectible.getDeviceId();

		DataManager dataMgr = DataManager.getInstance();

		fieldsMap.clear();

		fieldsMap.put("DeviceId", new Integer(deviceId));
		if( portFCPDO != null ) {

			fieldsMap.put("Time", portFCPDO.getAggTime());

			fieldsMap.put("hbaWWN",		dataMgr.normalizeSQLString(portFCPDO.getNode_wwn()));

			fieldsMap.put("fcId",	 dataMgr.normalizeSQLString(portFCPDO.getFc_id()));
			fieldsMap.put("fcNodeWWN",
					dataMgr.normalizeSQLString(portFCPDO.getFc_node_wwn()));

			fieldsMap.put("fcPortWWN",
					dataMgr.normalizeSQLString(portFCPDO.getFc_port_wwn()));
			fieldsMap.put("fcpLun",
					dataMgr.normalizeSQLString(portFCPDO.getFcp_lun()));

			fieldsMap.put("osDeviceName", dataMgr.normalizeSQLString(portFCPDO.getOs_device_name()));
			fieldsMap.put("scsiBusNumber", portFCPDO.getScsi_bus_number());

			fieldsMap.put("scsiTargetNumber", portFCPDO.getScsi_target_number());
			fieldsMap.put("scsiOsLun", portFCPDO.getScsi_os_lun());

			fieldsMap.put("type",
					portFCPDO.getBinding_type());

			// Stored as 1 for true and 0 for false; the initial -1 is overwritten on both
			// branches.
			int persistent = -1;
			if( portFCPDO.getIsPersistent() ){
				persistent = 1;
			}else{
				persistent = 0;
			}
			fieldsMap.put("persistent", new Integer(persistent));

			updateDbInsert("hba_port_fcp", fieldsMap);

			fieldsMap.clear();
		}

	}
	
	/**
	 * Clears every FCP row for one adapter WWN on one device, whatever the port or LUN, so the FCP
	 * pass can write a full fresh set. A null WWN returns true without deleting. SQLException
	 * returns false, which makes insertToDB stop.
	 */
	private boolean deleteOldPortFCPAttributesData(String hbaWWN, int deviceId) {

		if (hbaWWN == null) {
			return true;
		}
		
		DataManager dataMgr = DataManager.getInstance();

		DataConnection con = null;
		try {
			con = dataMgr.getConnection();

			hbaWWN = dataMgr.normalizeSQLString(hbaWWN);

			final String queryString = "DELETE FROM hba_port_fcp WHERE "
					+ "hbaWWN" + "='" + hbaWWN + "'"
					+ " AND " + "DeviceId" + "=" + deviceId;

			final String msg = "DeleteStatement = " + queryString;

			m_Logger.info("deleteOldPortFCPAttributesData" + msg);

			con.executeUpdate(queryString);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			return false;
		} finally {
			dataMgr.releaseConnection(con);
		}
		return true;

	}

}
