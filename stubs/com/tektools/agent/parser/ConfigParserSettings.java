// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

/**
 * Stand-in for the Tek-Tools agent's parser settings. The stand-in parser makes
 * no roll-ups: the settings are kept only.
 */
public class ConfigParserSettings
{
	private boolean m_IsRollupOn;
	private long m_AggregationFreqInSecs;

	public void setIsRollupOn(boolean isRollupOn)
	{
		m_IsRollupOn = isRollupOn;
	}

	public void setAggregationFreqInSecs(long freq)
	{
		m_AggregationFreqInSecs = freq;
	}
}
