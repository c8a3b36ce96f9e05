/*
 * Names the XML element tags for HBA adapter attributes and port statistics.
 */
package data.sys.perf.hba;

interface HbaXmlConstants
{
	public final static String XML_HBA_ADAPTER_ATTRIBUTES = "HBAAdapterAttributes";
	public final static String XML_HBA_PORT_STATISTICS = "HBAPortStatistics";
	}
