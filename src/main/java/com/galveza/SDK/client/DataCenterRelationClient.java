/*
 * Saves, queries and deletes a link between a record in a master table and a record in a slave
 * table, all scoped by an enterprise id, through a remote IDataCenterRelationServer. The three
 * methods share one contract: the same six arguments, the same validation order (serverInfo,
 * entId, master table, master record, slave table, slave record), a client from getClient, one
 * remote call whose string is returned unchanged, and closing the ServerInfo in finally. A failed
 * check returns a message naming the first bad argument instead of calling the service.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDataCenterRelationServer;

import org.apache.commons.lang3.StringUtils;

public class DataCenterRelationClient extends BaseClient {
	/**
	 * Calls checkServerInfo before the lookup, then casts the object registered under
	 * IDataCenterRelationServer's class name to its Client type.
	 */
	private static IDataCenterRelationServer.Client getClient(ServerInfo serverInfo) throws Exception {
		checkServerInfo(serverInfo);
        IDataCenterRelationServer.Client dataCenterRelationServer = (IDataCenterRelationServer.Client) serverInfo
				.getClient(IDataCenterRelationServer.class.getName());
		return dataCenterRelationServer;
    }

	/**
	 * Example: entId "e1", masterTableId "t1", masterRecordId "", slaveTableId "" returns
	 * "masterRecordId参数有误"; the slave ids are never checked and no relation is saved.
	 */
	public static String saveDataCenterRelation(String entId, String masterTableId, String masterRecordId, String slaveTableId, String slaveRecordId, ServerInfo serverInfo) throws Exception {
		try{
            // 1、检查参数是否正确
            if (serverInfoIsEmpty(serverInfo)) {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(entId)) {
                return "entId参数有误";
            }
            if (StringUtils.isBlank(masterTableId)) {
                return "masterTableId参数有误";
            }
            if (StringUtils.isBlank(masterRecordId)) {
                return "masterRecordId参数有误";
            }
            if (StringUtils.isBlank(slaveTableId)) {
                return "slaveTableId参数有误";
            }
            if (StringUtils.isBlank(slaveRecordId)) {
            	return "slaveRecordId参数有误";
            }
            // 2、获得RPC客户端
            IDataCenterRelationServer.Client client = getClient(serverInfo);
            // 3、调用分布式服务
            String resultData = client.saveDataCenterRelation(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId);
			// 4、返回结果
			return resultData;
		} finally {
			// 5、关闭资源
			if (serverInfo != null) serverInfo.close();
		}
	}

	
	/**
	 * A query must name both ends of the link; none of the five ids may be left blank, because the
	 * client returns a message before contacting the server.
	 */
	public static String queryDataCenterRelation(String entId, String masterTableId, String masterRecordId, String slaveTableId, String slaveRecordId, ServerInfo serverInfo) throws Exception {
		try{
			// 1、检查参数是否正确
            if (serverInfoIsEmpty(serverInfo)) {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(entId)) {
                return "entId参数有误";
            }
            if (StringUtils.isBlank(masterTableId)) {
                return "masterTableId参数有误";
            }
            if (StringUtils.isBlank(masterRecordId)) {
                return "masterRecordId参数有误";
            }
            if (StringUtils.isBlank(slaveTableId)) {
                return "slaveTableId参数有误";
            }
            if (StringUtils.isBlank(slaveRecordId)) {
            	return "slaveRecordId参数有误";
            }
            // 2、获得RPC客户端
            IDataCenterRelationServer.Client client = getClient(serverInfo);
            // 3、调用分布式服务
            String resultData = client.queryDataCenterRelation(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId);
			// 4、返回结果
			return resultData;
		} finally {
			// 5、关闭资源
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Deletion targets exactly one master–slave pair identified by all five ids; no id can be left
	 * blank to widen the delete.
	 */
	public static String deleteDataCenterRelation(String entId, String masterTableId, String masterRecordId, String slaveTableId, String slaveRecordId, ServerInfo serverInfo) throws Exception {
		try{
			// 1、检查参数是否正确
            if (serverInfoIsEmpty(serverInfo)) {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(entId)) {
                return "entId参数有误";
            }
            if (StringUtils.isBlank(masterTableId)) {
                return "masterTableId参数有误";
            }
            if (StringUtils.isBlank(masterRecordId)) {
                return "masterRecordId参数有误";
            }
            if (StringUtils.isBlank(slaveTableId)) {
                return "slaveTableId参数有误";
            }
            if (StringUtils.isBlank(slaveRecordId)) {
            	return "slaveRecordId参数有误";
            }
            // 2、获得RPC客户端
            IDataCenterRelationServer.Client client = getClient(serverInfo);
            // 3、调用分布式服务
            String resultData = client.deleteDataCenterRelation(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId);
			// 4、返回结果
			return resultData;
		} finally {
			// 5、关闭资源
			if (serverInfo != null) serverInfo.close();
		}
	}
}
