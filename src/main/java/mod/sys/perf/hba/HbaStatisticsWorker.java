/*
 * Periodically samples HBA port counters through HbaStatisticsGatherer on a background thread and
 * turns the change between two samples into per-second rates. Each pass of run() gathers a list of
 * PortStatistics and hands it to addDataToParser, which matches every port by its node and port
 * WWN against the static map of previous samples. Matched ports get their rates written into the
 * mock parser under the "hbaStatisticsInfo" record, and the parsed data is then passed to the
 * GenericParserModule. startHbaStatisticsWorker must be called to begin sampling, and
 * stopHbaStatisticsWorker ends the loop after the current pass.
 */
package mod.sys.perf.hba;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;
import com.tektools.utils.os.OSUtils;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HbaStatisticsWorker implements Runnable, HbaModuleConstants
{
	private Logger m_Logger = Logger.getLogger(HbaStatisticsWorker.class.getName());
	private boolean m_DoRun;
	private Thread m_ThreadRef = null;
	private HbaStatisticsGatherer m_StatisticsGatherer = new HbaStatisticsGatherer();
	private List m_PortStatsList;
	private long m_Frequency;
	private GenericParserModule m_GPM;
	private Callback m_MockCallback;
	private MockParser m_MockParser;
	/**
	 * Holds the last sample of each port keyed by node WWN plus port WWN; it is static, so it is
	 * shared by all workers, and each constructor replaces it with an empty map.
	 */
	public static Map myPreviousStats = null;


	public HbaStatisticsWorker(GenericParserModule gpm, MockParser mp, MockCallback mc, long frequency)
	{
		// The frequency is given in seconds and kept in milliseconds for Thread.sleep, so 30
		// becomes 30000.
		m_Frequency = frequency * 1000;
		m_GPM = gpm;
		m_MockParser = mp;
		m_MockCallback = mc;
		myPreviousStats = new HashMap();
	}

	public void startHbaStatisticsWorker()
	{
		m_DoRun = true;
		m_ThreadRef = new Thread(this, "HbaStatisticsWorker");
		m_ThreadRef.start();
	}

	public void run()
	{
		// Each pass gathers, reports and then sleeps, so the first sample is taken at once and the
		// next ones m_Frequency milliseconds apart.
		while (m_DoRun)
		{

			m_Logger.info("HbaStatisticsWorker HBA Performance Statistics Thread Started");
			
			// perform hba statistics gathering
			m_PortStatsList = m_StatisticsGatherer.getHBAPortStatistics();
			
			// A null list means the HBA library failed to load; the pass only logs and still
			// sleeps, so loading is tried again on the next pass.
			if (m_PortStatsList == null)
			{
				m_Logger.info("HbaStatisticsWorker - No Port Stats data to gather");
			}
			else
			{
				addDataToParser();
				// Clearing the list after use leaves the reported PortStatistics objects reachable
				// only through myPreviousStats.
				m_PortStatsList.clear();
				m_Logger.info("HbaStatisticsWorker HBA Statistics Completed");
			}

			// now wait for period
			try
			{
				m_Logger.info("HbaStatisticsWorker thread about to sleep");
				Thread.sleep(m_Frequency);
			}
			catch (InterruptedException ie)
			{
				// Restores the interrupt flag on the worker thread before stopping, which ends the
				// loop once the current pass finishes.
				m_ThreadRef.interrupt();
				m_Logger.error("HbaStatisticsWorker thread (" 
				+ Thread.currentThread().getName() 
				+ ") interrupted while waiting " 
				+ m_Frequency 
				+ " ms before getting next hba statistics");
				stopHbaStatisticsWorker();
			}
		}
	}

	public void stopHbaStatisticsWorker()
	{
		// Acts only while the worker is running, so a second call does nothing; interrupting the
		// thread wakes it from its sleep so it can see the cleared flag.
		if (this.m_DoRun) 
		{
			m_Logger.warn("HbaStatisticsWorker stopping HbaStatisticsWorker Thread");
			m_DoRun = false;
			if (m_ThreadRef != null) 
				m_ThreadRef.interrupt();
			m_Logger.warn("HbaStatisticsWorker thread Stopped");
		}

	}

	
	/**
	 * Compares the gathered port statistics with the previous ones, adds the
	 * per-second rates to the parser and hands the parsed data on.
	 */
	private void addDataToParser()
	{
		// An empty or missing list leaves the previous samples untouched and sends nothing to the
		// parser module.
		if ((m_PortStatsList == null)
				|| (m_PortStatsList.size() <= 0))
		{
			return;
		}

		int count = 1;
		m_Logger.info("HbaStatisticsWorker num of port statistics-->" + m_PortStatsList.size());
		
		// With no previous map, the current samples only become the baseline and nothing is
		// reported, because a rate needs two samples.
		if (myPreviousStats == null)
		{
			myPreviousStats = new HashMap();
			for (Iterator portIt = m_PortStatsList.iterator(); portIt.hasNext();)
			{
				PortStatistics portStats = (PortStatistics) portIt.next();
				// Node WWN and port WWN are joined into one string that identifies a port across
				// passes.
				String key = portStats.getNodeWWN() + portStats.getPortWWN();
				myPreviousStats.put(key, portStats);
			}
			return;
		}
		
		Map newStats = new HashMap();
		
		for (Iterator it = m_PortStatsList.iterator(); it.hasNext(); )
		{
			PortStatistics ps = (PortStatistics)it.next();
			if (ps != null)
			{
				String key = ps.getNodeWWN() + ps.getPortWWN();
				PortStatistics prevPortStats = (PortStatistics)myPreviousStats.get(key);
				// A port seen for the first time is only stored as the baseline for the next pass.
				if (null == prevPortStats)
				{
					newStats.put(key, ps);
					continue;
				}
				
			    m_Logger.info("HbaStatisticsWorker adding port statistics for-->" + ps.getNodeWWN() + "\t" + ps.getPortWWN());
			    addPortStatisticsInfo(prevPortStats, ps);
			    newStats.put(key, ps);			    

		       	// count is raised only for ports that had a previous sample, so the record's
		       	// object definition is set once per pass, just before the first such port is
		       	// reported.
		       	if (count == 1)
		       	{
		       		try
		       		{
	                    // Windows hosts get a separate object definition for the same record name.
	                    if (OSUtils.isOSType("win"))
	                    {
	                        m_MockParser.setObjectDefinitionForRecord(
	                                "hbaStatisticsInfo",
	                                "data.sys.perf.hba.win.WinHbaPortStatsDO");
	                    }
	                    else
	                    {
	                        m_MockParser.setObjectDefinitionForRecord(
	                                "hbaStatisticsInfo",
	                                "data.sys.perf.hba.OSHbaPortStatsDO");
	                    }
		       		}
		       		catch (Exception e)
		       		{
			            m_Logger.error("HbaStatisticsWorker error setting object definition!", e);
			            // A failure here is logged and redirected, but the loop goes on and the
			            // port values already added stay in the parser.
			            Module.redirectException(e);
		       		}
		       	}
	                
	            count++;
			}
			
		}
		// Replacing rather than merging the map drops ports that were not seen in this pass, so a
		// port that comes back is treated as new.
		myPreviousStats = newStats;
		// This runs even when no port had a previous sample, in which case no values were added to
		// the record on this pass.
		m_GPM.handleParsedData(m_MockCallback, new String[]{"hbaStatisticsInfo"});
	}

	private void addPortStatisticsInfo(PortStatistics prevPortStats, PortStatistics portStats)
	{
		if (prevPortStats == null || portStats == null)
		{
			return;
		}

		// Example: a previous sample at 100 seconds with 5000 tx frames and a current one at 160
		// seconds with 8000 gives 3000 / 60 = 50.0 tx frames per second.
		float secDiff = portStats.getSecondsSinceLastReset() - prevPortStats.getSecondsSinceLastReset();
		// counters were reset since the previous sample
		if (secDiff < 0) return;
		// When both samples report the same elapsed seconds, a divisor of 1 avoids division by
		// zero, so each rate equals the raw counter change.
		if (secDiff == 0) secDiff = 1;
		
		// The same WWN key used for myPreviousStats identifies this port's row in the record.
		String primaryKey = portStats.getNodeWWN() + portStats.getPortWWN();
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "hba_wwn", portStats.getNodeWWN(), false);
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "port_wwn", portStats.getPortWWN(), false);		

		// tx frames per seconds
		long diff = portStats.getTxFrames() - prevPortStats.getTxFrames();
		// No zero check is needed for this first rate, since a zero change divided by a non-zero
		// secDiff already gives 0.0.
		float ave = diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "tx_frames_per_sec", new Float(ave).toString(), true);
		
		// rx frames per seconds
		diff = portStats.getRxFrames() - prevPortStats.getRxFrames();
		// A zero change gives 0.0 without dividing; a counter that went down produces a negative
		// rate, because only a drop in elapsed seconds is caught above.
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "rx_frames_per_sec", new Float(ave).toString(), true);
		
		// tx words per seconds
		diff = portStats.getTxWords() - prevPortStats.getTxWords();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "tx_words_per_sec", new Float(ave).toString(), true);
		
		
		// rx words per seconds
		diff = portStats.getRxWords() - prevPortStats.getRxWords();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "rx_words_per_sec", new Float(ave).toString(), true);
		
		
		// lip count per seconds
		diff = portStats.getLIPCount() - prevPortStats.getLIPCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "lip_count_per_sec", new Float(ave).toString(), true);
		
		
		// nos count per seconds
		diff = portStats.getNOSCount() - prevPortStats.getNOSCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "nos_count_per_sec", new Float(ave).toString(), true);
		
		
		// error frames per seconds
		diff = portStats.getErrorFrames() - prevPortStats.getErrorFrames();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "error_frames_per_sec", new Float(ave).toString(), true);
		

		
		// dumped frames per seconds
		diff = portStats.getDumpedFrames() - prevPortStats.getDumpedFrames();
		ave = diff == 0 ? diff : diff / secDiff;		
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "dumped_frames_per_sec", new Float(ave).toString(), true);
		

		
		// link failure count per seconds
		diff = portStats.getLinkFailureCount() - prevPortStats.getLinkFailureCount();
		ave = diff == 0 ? diff : diff / secDiff;		
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "link_failure_count_per_sec", new Float(ave).toString(), true);
		
		
		// loss of sync count per seconds
		diff = portStats.getLossOfSyncCount() - prevPortStats.getLossOfSyncCount();
		ave = diff == 0 ? diff : diff / secDiff;		
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "loss_of_sync_count_per_sec", new Float(ave).toString(), true);
		
		
		// loss of signal count per seconds
		diff = portStats.getLossOfSignalCount() - prevPortStats.getLossOfSignalCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "loss_of_signal_count_per_sec", new Float(ave).toString(), true);
		
		
		// primitive sequence protocol error count per seconds
		diff = portStats.getPrimitiveSeqProtocolErrCount() - prevPortStats.getPrimitiveSeqProtocolErrCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "prim_seq_prot_err_count_per_sec", new Float(ave).toString(), true);
		
		
		// invalid tx word count per seconds
		diff = portStats.getInvalidTxWordCount() - prevPortStats.getInvalidTxWordCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "invalid_tx_word_count_per_sec", new Float(ave).toString(), true);
		
		
		// invalid crc count per seconds
		diff = portStats.getInvalidCRCCount() - prevPortStats.getInvalidCRCCount();
		ave = diff == 0 ? diff : diff / secDiff;
		m_MockParser.addValue("hbaStatisticsInfo", primaryKey, "invalid_crc_count_per_sec", new Float(ave).toString(), true);
	}
}
