/*
 * Fetches the schema of one enterprise table from a remote schema service as a string. It checks
 * the ServerInfo, entId and tableId in that order and returns a Chinese message for the first
 * invalid one. serverInfo.close() runs on every exit.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.ITableSchemaServer;

import org.apache.commons.lang3.StringUtils;

public class TableSchemaClient extends BaseClient {

	/**
	 * Runs BaseClient's checkServerInfo before the lookup, so in getTableSchemaByTable serverInfo
	 * is checked twice: first by serverInfoIsEmpty, then by this.
	 */
	private static ITableSchemaServer.Client getClient(ServerInfo serverInfo) throws Exception{
		checkServerInfo(serverInfo);
		ITableSchemaServer.Client tableSchemaServer = 
				(ITableSchemaServer.Client) serverInfo.getClient(ITableSchemaServer.class.getName());
		return tableSchemaServer;
	}
	
	public static String getTableSchemaByTable(String entId, String tableId, ServerInfo serverInfo) throws Exception{
		try{
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			ITableSchemaServer.Client client = getClient(serverInfo);
			String data = client.getTableSchemaByTable(entId, tableId);
			
			return data;
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
}
