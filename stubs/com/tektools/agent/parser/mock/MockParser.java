// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.ConfigParserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Tek-Tools agent's mock parser: a module adds its values to it
 * itself. A row is a record and a primary key; a second value for the same data
 * key of a row replaces the first.
 */
public class MockParser
{
	/** record name -> (primary key -> MockRecord) */
	private Map m_Records = new LinkedHashMap();
	/** record name -> data object class */
	private Map m_Definitions = new HashMap();
	private ConfigParserSettings m_Settings = new ConfigParserSettings();

	public synchronized void addValue(String record, String primaryKey, String dataKey, String value,
			boolean isAggregated)
	{
		Map rows = (Map) m_Records.get(record);
		if (rows == null)
		{
			rows = new LinkedHashMap();
			m_Records.put(record, rows);
		}
		MockRecord row = (MockRecord) rows.get(primaryKey);
		if (row == null)
		{
			row = new MockRecord();
			rows.put(primaryKey, row);
		}
		row.addValue(dataKey, value);
	}

	/**
	 * The rows of the record become objects of this class.
	 * @throws ClassNotFoundException for an unknown class
	 */
	public synchronized void setObjectDefinitionForRecord(String record, String className)
			throws ClassNotFoundException
	{
		m_Definitions.put(record, Class.forName(className));
	}

	public ConfigParserSettings getConfigParserSettings()
	{
		return m_Settings;
	}

	public synchronized void removeAllData()
	{
		m_Records.clear();
	}

	/**
	 * @return data object class -> list of its rows, for each record that has rows
	 *         and an object definition
	 */
	public synchronized Map getDefinedRows()
	{
		Map result = new LinkedHashMap();
		for (Iterator it = m_Records.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Class doClass = (Class) m_Definitions.get(entry.getKey());
			if (doClass != null)
			{
				result.put(doClass, new ArrayList(((Map) entry.getValue()).values()));
			}
		}
		return result;
	}
}
