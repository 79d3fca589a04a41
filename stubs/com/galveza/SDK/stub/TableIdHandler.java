/*
 * Part of the stand-in for the back end's services (see StandInServer): table ids.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IGenerateTableIdServer;

/** Each id is a prefix of its own kind followed by the ids given. */
class TableIdHandler implements IGenerateTableIdServer.Iface
{

    private static String id(String prefix, String... ids)
    {
        return prefix + "_" + String.join("_", ids);
    }

    @Override
    public String generateDataPoolTableId(String entId, String tableId)
    {
        return id("dp", entId, tableId);
    }

    @Override
    public String generateDataPoolHistroyTableId(String entId, String tableId)
    {
        return id("dph", entId, tableId);
    }

    @Override
    public String generateDatacenterTableId(String entId, String tableId)
    {
        return id("dc", entId, tableId);
    }

    @Override
    public String generateWorkflowTableId(String entId, String tableId)
    {
        return id("wf", entId, tableId);
    }

    @Override
    public String generateInformationTableId(String entId, String tableId)
    {
        return id("df", entId, tableId);
    }

    @Override
    public String generateSysTableId(String tableId)
    {
        return id("sys", tableId);
    }

    @Override
    public String generateAppTableId(String entId, String tableId)
    {
        return id("app", entId, tableId);
    }

    @Override
    public String generateOrgTableId(String entId, String tableId)
    {
        return id("org", entId, tableId);
    }

    @Override
    public String generateAppointTableId(String entId)
    {
        return id("appoint", entId);
    }

    @Override
    public String generateEntUserTableId(String entId)
    {
        return id("entuser", entId);
    }
}
