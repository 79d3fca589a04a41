/*
 * Reads data-center table data for an enterprise, either all of it by entId or a single entry by
 * entId and id, through a remote IDataCenterTableServer. Blank arguments or an empty ServerInfo
 * return a message string, and the ServerInfo is closed in finally on every path.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDataCenterTableServer;

import org.apache.commons.lang3.StringUtils;

public class DataCenterTableClient extends BaseClient {
       private static IDataCenterTableServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDataCenterTableServer.Client dataCenterTableServer = (IDataCenterTableServer.Client) serverInfo
				.getClient(IDataCenterTableServer.class.getName());
		return dataCenterTableServer;
    }

	public static String queryDataCenterTableDataByEntId(String entId, ServerInfo serverInfo) throws Exception {
		try{
            // 1、检查参数是否正确
            if (serverInfoIsEmpty(serverInfo)) {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(entId)) {
                return "entId参数有误";
            }
            // 2、获得RPC客户端
            IDataCenterTableServer.Client dataCenterTableServer=getClient(serverInfo);
            // 3、调用分布式服务
            return dataCenterTableServer.queryDataCenterTableDataByEntId(entId);
        } finally {
		// 4、关闭资源
		if (serverInfo != null) serverInfo.close();
    }
	}

	
	/**
	 * Requires both entId and id to be non-blank. The remote result is returned directly without
	 * being stored in a local variable, and finally still closes the ServerInfo before the caller
	 * receives it.
	 */
	public static String queryDataCenterTableDataByEntIdAndId(String entId, String id, ServerInfo serverInfo) throws Exception {
		try{
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			if (StringUtils.isBlank(id)) {
				return "id参数有误";
			}
			// 2、获得RPC客户端
			IDataCenterTableServer.Client dataCenterTableServer=getClient(serverInfo);
			// 3、调用分布式服务
			return dataCenterTableServer.queryDataCenterTableDataByEntIdAndId(entId, id);
		} finally {
			// 4、关闭资源
			if (serverInfo != null) serverInfo.close();
		}
	}
}
