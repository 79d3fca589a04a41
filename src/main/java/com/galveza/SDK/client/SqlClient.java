/*
 * Sends SQL work to the remote ISqlServer, either as a raw statement string or as fields, a table
 * id and SqlCondtion conditions from which the server builds the statement. Every method gets a
 * client through getClient, which first passes serverInfo to checkServerInfo, then returns the
 * server's string and closes the connection in finally. Nothing here returns a Chinese error
 * string; the only local checks are checkServerInfo and the blank-sql assertions on the
 * raw-statement methods.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.ISqlServer;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 数据库操作
 * 
 * @Package:com.galveza.SDK.client
 * @ClassName:SqlClient
 */
public class SqlClient extends BaseClient
{

    // 获取客户端
    private static ISqlServer.Client getClient(ServerInfo serverInfo) throws Exception
    {
        // Any return value of checkServerInfo is ignored, so only an exception from it stops the
        // call, and that happens before any socket is opened.
        checkServerInfo(serverInfo);
        ISqlServer.Client sqlServer = (ISqlServer.Client) serverInfo
                .getClient(ISqlServer.class.getName());
        return sqlServer;
    }

    /**
     * 执行sql语句查询
     * 
     * @param sql
     */
    public static String sqlQuery(String sql, ServerInfo serverInfo) throws Exception
    {
        try
        {
            // A Java assert is evaluated only when assertions are enabled, for example with -ea;
            // without that, a blank sql is sent to the server unchanged.
            assert StringUtils.isNotBlank(sql) : "参数sql不能为空";
            ISqlServer.Client sqlServer = getClient(serverInfo);
            String result = sqlServer.sqlQuery(sql);
            return result;
        }
        finally
        {
            // close runs even when the assertion or checkServerInfo throws, and does nothing if no
            // connection was opened.
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 动态拼接sql语句查询
     * 
     * @param fields 要查询的字段
     * @param tableId 表名
     * @param condtions 查询条件
     * @throws Exception
     */
    public static String sqlQueryDynamic(List<String> fields, String tableId,
            List<SqlCondtion> condtions, ServerInfo serverInfo) throws Exception
    {
        try
        {
            ISqlServer.Client sqlServer = getClient(serverInfo);
            // fields, tableId and condtions go to the server without local checks; building the
            // query from them happens on the server side.
            String result = sqlServer.sqlQueryDynamic(fields, tableId, condtions);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * sql插入数据 fields: List<Map<字段,值>> 每个Map表示一行 (可以同时插入多行)
     * 
     * @param fields
     * @param tableId
     * @throws Exception
     */
    public static String sqlInsertDynamic(List<Map<String, String>> fields, String tableId,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            ISqlServer.Client sqlServer = getClient(serverInfo);
            // The list of row maps and the table id are passed as given, so an empty list still
            // reaches the server.
            String result = sqlServer.sqlInsertDynamic(fields, tableId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 动态拼接语句删除数据
     * 
     * @param tableId
     * @param condtions
     * @throws Exception
     */
    public static String sqlDeleteDynamic(String tableId, List<SqlCondtion> condtions,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            ISqlServer.Client sqlServer = getClient(serverInfo);
            // The conditions select the rows to delete; they are not checked here, so an empty or
            // null list is sent to the server as given.
            String result = sqlServer.sqlDeleteDynamic(tableId, condtions);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 动态拼接语句修改数据
     * 
     * @param fields
     * @param tableId
     * @param condtions
     * @throws Exception
     */
    public static String sqlUpdateDynamic(Map<String, String> fields, String tableId,
            List<SqlCondtion> condtions, ServerInfo serverInfo) throws Exception
    {
        try
        {
            ISqlServer.Client sqlServer = getClient(serverInfo);
            // Here fields is a single Map of column to new value, applied to the rows matched by
            // condtions, rather than the list of rows taken by sqlInsertDynamic.
            String result = sqlServer.sqlUpdateDynamic(fields, tableId, condtions);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 方法说明:执行sql语句添加
     *
     * @param sql
     */
    public static String sqlInsert(String sql, ServerInfo serverInfo) throws Exception
    {
        try
        {
            // This is the same assertion as in sqlQuery; the statement then goes unchanged to the
            // server's sqlInsert.
            assert StringUtils.isNotBlank(sql) : "参数sql不能为空";
            ISqlServer.Client sqlServer = getClient(serverInfo);
            String result = sqlServer.sqlInsert(sql);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 方法说明:执行sql语句更新
     *
     * @param sql
     */
    public static String sqlUpdate(String sql, ServerInfo serverInfo) throws Exception
    {
        try
        {
            // The statement goes unchanged to the server's sqlUpdate, and the string it returns is
            // passed back to the caller.
            assert StringUtils.isNotBlank(sql) : "参数sql不能为空";
            ISqlServer.Client sqlServer = getClient(serverInfo);
            String result = sqlServer.sqlUpdate(sql);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 方法说明:执行sql语句删除
     *
     * @param sql
     */
    public static String sqlDelete(String sql, ServerInfo serverInfo) throws Exception
    {
        try
        {
            // As with the other raw-statement methods, only the assertion guards sql before it
            // reaches the server's sqlDelete.
            assert StringUtils.isNotBlank(sql) : "参数sql不能为空";
            ISqlServer.Client sqlServer = getClient(serverInfo);
            String result = sqlServer.sqlDelete(sql);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }


}
