/*
 * Carries one snapshot of counters for an HBA port, keyed by the node and port WWN passed to the
 * constructor. Every counter is a long that starts at zero and changes only through its setter. No
 * method adds, subtracts or compares values, so any change between two snapshots must be worked
 * out by the caller.
 */
package mod.sys.perf.hba;

public class PortStatistics
{
	private String myNodeWWN = null;
	private String myPortWWN= null;
	/**
	 * The time the counters cover, as reported with the snapshot; zero can also mean it was never
	 * set.
	 */
	private long mySecondsSinceLastReset = 0;
	/**
	 * Transmit and receive traffic counters, with frames and words kept separately.
	 */
	private long myTxFrames = 0;
	private long myTxWords = 0;
	private long myRxFrames = 0;
	private long myRxWords = 0;
	/**
	 * Link event and error counters; each is stored as given, so a value lower than the one in an
	 * earlier snapshot is not detected here.
	 */
	private long myLIPCount = 0;
	private long myNOSCount = 0;
	private long myErrorFrames = 0;
	private long myDumpedFrames = 0;
	private long myLinkFailureCount = 0;
	private long myLossOfSyncCount = 0;
	private long myLossOfSignalCount = 0;
	private long myPrimitiveSeqProtocolErrCount = 0;
	private long myInvalidTxWordCount = 0;
	private long myInvalidCRCCount = 0;


	//Constructors
	public PortStatistics(String nodeWWN, String portWWN)
	{
		myNodeWWN = nodeWWN;
		myPortWWN = portWWN;
	}

	//Methods
	//NodeWWN
	public void setNodeWWN(String nodeWWN)
	{
		// The WWNs can be replaced after construction, and the counters are left as they are.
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

	//Seconds Since Last Reset
	public void setSecondsSinceLastReset(long value)
	{
		mySecondsSinceLastReset = value;
	}

	public long getSecondsSinceLastReset()
	{
		return mySecondsSinceLastReset; 
	}

	//TxFrames
	public void setTxFrames(long value)
	{
		myTxFrames = value;
	}

	public long getTxFrames()
	{
		return myTxFrames; 
	}

	//TxWords
	public void setTxWords(long value)
	{
		myTxWords= value;
	}

	public long getTxWords()
	{
		return myTxWords; 
	}

	//RxFrames
	public void setRxFrames(long value)
	{
		myRxFrames = value;
	}

	public long getRxFrames()
	{
		return myRxFrames; 
	}

	//RxWords
	public void setRxWords(long value)
	{
		myRxWords= value;
	}

	public long getRxWords()
	{
		return myRxWords; 
	}

	//LIPCount
	public void setLIPCount(long value)
	{
		myLIPCount = value;
	}

	public long getLIPCount()
	{
		return myLIPCount; 
	}

	//NOSCount
	public void setNOSCount(long value)
	{
		myNOSCount= value;
	}

	public long getNOSCount()
	{
		return myNOSCount; 
	}

	//ErrorFrames
	public void setErrorFrames(long value)
	{
		myErrorFrames = value;
	}

	public long getErrorFrames()
	{
		return myErrorFrames; 
	}

	//DumpedFrames
	public void setDumpedFrames(long value)
	{
		myDumpedFrames = value;
	}

	public long getDumpedFrames()
	{
		return myDumpedFrames; 
	}

	//LinkFailureCount
	public void setLinkFailureCount(long value)
	{
		myLinkFailureCount = value;
	}

	public long getLinkFailureCount()
	{
		return myLinkFailureCount; 
	}

	//LossOfSyncCount
	public void setLossOfSyncCount(long value)
	{
		myLossOfSyncCount = value;
	}

	public long getLossOfSyncCount()
	{
		return myLossOfSyncCount; 
	}

	//LossOfSignalCount
	public void setLossOfSignalCount(long value)
	{
		myLossOfSignalCount = value;
	}

	public long getLossOfSignalCount()
	{
		return myLossOfSignalCount; 
	}

	//PrimitiveSeqProtocolErrCount
	public void setPrimitiveSeqProtocolErrCount(long value)
	{
		myPrimitiveSeqProtocolErrCount = value;
	}

	public long getPrimitiveSeqProtocolErrCount()
	{
		return myPrimitiveSeqProtocolErrCount; 
	}

	//InvalidTxWordCount
	public void setInvalidTxWordCount(long value)
	{
		myInvalidTxWordCount = value;
	}

	public long getInvalidTxWordCount()
	{
		return myInvalidTxWordCount; 
	}

	//InvalidCRCCount
	public void setInvalidCRCCount(long value)
	{
		myInvalidCRCCount= value;
	}

	public long getInvalidCRCCount()
	{
		return myInvalidCRCCount; 
	}

}
