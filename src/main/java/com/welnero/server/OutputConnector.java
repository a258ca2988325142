/*
 * Abstract sink contract, configured from a file and then given whole objects or raw bytes along
 * with document metadata.
 */
package com.welnero.server;

import com.welnero.JAXB.WelneroFullObject;
import com.welnero.server.protocol.DocumentMetaData;

import java.io.File;

public abstract class OutputConnector 
{

	public abstract boolean configure(File configFile);
	
	public abstract boolean ingest(WelneroFullObject object, DocumentMetaData dmd);
	/**
	 * Raw-bytes counterpart of ingest, addressed by name and path.
	 */
	public abstract boolean outgest(byte[] bytes, String name, String path, DocumentMetaData dmd);
	
	public abstract void close();
	public abstract boolean isConfigured();
	
}
