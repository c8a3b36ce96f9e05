// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.kernel.trap;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's SNMP trap sender. There is no SNMP manager
 * here: each trap is logged, one line a trap, with its type and variable bindings.
 */
public class TrapProvider
{
	/** The Tek-Tools enterprise OID of the operating system traps. */
	private static final String OS_TRAPS_ENTERPRISE = "1.3.6.1.4.1.10089.5";

	private Logger m_Logger = Logger.getLogger(TrapProvider.class.getName());

	public String getOSTrapsEnterprise()
	{
		return OS_TRAPS_ENTERPRISE;
	}

	public void sendTrap(String enterprise, int type, String[] oids, byte[] types, String[] values)
	{
		StringBuffer sb = new StringBuffer("TrapProvider trap enterprise=" + enterprise + " type=" + type);
		for (int i = 0; i < oids.length; i++)
		{
			sb.append(' ').append(oids[i]).append('(').append(types[i]).append(")=").append(values[i]);
		}
		m_Logger.info(sb.toString());
	}
}
