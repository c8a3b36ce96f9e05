package mod.sys.perf.hba;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the controller class for the HBA API.  It will load and free the
 * HBA library, gather the adapter information, port information, statistics, target
 * binding information, and target mappings.  It will store the information gathered
 * in this class until the information is retrieved by a caller.
 *
 */
public class JHBAAPI extends JHBAAPIWrapper
{
    /**
     * Static, so the load state is shared by every instance: a library loaded through one instance
     * is seen as loaded by all the others.
     */
    private static volatile boolean myLoadedLibraryFlag = false;
	private static int myLoadedLibraryStatus = HBA_STATUS_ERROR;
	private static Object mySyncObject = new Object(); // used for synchronization
	public List fcpBindingEntries = new ArrayList(); // the target binding entries from the HBA adapter
	public List fcpMappingEntries = new ArrayList(); // the target mapping entries from the HBA adapter

    /**
     * Returns true if the HBA library was loaded successfully, else returns false.
     * @return true or false
     */
    public boolean isLibraryLoaded()
    {
    	return myLoadedLibraryFlag;
    }
   
    /**
     * Loads the HBA library and stores the successfully/unsuccessfully in the 
     * instance data.
     * @return Loaded status of HBA library 
     */
    public int loadLibrary()
    {
        // The lock keeps concurrent callers from loading twice. A failed load leaves the flag
        // false, so the next call tries again. After a success, every call returns OK without
        // reloading.
        synchronized (mySyncObject)
        {
            if (myLoadedLibraryFlag == false)
            {
            	myLoadedLibraryStatus = HBA_LoadLibrary();
            	myLoadedLibraryFlag = myLoadedLibraryStatus == HBA_STATUS_OK;
            }
        }
        return myLoadedLibraryStatus;
    }

    /**
     * Frees the HBA library.
     * @return Freed status of HBA library.
     */
    public int freeLibrary()
    {
        synchronized (mySyncObject)
        {
            // The flag is cleared whatever HBA_FreeLibrary returns, so the next loadLibrary loads
            // again. If nothing was loaded, the last status is returned unchanged.
            if (myLoadedLibraryFlag == true)
            {
                myLoadedLibraryStatus = HBA_FreeLibrary();
                myLoadedLibraryFlag = false;
            }
        }    
        return myLoadedLibraryStatus;
    }

	/**
	 * This method stores all of the mapping entries coming from the HBA library call.
	 * @param OSDeviceName
	 * @param ScsiBusNumber
	 * @param ScsiTargetNumber
	 * @param ScsiOSLun
	 * @param Fcid
	 * @param NodeWWN
	 * @param PortWWN
	 * @param FcpLun
	 */
    protected void callbackAddMapping(String OSDeviceName, long ScsiBusNumber,
    								  long ScsiTargetNumber, long ScsiOSLun,
    								  long Fcid, String NodeWWN,
    								  String PortWWN,long FcpLun)
    {
		// The list is recreated if it is null, so adding never depends on a reset having been
		// called first.
		if (fcpMappingEntries == null)
		{
			fcpMappingEntries = new ArrayList();
		}
    	ScsiId sid = new ScsiId(OSDeviceName, ScsiBusNumber,
    			                ScsiTargetNumber, ScsiOSLun);
    	FcpId fid = new FcpId(Fcid, NodeWWN, PortWWN, FcpLun);
    	FcpScsiEntry fcpScsiEntry = new FcpScsiEntry(sid, fid);
    	fcpMappingEntries.add(fcpScsiEntry);
    }

    
	/**
	 * This method stores all of the binding entries coming from the HBA library call.
	 * @param BindingType
	 * @param OSDeviceName
	 * @param ScsiBusNumber
	 * @param ScsiTargetNumber
	 * @param ScsiOSLun
	 * @param Fcid
	 * @param NodeWWN
	 * @param PortWWN
	 * @param FcpLun
	 * @param FcId2
	 */
    protected void callbackAddBinding(int BindingType, String OSDeviceName,
    								  long ScsiBusNumber, long ScsiTargetNumber, 
    								  long ScsiOSLun, long Fcid, String NodeWWN,
    								  String PortWWN, long FcpLun, long FcId2)
    {
		if (fcpBindingEntries == null)
		{
			fcpBindingEntries = new ArrayList();
		}
    	ScsiId sid = new ScsiId(OSDeviceName, ScsiBusNumber, 
    			                ScsiTargetNumber, ScsiOSLun);
    	FcpId fid = new FcpId(Fcid, NodeWWN, PortWWN, FcpLun);
    	FcpBindingEntry fcpBindingEntry = new FcpBindingEntry(BindingType, sid, fid);
    	fcpBindingEntries.add(fcpBindingEntry);
    }
    
    /**
     * Resets the mappings list in preparation for new values.
     */
    protected void callbackResetMappings()
    {
    	// The list is replaced, not cleared, so a list a caller already holds keeps its earlier
    	// entries.
    	fcpMappingEntries = new ArrayList();
    }
 
    /**
     * Resets the bindings list in preparation for new values.
     */
    protected void callbackResetBindings()
    {
       	fcpBindingEntries = new ArrayList();
    }
}
