// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Tek-Tools agent's parser manager: one mock parser a callback.
 */
public class ParserMgr
{
	private Map m_Parsers = new HashMap();

	public synchronized MockCallback createMockCallback(GenericParserModule module, String name)
	{
		MockCallback callback = new MockCallback(name);
		m_Parsers.put(callback, new MockParser());
		return callback;
	}

	public synchronized MockParser getMockParser(Callback callback)
	{
		return (MockParser) m_Parsers.get(callback);
	}

	public synchronized void stopAllParsers()
	{
		for (Iterator it = m_Parsers.values().iterator(); it.hasNext();)
		{
			((MockParser) it.next()).removeAllData();
		}
	}
}
