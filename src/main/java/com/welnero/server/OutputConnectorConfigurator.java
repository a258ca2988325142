/*
 * Base for a named, described configurator that applies a settings map with a file and answers
 * with a result map.
 */
package com.welnero.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class OutputConnectorConfigurator 
{
	public abstract String getName();
	public abstract String getDescription();
	public abstract String getConfigurationUI();
	public abstract Map<String,Object> configure(File f, Map<String,Object> config);
	
	/**
	 * Builds a fresh map holding only a "status" entry.
	 */
	protected Map<String,Object> configStatus(String msg)
	{
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("status", msg);
		
		return ret;
	}
}
