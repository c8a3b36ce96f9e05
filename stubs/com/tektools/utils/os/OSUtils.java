// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils.os;

/**
 * Stand-in for the Tek-Tools agent's operating system helper.
 */
public class OSUtils
{
	/**
	 * Whether the os.name system property, lower-cased, starts with the given prefix.
	 * @param prefix "win", "sun", ...
	 */
	public static boolean isOSType(String prefix)
	{
		return System.getProperty("os.name", "").toLowerCase().startsWith(prefix);
	}
}
