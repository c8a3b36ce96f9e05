/*
 * Pairs a SCSI id with an FCP id and adds a binding type, an int code that getFcpBindingTypeString
 * turns into a label.
 */
package mod.sys.perf.hba;

/**
 * Represents an Fibre Channel Bind Entry
 */
public class FcpBindingEntry extends FcpScsiEntry
{
	public static final int FCP_BINDING_TYPE_TO_D_ID = 1;
	public static final int FCP_BINDING_TYPE_TO_WWN = 2;

	public static final String FCP_BINDING_TYPE_TO_D_ID_STRING = "TO_D_ID";
	public static final String FCP_BINDING_TYPE_TO_WWN_STRING = "TO_WWN";

	private int myBindingType = 0;



	public FcpBindingEntry(int type, ScsiId scsiId, FcpId fcpId)
	{
		super(scsiId, fcpId);
		myBindingType = type;
	}

	public void setFcpBindingType(int type)
	{
		myBindingType = type;
	}

	public int getFcpBindingType()
	{
		return myBindingType;
	}

	/**
	 * Code 1 maps to "TO_D_ID" and 2 to "TO_WWN"; the default 0, or any other code, yields an
	 * empty string rather than null.
	 */
	public String getFcpBindingTypeString()
	{
		if(myBindingType == FCP_BINDING_TYPE_TO_D_ID)
		{
			return FCP_BINDING_TYPE_TO_D_ID_STRING;
		}
		else if(myBindingType == FCP_BINDING_TYPE_TO_WWN)
		{
			return FCP_BINDING_TYPE_TO_WWN_STRING;
		}
		else
		{
			return "";
		}

	}

}
