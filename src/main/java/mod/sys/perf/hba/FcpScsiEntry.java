/*
 * Mutable pair linking a ScsiId to an FcpId; FcpBindingEntry extends it.
 */
package mod.sys.perf.hba;

/**
 * Represents a FcpScsi Entry
 */
public class FcpScsiEntry
{
	private ScsiId myScsiId = null;
	private FcpId myFcpId = null;

	/**
	 * Either argument may be null; both are stored as given.
	 */
	public FcpScsiEntry(ScsiId scsiId, FcpId fcpId)
	{
		myScsiId = scsiId;
		myFcpId = fcpId;
	}

	public void setScsiId(ScsiId scsiId)
	{
		myScsiId = scsiId;
	}

	public ScsiId getScsiId()
	{
		return myScsiId;
	}

	public void setFcpId(FcpId fcpId)
	{
		myFcpId = fcpId;
	}

	public FcpId getFcpId()
	{
		return myFcpId;
	}

}
