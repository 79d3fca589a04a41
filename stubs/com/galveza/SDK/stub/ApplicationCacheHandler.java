/*
 * Part of the stand-in for the back end's services (see StandInServer): the application cache.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IApplicationCacheServer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** An in-memory map; an entry saved with an expiry is gone after expireTime seconds. */
class ApplicationCacheHandler implements IApplicationCacheServer.Iface
{

    private record Entry(String data, long expiresAt)
    {
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    @Override
    public String save(String key, String data)
    {
        entries.put(key, new Entry(data, Long.MAX_VALUE));
        return "true";
    }

    @Override
    public String saveWithExpire(String key, String data, int expireTime)
    {
        entries.put(key, new Entry(data, System.currentTimeMillis() + expireTime * 1000L));
        return "true";
    }

    @Override
    public String getByKey(String key)
    {
        Entry entry = live(key);
        return entry == null ? "" : entry.data();
    }

    @Override
    public String updateByKey(String key, String data)
    {
        Entry entry = live(key);
        if (entry == null)
        {
            return "false";
        }
        entries.put(key, new Entry(data, entry.expiresAt()));
        return "true";
    }

    @Override
    public String deleteByKey(String key)
    {
        return String.valueOf(live(key) != null && entries.remove(key) != null);
    }

    @Override
    public String isExist(String key)
    {
        return String.valueOf(live(key) != null);
    }

    @Override
    public String generateKey()
    {
        return UUID.randomUUID().toString();
    }

    /** The entry under key, or null when there is none or it has expired (then it is dropped). */
    private Entry live(String key)
    {
        Entry entry = entries.get(key);
        if (entry != null && entry.expiresAt() <= System.currentTimeMillis())
        {
            entries.remove(key, entry);
            return null;
        }
        return entry;
    }
}
