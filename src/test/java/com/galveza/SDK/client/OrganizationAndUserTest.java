package com.galveza.SDK.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galveza.SDK.inter.OrganizationServerEntity;
import com.galveza.SDK.inter.UserServerEntity;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * Jobs 15 to 20 through the clients against the stand-in, and UserClient's entity checks.
 */
class OrganizationAndUserTest extends StandInTest {

    private final OrganizationClient organization = new OrganizationClient();

    private final UserCacheClient userCache = new UserCacheClient();

    /** An entity that passes every check, for userId and loginUserId, with the given password. */
    private static UserServerEntity user(String userId, String password) {
        // Each value sits just inside a limit that userEntityChecksAndMainJob crosses: sex 1,
        // regType 3, pwGrade 1, isSecurity "false", and real calendar dates. email is empty, so
        // phone "123" is what satisfies the email-or-phone check.
        return new UserServerEntity().setUserId(userId).setPassword(password).setRealName("Ann").setPinyin("an")
                .setAvatar("").setSex(1).setEmail("").setPhone("123").setLastLoginTime("")
                .setLastLoginEnterprise("e").setLastLoginEnterpriseMobile("m").setIsAdWelcome(0)
                .setBirthday("1990-02-28").setLoginUserId("login-" + userId).setVerifyTwo(0).setResetPwd(1)
                .setTheme("blue").setRegType(3).setBirthType(0).setPwGrade(1).setLeadNewUser("").setLeadHeader("")
                .setEntryTime("2020-01-31").setQq("").setIdNumber("").setExtNumber("").setMainJob("dev")
                .setDuty("").setAddress("").setSign("").setIsSecurity("false");
    }

    @Test
    void organizationNodesAndOrgCache() throws Exception {
        // The returned string is the new node's id. Both nodes start under parent 0.
        String a = organization.createOrgNode(0, "dept", "1", "1", "A", "ent", serverInfo);
        String b = organization.createOrgNode(0, "dept", "1", "2", "B", "ent", serverInfo);
        // The first argument is the new parent and the second is the node moved, so b now sits
        // under a.
        assertEquals("true", organization.moveOrgNode(Integer.valueOf(a), Integer.valueOf(b), "ent", serverInfo));
        // The cache is keyed by node id, and b's record starts with parent a.
        assertTrue(new OrgCacheClient().reBuildOrgCache("u", "ent", serverInfo).contains("\"" + b + "\":{\"parent\":" + a + ","));
        // Moves b back under parent 0 and replaces its type, level, order and name, shown in that
        // field order in the cache.
        assertEquals("true", organization.updateOrgNode(0, Integer.valueOf(b), "team", "2", "1", "B2", "ent", serverInfo));
        assertTrue(new OrgCacheClient().reBuildOrgCache("u", "ent", serverInfo)
                .contains("\"" + b + "\":{\"parent\":0,\"type\":\"team\",\"level\":\"2\",\"order\":\"1\",\"name\":\"B2\"}"));
        assertEquals("true", organization.deleteOrgNode(Integer.valueOf(b), "ent", serverInfo));
        assertFalse(new OrgCacheClient().reBuildOrgCache("u", "ent", serverInfo).contains("\"" + b + "\":"));
        // Once b is deleted, moving it answers "not found" rather than "true".
        assertEquals("not found", organization.moveOrgNode(0, Integer.valueOf(b), "ent", serverInfo));

        OrganizationServerEntity entity = new OrganizationServerEntity("dept", "C");
        // The returned id of the saved node is looked up in the cache under parent 0.
        String c = organization.saveOrganization("ent", entity, serverInfo);
        assertTrue(new OrgCacheClient().reBuildOrgCache("u", "ent", serverInfo).contains("\"" + c + "\":{\"parent\":0,\"type\":\"dept\""));
    }

    @Test
    void appointments() throws Exception {
        // Gives u1 main role 5 and part role 7, as the later deletes of ("7", "part") and ("5",
        // "main") show.
        assertEquals("true", organization.addOrgAppoint(5, "u1", "appoint", List.of("7"), serverInfo));
        // Moves the main appointment from u1 with role 5 to u2 with role 6. That is why deleting
        // u1's main role 5 then answers "not found".
        assertEquals("true", organization.updateOrgAppoint(6, "u1", "5", "main", "u2", "appoint", null, serverInfo));
        assertEquals("true", organization.deleteOrgAppoint("u1", "7", "part", "appoint", serverInfo));
        assertEquals("not found", organization.deleteOrgAppoint("u1", "5", "main", "appoint", serverInfo));
        // The "appoint" enterprise has no nodes, and only u2's appointment remains.
        assertEquals("{\"nodes\":{},\"appoints\":[{\"userId\":\"u2\",\"roleId\":\"6\",\"roleType\":\"main\"}]}",
                new OrgCacheClient().reBuildOrgCache("u", "appoint", serverInfo));
    }

