/*
 * Runs the module with only the statistics check on and compares a baseline sample with a second
 * one taken after the device file was edited. The expected rates show which counters changed, that
 * a port whose seconds-since-reset went down is left out, and that under a Windows os.name every
 * object is a WinHbaPortStatsDO.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.sys.perf.hba.OSHbaPortStatsDO;
import data.sys.perf.hba.OSHbaStatisticsContainer;
import data.sys.perf.hba.win.WinHbaPortStatsDO;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class HbaStatisticsTest extends HbaTestSupport
{
	/** Runs the module for a baseline and a second sample; the device file changed between them. */
	private List twoSamples(String[] changes) throws Exception
	{
		Hba hba = startHba(0, 1, 0);
		await("archive HBAPortStatistics", 1);
		// changes holds key, value pairs. An odd length throws ArrayIndexOutOfBoundsException on
		// the missing value.
		for (int i = 0; i < changes.length; i += 2)
		{
			setDevice(changes[i], changes[i + 1]);
		}
		// The second archive is the first one produced after the edits, so its rates compare the
		// edited values with the baseline.
		await("archive HBAPortStatistics", 2);
		stopHba(hba);
		return container(OSHbaStatisticsContainer.class).getAllDataObjects(OSHbaPortStatsDO.class);
	}

	@Test
	public void ratesAgainstThePreviousSampleAndNoneForAResetPort() throws Exception
	{
		List stats = twoSamples(new String[] {
				"adapter.0.port.0.SecondsSinceLastReset", "1010",
				"adapter.0.port.0.TxFrames", "501000",
				"adapter.0.port.0.RxWords", "8002000",
				"adapter.0.port.0.InvalidCRCCount", "20",
				"adapter.0.port.0.LIPCount", "7",
				"adapter.1.port.1.SecondsSinceLastReset", "5" });

		// Four ports in the file, but port 1 of adapter 1 is expected to be missing: its
		// SecondsSinceLastReset was set down to 5.
		assertEquals(3, stats.size());
		OSHbaPortStatsDO port = (OSHbaPortStatsDO) stats.get(0);
		assertEquals("20:00:00:e0:8b:01:02:03", port.getHba_wwn());
		assertEquals("21:00:00:e0:8b:01:02:03", port.getPort_wwn());
		assertEquals(100f, port.getTx_frames_per_sec(), 0f);
		assertEquals(200f, port.getRx_words_per_sec(), 0f);
		assertEquals(2f, port.getInvalid_crc_count_per_sec(), 0f);
		assertEquals(0.5f, port.getLip_count_per_sec(), 0f);
		// RxFrames was not edited, so its rate is 0.
		assertEquals(0f, port.getRx_frames_per_sec(), 0f);
		for (Iterator it = stats.iterator(); it.hasNext();)
		{
			assertTrue(!"21:01:00:e0:8b:0a:0b:0c".equals(((OSHbaPortStatsDO) it.next()).getPort_wwn()));
		}
	}

	@Test
	public void windowsDataObjects() throws Exception
	{
		System.setProperty("os.name", "Windows 10");
		// Without edits, all four ports report. getAllDataObjects includes subclasses, so
		// WinHbaPortStatsDO objects are found under OSHbaPortStatsDO.
		List stats = twoSamples(new String[0]);
		assertEquals(4, stats.size());
		for (Iterator it = stats.iterator(); it.hasNext();)
		{
			assertTrue(it.next() instanceof WinHbaPortStatsDO);
		}
	}
}
