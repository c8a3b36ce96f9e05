/*
 * Picks an OSHba sub-module for the platform at construction, then delegates start and stop to it
 * and times each start. Windows and Solaris get the same OSHba class, and any other OS makes the
 * constructor throw.
 */
package mod.sys.perf.hba;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.utils.UnsupportedPlatformException;
import com.tektools.utils.os.OSUtils;

import org.apache.log4j.Logger;

public class Hba extends GenericParserModule
{
	private Logger m_Logger = Logger.getLogger(Hba.class.getName());
	private GenericParserSubModule m_GenericParserSubModule;
	
	public Hba() throws Exception
	{	
	        if (OSUtils.isOSType("win")) 
	        {
	            m_Logger.info("Hba gathering hba performance data for Windows");
	            m_GenericParserSubModule = new OSHba(this, m_ParserMgr);
	        } 
	        else if (OSUtils.isOSType("sun")) 
	        {
	            m_Logger.info("Hba gathering hba performance data for Solaris");
	            m_GenericParserSubModule = new OSHba(this, m_ParserMgr);
	        } 
	        else
	        {
	    		// The exception is logged with its stack trace before it is thrown, so the failure
	    		// reaches the log even if a caller swallows it.
	    		UnsupportedPlatformException upe = new UnsupportedPlatformException();
	            m_Logger.error("Hba not gathering hba performance-->" + upe.toString(), upe);
	            throw upe;	            
	        }	
	}
	
	protected void startGenericParserModule() throws Exception
	{
		// Measures wall-clock milliseconds around startSubModule; if that call throws, no time is
		// logged.
		long begin = System.currentTimeMillis();
		m_GenericParserSubModule.startSubModule();
		long end = System.currentTimeMillis();
		long totTime = end - begin;
		m_Logger.info("Hba total time taken (in ms) to execute commands-->" + totTime);	    		
	}
	

	protected void stopGenericParserModule() throws Exception
	{
		m_GenericParserSubModule.stopSubModule();
	}
}
