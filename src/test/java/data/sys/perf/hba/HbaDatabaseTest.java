/*
 * Checks what the containers write to the database at DataManager.DEFAULT_URL: the inventory
 * tables filled from a real module run, the raw and summary statistics tables filled from
 * hand-made data objects, and the collection_status rows written by the archive processor. Each
 * test uses its own DeviceId (101, 102, 103), so rows written by the other tests never enter its
 * assertions. query turns a result set into one string, which each test compares with an expected
 * string.
 */
package data.sys.perf.hba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tektools.agent.parser.mock.MockRecord;
import com.tektools.datamodel.Container;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import mod.sys.perf.hba.Hba;
import mod.sys.perf.hba.HbaTestSupport;

import org.junit.Test;

public class HbaDatabaseTest extends HbaTestSupport
{
	/** A summary, as the server's roll-up makes them. */
	static class HourlyPortStatsDO extends OSHbaPortStatsDO
	{
		/**
		 * The second test expects this object, unlike the plain one, to reach
		 * hba_sum_port_statistics with SummaryUnit "hour".
		 */
		public String getAggType()
		{
			return "hour";
		}
	}

	/**
	 * Each call opens its own connection and closes it in finally. Columns are joined by one space
	 * and every row ends with "|", so rows (a, b) and (c, d) give "a b|c d|" and no rows give "".
	 * A SQL NULL reads back as the text "null" through string concatenation.
	 */
	private String query(String sql) throws SQLException
	{
		Connection con = DriverManager.getConnection(DataManager.DEFAULT_URL);
		try
		{
			ResultSet rs = con.createStatement().executeQuery(sql);
			String result = "";
			while (rs.next())
			{
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					result += (i > 1 ? " " : "") + rs.getString(i);
				result += "|";
			}
			return result;
		}
		finally
		{
			con.close();
		}
	}

	@Test
	public void inventoryInsertedTwiceKeepsTheNewestRows() throws Exception
	{
		// Adapter 1's manufacturer gets an apostrophe, so the expected strings show that the quote
		// is written and read back unchanged.
		setDevice("adapter.1.Manufacturer", "O'Brien HBA");
		Hba hba = startHba(3600, 0, 0);
		await("archive HBAAdapterAttributes", 1);
		stopHba(hba);
		Container container = container(OSHbaAdapterContainer.class);

		// The same container is inserted twice for one device. The assertions expect one row per
		// adapter and two port rows per WWN, not doubled counts.
		container.insertToDB(new Collectible(101));
		container.insertToDB(new Collectible(101));

		assertEquals("20:00:00:e0:8b:01:02:03 QLogic Corporation 2|20:00:00:e0:8b:0a:0b:0c O'Brien HBA 2|",
				query("SELECT hbaWWN, manufacturer, numPorts FROM hba_attributes WHERE DeviceId = 101 ORDER BY hbaWWN"));
		assertEquals("20:00:00:e0:8b:01:02:03 2 QLogic Corporation|20:00:00:e0:8b:0a:0b:0c 2 O'Brien HBA|",
				query("SELECT hbaWWN, COUNT(*), MIN(manufacturer) FROM hba_port_attributes WHERE DeviceId = 101"
				+ " GROUP BY hbaWWN ORDER BY hbaWWN"));
		// Six FCP rows in all, three not persistent and three persistent, matching the six
		// mappings and bindings in HbaInventoryTest.
		assertEquals("0 3|1 3|", query("SELECT persistent, COUNT(*) FROM hba_port_fcp WHERE DeviceId = 101"
				+ " GROUP BY persistent ORDER BY persistent"));
		assertEquals("TO_D_ID|TO_WWN|TO_WWN|", query("SELECT type FROM hba_port_fcp WHERE DeviceId = 101"
				+ " AND persistent = 1 ORDER BY type"));
	}

	@Test
	public void rawStatisticsInsertedSummariesReplaced() throws Exception
	{
		// One record populates both objects. Only the hourly one is populated again later, so the
		// raw object keeps 100.0.
		MockRecord row = new MockRecord();
		row.addValue("hba_wwn", "20:00:00:e0:8b:01:02:03");
		row.addValue("port_wwn", "21:00:00:e0:8b:01:02:03");
		row.addValue("tx_frames_per_sec", "100.0");
		OSHbaPortStatsDO raw = new OSHbaPortStatsDO();
		raw.populateFrom(row);
		OSHbaPortStatsDO hourly = new HourlyPortStatsDO();
		hourly.populateFrom(row);
		OSHbaStatisticsContainer container = new OSHbaStatisticsContainer();
		// No objects are removed here, because the container is new. Both objects are added under
		// the exact class OSHbaPortStatsDO.
		container.replaceDataObjects(OSHbaPortStatsDO.class, Arrays.asList(new Object[] {raw, hourly}));

		container.insertToDB(new Collectible(102));
		row.addValue("tx_frames_per_sec", "300.0");
		hourly.populateFrom(row);
		container.insertToDB(new Collectible(102));

		// The raw table holds two rows of 100.0, one for each insert. The summary table holds one
		// row, carrying the second value of 300.0.
		assertEquals("21:00:00:e0:8b:01:02:03 100.0|21:00:00:e0:8b:01:02:03 100.0|",
				query("SELECT portWWN, txFramesPS FROM hba_port_statistics WHERE DeviceId = 102"));
		assertEquals("21:00:00:e0:8b:01:02:03 300.0 hour|",
				query("SELECT portWWN, txFramesPS, SummaryUnit FROM hba_sum_port_statistics WHERE DeviceId = 102"));
	}

	@Test
	public void unlicensedAndCollectionStatusOfTheFourTables() throws Exception
	{
		HbaArchiveProcessor processor = new HbaArchiveProcessor();
		// The processor is not licensed for device 103. postamble still writes one
		// collection_status row for each of the four tables.
		assertFalse(processor.isLicensed(new Collectible(103), null));
		processor.postamble(new Collectible(103));
		assertEquals("hba_attributes|hba_port_attributes|hba_port_fcp|hba_port_statistics|",
				query("SELECT TableName FROM collection_status WHERE DeviceId = 103 ORDER BY TableName"));
	}
}
