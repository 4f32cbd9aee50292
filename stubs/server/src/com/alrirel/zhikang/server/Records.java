/*
 * Feedback and medical reports of the stub server (stand-in for the app's backend): each user's
 * list, newest first, and adding to it. The pictures are object keys in the object store.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Records {

    Records(StubServer server) {
        Store store = server.store;
        for (String[] kind : new String[][]{{"feedback", "apiFeedBackList"}, {"medicalreport", "apiMedicalReports"}}) {
            server.route(kind[0] + "/query", call -> {
                JsonArray list = new JsonArray();
                store.user(call.userId()).records(kind[0]).forEach(list::add);
                JsonObject content = new JsonObject();
                content.add(kind[1], list);
                return content;
            });
            server.route(kind[0] + "/add", call -> {
                if (call.str("content") == null || call.str("content").trim().isEmpty()) {
                    throw new StubServer.Refusal("1011", "内容不能为空");
                }
                JsonObject record = call.body.deepCopy();
                record.remove("userId");
                record.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.user(call.userId()).records(kind[0]).add(0, record);
                return null;
            });
        }
    }
}
