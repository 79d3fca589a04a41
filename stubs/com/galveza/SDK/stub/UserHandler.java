/*
 * Part of the stand-in for the back end's services (see StandInServer): a plain in-memory sign-in
 * stand-in for users, sessions and the user cache. It is not the real sign-in service.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IUserCacheServer;
import com.galveza.SDK.inter.IUserServer;
import com.galveza.SDK.inter.UserServerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.thrift.TException;

/**
 * A stored user's password is the one encodePassword made. login takes an issued token once, and
 * succeeds for a stored, enabled user with that loginUserId whose password matches.
 */
class UserHandler implements IUserServer.Iface, IUserCacheServer.Iface
{

    private record User(int mainJob, String entId, UserServerEntity entity, List<Integer> partJobList,
            boolean disabled)
    {
    }

    private record Session(String userId, String clientIp)
    {
    }

    private record UserInfoExtend(User user, String sessionId, String clientIp)
    {
    }

    private final Map<String, User> users = new HashMap<>();

    private final Set<String> tokens = new HashSet<>();

    private final Map<String, Session> sessions = new HashMap<>();

    @Override
    public String encodePassword(String password, String userId) throws TException
    {
        return DecodeAndEncodeHandler.md5(userId + ":" + password);
    }

    @Override
    public synchronized String getToken()
    {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    @Override
    public synchronized String login(String loginUserId, String password, String token, String clientIp)
            throws TException
    {
        if (!tokens.remove(token))
        {
            return "login failed: token not issued";
        }
        for (User user : users.values())
        {
            UserServerEntity entity = user.entity();
            if (!user.disabled() && loginUserId.equals(entity.getLoginUserId())
                    && encodePassword(password, entity.getUserId()).equals(entity.getPassword()))
            {
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, new Session(entity.getUserId(), clientIp));
                return sessionId;
            }
        }
        return "login failed: no enabled user with that loginUserId and password";
    }

    @Override
    public synchronized String getSessionById(String sessionId)
    {
        Session session = sessions.get(sessionId);
        return session == null ? "" : DataHandler.JSON.toJson(session);
    }

    @Override
    public synchronized String createUser(int mainJob, String entId, UserServerEntity userServerEntity,
            List<Integer> partJobList)
    {
        if (users.containsKey(userServerEntity.getUserId()))
        {
            return "user exists";
        }
        users.put(userServerEntity.getUserId(), new User(mainJob, entId, userServerEntity, partJobList, false));
        return userServerEntity.getUserId();
    }

    @Override
    public synchronized String updateUser(int mainJob, String entId, UserServerEntity userServerEntity,
            List<Integer> partJobList)
    {
        User old = users.get(userServerEntity.getUserId());
        if (old == null)
        {
            return "not found";
        }
        users.put(userServerEntity.getUserId(), new User(mainJob, entId, userServerEntity, partJobList, old.disabled()));
        return userServerEntity.getUserId();
    }

    @Override
    public synchronized String deleteUser(String userId, String loginUserId, String entId)
    {
        return users.remove(userId) == null ? "not found" : "true";
    }

    @Override
    public synchronized String disableUser(String userId, String entId)
    {
        return users.computeIfPresent(userId, (id, user) -> new User(user.mainJob(), user.entId(), user.entity(),
                user.partJobList(), true)) == null ? "not found" : "true";
    }

    @Override
    public synchronized String reBuildUserCache(String userId, String entId)
    {
        User user = users.get(userId);
        return user == null ? "" : DataHandler.JSON.toJson(user);
    }

    @Override
    public synchronized String getUserInfoExtend(String userId, String sessionId, String clientIp)
    {
        User user = users.get(userId);
        return user == null ? "" : DataHandler.JSON.toJson(new UserInfoExtend(user, sessionId, clientIp));
    }
}
