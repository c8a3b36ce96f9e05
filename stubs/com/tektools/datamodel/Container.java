// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel;

import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's container: the data objects of one archive.
 * The agent sends the archive to the server, where insertToDB writes it to the
 * database; here persistContainer logs it.
 */
public abstract class Container implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static Logger s_Logger = Logger.getLogger(Container.class.getName());

	private List m_Definition = new ArrayList();
	private List m_DataObjects = new ArrayList();

	public abstract boolean insertToDB(Collectible collectible);

	public abstract String getArchiveName();

	/**
	 * Takes the data object classes that the definition names (its keys).
	 */
	public synchronized void useDefinition(Map definition)
	{
		m_Definition = new ArrayList(definition.keySet());
	}

	/** @return whether the definition names this data object class */
	public synchronized boolean usesClass(Class doClass)
	{
		return m_Definition.contains(doClass);
	}

	/**
	 * Replaces the data objects of this class with the given ones.
	 */
	public synchronized void replaceDataObjects(Class doClass, List dataObjects)
	{
		for (Iterator it = m_DataObjects.iterator(); it.hasNext();)
		{
			if (it.next().getClass() == doClass)
			{
				it.remove();
			}
		}
		m_DataObjects.addAll(dataObjects);
	}

	/** @return the data objects that are instances of the class, subclasses included */
	public synchronized List getAllDataObjects(Class doClass)
	{
		List result = new ArrayList();
		for (Iterator it = m_DataObjects.iterator(); it.hasNext();)
		{
			Object dataObject = it.next();
			if (doClass.isInstance(dataObject))
			{
				result.add(dataObject);
			}
		}
		return result;
	}

	/**
	 * Stands for sending the archive to the server: logs the archive name and
	 * each data object's values, one line an object.
	 */
	public synchronized void persistContainer()
	{
		s_Logger.info("Container persisting archive " + getArchiveName() + " with "
				+ m_DataObjects.size() + " data objects");
		for (Iterator it = m_DataObjects.iterator(); it.hasNext();)
		{
			s_Logger.info(getArchiveName() + " " + it.next());
		}
	}

	protected void updateDbInsert(String table, Map fields)
	{
		updateDb("INSERT", table, fields);
	}

	protected void updateDbReplace(String table, Map fields)
	{
		updateDb("REPLACE", table, fields);
	}

	/**
	 * One statement from the map: text quoted as given (the callers normalise it),
	 * numbers as they are, null as NULL.
	 */
	private void updateDb(String verb, String table, Map fields)
	{
		StringBuffer columns = new StringBuffer();
		StringBuffer values = new StringBuffer();
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Object value = entry.getValue();
			if (columns.length() > 0)
			{
				columns.append(", ");
				values.append(", ");
			}
			columns.append(entry.getKey());
			if (value == null || value instanceof Number)
				values.append(value);
			else
				values.append('\'').append(value).append('\'');
		}
		String sql = verb + " INTO " + table + " (" + columns + ") VALUES (" + values + ")";

		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		try
		{
			con = dataMgr.getConnection();
			con.executeUpdate(sql);
		}
		catch (SQLException sqle)
		{
			s_Logger.error("Container error executing " + sql, sqle);
		}
		finally
		{
			dataMgr.releaseConnection(con);
		}
	}
}
