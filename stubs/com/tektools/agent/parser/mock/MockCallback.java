// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.Callback;

/**
 * Stand-in for the Tek-Tools agent's callback of a mock parser, one that a
 * module fills itself.
 */
public class MockCallback implements Callback
{
	private String m_Name;

	public MockCallback(String name)
	{
		m_Name = name;
	}

	public String getName()
	{
		return m_Name;
	}
}
