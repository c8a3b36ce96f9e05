// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.dmo.perf.hba;

import com.tektools.datamodel.DataModel;

/**
 * Stand-in for the Tek-Tools agent's HBA port FCP data object (a target
 * mapping or a persistent binding): one field per data key that the HBA module
 * adds, named as the key.
 */
public abstract class HbaPortFcpDO extends DataModel
{
	private static final long serialVersionUID = 1L;

	private String node_wwn;
	private String fc_id;
	private String fc_node_wwn;
	private String fc_port_wwn;
	private String fcp_lun;
	private String os_device_name;
	private long scsi_bus_number;
	private long scsi_target_number;
	private long scsi_os_lun;
	private String binding_type;
	private boolean isPersistent;

	public String getNode_wwn()
	{
		return node_wwn;
	}

	public String getFc_id()
	{
		return fc_id;
	}

	public String getFc_node_wwn()
	{
		return fc_node_wwn;
	}

	public String getFc_port_wwn()
	{
		return fc_port_wwn;
	}

	public String getFcp_lun()
	{
		return fcp_lun;
	}

	public String getOs_device_name()
	{
		return os_device_name;
	}

	public long getScsi_bus_number()
	{
		return scsi_bus_number;
	}

	public long getScsi_target_number()
	{
		return scsi_target_number;
	}

	public long getScsi_os_lun()
	{
		return scsi_os_lun;
	}

	public String getBinding_type()
	{
		return binding_type;
	}

	public boolean getIsPersistent()
	{
		return isPersistent;
	}
}
