/*
 * Saves, queries and deletes data-center data sources by passing an SDKDataSource to a remote
 * IDataCenterDataSourceServer. Unlike the other clients, these methods do no local argument checks
 * and never return a validation message; getClient's checkServerInfo call is the only gate before
 * the remote call, and the ServerInfo is closed in finally.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDataCenterDataSourceServer;
import com.galveza.SDK.inter.SDKDataSource;

public class DataCenterDataSourceClient extends BaseClient {
	private static IDataCenterDataSourceServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDataCenterDataSourceServer.Client dataCenterDataSourceServer = (IDataCenterDataSourceServer.Client) serverInfo
				.getClient(IDataCenterDataSourceServer.class.getName());
		return dataCenterDataSourceServer;
    }
	
	/**
	 * A null sdkDataSource is forwarded to the service as is; the same holds for the query and
	 * delete methods below.
	 */
	public static String saveDataCenterDataSource(SDKDataSource sdkDataSource, ServerInfo serverInfo) throws Exception {
		try {
			// 2、获得RPC客户端
			IDataCenterDataSourceServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String result = client.saveDataCenterDataSource(sdkDataSource);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	public static String queryDataCenterDataSource(SDKDataSource sdkDataSource, ServerInfo serverInfo) throws Exception {
		try {
			// 2、获得RPC客户端
			IDataCenterDataSourceServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String result = client.queryDataCenterDataSource(sdkDataSource);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	public static String deleteDataCenterDataSource(SDKDataSource sdkDataSource, ServerInfo serverInfo) throws Exception {
		try {
			// 2、获得RPC客户端
			IDataCenterDataSourceServer.Client client=getClient(serverInfo);
			// 3、调用分布式服务
			String result = client.deleteDataCenterDataSource(sdkDataSource);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
}
