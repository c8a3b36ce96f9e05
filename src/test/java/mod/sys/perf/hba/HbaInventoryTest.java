/*
 * Checks the inventory that a module run collects from the sample device file: two adapters, four
 * ports and six FCP mappings and bindings in OSHbaAdapterContainer. It also checks that an
 * unreadable device file gives no adapters. The rest tests the HbaUtils and Port helpers that turn
 * FC-4 type masks, WWNs and class-of-service bits into text.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertEquals;

import com.tektools.datamodel.Container;

import data.sys.perf.hba.OSHbaAdapterContainer;
import data.sys.perf.hba.OSHbaAdapterDO;
import data.sys.perf.hba.OSHbaPortDO;
import data.sys.perf.hba.OSHbaPortFCPDO;

import java.util.Iterator;
import java.util.List;

import mod.sys.perf.hba.utils.HbaUtils;

import org.junit.Test;

public class HbaInventoryTest extends HbaTestSupport
{
	/**
	 * 32 two-digit groups joined by dots, 95 characters in all. Group k starts at index 3k, and
	 * its dot is at 3k+2.
	 */
	private static final String ZEROS = "00.00.00.00.00.00.00.00.00.00.00.00.00.00.00.00."
			+ "00.00.00.00.00.00.00.00.00.00.00.00.00.00.00.00";

	@Test
	public void everyAdapterPortMappingAndBindingReachesTheContainer() throws Exception
	{
		Hba hba = startHba(3600, 0, 0);
		await("archive HBAAdapterAttributes", 1);
		stopHba(hba);
		Container container = container(OSHbaAdapterContainer.class);

		// Adapters are listed in device-file order. The first one has two ports.
		List adapters = container.getAllDataObjects(OSHbaAdapterDO.class);
		assertEquals(2, adapters.size());
		OSHbaAdapterDO adapter = (OSHbaAdapterDO) adapters.get(0);
		assertEquals("20:00:00:e0:8b:01:02:03", adapter.getNode_wwn());
		assertEquals(2, adapter.getNumber_of_ports());

		List ports = container.getAllDataObjects(OSHbaPortDO.class);
		assertEquals(4, ports.size());
		OSHbaPortDO port = (OSHbaPortDO) ports.get(0);
		assertEquals("21:00:00:e0:8b:01:02:03", port.getPort_wwn());
		assertEquals("20:00:00:e0:8b:01:02:03", port.getHba_wwn());
		assertEquals("NPORT", port.getPort_type());
		assertEquals("ONLINE", port.getPort_state());
		assertEquals("2GBIT", port.getPort_speed());
		assertEquals("Class 2, Class 3", port.getPort_supp_svc_class_of());
		assertEquals("FCP-2, Fibre Channel Services", port.getPort_supp_fc4_types());
		assertEquals("100000051E345678", port.getFabric_name());

		List fcps = container.getAllDataObjects(OSHbaPortFCPDO.class);
		assertEquals(6, fcps.size());
		String summary = "";
		for (Iterator it = fcps.iterator(); it.hasNext();)
		{
			OSHbaPortFCPDO fcp = (OSHbaPortFCPDO) it.next();
			// substring(18) of "20:00:00:e0:8b:01:02:03" is "02:03", the last two bytes, which
			// tells the two adapters apart.
			summary += fcp.getNode_wwn().substring(18) + " " + fcp.getOs_device_name() + " "
					+ fcp.getIsPersistent() + " " + fcp.getBinding_type() + "|";
		}
		// Mappings have an empty binding type and persistent bindings have TO_WWN or TO_D_ID.
		// Adapter 0 gives two mappings and then one binding, adapter 1 one mapping and then two
		// bindings.
		assertEquals("02:03 /dev/rdsk/c2t0d0s2 false |02:03 /dev/rdsk/c2t0d1s2 false |"
				+ "02:03 /dev/rdsk/c2t0d0s2 true TO_WWN|"
				+ "0b:0c /dev/rdsk/c3t1d0s2 false |0b:0c /dev/rdsk/c3t1d0s2 true TO_D_ID|"
				+ "0b:0c /dev/rdsk/c3t1d1s2 true TO_WWN|", summary);
	}

	@Test
	public void unreadableLibraryGathersNothing() throws Exception
	{
		// This overrides the temporary device file set in setUpHba; tearDownHba clears the
		// property again.
		System.setProperty("hba.devices", "no-such-device-file.properties");
		Hba hba = startHba(3600, 0, 0);
		await("No Adapter data to gather", 1);
		stopHba(hba);
		assertEquals(0, container(OSHbaAdapterContainer.class).getAllDataObjects(OSHbaAdapterDO.class).size());
	}

	@Test
	public void fc4TypesFromTheMask()
	{
		// The full 32-group zero mask gives "Unsupported". Dropping the first group leaves 31
		// groups and gives "", as null does.
		assertEquals("Unsupported", HbaUtils.getFC4Types(ZEROS));
		assertEquals("", HbaUtils.getFC4Types(ZEROS.substring(3)));
		assertEquals("", HbaUtils.getFC4Types(null));
		// bit 5 of the first word, bits 0 and 4 of the second, bit 31 of the last
		assertEquals("IP over FC, Fibre Channel Services, SNMP, Vendor Specific",
				HbaUtils.getFC4Types("00.00.00.20.00.00.00.11" + ZEROS.substring(23, 83) + ".80.00.00.00"));
	}

	@Test
	public void wwnFormats()
	{
		assertEquals("20:00:00:e0:8b:01:02:03", HbaUtils.formatHbaWwnValue("20.00.00.E0.8B.01.02.03"));
		assertEquals("20:00:00:e0:8b:01:02:03", HbaUtils.formatHbaWwnValue("20:00:00:E0:8B:01:02:03"));
		// 15 digits are padded with a leading 0 to 16 and then grouped by two. Text that is not
		// hex, or is too short, comes back unchanged.
		assertEquals("02:00:00:0e:08:b0:10:20", HbaUtils.formatHbaWwnValue("200000E08B01020"));
		assertEquals("20000xyz8b010203", HbaUtils.formatHbaWwnValue("20000xyz8b010203"));
		assertEquals("2000", HbaUtils.formatHbaWwnValue("2000"));
	}

	@Test
	public void classOfServiceText()
	{
		Port port = new Port();
		// 0x5F sets bits 0 to 4 and bit 6, six bits for six classes. 0x20, bit 5 alone, gives no
		// text.
		port.setSupportedClassOfService(0x5F);
		assertEquals("Class F, Class 1, Class 2, Class 3, Class 4, Class 6", port.getSupportedClassOfServiceStr());
		port.setSupportedClassOfService(0x20);
		assertEquals("", port.getSupportedClassOfServiceStr());
	}
}
