// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel;

import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockRecord;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Tek-Tools agent's data object: the values of one parsed row,
 * each in the field named as its data key.
 */
public abstract class DataModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static Logger s_Logger = Logger.getLogger(DataModel.class.getName());

	private Timestamp m_AggTime = new Timestamp(System.currentTimeMillis());

	/** @return the time the object was made from the parser */
	public Timestamp getAggTime()
	{
		return m_AggTime;
	}

	/** @return "raw": the stand-in parser makes no roll-ups */
	public String getAggType()
	{
		return "raw";
	}

	/**
	 * Copies each value of the parsed row into the field of the same name,
	 * converted from text to the field's type.
	 */
	protected DataModel populate(boolean overwrite, TekObject source)
	{
		Map values = ((MockRecord) source).getValues();
		for (Iterator it = values.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Field field = findField((String) entry.getKey());
			if (field == null)
			{
				continue;
			}
			String value = (String) entry.getValue();
			Class type = field.getType();
			try
			{
				if (type == String.class)
					field.set(this, value);
				else if (type == long.class)
					field.setLong(this, ParserUtils.to_long(value));
				else if (type == float.class)
					field.setFloat(this, Float.parseFloat(value));
				else if (type == boolean.class)
					field.setBoolean(this, Boolean.valueOf(value).booleanValue());
			}
			catch (Exception e)
			{
				s_Logger.warn("DataModel can't set " + field.getName() + " to " + value, e);
			}
		}
		return this;
	}

	/** The data fields of the object, one per data key, with their values. */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(getClass().getSimpleName());
		for (Class c = getClass(); c != DataModel.class; c = c.getSuperclass())
		{
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
			{
				if (isDataField(fields[i]))
				{
					try
					{
						sb.append(' ').append(fields[i].getName()).append('=').append(fields[i].get(this));
					}
					catch (IllegalAccessException iae)
					{
						sb.append(' ').append(fields[i].getName()).append("=?");
					}
				}
			}
		}
		return sb.toString();
	}

	private Field findField(String name)
	{
		for (Class c = getClass(); c != DataModel.class; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				if (isDataField(field))
				{
					return field;
				}
			}
			catch (NoSuchFieldException nsfe)
			{
				// look in the super class
			}
		}
		return null;
	}

	private static boolean isDataField(Field field)
	{
		if (Modifier.isStatic(field.getModifiers())
				|| !(field.getType().isPrimitive() || field.getType() == String.class))
		{
			return false;
		}
		field.setAccessible(true);
		return true;
	}
}
