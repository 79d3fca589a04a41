/*
 * Wraps three data-center RPC operations: fetching table data with an access check, counting it
 * with the same check, and clearing a cache for a session id. Each public method rejects an empty
 * ServerInfo or blank string arguments with a message string, obtains the IDataCenterServer client
 * through the private getClient helper, makes one remote call and always closes the ServerInfo in
 * finally.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDataCenterServer;

import org.apache.commons.lang3.StringUtils;

public class DataCenterClient extends BaseClient {
	/**
	 * checkServerInfo from BaseClient runs before the lookup, and the cast assumes that ServerInfo
	 * maps this interface's class name to an IDataCenterServer.Client; any other object there
	 * makes the cast throw ClassCastException.
	 */
	private static IDataCenterServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDataCenterServer.Client dataCenterServer = (IDataCenterServer.Client) serverInfo
				.getClient(IDataCenterServer.class.getName());
		return dataCenterServer;
    }
     
	public static String getDataCenterDataWithAccessCheck(String entId, String userId, String tableId,
			ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";

			}
			// 2、获得RPC客户端
			IDataCenterServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String data = client.getDataWithAccessCheck(entId, userId, tableId);
			// 4、返回结果
			return data;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String countDataCenterDataWithAccessCheck(String entId, String userId, String tableId,
			ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";

			}
			// 2、获得RPC客户端
			IDataCenterServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String data = client.countDataWithAccessCheck(entId, userId, tableId);
			// 4、返回结果
			return data;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Only paasSessionId is required here; the entId, userId and tableId checks used by the other
	 * two methods do not apply.
	 */
	public static String cleanCache(String paasSessionId, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(paasSessionId)) {
				return "paasSessionId参数有误";
			}
			// 2、获得RPC客户端
			IDataCenterServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String data = client.cleanCache(paasSessionId);
			// 4、返回结果
			return data;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

}
