/*
 * Part of the stand-in for the back end's services (see StandInServer): the session cache.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.ISDKSessionCacheServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One in-memory map per sessionId, shared with cleanCache of the data center. */
class SessionCacheHandler implements ISDKSessionCacheServer.Iface
{

    private final Map<String, Map<String, String>> sessions;

    SessionCacheHandler(Map<String, Map<String, String>> sessions)
    {
        this.sessions = sessions;
    }

    @Override
    public String save(String key, String data, String sessionId)
    {
        sessions.computeIfAbsent(sessionId, id -> new ConcurrentHashMap<>()).put(key, data);
        return "true";
    }

    @Override
    public String getByKey(String key, String sessionId)
    {
        return sessions.getOrDefault(sessionId, Map.of()).getOrDefault(key, "");
    }

    @Override
    public String deleteByKey(String key, String sessionId)
    {
        Map<String, String> session = sessions.get(sessionId);
        return String.valueOf(session != null && session.remove(key) != null);
    }
}
