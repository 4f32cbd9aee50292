/*
 * Accounts of the stub server (stand-in for the app's backend): SMS codes, register, log in, IM
 * ids, reset and change the password, delete.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class Accounts {

    private final SecureRandom random = new SecureRandom();
    private final Store store;

    Accounts(StubServer server) {
        store = server.store;
        server.route("sms/send", call -> {
            String phone = call.str("phoneNo");
            store.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        server.route("sms/verify", call -> {
            checkCode(call.str("phoneNo"), call.str("smsCode"));
            return null;
        });
        server.route("users/register", call -> {
            String phone = call.str("mobileNo");
            if (store.userByPhone(phone) != null) {
                throw new StubServer.Refusal("1001", "该手机号已注册");
            }
            checkCode(phone, call.str("smsCode"));
            Store.User user = store.addUser(phone, call.str("password"));
            JsonObject content = new JsonObject();
            content.addProperty("imToken", user.imToken);
            content.addProperty("userId", user.userId);
            return content;
        });
        server.route("tokens/login", call -> {
            Store.User user = store.userByPhone(call.str("mobileNo"));
            if (user == null) {
                throw new StubServer.Refusal("1003", "用户不存在");
            }
            if (!user.password.equals(call.str("password"))) {
                throw new StubServer.Refusal("1002", "密码错误");
            }
            user.token = UUID.randomUUID().toString();
            JsonObject content = new JsonObject();
            content.addProperty("token", user.token);
            content.addProperty("userId", user.userId);
            content.addProperty("imei", user.defaultImei);
            return content;
        });
        server.route("im/query", call -> {
            Store.User user = store.user(call.userId());
            JsonObject content = new JsonObject();
            content.addProperty("serverImId", user.defaultImei.isEmpty() ? "" : store.watch(user.defaultImei).imId);
            content.addProperty("imId", user.imId);
            content.addProperty("imToken", user.imToken);
            return content;
        });
        server.route("users/password/reset", call -> {
            String phone = call.str("mobileNo");
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                throw new StubServer.Refusal("1003", "用户不存在");
            }
            checkCode(phone, call.str("smsCode"));
            user.password = call.str("password");
            return null;
        });
        server.route("users/password/update", call -> {
            Store.User user = store.user(call.userId());
            if (!user.password.equals(call.str("loginPwd"))) {
                throw new StubServer.Refusal("1002", "原密码错误");
            }
            user.password = call.str("newPwd");
            return null;
        });
        server.route("users/query", call -> {
            Store.User user = store.user(call.userId());
            JsonObject content = user.profile.deepCopy();
            content.addProperty("mobileNo", user.mobileNo);
            return content;
        });
        server.route("users/update", call -> {
            Store.User user = store.user(call.userId());
            String imei = call.str("defaultDeviceImei");
            if (imei != null) {
                if (!imei.isEmpty() && !Integer.valueOf(user.userId).equals(store.watch(imei).mainOwnerId)) {
                    throw new StubServer.Refusal("1008", "不是您绑定的手表");
                }
                user.defaultImei = imei;
            }
            for (String key : new String[]{"avatar", "nick", "gender", "email", "birthday", "wechat", "home", "office"}) {
                if (call.body.has(key)) {
                    user.profile.add(key, call.body.get(key));
                }
            }
            return null;
        });
        server.route("users/destroy", call -> {
            Store.User user = store.users.remove(store.user(call.userId()).userId);
            for (Store.Watch watch : store.watches.values()) {
                if (Integer.valueOf(user.userId).equals(watch.mainOwnerId)) {
                    watch.mainOwnerId = null;
                }
            }
            return null;
        });
    }

    /** A code is good once: the last one sent to that number. */
    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new StubServer.Refusal("1004", "验证码错误");
        }
        store.smsCodes.remove(phone);
    }
}
