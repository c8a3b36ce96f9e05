// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser.mock;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for one parsed row of the Tek-Tools agent's mock parser: the values of
 * one record and primary key, by data key. Data objects are populated from it.
 */
public class MockRecord implements TekObject
{
	private Map m_Values = new LinkedHashMap();

	public void addValue(String dataKey, String value)
	{
		m_Values.put(dataKey, value);
	}

	public Map getValues()
	{
		return m_Values;
	}

	/** A row is a source only: it is made from no other object. */
	public DataModel populateFrom(TekObject source)
	{
		return null;
	}

	public String toString()
	{
		return m_Values.toString();
	}
}
