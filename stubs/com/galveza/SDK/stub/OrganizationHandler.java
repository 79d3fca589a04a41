/*
 * Part of the stand-in for the back end's services (see StandInServer): organizations and their
 * cache.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IOrgCacheServer;
import com.galveza.SDK.inter.IOrganizationServer;
import com.galveza.SDK.inter.OrganizationServerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.UnaryOperator;

/**
 * One in-memory tree per entId (nodes by id, each naming its parent, 0 for the root) with its
 * appointments (userId, roleId, roleType).
 */
class OrganizationHandler implements IOrganizationServer.Iface, IOrgCacheServer.Iface
{

    private record Node(int parent, String type, String level, String order, String name)
    {
    }

    private record Appoint(String userId, String roleId, String roleType)
    {
    }

    private record Organization(Map<Integer, Node> nodes, List<Appoint> appoints)
    {
    }

    private final Map<String, Organization> organizations = new HashMap<>();

    private int lastId;

    private Organization organization(String entId)
    {
        return organizations.computeIfAbsent(entId, id -> new Organization(new TreeMap<>(), new ArrayList<>()));
    }

    @Override
    public synchronized String createOrgNode(int parent, String type, String level, String order, String name,
            String entId)
    {
        organization(entId).nodes().put(++lastId, new Node(parent, type, level, order, name));
        return String.valueOf(lastId);
    }

    @Override
    public synchronized String updateOrgNode(int parent, int orgId, String type, String level, String order,
            String name, String entId)
    {
        return change(entId, orgId, node -> new Node(parent, type, level, order, name));
    }

    @Override
    public synchronized String moveOrgNode(int parent, int orgId, String entId)
    {
        return change(entId, orgId, node -> new Node(parent, node.type(), node.level(), node.order(), node.name()));
    }

    @Override
    public synchronized String deleteOrgNode(int orgId, String entId)
    {
        return organization(entId).nodes().remove(orgId) == null ? "not found" : "true";
    }

    @Override
    public synchronized String saveOrganization(String entId, OrganizationServerEntity organizationServerEntity)
    {
        return createOrgNode(0, organizationServerEntity.getType(), "", "", organizationServerEntity.getName(), entId);
    }

    @Override
    public synchronized String addOrgAppoint(int mainJob, String userId, String entId, List<String> partJob)
    {
        appoint(organization(entId).appoints(), mainJob, userId, partJob);
        return "true";
    }

    /** Replaces the old user's appointment with the new user's main job and part jobs. */
    @Override
    public synchronized String updateOrgAppoint(int mainJob, String oldUserId, String oldRoleId, String oldRoleType,
            String newUserId, String entId, List<String> partJob)
    {
        List<Appoint> appoints = organization(entId).appoints();
        if (!appoints.remove(new Appoint(oldUserId, oldRoleId, oldRoleType)))
        {
            return "not found";
        }
        appoint(appoints, mainJob, newUserId, partJob);
        return "true";
    }

    @Override
    public synchronized String deleteOrgAppoint(String userId, String roleId, String roleType, String entId)
    {
        return organization(entId).appoints().remove(new Appoint(userId, roleId, roleType)) ? "true" : "not found";
    }

    /** The entId's tree and appointments as they stand now, as JSON. */
    @Override
    public synchronized String reBuildOrgCache(String userId, String entId)
    {
        return DataHandler.JSON.toJson(organization(entId));
    }

    private String change(String entId, int orgId, UnaryOperator<Node> change)
    {
        return organization(entId).nodes().computeIfPresent(orgId, (id, node) -> change.apply(node)) == null
                ? "not found" : "true";
    }

    private static void appoint(List<Appoint> appoints, int mainJob, String userId, List<String> partJob)
    {
        appoints.add(new Appoint(userId, String.valueOf(mainJob), "main"));
        if (partJob != null)
        {
            partJob.forEach(roleId -> appoints.add(new Appoint(userId, roleId, "part")));
        }
    }
}
