/*
 * Fetches field metadata for one field of one data-center table. The entId, tableId and fieldId
 * arguments must all be non-blank before the remote IDataCenterFieldServer is called, and the
 * ServerInfo is closed in finally whether the method returns a message, returns a result or
 * throws.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDataCenterFieldServer;

import org.apache.commons.lang3.StringUtils;

public class DataCenterFieldClient extends BaseClient {
	private static IDataCenterFieldServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDataCenterFieldServer.Client dataCenterFieldServer = (IDataCenterFieldServer.Client) serverInfo
				.getClient(IDataCenterFieldServer.class.getName());
		return dataCenterFieldServer;
    }

	public static String queryDataCenterFieldMetadata(String entId, String tableId, String fieldId, ServerInfo serverInfo) throws Exception {
		try{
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
            // Checked last, so when entId is also blank only "entId参数有误" is returned.
            if (StringUtils.isBlank(fieldId)) {
            	return "fieldId参数有误";
            }
            // 2、获得RPC客户端
            IDataCenterFieldServer.Client dataCenterFieldServer=getClient(serverInfo);
            // 3、调用分布式服务
            return dataCenterFieldServer.queryDataCenterFieldMetadata(entId, tableId, fieldId);
        } finally {
		// 4、关闭资源
		if (serverInfo != null) serverInfo.close();
    }
	}
}
