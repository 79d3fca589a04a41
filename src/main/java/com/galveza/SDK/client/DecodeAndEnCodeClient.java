/*
 * Remote text transformations: 3DES decoding, 3DES encoding and MD5 hashing, all served by one
 * IDecodeAndEncodeServer client looked up by that interface's class name. Each method rejects an
 * empty ServerInfo or blank text with a message string, makes a single remote call and closes the
 * ServerInfo in finally.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDecodeAndEncodeServer;

import org.apache.commons.lang3.StringUtils;

public class DecodeAndEnCodeClient extends BaseClient {

	public static String decode3DES(String text, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			// Whitespace-only text is rejected as blank, so padding on its own cannot be
			// transformed.
			if (StringUtils.isBlank(text)) {
				return "text参数有误";
			}
			// 2、获得RPC客户端
			IDecodeAndEncodeServer.Client tripleDESServer = (IDecodeAndEncodeServer.Client) serverInfo
					.getClient(IDecodeAndEncodeServer.class.getName());
			// 3、调用分布式服务
			String result = tripleDESServer.decode3DES(text);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String encode3DES(String text, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(text)) {
				return "text参数有误";
			}
			// 2、获得RPC客户端
			IDecodeAndEncodeServer.Client tripleDESServer = (IDecodeAndEncodeServer.Client) serverInfo
					.getClient(IDecodeAndEncodeServer.class.getName());
			// 3、调用分布式服务
			String result = tripleDESServer.encode3DES(text);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Uses the same client type as the 3DES methods; only the remote method differs, and the
	 * result is whatever string encodeMD5 returns.
	 */
	public static String encodeMD5(String text, ServerInfo serverInfo) throws Exception {
		try {
			// 1、检查参数是否正确
			if (serverInfoIsEmpty(serverInfo)) {
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(text)) {
				return "text参数有误";
			}
			// 2、获得RPC客户端
			IDecodeAndEncodeServer.Client md5Server = (IDecodeAndEncodeServer.Client) serverInfo
					.getClient(IDecodeAndEncodeServer.class.getName());
			// 3、调用分布式服务
			String result = md5Server.encodeMD5(text);
			// 4、返回结果
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

}
