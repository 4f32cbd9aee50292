/*
 * The watch's stand-in inside the stub server (a watch is a device and is not rebuilt): it uploads
 * readings and positions through POST /device/upload/<imei> with {"type": ..., values ...}. An
 * upload with a createdDate is stored as delivered; one without waits in the watch's queue until a
 * measure or locate command makes the watch deliver it, stamped now.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Device {

    private final Store store;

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
    }

    /** The watch delivers its next queued upload of that type, stamped now; false if none waits. */
    boolean deliver(String imei, String type) {
        Store.Watch watch = store.watch(imei);
        JsonObject next = watch.queue(type).poll();
        if (next == null) {
            return false;
        }
        next.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        watch.readings.add(next);
        return true;
    }
}
