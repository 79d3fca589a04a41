/*
 * Static wrappers that ask a remote table-id service to produce identifiers for several kinds of
 * table, each from an enterprise id, a base table id, or both. Every method follows the same
 * sequence. It checks the ServerInfo and then its string arguments, returning a Chinese error
 * message as the result on the first failure. Otherwise it fetches the
 * IGenerateTableIdServer.Client stub from serverInfo by the interface's class name and returns
 * whatever the remote call returns. The finally block calls serverInfo.close() whenever serverInfo
 * is non-null, so every call ends by closing the ServerInfo it was given, including calls that
 * fail validation or throw.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IGenerateTableIdServer;

import org.apache.commons.lang3.StringUtils;

public class TableIdClient extends BaseClient{

	/**
	 * Validation errors come back as ordinary return strings, so a caller cannot tell them from a
	 * real id by type. Checks run in the order serverInfo, entId, tableId, and only the first
	 * failure is reported; for example, both ids blank returns only the entId message.
	 */
	public static String generateDataPoolTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			// serverInfoIsEmpty is inherited from BaseClient and runs before any argument check.
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			// The stub is looked up by the interface's fully qualified name, and the cast throws
			// ClassCastException if getClient returns some other type.
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			// Exceptions from the remote call are not caught here; they reach the caller after the
			// finally block has run.
			return generateTableIdServer.generateDataPoolTableId(entId, tableId);
		}finally {
			// Runs on every exit path, including the early validation returns above; the null
			// guard keeps close() from being called on a null reference.
			if (serverInfo != null) serverInfo.close();
		}
		
	}
	
	/**
	 * Same validation and close-on-exit sequence as generateDataPoolTableId; only the remote
	 * method differs.
	 */
	public static String generateDataPoolHistroyTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateDataPoolHistroyTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Same flow again, calling the remote datacenter method with entId and tableId.
	 */
	public static String generateDatacenterTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateDatacenterTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Same flow again, calling the remote workflow method with entId and tableId.
	 */
	public static String generateWorkflowTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateWorkflowTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	public static String generateDataflowTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			// The remote operation invoked here is generateInformationTableId, so the returned id
			// comes from that remote method.
			return generateTableIdServer.generateInformationTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Takes no enterprise id, so validation covers only serverInfo and tableId before the remote
	 * call receives tableId alone.
	 */
	public static String generateSysTableId(String tableId, ServerInfo serverInfo) throws Exception{
		try{
			
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateSysTableId(tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Same three-step validation as the other two-id methods, then the remote app-table call.
	 */
	public static String generateAppTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateAppTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Same flow, calling the remote org-table method.
	 */
	public static String generateOrgTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception{
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			if (StringUtils.isBlank(tableId)) {
				return "tableId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateOrgTableId(entId, tableId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Only entId is validated and sent; the remote call receives no table id.
	 */
	public static String generateAppointTableId(String entId, ServerInfo serverInfo) throws Exception{
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateAppointTableId(entId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**
	 * Same single-argument flow as generateAppointTableId, calling the remote enterprise-user
	 * method.
	 */
	public static String generateEntUserTableId(String entId, ServerInfo serverInfo) throws Exception {
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			IGenerateTableIdServer.Client generateTableIdServer = (IGenerateTableIdServer.Client)serverInfo.getClient(IGenerateTableIdServer.class.getName());
			
			return generateTableIdServer.generateEntUserTableId(entId);
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}
}
