// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

import java.util.Properties;

/**
 * Stand-in for the Tek-Tools agent's module settings: the module class's
 * .properties resource; a system property of the same key wins.
 */
public class ModuleSettings
{
	private Properties m_Properties;

	ModuleSettings(Properties properties)
	{
		m_Properties = properties;
	}

	public String getValue(String key)
	{
		return System.getProperty(key, m_Properties.getProperty(key));
	}
}
