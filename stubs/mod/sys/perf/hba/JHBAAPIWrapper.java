// Stand-in for the JNI binding to the native SNIA HBA API library and its adapters, a device (see README.md).
package mod.sys.perf.hba;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Stand-in for the JNI binding to the native SNIA HBA API library and the host bus
 * adapters behind it (a device, not to be had here). The adapters are read from the
 * properties file that the system property hba.devices names, again at each
 * HBA_GetNumberOfAdapters, so that changes between two samples are seen. Keys:
 * adapter.i.field and adapter.i.port.j.field (a field named as the public field
 * below without its aa, pa or ps prefix; adapter.i.adapterName names the adapter),
 * adapter.i.mapping.k and adapter.i.binding.k (the callback's parameters in order,
 * comma separated); i, j and k count from 0.
 */
public abstract class JHBAAPIWrapper
{
	public static final int HBA_STATUS_OK = 0;
	public static final int HBA_STATUS_ERROR = 1;
	/** The version of the HBA API that the stand-in answers to. */
	public static final int HBA_VERSION = 2;

	private Logger m_Logger = Logger.getLogger(JHBAAPIWrapper.class.getName());
	private Properties m_Devices = new Properties();

	public String adapterName;

	// adapter attributes
	public String aaManufacturer;
	public String aaSerialNumber;
	public String aaModel;
	public String aaModelDescription;
	public String aaNodeWWN;
	public String aaNodeSymbolicName;
	public String aaHardwareVersion;
	public String aaDriverVersion;
	public String aaOptionROMVersion;
	public String aaFirmwareVersion;
	public long aaVendorSpecificID;
	public long aaNumberOfPorts;
	public String aaDriverName;

	// port attributes
	public String paNodeWWN;
	public String paPortWWN;
	public long paPortFcId;
	public int paPortType;
	public int paPortState;
	public long paPortSupportedClassofService;
	public String paPortSupportedFc4Types;
	public String paPortActiveFc4Types;
	public String paPortSymbolicName;
	public String paOSDeviceName;
	public long paPortSupportedSpeed;
	public long paPortSpeed;
	public long paPortMaxFrameSize;
	public String paFabricName;
	public long paNumberofDiscoveredPorts;

	// port statistics
	public long psSecondsSinceLastReset;
	public long psTxFrames;
	public long psTxWords;
	public long psRxFrames;
	public long psRxWords;
	public long psLIPCount;
	public long psNOSCount;
	public long psErrorFrames;
	public long psDumpedFrames;
	public long psLinkFailureCount;
	public long psLossOfSyncCount;
	public long psLossOfSignalCount;
	public long psPrimitiveSeqProtocolErrCount;
	public long psInvalidTxWordCount;
	public long psInvalidCRCCount;

	protected abstract void callbackResetMappings();

	protected abstract void callbackAddMapping(String OSDeviceName, long ScsiBusNumber,
			long ScsiTargetNumber, long ScsiOSLun, long Fcid, String NodeWWN, String PortWWN, long FcpLun);

	protected abstract void callbackResetBindings();

	protected abstract void callbackAddBinding(int BindingType, String OSDeviceName, long ScsiBusNumber,
			long ScsiTargetNumber, long ScsiOSLun, long Fcid, String NodeWWN, String PortWWN, long FcpLun,
			long FcId2);

	/** @return the error status where the device file can't be read, as for a missing library */
	public int HBA_LoadLibrary()
	{
		return readDevices() ? HBA_STATUS_OK : HBA_STATUS_ERROR;
	}

	public int HBA_FreeLibrary()
	{
		m_Devices.clear();
		return HBA_STATUS_OK;
	}

	public int HBA_GetVersion()
	{
		return HBA_VERSION;
	}

	public int HBA_GetNumberOfAdapters()
	{
		readDevices();
		int count = 0;
		while (isDescribed("adapter." + count + "."))
		{
			count++;
		}
		return count;
	}

	public int HBA_GetAdapterName(int index)
	{
		adapterName = m_Devices.getProperty("adapter." + index + ".adapterName");
		return (adapterName == null) ? HBA_STATUS_ERROR : HBA_STATUS_OK;
	}

