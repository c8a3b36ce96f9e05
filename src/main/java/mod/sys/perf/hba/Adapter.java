package mod.sys.perf.hba;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents an HBA adapter card
 */
public class Adapter
{
	private String myManufacturer = null;
	private String mySerialNumber = null;
	private String myModel = null;
	private String myModelDescription = null;
	private String myNodeWWN = null;
	private String mySymbolicName = null;
	private String myHardwareVersion = null;
	private String myDriverVersion = null;
	private String myOptionROMVersion = null;
	private String myFirmwareVersion = null;
	private long myVendorSpecificID = 0;
	/**
	 * This is the count the adapter reports; myPorts can hold fewer, because ports whose
	 * attributes could not be read are skipped.
	 */
	private long myNumberOfPorts = 0;
	private String myDriverName = null;

	/**
	 * These lists start empty rather than null. The FCP setters replace them with the caller's
	 * list, which may be null, so the has* checks test for null as well as size.
	 */
	private List myPorts = new ArrayList();
	private List myFcpBindings = new ArrayList();
	private List myFcpTargetMappings = new ArrayList();

	public void setManufacturer(String manufacturer)
	{
		myManufacturer = manufacturer;
	}

	public String getManufacturer()
	{
		return myManufacturer;
	}

	public void setSerialNumber(String serialNumber)
	{
		mySerialNumber = serialNumber;
	}

	public String getSerialNumber()
	{
		return mySerialNumber;
	}

	public void setModel(String model)
	{
		myModel = model;
	}

	public String getModel()
	{
		return myModel;
	}

	public void setModelDescription(String desc)
	{
		myModelDescription = desc;
	}

	public String getModelDescription()
	{
		return myModelDescription;
	}

	public void setNodeWWN(String nodeWWN)
	{
		myNodeWWN = nodeWWN;
	}

	public String getNodeWWN()
	{
		return myNodeWWN;
	}

	public void setSymbolicName(String name)
	{
		mySymbolicName = name;
	}

	public String getSymbolicName()
	{
		return mySymbolicName;
	}

	public void setHardwareVersion(String version)
	{
		myHardwareVersion = version;
	}

	public String getHardwareVersion()
	{
		return myHardwareVersion;
	}

	public void setDriverVersion(String version)
	{
		myDriverVersion = version;
	}

	public String getDriverVersion()
	{
		return myDriverVersion;
	}

	public void setOptionROMVersion(String version)
	{
		myOptionROMVersion = version;
	}

	public String getOptionROMVersion()
	{
		return myOptionROMVersion;
	}

	public void setFirmwareVersion(String version)
	{
		myFirmwareVersion = version;
	}

	public String getFirmwareVersion()
	{
		return myFirmwareVersion;
	}

	public void setVendorSpecificID(long id)
	{
		myVendorSpecificID = id;
	}

	public long getVendorSpecificID()
	{
		return myVendorSpecificID;
	}

	public void setNumberOfPorts(long ports)
	{
		myNumberOfPorts = ports;
	}

	public long getNumberOfPorts()
	{
		return myNumberOfPorts;
	}

	public void setDriverName(String name)
	{
		myDriverName = name;
	}

	public String getDriverName()
	{
		return myDriverName;
	}

	public void addPort(Port port)
	{
		myPorts.add(port);
	}

	public List getPorts()
	{
		// This returns the live list, so changes the caller makes affect this adapter.
		return myPorts;
	}

	/**
	 * Names are matched without regard to case, and the first match wins. Returns null when no
	 * port matches. A null symbolicName throws NullPointerException, while ports with a null name
	 * simply never match.
	 */
	public Port getPort(String symbolicName)
	{
		Iterator it = myPorts.iterator();

		while(it.hasNext())
		{
			Port port = (Port) it.next();
			if(symbolicName.equalsIgnoreCase(port.getSymbolicName()))
			{
				return port;
			}

		}

		return null;
	}

	public boolean hasPorts()
	{
		if( ( myPorts != null) && ( myPorts.size() > 0 ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * This replaces the bindings rather than appending to them. The list is kept by reference, so
	 * later changes to it show through here.
	 */
	public void addFCPBindings(List fcpBindings)
	{
		myFcpBindings = fcpBindings;
	}

	public List getFCPBindings()
	{
		return myFcpBindings;
	}

	public boolean hasFCPBindings()
	{
		if( ( myFcpBindings != null) && ( myFcpBindings.size() > 0 ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * As with bindings, this replaces the mappings and keeps the caller's list reference.
	 */
	public void addFCPTargetMappings(List fcpTargetMappings)
	{
		myFcpTargetMappings = fcpTargetMappings;
	}

	public List getFCPTargetMappings()
	{
		return myFcpTargetMappings;
	}

	public boolean hasFCPTargetMappings()
	{
		if( ( myFcpTargetMappings != null) && ( myFcpTargetMappings.size() > 0 ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * True when either the binding list or the mapping list has at least one entry.
	 */
	public boolean hasPortFCP()
	{
		if( !hasFCPBindings() && !hasFCPTargetMappings() )
		{
			return false;
		}

		return true;
	}

}
