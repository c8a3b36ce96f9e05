// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the Tek-Tools agent's database connection: a JDBC connection.
 */
public class DataConnection
{
	private Connection m_Connection;

	DataConnection(Connection connection)
	{
		m_Connection = connection;
	}

	public int executeUpdate(String sql) throws SQLException
	{
		Statement stmt = m_Connection.createStatement();
		try
		{
			return stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	void close() throws SQLException
	{
		m_Connection.close();
	}
}
