/*
 * The stub server's store (part of the stand-in for the app's backend): accounts, watches and
 * what the watches uploaded, kept in memory.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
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
        /** nick, gender, email, birthday, wechat, home, office, avatar (an object key under "User/") */
        final JsonObject profile = new JsonObject();
        /** The user's feedback and medical reports, newest first. */
        final Map<String, List<JsonObject>> records = new HashMap<>();

        List<JsonObject> records(String kind) {
            return records.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    static class Watch {
        String imei;
        String imId;
        /** The user the watch is bound to, null while unbound. */
        Integer mainOwnerId;
        /** The watch's details as the app reads them (name, owner's data, thresholds, corrections ...). */
        JsonObject detail;
        /** Its mode: "m" normal, "g" emergency locating. */
        String mode = "m";
        final JsonArray sos = new JsonArray();
        final List<JsonObject> family = new ArrayList<>();
        final List<JsonObject> alarms = new ArrayList<>();
        final List<JsonObject> safeAreas = new ArrayList<>();
        /** Readings and positions the watch delivered, each with its "type" and "createdDate". */
        final List<JsonObject> readings = new ArrayList<>();
        /** Uploads waiting for a measure or locate command, per type. */
        final Map<String, Deque<JsonObject>> queued = new HashMap<>();

        Deque<JsonObject> queue(String type) {
            return queued.computeIfAbsent(type, t -> new ArrayDeque<>());
        }

        /** Back to the settings it left the factory with; what it measured stays. */
        void restore() {
            detail = new JsonObject();
            detail.addProperty("imei", imei);
            detail.addProperty("deviceType", "1");
            detail.addProperty("restricted", "N");
            detail.addProperty("fallingAlarm", "N");
            detail.addProperty("bpThresholdHigh", 140);
            detail.addProperty("bpThresholdLow", 90);
            detail.addProperty("hrmThresholdHigh", 100);
            detail.addProperty("hrmThresholdLow", 60);
            detail.addProperty("bpCorrectionHigh", 0);
            detail.addProperty("bpCorrectionLow", 0);
            mode = "m";
            while (sos.size() > 0) {
                sos.remove(0);
            }
            family.clear();
            alarms.clear();
            safeAreas.clear();
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Watch> watches = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** The object store's objects (avatars, photos), by their path. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The server's services list, from its data file: name, icon, url, and group convenient or third. */
    final List<JsonObject> services = new ArrayList<>();
    int lastUserId;
    /** The last id given to a family number, an alarm or a safe area. */
    int lastId;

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

    /** The user's default watch; refused when the user has none. */
    Watch defaultWatch(int userId) {
        User user = user(userId);
        if (user.defaultImei.isEmpty()) {
            throw new StubServer.Refusal("1005", "请先绑定手表");
        }
        return watch(user.defaultImei);
    }

    Watch watch(String imei) {
        return watches.computeIfAbsent(imei, i -> {
            Watch watch = new Watch();
            watch.imei = i;
            watch.imId = "w" + i;
            watch.restore();
            return watch;
        });
    }
}
