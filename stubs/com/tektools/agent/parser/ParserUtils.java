// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

/**
 * Stand-in for the Tek-Tools agent's parser helpers.
 */
public class ParserUtils
{
	/** @return the number, or 0 for null or not a number */
	public static long to_long(String value)
	{
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
