// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.kernel;

import com.tektools.kernel.trap.TrapProvider;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's kernel: where a module reports its
 * exceptions and finds the trap provider.
 */
public class Module
{
	private static Logger s_Logger = Logger.getLogger(Module.class.getName());
	private static TrapProvider s_TrapProvider = new TrapProvider();

	/** Logs an exception that a module hands on. */
	public static void redirectException(Exception e)
	{
		s_Logger.error("Module exception-->" + e, e);
	}

	public static TrapProvider getTrapProvider()
	{
		return s_TrapProvider;
	}
}
