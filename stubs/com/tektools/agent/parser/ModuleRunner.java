// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Stand-in for the part of the Tek-Tools agent that loads a module: makes the
 * module from its class name, starts it, lets it run for some seconds, stops it.
 * Usage: ModuleRunner moduleClass seconds
 */
public class ModuleRunner
{
	private static Logger s_Logger = Logger.getLogger(ModuleRunner.class.getName());

	public static void main(String[] args) throws Exception
	{
		BasicConfigurator.configure();
		GenericParserModule module;
		try
		{
			module = (GenericParserModule) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		}
		catch (InvocationTargetException ite)
		{
			s_Logger.error("ModuleRunner module " + args[0] + " refused to start-->" + ite.getCause());
			System.exit(1);
			return;
		}
		module.startGenericParserModule();
		Thread.sleep(Long.parseLong(args[1]) * 1000);
		module.stopGenericParserModule();
		s_Logger.info("ModuleRunner module " + args[0] + " stopped");
	}
}
