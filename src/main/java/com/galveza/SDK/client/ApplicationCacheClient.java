/*
 * Forwards application-cache requests (save, save with expiry, read, update, delete, existence
 * check and key generation) to a remote IApplicationCacheServer through an RPC client that the
 * caller's ServerInfo looks up by the interface's class name. Each method follows the same order:
 * validate arguments, fetch the client, make one remote call, and return the service's string. A
 * failed check stops the method before any remote call and returns a short message string in the
 * same return value as a real result, so callers can tell the two apart only by content. The
 * ServerInfo is shared state owned by the call and is closed in a finally block on every path.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IApplicationCacheServer;

import org.apache.commons.lang3.StringUtils;

public class ApplicationCacheClient extends BaseClient {

	/**
	 * Only this method is static, so save can be called on the class while the others need an
	 * ApplicationCacheClient instance.
	 */
	public static String save(String key, String data, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			// StringUtils.isBlank treats null, "" and whitespace-only text alike, so a key of "  "
			// returns "key参数有误". Checks run in order, so a blank key and a blank data together
			// report only the key.
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			if (StringUtils.isBlank(data)) {
				return "data参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.save(key, data);
			// 4、返回结果
			return result;
		} finally {
			// Runs after a validation message, after a normal result and when the RPC call throws
			// (the exception still propagates), so the ServerInfo cannot be reused for a second
			// call from this class.
			if (serverInfo != null) serverInfo.close();
		}
	}

	public String saveWithExpire(String key, String data, Integer expireTime, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			if (StringUtils.isBlank(data)) {
				return "data参数有误";
			}
			// expireTime is only checked for null; zero or negative values pass through unchanged
			// to the remote saveWithExpire.
			if (expireTime == null) {
				return "expireTime参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.saveWithExpire(key, data, expireTime);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	public String getByKey(String key, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.getByKey(key);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	public String deleteByKey(String key, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.deleteByKey(key);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}

	}

	public String updateByKey(String key, String data, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			if (StringUtils.isBlank(data)) {
				return "data参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.updateByKey(key, data);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	public String isExist(String key, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(key)) {
				return "key参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.isExist(key);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * No key or data is needed, so serverInfo is the only argument checked before the remote key
	 * generator is called.
	 */
	public String generateKey(ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			// 2、获得RPC客户端
			IApplicationCacheServer.Client redisServer = (IApplicationCacheServer.Client) serverInfo
					.getClient(IApplicationCacheServer.class.getName());
			// 3、调用分布式服务
			String result = redisServer.generateKey();
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
}
