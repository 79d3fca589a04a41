package com.galveza.SDK.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 4 through the clients against the stand-in. Every test makes several calls in a row on
 * one ServerInfo, which each client closes after its call and the next one reopens.
 */
class CacheCodeAndTableIdTest extends StandInTest {

    @Test
    void applicationCache() throws Exception {
        ApplicationCacheClient cache = new ApplicationCacheClient();
        assertEquals("true", ApplicationCacheClient.save("k1", "v1", serverInfo));
        assertEquals("v1", cache.getByKey("k1", serverInfo));
        assertEquals("true", cache.updateByKey("k1", "v2", serverInfo));
        assertEquals("v2", cache.getByKey("k1", serverInfo));
        assertEquals("true", cache.isExist("k1", serverInfo));
        assertEquals("true", cache.deleteByKey("k1", serverInfo));
        assertEquals("false", cache.isExist("k1", serverInfo));
        // The key was deleted just before, so the update finds nothing and answers "false" instead
        // of creating the key.
        assertEquals("false", cache.updateByKey("k1", "v3", serverInfo));
        // Two calls must never return the same key.
        assertNotEquals(cache.generateKey(serverInfo), cache.generateKey(serverInfo));

        // Expiry is in seconds, so this entry lives for 1 second.
        assertEquals("true", cache.saveWithExpire("k2", "v", 1, serverInfo));
        assertEquals("v", cache.getByKey("k2", serverInfo));
        // 1100 ms waits past the 1-second expiry with 100 ms to spare, so isExist then sees the
        // entry as gone.
        Thread.sleep(1100);
        assertEquals("false", cache.isExist("k2", serverInfo));
    }

    @Test
    void sessionCacheKeepsSessionsApart() throws Exception {
        assertEquals("true", SDKSessionCacheClient.save("k", "v", "s1", serverInfo));
        assertEquals("v", SDKSessionCacheClient.get("k", "s1", serverInfo));
        // The same key under another session reads as "", not "v".
        assertEquals("", SDKSessionCacheClient.get("k", "s2", serverInfo));
        // Deleting under the wrong session answers "false" and leaves s1's entry in place, as the
        // next delete shows.
        assertEquals("false", SDKSessionCacheClient.delete("k", "s2", serverInfo));
        assertEquals("true", SDKSessionCacheClient.delete("k", "s1", serverInfo));
        assertEquals("", SDKSessionCacheClient.get("k", "s1", serverInfo));
    }

    @Test
    void tripleDesAndMd5() throws Exception {
        // Non-ASCII text is included to check that it survives the round trip unchanged.
        String encoded = DecodeAndEnCodeClient.encode3DES("秘密 text", serverInfo);
        assertNotEquals("秘密 text", encoded);
        assertEquals("秘密 text", DecodeAndEnCodeClient.decode3DES(encoded, serverInfo));
        // The well-known MD5 of "abc", as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DecodeAndEnCodeClient.encodeMD5("abc", serverInfo));
    }

    @Test
    void eachTableIdKindDiffers() throws Exception {
        // Set.of throws IllegalArgumentException on duplicate elements, so two kinds giving the
        // same id already fail here.
        Set<String> ids = Set.of(TableIdClient.generateDataPoolTableId("e", "t", serverInfo),
                TableIdClient.generateDataPoolHistroyTableId("e", "t", serverInfo),
                TableIdClient.generateDatacenterTableId("e", "t", serverInfo),
                TableIdClient.generateWorkflowTableId("e", "t", serverInfo),
                TableIdClient.generateDataflowTableId("e", "t", serverInfo),
                TableIdClient.generateSysTableId("t", serverInfo),
                TableIdClient.generateAppTableId("e", "t", serverInfo),
                TableIdClient.generateOrgTableId("e", "t", serverInfo),
                TableIdClient.generateAppointTableId("e", serverInfo),
                TableIdClient.generateEntUserTableId("e", serverInfo));
        // Ten generators, ten distinct ids.
        assertEquals(10, ids.size());
        assertEquals("dp_e_t", TableIdClient.generateDataPoolTableId("e", "t", serverInfo));
    }
}
