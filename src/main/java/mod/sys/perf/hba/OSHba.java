/*
 * Sets up and drives HBA data collection for a parser module. The constructor reads three
 * collection intervals in seconds from the module settings, and for each interval above zero it
 * builds the matching worker. Inventory and statistics also get a mock parser, a callback and a
 * registered container. startSubModule and stopSubModule act only on the workers that were built.
 * Parsed results come back through handleParsedData, which matches the callback by identity to
 * pick which container to persist and which mock parser to empty.
 */
package mod.sys.perf.hba;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.Container;
import com.tektools.utils.os.OSUtils;

import data.sys.perf.hba.HbaModuleConstants;
import data.sys.perf.hba.OSHbaAdapterContainer;
import data.sys.perf.hba.OSHbaAdapterDO;
import data.sys.perf.hba.OSHbaPortDO;
import data.sys.perf.hba.OSHbaPortFCPDO;
import data.sys.perf.hba.OSHbaPortStatsDO;
import data.sys.perf.hba.OSHbaStatisticsContainer;
import data.sys.perf.hba.win.WinHbaPortStatsDO;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class OSHba extends GenericParserSubModule implements HbaModuleConstants
{
	private Logger	m_Logger = Logger.getLogger(OSHba.class.getName());

	/**
	 * The inventory callback and worker stay null when the asset interval is zero or below; start
	 * and stop skip null workers.
	 */
	private MockCallback	m_HbaInventoryCallback;
	private HbaInventoryWorker	m_HbaInventoryWorker;

	private MockCallback	m_HbaStatisticsCallback;
	private HbaStatisticsWorker	m_HbaStatisticsWorker;
	private HbaPortStateWorker		m_HbaPortStateWorker;

	/**
	 * Each container is created in the same branch as its callback, so handleParsedData only
	 * reaches a container whose callback exists.
	 */
	private Container	m_InventoryContainer;
	private Container	m_StatisticsContainer;

	//Constructors
	public OSHba(GenericParserModule gpm, ParserMgr parserMgr)
	{
		super(gpm, parserMgr);

		Map	definition;
		long assetFreq = 0;
		long perfFreq = 0;
		long portStateFreq = 0;

		//HBA Inventory container, mock parser and callback set up
		definition = new HashMap();
		// An interval of 0 or below turns off inventory collection: no callback, worker or
		// container is created, and only an info line is logged.
		assetFreq = getHBAInventoryFrequency();
		if (assetFreq > 0)
		{
			if (m_HbaInventoryCallback == null)
			{
				m_HbaInventoryCallback = m_ParserMgr.createMockCallback(m_GenericParserModule, "HBAInventory");
			}

			MockParser mpInv = m_ParserMgr.getMockParser(m_HbaInventoryCallback);

			// Rollup and aggregation are switched off only for the inventory parser; the
			// statistics parser below is left with its own settings.
			mpInv.getConfigParserSettings().setIsRollupOn(false);
			mpInv.getConfigParserSettings().setAggregationFreqInSecs(0);

			// The inventory worker receives this sub-module, while the statistics worker below
			// receives the parser module gpm.
			m_HbaInventoryWorker = new HbaInventoryWorker(this, mpInv, m_HbaInventoryCallback, assetFreq);

			// Each data class maps to an array holding just itself; the inventory container is
			// defined with the adapter, port and FCP port classes.
			definition.put(OSHbaAdapterDO.class, new Class[]{OSHbaAdapterDO.class});
			definition.put(OSHbaPortDO.class, new Class[]{OSHbaPortDO.class});
			definition.put(OSHbaPortFCPDO.class, new Class[]{OSHbaPortFCPDO.class});

			m_InventoryContainer = new OSHbaAdapterContainer();
			m_InventoryContainer.useDefinition(definition);
			gpm.registerContainer(m_InventoryContainer);
		}
		else
		{
			m_Logger.info("OSHba HBA Asset Frequency is 0, so not collecting Asset information");
		}

		//HBA Performance Statistics container, mock parser and callbacks setup
		perfFreq = getHBAPortStatsFrequency();
		if (perfFreq > 0)
		{

			if (m_HbaStatisticsCallback == null)
			{
				m_HbaStatisticsCallback = m_ParserMgr.createMockCallback(m_GenericParserModule, "HBAStatistics");
			}

			MockParser mpStats = m_ParserMgr.getMockParser(m_HbaStatisticsCallback);
			// The interval is read from the settings again rather than reusing perfFreq; both
			// reads use the same setting key.
			m_HbaStatisticsWorker = new HbaStatisticsWorker(gpm, mpStats, m_HbaStatisticsCallback, getHBAPortStatsFrequency());

			//HBA Statistics container, mock parser and callbacks setup
			definition.clear();
			// Exactly one statistics class is defined, chosen by operating system: the Windows
			// class when OSUtils reports type "win", and the generic class otherwise.
			if (OSUtils.isOSType("win"))
			{
				definition.put(WinHbaPortStatsDO.class, new Class[]{WinHbaPortStatsDO.class});
			}
			else
			{
				definition.put(OSHbaPortStatsDO.class, new Class[]{OSHbaPortStatsDO.class});
			}

			m_StatisticsContainer = new OSHbaStatisticsContainer();
			m_StatisticsContainer.useDefinition(definition);
			gpm.registerContainer(m_StatisticsContainer);
		}

		// The port state worker gets no parser, callback or container here; it is built from its
		// interval alone.
		portStateFreq = getHBAPortStateMonitorFrequency();
		if (portStateFreq > 0)
		{
			//HBA Port State monitoring setup.
			m_HbaPortStateWorker = new HbaPortStateWorker(getHBAPortStateMonitorFrequency());
		}
	}

	//Methods
	public void startSubModule() 
	{
			// Workers start in the order inventory, statistics, port state, and any that the
			// constructor left null are skipped.
			if (m_HbaInventoryWorker != null)
			{
				m_HbaInventoryWorker.startHbaInventoryWorker();
			}

			if (m_HbaStatisticsWorker != null)
			{
				m_HbaStatisticsWorker.startHbaStatisticsWorker();
			}

			if (m_HbaPortStateWorker != null)
			{
				m_HbaPortStateWorker.startHbaPortStateWorker(); 
			}
	}

	public void stopSubModule()
	{
		m_Logger.info("OSHba stopping all threads");

			//Stop all threads
			if (m_HbaInventoryWorker != null)
			{
				m_HbaInventoryWorker.stopHbaInventoryWorker();
			}

			if (m_HbaStatisticsWorker != null)
			{
				m_HbaStatisticsWorker.stopHbaStatisticsWorker();
			}

			if (m_HbaPortStateWorker != null)
			{
				m_HbaPortStateWorker.stopHbaPortStateWorker();
			}

			// All of the manager's parsers are stopped only after every existing worker has been
			// told to stop.
			m_ParserMgr.stopAllParsers();
	}

	public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished)
	{
		m_Logger.info("OSHba handleParsedData.Callback-->" + cb.getName());
		// The repository is refreshed for every callback, including ones not created here, before
		// any persisting.
		m_GenericParserModule.refreshRepository(cb);

		// Inventory is persisted only once its parser reports it has finished, while statistics
		// are persisted on every delivery whatever isParserFinished says.
		if ((cb == m_HbaInventoryCallback) && (isParserFinished))
		{
			m_InventoryContainer.persistContainer();
			MockParser mpInv = m_ParserMgr.getMockParser(m_HbaInventoryCallback);
			// After persisting, the mock parser's data is removed so the next pass starts from an
			// empty parser.
			mpInv.removeAllData();
		}
		else if (cb == m_HbaStatisticsCallback)
		{
			m_StatisticsContainer.persistContainer();
			MockParser mpStats = m_ParserMgr.getMockParser(m_HbaStatisticsCallback);
			mpStats.removeAllData();
		}
	}

	//helper methods
	private long getHBAInventoryFrequency()
	{
		long frequency = 0;

		// Interval in seconds from the "assetFrequencyInSecs" setting; the constructor treats 0 or
		// less as disabled.
		frequency = ParserUtils.to_long(m_GenericParserModule.getSettings().getValue("assetFrequencyInSecs"));
		m_Logger.debug("OSHba HBA Inventory Frequency-->" + frequency);

		return frequency;
	}

	private long getHBAPortStatsFrequency()
	{
		long frequency = 0;

		// Interval from "perfFrequencyInSecs"; 0 or less leaves statistics collection off.
		frequency = ParserUtils.to_long(m_GenericParserModule.getSettings().getValue("perfFrequencyInSecs"));
		m_Logger.debug("OSHba HBA Port Performance Frequency-->" + frequency);

		return frequency;
	}

	private long getHBAPortStateMonitorFrequency()
	{
		long frequency = 0;

		// Interval from "stateFrequencyInSecs"; 0 or less means no port state worker is created.
		frequency = ParserUtils.to_long(m_GenericParserModule.getSettings().getValue("stateFrequencyInSecs"));
		m_Logger.debug("OSHba HBA Port State Monitor Frequency-->" + frequency);

		return frequency;
	}

}
