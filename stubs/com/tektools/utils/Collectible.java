// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils;

/**
 * Stand-in for the Tek-Tools agent's monitored device.
 */
public class Collectible
{
	private int m_DeviceId;

	public Collectible(int deviceId)
	{
		m_DeviceId = deviceId;
	}

	public int getDeviceId()
	{
		return m_DeviceId;
	}
}
