// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

import com.tektools.datamodel.Container;
import com.tektools.datamodel.TekObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's parser module: the class the agent loads.
 * It keeps the module's parsers, settings and containers, and makes data objects
 * of the parsed rows.
 */
public abstract class GenericParserModule
{
	private static Logger s_Logger = Logger.getLogger(GenericParserModule.class.getName());

	protected ParserMgr m_ParserMgr = new ParserMgr();
	private List m_Containers = new ArrayList();
	private GenericParserSubModule m_SubModule;
	private ModuleSettings m_Settings;

	protected abstract void startGenericParserModule() throws Exception;

	protected abstract void stopGenericParserModule() throws Exception;

	void setSubModule(GenericParserSubModule subModule)
	{
		m_SubModule = subModule;
	}

	public synchronized ModuleSettings getSettings()
	{
		if (m_Settings == null)
		{
			Properties properties = new Properties();
			InputStream in = getClass().getResourceAsStream(getClass().getSimpleName() + ".properties");
			try
			{
				if (in != null)
				{
					properties.load(in);
					in.close();
				}
			}
			catch (IOException ioe)
			{
				s_Logger.error("GenericParserModule can't read the settings of " + getClass().getName(), ioe);
			}
			m_Settings = new ModuleSettings(properties);
		}
		return m_Settings;
	}

	public synchronized void registerContainer(Container container)
	{
		m_Containers.add(container);
	}

	/**
	 * Each row of the callback's parser whose record has an object definition
	 * becomes a new data object in the container whose definition names its class,
	 * replacing that container's objects of that class.
	 */
	public synchronized void refreshRepository(Callback cb)
	{
		Map rows = m_ParserMgr.getMockParser(cb).getDefinedRows();
		for (Iterator it = rows.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Class doClass = (Class) entry.getKey();
			for (Iterator ci = m_Containers.iterator(); ci.hasNext();)
			{
				Container container = (Container) ci.next();
				if (!container.usesClass(doClass))
				{
					continue;
				}
				List dataObjects = new ArrayList();
				for (Iterator ri = ((List) entry.getValue()).iterator(); ri.hasNext();)
				{
					TekObject row = (TekObject) ri.next();
					try
					{
						TekObject dataObject = (TekObject) doClass.newInstance();
						dataObjects.add(dataObject.populateFrom(row));
					}
					catch (Exception e)
					{
						s_Logger.error("GenericParserModule can't make a " + doClass.getName(), e);
					}
				}
				container.replaceDataObjects(doClass, dataObjects);
			}
		}
	}

	/** Hands the parsed data on to the module's sub-module. */
	public void handleParsedData(Callback cb, String[] recordNames)
	{
		m_SubModule.handleParsedData(cb, recordNames, true);
	}
}
