// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.utils;

import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Stand-in for the Tek-Tools server's collection status: when each table was
 * last collected for a device, in a collection_status table of its own.
 */
public class CollectionDatabaseHandler
{
	public void updateCollectionStatus(int deviceId, String table) throws SQLException
	{
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = dataMgr.getConnection();
		try
		{
			con.executeUpdate("CREATE TABLE IF NOT EXISTS collection_status (DeviceId INT NOT NULL, "
					+ "TableName VARCHAR(64) NOT NULL, Time TIMESTAMP, PRIMARY KEY (DeviceId, TableName))");
			con.executeUpdate("REPLACE INTO collection_status (DeviceId, TableName, Time) VALUES ("
					+ deviceId + ", '" + dataMgr.normalizeSQLString(table) + "', '"
					+ new Timestamp(System.currentTimeMillis()) + "')");
		}
		finally
		{
			dataMgr.releaseConnection(con);
		}
	}
}
