// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.utils;

import com.tektools.utils.Collectible;

/**
 * Stand-in for the Tek-Tools server's archive processor: it handles the archives
 * of a module where they arrive, behind the licence check.
 */
public abstract class DataModelArchiveProcessor
{
	public abstract void postamble(Collectible collectible);

	public abstract boolean isLicensed(Collectible collectible, Object object);
}
