/*
 * Mutable holder for one Fibre Channel target address: a numeric FC id, node and port WWN strings,
 * and a LUN, all set by the constructor and replaceable through setters.
 */
package mod.sys.perf.hba;

/**
 * Represents the hba FcpId struct
 */
public class FcpId
{
	private long myFcid = 0;
	/**
	 * The WWNs stay null unless given, and no format check is made on them.
	 */
	private String myNodeWWN = null;
	private String myPortWWN = null;
	private long myFcpLun = 0;

	public FcpId(long fcid, String nodeWWN, String portWWN, long lun)
	{
		myFcid = fcid;
		myNodeWWN = nodeWWN;
		myPortWWN = portWWN;
		myFcpLun = lun;
	}

	public void setFcid(long fcid)
	{
		myFcid = fcid;
	}

	public long getFcid()
	{
		return myFcid;
	}

	public void setNodeWWN(String nodeWWN)
	{
		myNodeWWN = nodeWWN;
	}

	public String getNodeWWN()
	{
		return myNodeWWN;
	}

	public void setPortWWN(String portWWN)
	{
		myPortWWN = portWWN;
	}

	public String getPortWWN()
	{
		return myPortWWN;
	}

	public void setFcpLun(long lun)
	{
		myFcpLun = lun;
	}

	public long getFcpLun()
	{
		return myFcpLun;
	}

}
