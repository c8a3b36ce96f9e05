// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils.license;

/**
 * Stand-in for the Tek-Tools licence server. No licence server can be had here:
 * it always refuses, and no key, setting, property or date turns it on.
 */
public class LicenseUtils
{
	private static LicenseUtils s_Instance = new LicenseUtils();

	public static LicenseUtils getInstance()
	{
		return s_Instance;
	}

	/**
	 * @return false: the server is never licensed
	 */
	public boolean isServerLicensed()
	{
		return false;
	}
}
