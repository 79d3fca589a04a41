/*
 * Asks a remote IOrgCacheServer to rebuild the organisation cache for a user within an enterprise.
 * The method is an instance method; it needs non-blank userId and entId and a usable ServerInfo,
 * returns the service's string, and closes the ServerInfo in finally.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IOrgCacheServer;

import org.apache.commons.lang3.StringUtils;

public class OrgCacheClient extends BaseClient {
	public String reBuildOrgCache(String userId, String entId, ServerInfo serverInfo) throws Exception {

		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			// 2、获得RPC客户端
			IOrgCacheServer.Client orgCacheServer = (IOrgCacheServer.Client) serverInfo
					.getClient(IOrgCacheServer.class.getName());
			// 3、调用分布式服务
			String result = orgCacheServer.reBuildOrgCache(userId, entId);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
		
	}
}
