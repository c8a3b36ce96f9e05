// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.dmo.perf.hba;

import com.tektools.datamodel.DataModel;

/**
 * Stand-in for the Tek-Tools agent's HBA port data object: one field per data key
 * that the HBA module adds, named as the key.
 */
public abstract class HbaPortDO extends DataModel
{
	private static final long serialVersionUID = 1L;

	private String hba_wwn;
	private String port_wwn;
	private String manufacturer;
	private String serial_number;
	private String port_symbolic_name;
	private String port_fc_id;
	private String port_type;
	private String port_state;
	private String port_supp_svc_class_of;
	private String port_supp_fc4_types;
	private String port_active_fc4_types;
	private String port_supp_speed;
	private String port_speed;
	private String port_max_frame_size;
	private String os_device_name;
	private long num_discover_ports;
	private String fabric_name;

	public String getHba_wwn()
	{
		return hba_wwn;
	}

	public String getPort_wwn()
	{
		return port_wwn;
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public String getSerial_number()
	{
		return serial_number;
	}

	public String getPort_symbolic_name()
	{
		return port_symbolic_name;
	}

	public String getPort_fc_id()
	{
		return port_fc_id;
	}

	public String getPort_type()
	{
		return port_type;
	}

	public String getPort_state()
	{
		return port_state;
	}

	public String getPort_supp_svc_class_of()
	{
		return port_supp_svc_class_of;
	}

	public String getPort_supp_fc4_types()
	{
		return port_supp_fc4_types;
	}

	public String getPort_active_fc4_types()
	{
		return port_active_fc4_types;
	}

	public String getPort_supp_speed()
	{
		return port_supp_speed;
	}

	public String getPort_speed()
	{
		return port_speed;
	}

	public String getPort_max_frame_size()
	{
		return port_max_frame_size;
	}

	public String getOs_device_name()
	{
		return os_device_name;
	}

	public long getNum_discover_ports()
	{
		return num_discover_ports;
	}

	public String getFabric_name()
	{
		return fabric_name;
	}
}
