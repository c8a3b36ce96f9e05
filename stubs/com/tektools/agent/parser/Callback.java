// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

/**
 * Stand-in for the Tek-Tools agent's parser callback: names the data a parser
 * hands to its module.
 */
public interface Callback
{
	public String getName();
}
