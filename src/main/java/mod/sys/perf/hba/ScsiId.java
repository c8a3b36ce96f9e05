/*
 * Groups an OS device name with its SCSI bus, target and LUN numbers, all given at construction
 * and changeable through setters.
 */
package mod.sys.perf.hba;

public class ScsiId
{
	private String myOSDeviceName = null;
	private long myScsiBusNumber = 0;
	private long myScsiTargetNumber = 0;
	private long myScsiOSLun = 0;

	//Constructors
	public ScsiId(String deviceName, long busNumber, long targetNumber, long lun)
	{
		// The arguments are not checked: a null device name or negative numbers are stored as
		// given.
		myOSDeviceName = deviceName;
		myScsiBusNumber = busNumber;
		myScsiTargetNumber = targetNumber;
		myScsiOSLun = lun;
	}

	//Methods

	//OSDeviceName
	public void setOSDeviceName(String deviceName)
	{
		myOSDeviceName = deviceName;
	}

	public String getOSDeviceName()
	{
		return myOSDeviceName;
	}

	//scsi bus number
	public void setScsiBusNumber(long busNumber)
	{
		myScsiBusNumber = busNumber;
	}

	public long getScsiBusNumber()
	{
		return myScsiBusNumber;
	}

	//scsi target number
	public void setScsiTargetNumber(long targetNumber)
	{
		myScsiTargetNumber = targetNumber;
	}

	public long getScsiTargetNumber()
	{
		return myScsiTargetNumber;
	}

	//LUN
	public void setScsiOSLun(long lun)
	{
		myScsiOSLun = lun;
	}

	public long getScsiOSLun()
	{
		return myScsiOSLun;
	}
}