	/** @return the handle of the named adapter, 0 for an unknown name */
	public int HBA_OpenAdapter(String name)
	{
		for (int i = 0; isDescribed("adapter." + i + "."); i++)
		{
			if (m_Devices.getProperty("adapter." + i + ".adapterName", "").equals(name))
			{
				return i + 1;
			}
		}
		return 0;
	}

	public void HBA_CloseAdapter(int handle)
	{
	}

	public int HBA_GetAdapterAttributes(int handle)
	{
		return fill("aa", "adapter." + (handle - 1) + ".", "NodeWWN");
	}

	public int HBA_GetAdapterPortAttributes(int handle, int portIndex)
	{
		return fill("pa", "adapter." + (handle - 1) + ".port." + portIndex + ".", "PortWWN");
	}

	public int HBA_GetPortStatistics(int handle, int portIndex)
	{
		return fill("ps", "adapter." + (handle - 1) + ".port." + portIndex + ".", "SecondsSinceLastReset");
	}

	public int HBA_GetFcpTargetMapping(int handle)
	{
		callbackResetMappings();
		String[] v;
		for (int k = 0; (v = entry(handle, "mapping", k)) != null; k++)
		{
			callbackAddMapping(v[0], toLong(v[1]), toLong(v[2]), toLong(v[3]), toLong(v[4]), v[5], v[6],
					toLong(v[7]));
		}
		return HBA_STATUS_OK;
	}

	public int HBA_GetFcpPersistentBinding(int handle)
	{
		callbackResetBindings();
		String[] v;
		for (int k = 0; (v = entry(handle, "binding", k)) != null; k++)
		{
			callbackAddBinding((int) toLong(v[0]), v[1], toLong(v[2]), toLong(v[3]), toLong(v[4]),
					toLong(v[5]), v[6], v[7], toLong(v[8]), toLong(v[9]));
		}
		return HBA_STATUS_OK;
	}

	private boolean readDevices()
	{
		String file = System.getProperty("hba.devices");
		Properties devices = new Properties();
		try
		{
			InputStream in = new FileInputStream(file);
			try
			{
				devices.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			m_Logger.warn("JHBAAPIWrapper can't read the HBA device file " + file + "-->" + e);
			return false;
		}
		m_Devices = devices;
		return true;
	}

	private boolean isDescribed(String prefix)
	{
		for (Iterator it = m_Devices.keySet().iterator(); it.hasNext();)
		{
			if (((String) it.next()).startsWith(prefix))
			{
				return true;
			}
		}
		return false;
	}

	/** The comma separated values of a mapping or binding, padded to ten, or null. */
	private String[] entry(int handle, String kind, int k)
	{
		String value = m_Devices.getProperty("adapter." + (handle - 1) + "." + kind + "." + k);
		if (value == null)
		{
			return null;
		}
		String[] v = new String[10];
		String[] given = value.split(",");
		for (int i = 0; i < v.length; i++)
		{
			v[i] = (i < given.length) ? given[i].trim() : null;
		}
		return v;
	}

	/**
	 * Sets the public fields of this prefix from the keys of the described adapter
	 * or port, as the native call fills its structure.
	 */
	private int fill(String fieldPrefix, String keyPrefix, String requiredKey)
	{
		if (m_Devices.getProperty(keyPrefix + requiredKey) == null)
		{
			return HBA_STATUS_ERROR;
		}
		Field[] fields = JHBAAPIWrapper.class.getDeclaredFields();
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				String name = fields[i].getName();
				if (!name.startsWith(fieldPrefix))
				{
					continue;
				}
				String value = m_Devices.getProperty(keyPrefix + name.substring(2));
				Class type = fields[i].getType();
				if (type == String.class)
					fields[i].set(this, (value == null) ? null : value.trim());
				else if (type == int.class)
					fields[i].setInt(this, (int) toLong(value));
				else
					fields[i].setLong(this, toLong(value));
			}
		}
		catch (IllegalAccessException iae)
		{
			return HBA_STATUS_ERROR;
		}
		return HBA_STATUS_OK;
	}

	private static long toLong(String value)
	{
		try
		{
			return Long.decode(value.trim()).longValue();
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
