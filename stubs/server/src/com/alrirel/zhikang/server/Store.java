/*
 * The stub server's store (part of the stand-in for the app's backend): accounts, watches and
 * what the watches uploaded, kept in memory.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    static class User {
        int userId;
        String mobileNo;
        String password;
        String token;
        String imId;
        String imToken;
        String defaultImei = "";
    }

    static class Watch {
        String imei;
        String imId;
        /** Readings and positions the watch delivered, each with its "type" and "createdDate". */
        final List<JsonObject> readings = new ArrayList<>();
        /** Uploads waiting for a measure or locate command, per type. */
        final Map<String, Deque<JsonObject>> queued = new HashMap<>();

        Deque<JsonObject> queue(String type) {
            return queued.computeIfAbsent(type, t -> new ArrayDeque<>());
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Watch> watches = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    int lastUserId;

    User addUser(String mobileNo, String password) {
        User user = new User();
        user.userId = ++lastUserId;
        user.mobileNo = mobileNo;
        user.password = password;
        user.imId = "u" + user.userId;
        user.imToken = UUID.randomUUID().toString();
        users.put(user.userId, user);
        return user;
    }

    User userByPhone(String mobileNo) {
        for (User user : users.values()) {
            if (user.mobileNo.equals(mobileNo)) {
                return user;
            }
        }
        return null;
    }

    User user(int userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new StubServer.Refusal("1003", "用户不存在");
        }
        return user;
    }

    Watch watch(String imei) {
        return watches.computeIfAbsent(imei, i -> {
            Watch watch = new Watch();
            watch.imei = i;
            watch.imId = "w" + i;
            return watch;
        });
    }
}
