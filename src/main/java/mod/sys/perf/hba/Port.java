/*
 * Holds the descriptive attributes of one HBA port as plain settable values. Type and state start
 * at the unknown constants, and the numbers start at zero. The getters ending in String turn
 * numeric codes into display text. Type, state and speed text comes from HbaUtils, while the
 * class-of-service text is built here from bit flags.
 */
package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import mod.sys.perf.hba.utils.HbaUtils;

public class Port  implements HbaModuleConstants
{
	/**
	 * The WWN strings, names and FC4 type strings stay null until set, so their getters can return
	 * null.
	 */
	private String myNodeWWN = null;
	private String myPortWWN = null;
	private long myFcID = 0;
	private int myType = HBA_PORTTYPE_UNKNOWN;
	private int myState = HBA_PORTSTATE_UNKNOWN;
	/**
	 * A bit mask of supported classes of service, tested flag by flag in
	 * getSupportedClassOfServiceStr.
	 */
	private long mySupportedClassOfService = 0;
	private String mySupportedFc4Types = null;
	private String myActiveFc4Types = null;
	private String mySymbolicName = null;
	private String myOSDeviceName = null;
	/**
	 * Speed codes, both supported and current, are turned into text by the same
	 * HbaUtils.getSpeedString call.
	 */
	private int mySupportedSpeed = 0;
	private int mySpeed = 0;
	private long myMaxFrameSize = 0;
	private String myFabricName = null;
	private long myNumberOfDiscoveredPorts = 0;

	//Constructors
	public Port()
	{
	}

	//Methods
	//NodeWWN
	public void setNodeWWN(String nodeWWN)
	{
		myNodeWWN = nodeWWN;
	}

	public String getNodeWWN()
	{
		return myNodeWWN;
	}

	//PortWWN
	public void setPortWWN(String portWWN)
	{
		myPortWWN = portWWN;
	}

	public String getPortWWN()
	{
		return myPortWWN;
	}

	//FcID
	public void setFcID(long fcid)
	{
		myFcID = fcid;
	}

	public long getFcID()
	{
		return myFcID;
	}

	//Type
	public void setType(int type)
	{
		myType = type;
	}

	public int getType()
	{
		return myType;
	}

	/**
	 * The text is worked out by HbaUtils from the stored code on each call; nothing is cached
	 * here.
	 */
	public String getTypeString()
	{
		return HbaUtils.getTypeString(myType);
	}

	//State
	public void setState(int state)
	{
		myState = state;
	}

	public int getState()
	{
		return myState;
	}

	public String getStateString()
	{
		return HbaUtils.getStateString(myState);
	}

	//Supported Class of Service
	public void setSupportedClassOfService(long supportedClass)
	{
		mySupportedClassOfService = supportedClass;
	}

	public long getSupportedClassOfService()
	{
		return mySupportedClassOfService;
	}

	/**
	 * Joins the name of each set flag with ", " in the fixed order F, 1, 2, 3, 4, 6, adding the
	 * separator only when text is already present. For a mask with the CLASS_2 and CLASS_3 bits
	 * set, the result is "Class 2, Class 3". A mask with none of the six bits gives an empty
	 * string, not null.
	 */
	public String getSupportedClassOfServiceStr()
	{
		String ret = "";

		// A flag counts as set when masking leaves a positive value; bits outside the six flags
		// never add text.
		if ((mySupportedClassOfService & CLASS_F) > 0)
		{
			ret += "Class F";
		}

		if ((mySupportedClassOfService & CLASS_1) > 0)
		{
			if(ret.length() > 0)
			{
				ret += ", ";
			}
			ret += "Class 1";
		}
		if ((mySupportedClassOfService & CLASS_2) > 0)
		{
			if(ret.length() > 0)
			{
				ret += ", ";
			}
			ret += "Class 2";
		}
		if ((mySupportedClassOfService & CLASS_3) > 0)
		{
			if(ret.length() > 0)
			{
				ret += ", ";
			}
			ret += "Class 3";
		}
		if ((mySupportedClassOfService & CLASS_4) > 0)
		{
			if(ret.length() > 0)
			{
				ret += ", ";
			}
			ret += "Class 4";
		}
		if ((mySupportedClassOfService & CLASS_6) > 0)
		{
			if(ret.length() > 0)
			{
				ret += ", ";
			}
			ret += "Class 6";
		}

		return ret;
	}


	//Supported Fc4 Type
	public void setSupportedFc4Types(String type)
	{
		mySupportedFc4Types = type;
	}

	//Symbolic Name
	public void setSymbolicName(String name)
	{
		mySymbolicName = name;
	}

	public String getSymbolicName()
	{
		return mySymbolicName;
	}

	//OSDeviceName
	public void setOSDeviceName(String name)
	{
		myOSDeviceName = name;
	}

	public String getOSDeviceName()
	{
		return myOSDeviceName;
	}


	public String getSupportedFc4Types()
	{
		return mySupportedFc4Types;
	}
	//Active Fc4 Type
	public void setActiveFc4Types(String type)
	{
		myActiveFc4Types = type;
	}

	public String getActiveFc4Types()
	{
		return myActiveFc4Types;
	}

	//Supported Speed
	public void setSupportedSpeed(int speed)
	{
		mySupportedSpeed = speed;
	}

	public int getSupportedSpeed()
	{
		return mySupportedSpeed;
	}

	public String getSupportedSpeedString()
	{
		return HbaUtils.getSpeedString(mySupportedSpeed);
	}

	//Speed
	public void setSpeed(int speed)
	{
		mySpeed = speed;
	}

	public int getSpeed()
	{
		return mySpeed;
	}

	public String getSpeedString()
	{
		return HbaUtils.getSpeedString(mySpeed);
	}

	//max frame size
	public void setMaxFrameSize(long size)
	{
		myMaxFrameSize= size;
	}

	public long getMaxFrameSize()
	{
		return myMaxFrameSize;
	}

	//fabric name
	public void setFabricName(String name)
	{
		myFabricName = name;
	}

	public String getFabricName()
	{
		return myFabricName;
	}

	//number of discovered ports
	public void setNumberOfDiscoveredPorts(long ports)
	{
		myNumberOfDiscoveredPorts = ports;
	}

	public long getNumberOfDiscoveredPorts()
	{
		return myNumberOfDiscoveredPorts;
	}

}
