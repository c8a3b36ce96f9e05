// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.agent.parser;

/**
 * Stand-in for the Tek-Tools agent's sub-module: the part of a module that runs
 * on this platform. Made, it becomes its module's sub-module.
 */
public abstract class GenericParserSubModule
{
	protected GenericParserModule m_GenericParserModule;
	protected ParserMgr m_ParserMgr;

	public GenericParserSubModule(GenericParserModule module, ParserMgr parserMgr)
	{
		m_GenericParserModule = module;
		m_ParserMgr = parserMgr;
		module.setSubModule(this);
	}

	public abstract void startSubModule();

	public abstract void stopSubModule();

	public abstract void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished);
}
