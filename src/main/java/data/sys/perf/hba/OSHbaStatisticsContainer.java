/*
 * Writes HBA port statistics rows for one collection, picking the table by each object's
 * aggregation type. insertToDB walks the OSHbaPortStatsDO objects from the inherited store and
 * sends each to one of two helpers. Both helpers build the same per-second counter columns. One
 * inserts into hba_port_statistics; the other replaces into hba_sum_port_statistics and adds a
 * SummaryUnit column. WWN values go in exactly as returned, with no normalizeSQLString call.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.Container;
import com.tektools.utils.Collectible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class OSHbaStatisticsContainer extends Container {

	private static final long serialVersionUID = 1834167134072150357L;
	
	private Logger m_Logger = Logger.getLogger(
			OSHbaStatisticsContainer.class.getName());

	@Override
	public String getArchiveName() {
		return "HBAPortStatistics";
	}

	/**
	 * Always returns true, so no write failure is reported to the caller. The type test is exact
	 * and case-sensitive. getAggType values "raw" and "agg" both go to the plain table. Any other
	 * string, such as "RAW", goes to the summary table and is stored as SummaryUnit.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean insertToDB(Collectible collectible) {

		List lstPortStats = getAllDataObjects(OSHbaPortStatsDO.class);
		OSHbaPortStatsDO portStatsDO = null;
		if (lstPortStats != null && !lstPortStats.isEmpty()) {
			for (int i = 0; i < lstPortStats.size(); i++) {
				portStatsDO = (OSHbaPortStatsDO) lstPortStats.get(i);
				if (portStatsDO != null) {
					if( portStatsDO.getAggType().equals("raw") || 
						portStatsDO.getAggType().equals("agg") ){
						insertRawPortStatsData(collectible, portStatsDO);
					}else{
						insertAggregatedPortStatsData(collectible, portStatsDO);
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Adds one row per call through updateDbInsert with no earlier delete, so every run appends. A
	 * null collectible is logged and nothing is written.
	 */
	private void insertRawPortStatsData(Collectible collectible, 
			OSHbaPortStatsDO portStatsDO) {

		@SuppressWarnings("unchecked")
		Map<String, Object> fieldsMap = new HashMap();

		fieldsMap.clear();
		if (collectible == null) {
			m_Logger.error("OSHbaStatisticsContainer(1) Collectible object cannot be null!!");
			return;
		}
		
		int deviceId = collectible.getDeviceId();

		fieldsMap.clear();
		fieldsMap.put("DeviceId",	new Integer(deviceId));

		if( portStatsDO != null ) {

			fieldsMap.put("Time",	 portStatsDO.getAggTime());
			fieldsMap.put("hbaWWN", 	portStatsDO.getHba_wwn());
			fieldsMap.put("portWWN",		portStatsDO.getPort_wwn());
			
			fieldsMap.put("txFramesPS",	portStatsDO.getTx_frames_per_sec());
			fieldsMap.put("rxFramesPS", 	portStatsDO.getRx_frames_per_sec());
			fieldsMap.put("txWordsPS",	portStatsDO.getTx_words_per_sec());
			fieldsMap.put("rxWordsPS",	portStatsDO.getRx_words_per_sec());
			fieldsMap.put("lipCountPS", 	portStatsDO.getLip_count_per_sec());
			fieldsMap.put("nosCountPS",	portStatsDO.getNos_count_per_sec());
			fieldsMap.put("errorFramesPS",	portStatsDO.getError_frames_per_sec());
			fieldsMap.put("dumpedFramesPS",	portStatsDO.getDumped_frames_per_sec());
			fieldsMap.put("linkFailureCountPS", 	portStatsDO.getLink_failure_count_per_sec());
			fieldsMap.put("lossOfSyncCountPS", 	portStatsDO.getLoss_of_sync_count_per_sec());
			
			fieldsMap.put("lossOfSignalCountPS", 	portStatsDO.getLoss_of_signal_count_per_sec());
			fieldsMap.put("primSeqProtErrCountPS", 	portStatsDO.getPrim_seq_prot_err_count_per_sec());
			fieldsMap.put("invalidTxWordCountPS", 	portStatsDO.getInvalid_tx_word_count_per_sec());
			fieldsMap.put("invalidCRCCountPS", 	portStatsDO.getInvalid_crc_count_per_sec());

			updateDbInsert("hba_port_statistics", fieldsMap);

			fieldsMap.clear();
		}
	}
	
	/**
	 * Builds the same columns as the raw helper plus SummaryUnit. It writes them through
	 * updateDbReplace, with no separate delete step. A null collectible is logged and nothing is
	 * written.
	 */
	private void insertAggregatedPortStatsData(Collectible collectible, 
			OSHbaPortStatsDO portStatsDO) {

		@SuppressWarnings("unchecked")
		Map<String, Object> fieldsMap = new HashMap();

		fieldsMap.clear();
		
		if (collectible == null) {
			m_Logger.error("OSHbaStatisticsContainer(2) Collectible object cannot be null!!");
			return;
		}
		
		int deviceId = collectible.getDeviceId();

		fieldsMap.clear();
		fieldsMap.put("DeviceId",	new Integer(deviceId));

		if( portStatsDO != null ) {

			fieldsMap.put("Time",	 portStatsDO.getAggTime());
			fieldsMap.put("hbaWWN", 	portStatsDO.getHba_wwn());
			fieldsMap.put("portWWN",		portStatsDO.getPort_wwn());
			
			fieldsMap.put("txFramesPS",	portStatsDO.getTx_frames_per_sec());
			fieldsMap.put("rxFramesPS", 	portStatsDO.getRx_frames_per_sec());
			fieldsMap.put("txWordsPS",	portStatsDO.getTx_words_per_sec());
			fieldsMap.put("rxWordsPS",	portStatsDO.getRx_words_per_sec());
			fieldsMap.put("lipCountPS", 	portStatsDO.getLip_count_per_sec());
			fieldsMap.put("nosCountPS",	portStatsDO.getNos_count_per_sec());
			fieldsMap.put("errorFramesPS",	portStatsDO.getError_frames_per_sec());
			fieldsMap.put("dumpedFramesPS",	portStatsDO.getDumped_frames_per_sec());
			fieldsMap.put("linkFailureCountPS", 	portStatsDO.getLink_failure_count_per_sec());
			fieldsMap.put("lossOfSyncCountPS", 	portStatsDO.getLoss_of_sync_count_per_sec());
			
			fieldsMap.put("lossOfSignalCountPS", 	portStatsDO.getLoss_of_signal_count_per_sec());
			fieldsMap.put("primSeqProtErrCountPS", 	portStatsDO.getPrim_seq_prot_err_count_per_sec());
			fieldsMap.put("invalidTxWordCountPS", 	portStatsDO.getInvalid_tx_word_count_per_sec());
			fieldsMap.put("invalidCRCCountPS", 	portStatsDO.getInvalid_crc_count_per_sec());
			
			// The only column that differs from the raw row; it keeps the aggregation type that
			// routed this object here.
			fieldsMap.put("SummaryUnit", portStatsDO.getAggType());

			updateDbReplace("hba_sum_port_statistics", fieldsMap);

			fieldsMap.clear();
		}
	}

}
