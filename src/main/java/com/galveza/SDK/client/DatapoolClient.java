/*
 * Runs a custom-data query against a data-pool table through a remote IDatapoolServer, validating
 * the enterprise and table ids, forwarding the query parameter map and closing the ServerInfo in
 * finally.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDatapoolServer;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DatapoolClient extends BaseClient {
    private static IDatapoolServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDatapoolServer.Client datapoolServer = (IDatapoolServer.Client) serverInfo
				.getClient(IDatapoolServer.class.getName());
		return datapoolServer;
    }

	/**
	 * 处理自定义数据的查询
	 * 
	 * @param entId
	 *            企业标识
	 * @param tableId
	 *            数据表标识
	 * @param params
	 *            查询参数
	 * @return 查询结果
	 */
	public static String queryDatapool(String entId, String tableId, Map<String, String> params, ServerInfo serverInfo) throws Exception {
		// params is not validated, so a null or empty map is passed to the remote queryDatapool as
		// given.
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
            // 2、获得RPC客户端
            IDatapoolServer.Client datapoolServer=getClient(serverInfo);
            // 3、调用分布式服务
            return datapoolServer.queryDatapool(entId, tableId, params);
        } finally {
			// 4、关闭资源
			if (serverInfo != null) serverInfo.close();
		}
	}
}
