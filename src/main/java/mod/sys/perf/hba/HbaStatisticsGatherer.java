package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.ArrayList;
import java.util.List;

import mod.sys.perf.hba.utils.HbaUtils;

import org.apache.log4j.Logger;

/**
 * Builds one PortStatistics per HBA port by walking every adapter and every port through a single
 * JHBAAPI instance.
 */
public class HbaStatisticsGatherer implements HbaModuleConstants
{
	private  Logger m_Logger = Logger.getLogger(HbaStatisticsGatherer.class.getName());
	

	/**
	 * This method gathers all of the port statistics of all of the HBA ports on the box.
	 * It populates a List of PortStatistics objects with the information gathered from the HBA Ports.
	 * 
	 * @return the list of PortStatistics, or null if the HBA library could not be loaded
	 */
	public List getHBAPortStatistics()
	{
		// A new JHBAAPI is made on each call, but its loaded-library state is static, so only the
		// first successful call actually loads the library.
		JHBAAPI jhbaapi = new JHBAAPI();
		List hbaPortStatistics = null;
		int numberOfAdapters, rc, thandle;
        PortStatistics ps;

		rc = jhbaapi.loadLibrary();
		// This is the only path that returns null; the worker treats null as nothing gathered. No
		// adapters, or every adapter failing, gives an empty list instead.
		if (rc != JHBAAPI.HBA_STATUS_OK)
		{
			m_Logger.info("HbaStatisticsGatherer jhbaapi.loadLibrary() returned: " + rc);
			return null;
		}

		m_Logger.debug("HbaStatisticsGatherer HBA Adapter Version: " + jhbaapi.HBA_GetVersion());
		numberOfAdapters= jhbaapi.HBA_GetNumberOfAdapters();
		m_Logger.info("HbaStatisticsGatherer number of HBA Adapters found: " + numberOfAdapters);

		hbaPortStatistics = new ArrayList();
		
		// iterate all the adapters on the box
		for(int adapterIndex = 0; adapterIndex < numberOfAdapters; adapterIndex++)
		{
			// get the adapter information
			rc = jhbaapi.HBA_GetAdapterName(adapterIndex);
			// OpenAdapter below uses the adapterName that this call fills in, so the name call has
			// to succeed first.
			if (rc != JHBAAPI.HBA_STATUS_OK)
			{
				m_Logger.info("HbaStatisticsGatherer HBA_GetAdapterName() returned: " + rc);
				continue;  // go on to next adapter
			}
			
			// we have a valid adapter
			// open up the adapter so we can use it
			thandle = jhbaapi.HBA_OpenAdapter(jhbaapi.adapterName);
			// A zero handle means the open failed; there is nothing to close, so the adapter is
			// skipped without HBA_CloseAdapter.
			if (thandle == 0)
			{
				m_Logger.info("HbaStatisticsGatherer HBA_OpenAdapter() returned an invalid handle ");
				continue; // go on to the next adapter
			}
			
			// get the adapter attributes
			rc = jhbaapi.HBA_GetAdapterAttributes(thandle);
			// Once the handle is open, every way out for this adapter must close it. The port loop
			// is bounded by aaNumberOfPorts, which comes from these attributes.
			if (rc != JHBAAPI.HBA_STATUS_OK)
			{
				m_Logger.info("HbaStatisticsGatherer HBA_GetAdapterAttributes() returned: " + rc);
				jhbaapi.HBA_CloseAdapter(thandle);
				continue;  // go on to the next adapter
			}
			
			// we have a valid adapter with valid adapter attributes
			// continue through the ports
			for (int portIndex = 0; portIndex < jhbaapi.aaNumberOfPorts; portIndex++)
			{
				// get the port attributes
				rc = jhbaapi.HBA_GetAdapterPortAttributes(thandle, portIndex);
				// A port failure skips only that port; the adapter stays open and is closed after
				// the loop.
				if (rc != JHBAAPI.HBA_STATUS_OK)
				{
					m_Logger.info("HbaStatisticsGatherer HBA_GetAdapterAttributes() returned: " + rc + " for port " + portIndex);
					continue; // go on to the next port
				}
				
				// we have valid port attributes
				// get the port statistics
				rc = jhbaapi.HBA_GetPortStatistics(thandle, portIndex);
				if (rc != JHBAAPI.HBA_STATUS_OK)
				{
					m_Logger.info("HbaStatisticsGatherer HBA_GetPortStatistics() returned: " + rc + " for port " + portIndex);
					continue; // go on to the next port
				}
				//  we have valid port statistics
	            //	populate the hba port statistics object with data collect from the different port statistic records  
	            ps = new PortStatistics(HbaUtils.formatHbaWwnValue(jhbaapi.paNodeWWN), 	// store the node WWN
	            						HbaUtils.formatHbaWwnValue(jhbaapi.paPortWWN)); // store the port WWN
	            // The WWNs and counters are copied from jhbaapi right after this port's calls
	            // succeed, before the next port's calls run.
	            ps.setSecondsSinceLastReset(jhbaapi.psSecondsSinceLastReset);
	            ps.setTxFrames(jhbaapi.psTxFrames);
	            ps.setTxWords(jhbaapi.psTxWords);    
	            ps.setRxFrames(jhbaapi.psRxFrames);
	            ps.setRxWords(jhbaapi.psRxWords);    
	            ps.setLIPCount(jhbaapi.psLIPCount);   
	            ps.setNOSCount(jhbaapi.psNOSCount);   
	            ps.setErrorFrames(jhbaapi.psErrorFrames);
	            ps.setDumpedFrames(jhbaapi.psDumpedFrames);
	            ps.setLinkFailureCount(jhbaapi.psLinkFailureCount);
	            ps.setLossOfSyncCount(jhbaapi.psLossOfSyncCount);           
	            ps.setLossOfSignalCount(jhbaapi.psLossOfSignalCount);        
	            ps.setPrimitiveSeqProtocolErrCount(jhbaapi.psPrimitiveSeqProtocolErrCount); 
	            ps.setInvalidTxWordCount(jhbaapi.psInvalidTxWordCount);     
	            ps.setInvalidCRCCount(jhbaapi.psInvalidCRCCount);            
		
	            // The guard avoids building sixteen strings when debug is off. The raw WWNs are
	            // logged here, not the formatted ones stored in ps.
	            if (m_Logger.isDebugEnabled())
	            {
	            	m_Logger.debug("HbaStatisticsGatherer Getting Statistics for: " + jhbaapi.paNodeWWN + "/" + jhbaapi.paPortWWN);
	            	m_Logger.debug("HbaStatisticsGatherer SecondsSinceLastReset..........: " + jhbaapi.psSecondsSinceLastReset);
	            	m_Logger.debug("HbaStatisticsGatherer TxFrames.......................: " + jhbaapi.psTxFrames);
	            	m_Logger.debug("HbaStatisticsGatherer TxWords........................: " + jhbaapi.psTxWords);    
	            	m_Logger.debug("HbaStatisticsGatherer RxFrames.......................: " + jhbaapi.psRxFrames);
	            	m_Logger.debug("HbaStatisticsGatherer RxWords........................: " + jhbaapi.psRxWords);    
	            	m_Logger.debug("HbaStatisticsGatherer LIPCount.......................: " + jhbaapi.psLIPCount);   
	            	m_Logger.debug("HbaStatisticsGatherer NOSCount.......................: " + jhbaapi.psNOSCount);   
	            	m_Logger.debug("HbaStatisticsGatherer ErrorFrames....................: " + jhbaapi.psErrorFrames);
	            	m_Logger.debug("HbaStatisticsGatherer DumpedFrames...................: " + jhbaapi.psDumpedFrames);
	            	m_Logger.debug("HbaStatisticsGatherer LinkFailureCount...............: " + jhbaapi.psLinkFailureCount);
	            	m_Logger.debug("HbaStatisticsGatherer LossOfSyncCount................: " + jhbaapi.psLossOfSyncCount);           
	            	m_Logger.debug("HbaStatisticsGatherer LossOfSignalCount..............: " + jhbaapi.psLossOfSignalCount);        
	            	m_Logger.debug("HbaStatisticsGatherer PrimitiveSeqProtocolErrCount...: " + jhbaapi.psPrimitiveSeqProtocolErrCount); 
	            	m_Logger.debug("HbaStatisticsGatherer InvalidTxWordCount.............: " + jhbaapi.psInvalidTxWordCount);     
	            	m_Logger.debug("HbaStatisticsGatherer InvalidCRCCount................: " + jhbaapi.psInvalidCRCCount);            
	            }
	            // A port is added only when both the attribute call and the statistics call
	            // succeeded.
	            hbaPortStatistics.add(ps);
			}
			// HBA_CloseAdapter must be called to return the resources back to the API
			jhbaapi.HBA_CloseAdapter(thandle);
		}
		// List order is by adapter index, then port index.
		return hbaPortStatistics;
	}
}
