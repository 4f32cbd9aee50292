/*
 * Watches of the stub server (stand-in for the app's backend): binding and unbinding, the user's
 * watches and default watch, a watch's details and mode, factory reset, and its SOS numbers,
 * family numbers, alarms and safe areas.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class Watches {

    private final Store store;
    private final StubServer server;

    Watches(StubServer server) {
        this.server = server;
        store = server.store;
        server.route("users/watches/bind", call -> {
            Store.User user = store.user(call.userId());
            Store.Watch watch = store.watch(call.str("imei"));
            if (watch.mainOwnerId != null && watch.mainOwnerId != user.userId) {
                throw new StubServer.Refusal("1006", "该手表已被其他用户绑定");
            }
            watch.mainOwnerId = user.userId;
            watch.detail.add("name", call.body.get("deviceName"));
            for (String key : new String[]{"ownerGender", "ownerBirthday"}) {
                watch.detail.add(key, call.body.get(key));
            }
            watch.detail.addProperty("height", call.integer("height"));
            watch.detail.addProperty("weight", call.integer("weight"));
            if (user.defaultImei.isEmpty()) {
                user.defaultImei = watch.imei;
            }
            return null;
        });
        server.route("users/watches/unbind", call -> {
            Store.User user = store.user(call.userId());
            Store.Watch watch = owned(user, call.str("imei"));
            watch.mainOwnerId = null;
            if (user.defaultImei.equals(watch.imei)) {
                user.defaultImei = "";
                for (Store.Watch other : store.watches.values()) {
                    if (Integer.valueOf(user.userId).equals(other.mainOwnerId)) {
                        user.defaultImei = other.imei;
                        break;
                    }
                }
            }
            return null;
        });
        server.route("users/watches/query", call -> {
            Store.User user = store.user(call.userId());
            JsonArray watches = new JsonArray();
            for (Store.Watch watch : store.watches.values()) {
                if (Integer.valueOf(user.userId).equals(watch.mainOwnerId)) {
                    JsonObject shown = watch.detail.deepCopy();
                    shown.addProperty("mainOwnerFlag", "Y");
                    shown.add("bpThreasholdHigh", watch.detail.get("bpThresholdHigh"));
                    shown.add("bpThreasholdLow", watch.detail.get("bpThresholdLow"));
                    shown.add("hrmThreasholdHigh", watch.detail.get("hrmThresholdHigh"));
                    shown.add("hrmThreasholdLow", watch.detail.get("hrmThresholdLow"));
                    watches.add(shown);
                }
            }
            JsonObject content = new JsonObject();
            content.add("watches", watches);
            return content;
        });
        server.route("watches/query", call -> {
            Store.Watch watch = store.watch(call.param(0));
            JsonObject content = watch.detail.deepCopy();
            content.addProperty("mainOwnerId", watch.mainOwnerId);
            return content;
        });
        server.route("watches/update", call -> {
            Store.Watch watch = store.watches.get(call.str("imei"));
            if (watch == null) {
                throw new StubServer.Refusal("1009", "手表不存在");
            }
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                if (!field.getKey().equals("userId") && !field.getKey().equals("imei")) {
                    watch.detail.add(field.getKey(), field.getValue());
                }
            }
            return null;
        });
        server.route("watches/mode", call -> {
            store.defaultWatch(call.userId()).mode = call.str("mode");
            return null;
        });
        server.route("watches/restore", call -> {
            store.defaultWatch(call.userId()).restore();
            return null;
        });
        server.route("sos/query", call -> {
            JsonObject content = new JsonObject();
            content.add("contactItems", store.defaultWatch(call.userId()).sos);
            return content;
        });
        server.route("sos/update", call -> {
            JsonArray sos = store.defaultWatch(call.userId()).sos;
            while (sos.size() > 0) {
                sos.remove(0);
            }
            sos.addAll(call.body.getAsJsonArray("sosList"));
            return null;
        });
        server.route("family/update", call -> {
            List<JsonObject> family = store.defaultWatch(call.userId()).family;
            family.clear();
            for (JsonElement number : call.body.getAsJsonArray("familyNumbers")) {
                JsonObject item = number.getAsJsonObject().deepCopy();
                item.addProperty("id", ++store.lastId);
                family.add(item);
            }
            return null;
        });
        listOf("family", "modify", "contacts", "id", w -> w.family);
        listOf("alarm", "update", "alarms", "id", w -> w.alarms);
        listOf("safearea", "update", "safeAreas", "hedgeId", w -> w.safeAreas);
    }

    interface Items {
        List<JsonObject> of(Store.Watch watch);
    }

    /**
     * query, add, modify (under the path the app sends for it) and delete of a list of the user's
     * default watch, each item with its own id; the id of the one to change or delete is the URL
     * parameter.
     */
    private void listOf(String name, String modify, String key, String id, Items items) {
        server.route(name + "/query", call -> {
            JsonArray list = new JsonArray();
            items.of(store.defaultWatch(call.userId())).forEach(list::add);
            JsonObject content = new JsonObject();
            content.add(key, list);
            return content;
        });
        server.route(name + "/add", call -> {
            JsonObject item = call.body.deepCopy();
            item.remove("userId");
            item.addProperty(id, ++store.lastId);
            items.of(store.defaultWatch(call.userId())).add(item);
            return null;
        });
        server.route(name + "/" + modify, call -> {
            JsonObject item = find(items.of(store.defaultWatch(call.userId())), id, call.param(0));
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                if (!field.getKey().equals("userId") && !field.getKey().equals(id)) {
                    item.add(field.getKey(), field.getValue());
                }
            }
            return null;
        });
        server.route(name + "/delete", call -> {
            List<JsonObject> list = items.of(store.defaultWatch(call.userId()));
            list.remove(find(list, id, call.param(0)));
            return null;
        });
    }

    private static JsonObject find(List<JsonObject> list, String id, String value) {
        for (JsonObject item : list) {
            if (item.get(id).getAsString().equals(value)) {
                return item;
            }
        }
        throw new StubServer.Refusal("1010", "记录不存在");
    }

    private Store.Watch owned(Store.User user, String imei) {
        Store.Watch watch = store.watches.get(imei);
        if (watch == null || !Integer.valueOf(user.userId).equals(watch.mainOwnerId)) {
            throw new StubServer.Refusal("1008", "不是您绑定的手表");
        }
        return watch;
    }
}
