/*
 * Holds the state of one HBA port, identified by node and port WWN. The state starts at the
 * unknown constant, and getStateString turns the code into text through HbaUtils.
 */
package mod.sys.perf.hba;

import data.sys.perf.hba.HbaModuleConstants;

import mod.sys.perf.hba.utils.HbaUtils;

public class PortState implements HbaModuleConstants
{
	private String myNodeWWN = null;
	private String myPortWWN = null;
	private int myState = HBA_PORTSTATE_UNKNOWN;

	//Constructors
	public PortState()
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

}
