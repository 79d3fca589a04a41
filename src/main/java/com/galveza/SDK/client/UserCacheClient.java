/*
 * Instance, not static, wrappers over the remote user-cache service. Each method checks ServerInfo
 * and then its string arguments in order and returns a Chinese error text for the first blank one.
 * Otherwise it calls the service stub fetched by interface class name, returns the string result,
 * and closes serverInfo on every exit.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IUserCacheServer;

import org.apache.commons.lang3.StringUtils;

public class UserCacheClient extends BaseClient{
	public String reBuildOrgCache(String userId, String entId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			IUserCacheServer.Client userCacheServer = (IUserCacheServer.Client)serverInfo.getClient(IUserCacheServer.class.getName());
			// The remote method called is reBuildUserCache, with userId first and entId second.
			String result = userCacheServer.reBuildUserCache(userId,entId);
			return result;
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
		
	}
	
	public String getUserInfoExtend(String userId, String sessionId, String clientIp, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			
			if (StringUtils.isBlank(sessionId)) {
				return "sessionId参数有误";
			}
			
			// All three identifiers are required, so a blank clientIp is rejected here before any
			// remote call is made.
			if (StringUtils.isBlank(clientIp)) {
				return "clientIp参数有误";
			}
			
			IUserCacheServer.Client userCacheServer = (IUserCacheServer.Client)serverInfo.getClient(IUserCacheServer.class.getName());
			String result = userCacheServer.getUserInfoExtend(userId, sessionId, clientIp);
			return result;
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
}
