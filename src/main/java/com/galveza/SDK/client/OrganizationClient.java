/*
 * Sends organization changes to a remote IOrganizationServer: creating, updating, moving and
 * deleting org nodes, maintaining a user's job links, and saving a whole organization entity. Each
 * method checks its arguments in a fixed order and returns the first failure as a Chinese message
 * string; if all checks pass, it builds a client from the supplied ServerInfo and returns the
 * server's string unchanged. Error messages and server results share the String return type, so
 * callers tell them apart only by content. Every method closes the ServerInfo connection in
 * finally, so the same ServerInfo can be passed to the next call, whose getClient reopens the
 * transport.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IOrganizationServer;
import com.galveza.SDK.inter.OrganizationServerEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 机构相关接口
 * 
 * @Package:com.galveza.SDK.client
 * @ClassName:OrganizationClient
 */
public class OrganizationClient extends BaseClient
{
    /**
     * 创建机构节点
     * 
     * @Methods Name createOrgNode
     * @param parent
     *            父结点id
     * @param type
     *            创建类型
     * @param level
     *            级别
     * @param order
     *            order
     * @param name
     *            name
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String createOrgNode(Integer parent, String type, String level, String order,
            String name, String entId, ServerInfo serverInfo) throws Exception
    {
        // The try also covers the argument checks, so the finally close still runs when a check
        // returns early; close does nothing if no connection was opened yet.
        try
        {
            // Checks stop at the first failure and follow this order; for example, with serverInfo
            // valid, parent null and name blank, the caller gets only "parent参数有误".
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            // A null Integer is the case rejected here, so a parent id of 0 or a negative id
            // passes this check and is sent to the server.
            if (parent == null || StringUtils.isBlank(String.valueOf(parent)))
            {
                return "parent参数有误";
            }
            // StringUtils.isBlank is true for null, "" and whitespace-only text such as "  ", so
            // all three give the type message.
            if (StringUtils.isBlank(type))
            {
                return "type参数有误";
            }
            if (StringUtils.isBlank(level))
            {
                return "level参数有误";
            }
            if (StringUtils.isBlank(order))
            {
                return "order参数有误";
            }
            if (StringUtils.isBlank(name))
            {
                return "name参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // Any exception from the remote call is not caught here; it propagates to the caller
            // after the finally closes the connection.
            String result = organizationServer.createOrgNode(parent, type, level, order, name,
                    entId);
            return result;
        }
        finally
        {
            // The null guard keeps the finally from throwing a NullPointerException of its own
            // when serverInfo is null, which would replace the message returned by the first
            // check.
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 修改机构结点
     * 
     * @Methods Name updateOrgNode
     * @param parent
     *            父结点id
     * @param orgId
     *            orgId
     * @param type
     *            创建类型
     * @param level
     *            级别
     * @param order
     *            排序
     * @param name
     *            name
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String updateOrgNode(Integer parent, Integer orgId, String type, String level,
            String order, String name, String entId, ServerInfo serverInfo) throws Exception
    {
        try
        {
            // The same check sequence as createOrgNode, with orgId checked after parent; if both
            // are null, the caller sees the parent message.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (parent == null || StringUtils.isBlank(String.valueOf(parent)))
            {
                return "parent参数有误";
            }
            if (orgId == null || StringUtils.isBlank(String.valueOf(orgId)))
            {
                return "orgId参数有误";
            }
            if (StringUtils.isBlank(type))
            {
                return "type参数有误";
            }
            if (StringUtils.isBlank(level))
            {
                return "level参数有误";
            }
            if (StringUtils.isBlank(order))
            {
                return "order参数有误";
            }
            if (StringUtils.isBlank(name))
            {
                return "name参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // Arguments go to the server in the order parent, orgId, type, level, order, name,
            // entId, which is not the order of the javadoc parameter list.
            String result = organizationServer.updateOrgNode(parent, orgId, type, level, order,
                    name, entId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 删除机构节点
     * 
     * @Methods Name deleteOrgNode
     * @param orgId
     *            orgId
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String deleteOrgNode(Integer orgId, String entId, ServerInfo serverInfo)
            throws Exception
    {
        try
        {
            // Only the node id and the enterprise id are required; no parent or type is needed to
            // delete.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (orgId == null || StringUtils.isBlank(String.valueOf(orgId)))
            {
                return "orgId参数有误";
            }

            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // The server's string is returned as is; no local state changes, so a failed delete
            // leaves nothing here to undo.
            String result = organizationServer.deleteOrgNode(orgId, entId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 移动机构节点
     * 
     * @Methods Name moveOrgNode
     * @param parent
     *            父结点id
     * @param orgId
     *            orgId
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String moveOrgNode(Integer parent, Integer orgId, String entId, ServerInfo serverInfo)
            throws Exception
    {
        try
        {
            // Both ids are required: parent is the node that orgId will be moved under, and orgId
            // is the node being moved.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (parent == null || StringUtils.isBlank(String.valueOf(parent)))
            {
                return "parent参数有误";
            }
            if (orgId == null || StringUtils.isBlank(String.valueOf(orgId)))
            {
                return "orgId参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // Parent is passed first, then orgId, then entId.
            String result = organizationServer.moveOrgNode(parent, orgId, entId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 添加企业关系
     * 
     * @Methods Name addOrgAppoint
     * @param mainJob
     *            mainJob
     * @param userId
     *            userId
     * @param partJob
     *            partJob
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String addOrgAppoint(Integer mainJob, String userId, String entId, List<String> partJob,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            // partJob is the only argument that is not checked, so a null or empty list is sent to
            // the server as given.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (mainJob == null || StringUtils.isBlank(String.valueOf(mainJob)))
            {
                return "mainJob参数有误";
            }
            if (StringUtils.isBlank(userId))
            {
                return "userId参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // Arguments are passed in the order mainJob, userId, entId, partJob, matching the
            // method signature rather than the javadoc order.
            String result = organizationServer.addOrgAppoint(mainJob, userId, entId, partJob);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 更改企业关系
     * 
     * @Methods Name updateOrgAppoint
     * @param mainJob
     *            mainJob
     * @param oldUserId
     *            oldUserId
     * @param newUserId
     *            newUserId
     * @param entId
     *            企业id
     * @param partJob
     *            partJob
     * @param oldRoleId
     *            oldRoleId
     * @param oldRoleType
     *            oldRoleType
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String updateOrgAppoint(Integer mainJob, String oldUserId, String oldRoleId,
            String oldRoleType, String newUserId, String entId, List<String> partJob,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            // Seven checks guard this call; the old user, role id and role type identify the
            // existing link, and newUserId is the replacement.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (mainJob == null || StringUtils.isBlank(String.valueOf(mainJob)))
            {
                return "mainJob参数有误";
            }
            if (StringUtils.isBlank(oldUserId))
            {
                return "oldUserId参数有误";
            }
            if (StringUtils.isBlank(oldRoleId))
            {
                return "oldRoleId参数有误";
            }
            if (StringUtils.isBlank(oldRoleType))
            {
                return "oldRoleType参数有误";
            }
            if (StringUtils.isBlank(newUserId))
            {
                return "newUserId参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // As in addOrgAppoint, partJob is passed through without a check.
            String result = organizationServer.updateOrgAppoint(mainJob, oldUserId, oldRoleId,
                    oldRoleType, newUserId, entId, partJob);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 删除企业关系
     * 
     * @Methods Name deleteOrgAppoint
     * @param userId
     *            userId
     * @param roleId
     *            roleId
     * @param roleType
     *            roleType
     * @param entId
     *            企业id
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String deleteOrgAppoint(String userId, String roleId, String roleType, String entId,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            // All four string identifiers must be non-blank; unlike the other relation methods,
            // this one takes no mainJob.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(userId))
            {
                return "userId参数有误";
            }
            if (StringUtils.isBlank(roleId))
            {
                return "roleId参数有误";
            }
            if (StringUtils.isBlank(roleType))
            {
                return "roleType参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }

            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // The user id, role id, role type and enterprise id are passed in that order.
            String result = organizationServer.deleteOrgAppoint(userId, roleId, roleType, entId);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * 批量保存机构
     * 
     * @Methods Name saveOrganization
     * @param entId
     *            企业id
     * @param organizationServerEntity
     *            organizationServerEntity
     * @return 参数有误时返回错误信息, 否则返回服务端结果
     * @throws Exception
     */
    public String saveOrganization(String entId, OrganizationServerEntity organizationServerEntity,
            ServerInfo serverInfo) throws Exception
    {
        try
        {
            // The entId check runs before the entity check, so a blank entId is reported even if
            // the entity is also null.
            if (serverInfoIsEmpty(serverInfo))
            {
                return "serverInfo参数有误";
            }
            if (StringUtils.isBlank(entId))
            {
                return "entId参数有误";
            }
            // Validation of the entity is delegated, and its result is either an error message or
            // the success marker "correct".
            String checkMessage = checkOrganizationServerEntity(organizationServerEntity);
            // checkOrganizationServerEntity returns the literal "correct" on success, and equal
            // string literals in Java refer to one interned object, so this reference comparison
            // is true only for an error message.
            if (checkMessage != "correct")
            {
                return checkMessage;
            }
            // 调用thrift服务
            IOrganizationServer.Client organizationServer = (IOrganizationServer.Client) serverInfo
                    .getClient(IOrganizationServer.class.getName());
            // The entity object is passed to the server as given, after only its type and name
            // have been checked.
            String result = organizationServer.saveOrganization(entId, organizationServerEntity);
            return result;
        }
        finally
        {
            if (serverInfo != null) serverInfo.close();
        }
    }

    /**
     * Returns the first failing field's message, or the literal "correct" when both type and name
     * are non-blank; other entity fields are not checked here.
     */
    private static String checkOrganizationServerEntity(
            OrganizationServerEntity organizationServerEntity)
    {
        // A null entity is reported as a type error, since the null test is combined with the type
        // check.
        if (organizationServerEntity == null || StringUtils.isBlank(organizationServerEntity.getType()))
        {
            return "OrganizationServerEntity中type参数有误";
        }
        if (StringUtils.isBlank(organizationServerEntity.getName()))
        {
            return "OrganizationServerEntity中name参数有误";
        }
        // 其他正常就返回 correct
        return "correct";
    }

}
