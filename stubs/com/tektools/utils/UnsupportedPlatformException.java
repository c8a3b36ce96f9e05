// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils;

/**
 * Stand-in for the Tek-Tools agent's exception thrown by a module that does
 * not run on this host's operating system.
 */
public class UnsupportedPlatformException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UnsupportedPlatformException()
	{
		super("unsupported platform: " + System.getProperty("os.name"));
	}
}
