/*
 * Runs the module with only the state check on, every second. Port 0 of adapter 0 goes to state 6
 * and back to 2, and the test expects one trap for each change: type 21 for LINKDOWN, then type 20
 * for ONLINE. Each trap carries the HBA WWN, the port WWN, the old state and the new state.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class HbaPortStateTest extends HbaTestSupport
{
	@Test
	public void aTrapForEachPortThatChangedState() throws Exception
	{
		Hba hba = startHba(0, 0, 1);
		// The first change waits until the worker has taken a reading, so that it has a state to
		// compare against.
		await("HbaPortStateWorker thread about to sleep", 1);
		setDevice("adapter.0.port.0.PortState", "6");
		await("TrapProvider trap", 1);
		setDevice("adapter.0.port.0.PortState", "2");
		// Counts in await add up over the whole test, so the second trap is awaited as the second
		// match.
		await("TrapProvider trap", 2);
		stopHba(hba);

		List traps = m_Log.messages("TrapProvider trap");
		assertEquals(2, traps.size());
		String down = (String) traps.get(0);
		assertTrue(down, down.indexOf("enterprise=1.3.6.1.4.1.10089.5 type=21 "
				+ "1.3.6.1.4.1.10089.5.81(4)=20:00:00:e0:8b:01:02:03 "
				+ "1.3.6.1.4.1.10089.5.82(4)=21:00:00:e0:8b:01:02:03 "
				+ "1.3.6.1.4.1.10089.5.56(4)=ONLINE 1.3.6.1.4.1.10089.5.57(4)=LINKDOWN") > 0);
		String up = (String) traps.get(1);
		assertTrue(up, up.indexOf("type=20 1.3.6.1.4.1.10089.5.81(4)=20:00:00:e0:8b:01:02:03 "
				+ "1.3.6.1.4.1.10089.5.82(4)=21:00:00:e0:8b:01:02:03 "
				+ "1.3.6.1.4.1.10089.5.56(4)=LINKDOWN 1.3.6.1.4.1.10089.5.57(4)=ONLINE") > 0);
	}
}
