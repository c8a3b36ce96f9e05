/*
 * Expects the module to refuse the platform os.name held before setup. Under SunOS with asset and
 * state frequencies of 0, it should register only the statistics container and log that the asset
 * frequency is 0.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tektools.utils.UnsupportedPlatformException;

import data.sys.perf.hba.OSHbaStatisticsContainer;

import org.junit.Test;

public class HbaTest extends HbaTestSupport
{
	@Test
	public void refusedOnThisPlatformMadeOnSolarisWithoutTheWorkersAtZero() throws Exception
	{
		// m_OsName is the os.name saved in setUpHba before it was set to SunOS.
		System.setProperty("os.name", m_OsName);
		try
		{
			new CapturingHba();
			fail("the module was made on " + m_OsName);
		}
		catch (UnsupportedPlatformException upe)
		{
			// refused
		}

		System.setProperty("os.name", "SunOS");
		// Asset 0, perf 3600, state 0: no asset container is expected among those registered.
		stopHba(startHba(0, 3600, 0));
		assertEquals(1, s_Containers.size());
		assertTrue(s_Containers.get(0) instanceof OSHbaStatisticsContainer);
		assertEquals(1, m_Log.messages("OSHba HBA Asset Frequency is 0").size());
	}
}
