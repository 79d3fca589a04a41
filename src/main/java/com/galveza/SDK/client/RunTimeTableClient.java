/*
 * Fetches the first parameter value for a runtime-table id from the remote IRunTimeTableServer,
 * returning a Chinese error message instead when serverInfo, canshubiaoshi or entId fails its
 * check.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IRunTimeTableServer;

import org.apache.commons.lang3.StringUtils;

/**
 * 运行时表服务
 * 
 * @Package:com.galveza.SDK.client
 * @ClassName:RunTimeTableClient
 */
public class RunTimeTableClient extends BaseClient
{

	/**
	 * 获取运行时表的首个参数值
	 * 
	 * @Methods Name getFirstCanshuZhi
	 * @param canshubiaoshi
	 *            运行时表id
	 * @param entId
	 *            企业id
	 * @throws Exception
	 */
	public static String getFirstCanshuZhi(String canshubiaoshi, String entId, ServerInfo serverInfo)
			throws Exception
	{

		try
		{
			if (serverInfoIsEmpty(serverInfo))
			{
				return "serverInfo参数有误";
			}
			if (StringUtils.isBlank(canshubiaoshi))
			{
				return "canshubiaoshi参数有误";
			}
			if (StringUtils.isBlank(entId))
			{
				return "entId参数有误";
			}

			// 调用thrift服务
			IRunTimeTableServer.Client runtimeServer = (IRunTimeTableServer.Client) serverInfo
					.getClient(IRunTimeTableServer.class.getName());
			String result = runtimeServer.getFirstCanshuZhi(canshubiaoshi, entId);
			return result;
		} finally
		{
			// The finally closes the connection whether the remote call returns, throws, or a
			// check has already returned.
			if (serverInfo != null) serverInfo.close();
		}

	}

}
