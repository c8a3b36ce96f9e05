// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.constants;

/**
 * Stand-in for the Tek-Tools agent's constants interface (the agent is the host
 * program and is not rebuilt here). The module only extends it.
 */
public interface Constants
{
}
