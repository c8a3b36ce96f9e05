// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.utils;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's database manager. It connects to the JDBC URL
 * of the system property tektools.db.url, by default an H2 database in memory,
 * in MySQL mode, made from the module's schema.
 */
public class DataManager
{
	public static final String DEFAULT_URL = "jdbc:h2:mem:tektools;MODE=MySQL;DB_CLOSE_DELAY=-1;"
			+ "INIT=RUNSCRIPT FROM 'classpath:data/sys/perf/hba/hba.sql'";

	private static DataManager s_Instance = new DataManager();
	private Logger m_Logger = Logger.getLogger(DataManager.class.getName());

	public static DataManager getInstance()
	{
		return s_Instance;
	}

	public DataConnection getConnection() throws SQLException
	{
		return new DataConnection(DriverManager.getConnection(System.getProperty("tektools.db.url", DEFAULT_URL)));
	}

	public void releaseConnection(DataConnection con)
	{
		if (con == null)
		{
			return;
		}
		try
		{
			con.close();
		}
		catch (SQLException sqle)
		{
			m_Logger.error("DataManager error closing connection", sqle);
		}
	}

	/**
	 * Doubles the single quotes of a text value for an SQL literal.
	 */
	public String normalizeSQLString(String s)
	{
		return (s == null) ? null : s.replace("'", "''");
	}
}
