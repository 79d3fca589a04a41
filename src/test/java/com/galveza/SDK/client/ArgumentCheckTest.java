/*
 * Checks that the clients refuse bad arguments before any network call, answering with a message
 * that names the first bad argument. The first test passes four empty ServerInfo values (null, a
 * no-argument one, a blank host, a null port) to one call of each client and expects the shared
 * message, or, from SqlClient.sqlQuery, an exception carrying it. The second test keeps a valid
 * ServerInfo and breaks other arguments one at a time, so each message shows which check runs
 * first.
 */
package com.galveza.SDK.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galveza.SDK.inter.OrganizationServerEntity;

import org.junit.jupiter.api.Test;

/**
 * The clients' argument checks: they answer before any connection is made, so no server runs.
 */
class ArgumentCheckTest {

    /**
     * Same text that BaseClient.checkServerInfo throws.
     */
    private static final String BAD_SERVER_INFO = "serverInfo参数有误";

    // Never connected to: every call below fails a check first.
    private final ServerInfo serverInfo = new ServerInfo("localhost", 1);

    @Test
    void emptyServerInfoIsRefused() throws Exception {
        // null too: the finally blocks must not turn it into a NullPointerException.
        for (ServerInfo empty : new ServerInfo[] {null, new ServerInfo(), new ServerInfo(" ", 1),
                new ServerInfo("localhost", null)}) {
            assertEquals(BAD_SERVER_INFO, TableIdClient.generateSysTableId("t", empty));
            assertEquals(BAD_SERVER_INFO, new OrganizationClient().deleteOrgNode(1, "e", empty));
            assertEquals(BAD_SERVER_INFO, UserClient.login("u", "p", "t", "ip", empty));
            assertEquals(BAD_SERVER_INFO, SDKSessionCacheClient.get("k", "s", empty));
            assertEquals(BAD_SERVER_INFO, UserClient.getSessionById("s", empty));
            assertEquals(BAD_SERVER_INFO, DataCenterTableClient.queryDataCenterTableDataByEntId("e", empty));
            assertEquals(BAD_SERVER_INFO, DatapoolClient.queryDatapool("e", "t", null, empty));
            assertEquals(BAD_SERVER_INFO, DecodeAndEnCodeClient.encodeMD5("x", empty));
            assertEquals(BAD_SERVER_INFO, new OrgCacheClient().reBuildOrgCache("u", "e", empty));
            // sqlQuery throws rather than returning the message, so the exception's message is
            // compared instead.
            Exception thrown = assertThrows(Exception.class, () -> SqlClient.sqlQuery("select 1", empty));
            assertEquals(BAD_SERVER_INFO, thrown.getMessage());
        }
    }

    @Test
    void firstFailingCheckIsAnswered() throws Exception {
        // Both entId and tableId are blank here, and the answer names entId, so entId is checked
        // first.
        assertEquals("entId参数有误", TableIdClient.generateDataPoolTableId(" ", "", serverInfo));
        assertEquals("tableId参数有误", TableIdClient.generateDataPoolTableId("e", " ", serverInfo));
        assertEquals("entId参数有误", TableIdClient.generateAppointTableId(null, serverInfo));

        OrganizationClient organizationClient = new OrganizationClient();
        // Every other argument is empty too, and a null parent is answered first.
        assertEquals("parent参数有误", organizationClient.createOrgNode(null, "", "", "", "", "", serverInfo));
        // type "t" passes and the blank level " " is the first refusal.
        assertEquals("level参数有误", organizationClient.createOrgNode(0, "t", " ", "", "n", "e", serverInfo));
        assertEquals("orgId参数有误", organizationClient.moveOrgNode(1, null, "e", serverInfo));
        // An entity built with no arguments fails on type first.
        assertEquals("OrganizationServerEntity中type参数有误",
                organizationClient.saveOrganization("e", new OrganizationServerEntity(), serverInfo));

        // login checks clientIp before token.
        assertEquals("password参数有误", UserClient.login("u", "", "", "", serverInfo));
        assertEquals("clientIp参数有误", UserClient.login("u", "p", "", "", serverInfo));
        // Once clientIp is set, the empty token is the next refusal.
        assertEquals("token参数有误", UserClient.login("u", "p", "", "ip", serverInfo));

        // data is " " and sessionId is "", and data is named, so data is checked before sessionId.
        assertEquals("data参数有误", SDKSessionCacheClient.save("k", " ", "", serverInfo));
        assertEquals("sessionId参数有误", SDKSessionCacheClient.save("k", "d", "", serverInfo));
        // Every argument but the last is set, so the null slaveRecordId is the only failing check.
        assertEquals("slaveRecordId参数有误",
                DataCenterRelationClient.deleteDataCenterRelation("e", "m", "1", "s", null, serverInfo));
    }
}
