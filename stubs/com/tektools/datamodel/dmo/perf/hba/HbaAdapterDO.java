// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.dmo.perf.hba;

import com.tektools.datamodel.DataModel;

/**
 * Stand-in for the Tek-Tools agent's HBA adapter data object: one field per data key
 * that the HBA module adds, named as the key.
 */
public abstract class HbaAdapterDO extends DataModel
{
	private static final long serialVersionUID = 1L;

	private String manufacturer;
	private String serial_number;
	private String model;
	private String model_description;
	private String node_wwn;
	private String symbolic_name;
	private String hardware_version;
	private String driver_version;
	private String option_rom_version;
	private String firmware_version;
	private String vendor_specific_id;
	private long number_of_ports;
	private String driver_name;

	public String getManufacturer()
	{
		return manufacturer;
	}

	public String getSerial_number()
	{
		return serial_number;
	}

	public String getModel()
	{
		return model;
	}

	public String getModel_description()
	{
		return model_description;
	}

	public String getNode_wwn()
	{
		return node_wwn;
	}

	public String getSymbolic_name()
	{
		return symbolic_name;
	}

	public String getHardware_version()
	{
		return hardware_version;
	}

	public String getDriver_version()
	{
		return driver_version;
	}

	public String getOption_rom_version()
	{
		return option_rom_version;
	}

	public String getFirmware_version()
	{
		return firmware_version;
	}

	public String getVendor_specific_id()
	{
		return vendor_specific_id;
	}

	public long getNumber_of_ports()
	{
		return number_of_ports;
	}

	public String getDriver_name()
	{
		return driver_name;
	}
}