    @Test
    void signIn() throws Exception {
        String password = UserClient.encodePassword("secret", "s1", serverInfo);
        // The encoded password is 32 characters long and depends on the user id: "s1" and "s2"
        // give different results.
        assertEquals(32, password.length());
        assertFalse(password.equals(UserClient.encodePassword("secret", "s2", serverInfo)));
        assertEquals("s1", UserClient.createUser(1, "ent", user("s1", password), List.of(2), serverInfo));

        String token = UserClient.getToken(serverInfo);
        // This failed attempt uses up the token.
        assertTrue(UserClient.login("login-s1", "wrong", token, "ip1", serverInfo).startsWith("login failed"));
        // The right password still fails because the token was spent, so the successful login
        // below fetches a new one.
        assertTrue(UserClient.login("login-s1", "secret", token, "ip1", serverInfo).startsWith("login failed"));
        // A successful login answers the new session id.
        String sessionId = UserClient.login("login-s1", "secret", UserClient.getToken(serverInfo), "ip1", serverInfo);
        // Like every other call, getSessionById closes the connection it opened.
        boolean[] closed = {false};
        // An anonymous subclass records whether the client calls close on the ServerInfo it was
        // given.
        ServerInfo watched = new ServerInfo("localhost", standIn.getPort()) {
            @Override
            public void close() {
                closed[0] = true;
                super.close();
            }
        };
        assertEquals("{\"userId\":\"s1\",\"clientIp\":\"ip1\"}", UserClient.getSessionById(sessionId, watched));
        assertTrue(closed[0]);
    }

    @Test
    void userManagement() throws Exception {
        String password = UserClient.encodePassword("pw", "m1", serverInfo);
        // A null part-job list is accepted.
        assertEquals("m1", UserClient.createUser(1, "ent", user("m1", password), null, serverInfo));
        assertEquals("m1", UserClient.updateUser(2, "ent", user("m1", password).setRealName("Bo"), null, serverInfo));
        // The user cache reflects the realName change made by updateUser.
        assertTrue(userCache.reBuildOrgCache("m1", "ent", serverInfo).contains("\"realName\":\"Bo\""));
        assertEquals("true", UserClient.disableUser("m1", "ent", serverInfo));
        // A disabled user cannot log in, even with the right password and a fresh token.
        assertTrue(UserClient.login("login-m1", "pw", UserClient.getToken(serverInfo), "ip", serverInfo).startsWith("login failed"));
        assertEquals("true", UserClient.deleteUser("m1", "login-m1", "ent", serverInfo));
        // After the delete, updating the same user answers "not found".
        assertEquals("not found", UserClient.updateUser(2, "ent", user("m1", password), null, serverInfo));
    }

    @Test
    void userCache() throws Exception {
        // mainJob 3 and part job 4 should appear in the cached JSON below.
        UserClient.createUser(3, "ent", user("c1", "x"), List.of(4), serverInfo);
        String cached = userCache.reBuildOrgCache("c1", "ent", serverInfo);
        assertTrue(cached.startsWith("{\"mainJob\":3,\"entId\":\"ent\"") && cached.contains("\"partJobList\":[4]"), cached);
        String extended = userCache.getUserInfoExtend("c1", "sess", "ip9", serverInfo);
        // The extended info ends with the sessionId and clientIp passed in.
        assertTrue(extended.contains("\"userId\":\"c1\"") && extended.endsWith("\"sessionId\":\"sess\",\"clientIp\":\"ip9\"}"), extended);
    }

    @Test
    void userEntityChecksAndMainJob() throws Exception {
        // A null mainJob is refused whether the entity is valid or not.
        assertEquals("mainJob参数有误", UserClient.createUser(null, "ent", user("n", "x"), null, serverInfo));
        assertEquals("mainJob参数有误", UserClient.updateUser(null, "ent", user("n", "x"), null, serverInfo));
        assertRefused("userId", u -> u.setUserId(" "));
        assertRefused("avatar", u -> u.setAvatar(null));
        // 1 passes but 2 is refused.
        assertRefused("sex", u -> u.setSex(2));
        assertRefused("email或phone", u -> u.setPhone(""));
        // February 30 does not exist. A strict parse such as BaseClient.isValidDate refuses it
        // rather than rolling it into March.
        assertRefused("birthday", u -> u.setBirthday("1990-02-30"));
        // Text after a valid date is refused: the whole string must be the date.
        assertRefused("entryTime", u -> u.setEntryTime("2020-01-31x"));
        assertRefused("regType", u -> u.setRegType(4));
        assertRefused("pwGrade", u -> u.setPwGrade(2));
        // "false" passes but "TRUE" is refused, so the check is case-sensitive.
        assertRefused("isSecurity", u -> u.setIsSecurity("TRUE"));
    }

    private static void assertRefused(String field, Consumer<UserServerEntity> change) throws Exception {
        UserServerEntity entity = user("bad", "x");
        change.accept(entity);
        // Refusals name the entity and field: "UserServerEntity中", then the field name, then
        // "参数有误".
        assertEquals("UserServerEntity中" + field + "参数有误", UserClient.createUser(1, "ent", entity, null, serverInfo));
    }
}
