/*
 * Saves, reads and deletes string values under a key within a session on the remote
 * ISDKSessionCacheServer. Each static method checks its arguments in order, returns the first
 * failure as a Chinese message, and otherwise returns the server's string. The connection held by
 * the given ServerInfo is closed after every call, even when a check fails first. Of the three
 * calls, only save takes a value, and that value must not be blank.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.ISDKSessionCacheServer;

import org.apache.commons.lang3.StringUtils;

public class SDKSessionCacheClient extends BaseClient
{


    /**
     * 通过session 保存相对应key的value值
     * 
     * @Methods Name save
     * @param key
     * @param data
     * @param sessionId
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public static String save(String key, String data, String sessionId, ServerInfo serverInfo)
            throws Exception
    {

        try
        {

            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(key))
            {
                return "key参数有误";
            }
            // data is checked with isBlank like key and sessionId, so an empty or whitespace-only
            // value cannot be saved through this method; the call returns "data参数有误" without
            // reaching the server.
            if (StringUtils.isBlank(data))
            {
                return "data参数有误";
            }
            if (StringUtils.isBlank(sessionId))
            {
                return "sessionId参数有误";
            }
            // 调用thrift服务
            ISDKSessionCacheServer.Client redisSessionDataClient = (ISDKSessionCacheServer.Client) serverInfo
                    .getClient(ISDKSessionCacheServer.class.getName());
            // The key, data and sessionId are passed in that order; this triple is what get and
            // delete later address by key and sessionId.
            String result = redisSessionDataClient.save(key, data, sessionId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 通过session 获取相对应key的value值
     * 
     * @Methods Name get
     * @param key
     * @param sessionId
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public static String get(String key, String sessionId, ServerInfo serverInfo) throws Exception
    {

        try
        {

            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(key))
            {
                return "key参数有误";
            }

            if (StringUtils.isBlank(sessionId))
            {
                return "sessionId参数有误";
            }
            // 调用thrift服务
            ISDKSessionCacheServer.Client redisSessionDataClient = (ISDKSessionCacheServer.Client) serverInfo
                    .getClient(ISDKSessionCacheServer.class.getName());
            // get maps to the server's getByKey, and its string is returned as is, so a caller
            // must tell a stored value apart from the check messages above by its content.
            String result = redisSessionDataClient.getByKey(key, sessionId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }


    /**
     * 通过session 删除相对应key的value值
     * 
     * @Methods Name delete
     * @param key
     * @param sessionId
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public static String delete(String key, String sessionId, ServerInfo serverInfo)
            throws Exception
    {

        try
        {

            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(key))
            {
                return "key参数有误";
            }

            if (StringUtils.isBlank(sessionId))
            {
                return "sessionId参数有误";
            }
            // 调用thrift服务
            ISDKSessionCacheServer.Client redisSessionDataClient = (ISDKSessionCacheServer.Client) serverInfo
                    .getClient(ISDKSessionCacheServer.class.getName());
            // delete maps to the server's deleteByKey and uses the same key and session pair that
            // save wrote under.
            String result = redisSessionDataClient.deleteByKey(key, sessionId);
            return result;
        }
        finally
        {
            // The null guard lets this finally run without error even when serverInfo was null and
            // the first check already returned.
            if (serverInfo != null) serverInfo.close();
        }
    }
}
