/*
 * The watch's stand-in inside the stub server (a watch is a device and is not rebuilt): it uploads
 * readings and positions through POST /device/upload/<imei> with {"type": ..., values ...}. An
 * upload with a createdDate is stored as delivered; one without waits in the watch's queue until a
 * measure command makes the watch deliver it, stamped now, or a locate command a second later, as a
 * watch answers after the command. Also the locate command and the day's positions.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

class Device {

    private final Store store;
    private final Timer clock = new Timer(true);

    Device(StubServer server) {
        store = server.store;
        server.route("device/upload", call -> {
            Store.Watch watch = store.watch(call.param(0));
            if (call.body.has("createdDate")) {
                watch.readings.add(call.body);
            } else {
                watch.queue(call.str("type")).add(call.body);
            }
            return null;
        });
        server.route("location/position", call -> {
            Store.Watch watch = store.defaultWatch(call.userId());
            JsonObject fix = watch.queue("location").poll();
            if (fix == null) {
                throw new StubServer.Refusal("1007", "手表未响应，请稍后再试");
            }
            clock.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (server) {
                        stamp(watch, fix);
                    }
                }
            }, 1000);
            return null;
        });
        // The positions of a day, oldest first; the last one is the newest fix.
        server.route("location/query", call -> {
            JsonArray locations = new JsonArray();
            for (JsonObject position : Health.readings(store.defaultWatch(call.userId()), "location")) {
                if (position.get("createdDate").getAsString().startsWith(call.str("date"))) {
                    locations.add(position);
                }
            }
            JsonObject content = new JsonObject();
            content.add("locations", locations);
            return content;
        });
    }

    /** The watch delivers its next queued upload of that type, stamped now; false if none waits. */
    boolean deliver(String imei, String type) {
        Store.Watch watch = store.watch(imei);
        JsonObject next = watch.queue(type).poll();
        if (next == null) {
            return false;
        }
        stamp(watch, next);
        return true;
    }

    private static void stamp(Store.Watch watch, JsonObject reading) {
        reading.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        watch.readings.add(reading);
    }
}
