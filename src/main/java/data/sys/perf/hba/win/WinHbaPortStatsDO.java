package data.sys.perf.hba.win;

import data.sys.perf.hba.OSHbaPortStatsDO;

/**
 * DO that represents the HbaPortStats DO specifically for Windows based
 * HBA devices monitored by the Hba module
 */
public class WinHbaPortStatsDO
    extends OSHbaPortStatsDO
{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -9173495733673881476L;

	public WinHbaPortStatsDO()
    {

    }

}
