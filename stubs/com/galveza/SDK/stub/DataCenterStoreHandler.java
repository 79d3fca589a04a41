/*
 * Part of the stand-in for the back end's services (see StandInServer): data center data sources
 * and relations.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IDataCenterDataSourceServer;
import com.galveza.SDK.inter.IDataCenterRelationServer;
import com.galveza.SDK.inter.SDKDataSource;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Kept in memory: a data source by (entId, id), a relation by its five ids. */
class DataCenterStoreHandler implements IDataCenterDataSourceServer.Iface, IDataCenterRelationServer.Iface
{

    private final Map<List<String>, SDKDataSource> dataSources = new ConcurrentHashMap<>();

    private final Set<List<String>> relations = ConcurrentHashMap.newKeySet();

    private static List<String> key(SDKDataSource sdkDataSource)
    {
        return List.of(String.valueOf(sdkDataSource.getEntId()), String.valueOf(sdkDataSource.getId()));
    }

    @Override
    public String saveDataCenterDataSource(SDKDataSource sdkDataSource)
    {
        dataSources.put(key(sdkDataSource), sdkDataSource);
        return "true";
    }

    /** The stored data source, or "" when there is none. */
    @Override
    public String queryDataCenterDataSource(SDKDataSource sdkDataSource)
    {
        SDKDataSource stored = dataSources.get(key(sdkDataSource));
        return stored == null ? "" : stored.toString();
    }

    @Override
    public String deleteDataCenterDataSource(SDKDataSource sdkDataSource)
    {
        return String.valueOf(dataSources.remove(key(sdkDataSource)) != null);
    }

    @Override
    public String saveDataCenterRelation(String entId, String masterTableId, String masterRecordId,
            String slaveTableId, String slaveRecordId)
    {
        return String.valueOf(relations.add(List.of(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId)));
    }

    @Override
    public String queryDataCenterRelation(String entId, String masterTableId, String masterRecordId,
            String slaveTableId, String slaveRecordId)
    {
        return String.valueOf(relations.contains(List.of(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId)));
    }

    @Override
    public String deleteDataCenterRelation(String entId, String masterTableId, String masterRecordId,
            String slaveTableId, String slaveRecordId)
    {
        return String.valueOf(relations.remove(List.of(entId, masterTableId, masterRecordId, slaveTableId, slaveRecordId)));
    }
}
