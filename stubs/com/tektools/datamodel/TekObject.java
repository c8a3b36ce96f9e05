// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel;

/**
 * Stand-in for the Tek-Tools agent's parsed object: a data object is made from it.
 */
public interface TekObject
{
	public DataModel populateFrom(TekObject source);
}
