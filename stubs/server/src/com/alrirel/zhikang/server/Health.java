/*
 * Health readings of the stub server (stand-in for the app's backend): measure commands to the
 * watch, the latest and last ten readings, the home summary computed from them, the blood
 * pressure calibration, and the services list.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Health {

    private final Store store;

    Health(StubServer server, Device device) {
        store = server.store;
        for (String[] kind : new String[][]{{"blood", "blood"}, {"heartrate", "heartRate"}, {"ox", "ox"}, {"bs", "bs"}}) {
            String path = kind[0];
            String type = kind[1];
            server.route(path + "/check", call -> {
                if (!device.deliver(store.defaultWatch(call.userId()).imei, type)) {
                    throw new StubServer.Refusal("1007", "手表未响应，请稍后再试");
                }
                return null;
            });
            server.route(path + "/query/last", call -> {
                List<JsonObject> readings = readings(store.defaultWatch(call.userId()), type);
                return readings.isEmpty() ? null : shown(readings.get(readings.size() - 1));
            });
            server.route(path + "/query/last10", call -> {
                List<JsonObject> readings = readings(store.defaultWatch(call.userId()), type);
                JsonArray last10 = new JsonArray();
                for (int i = readings.size() - 1; i >= 0 && last10.size() < 10; i--) {
                    last10.add(shown(readings.get(i)));
                }
                JsonObject content = new JsonObject();
                content.add(LIST_KEYS[indexOf(type)], last10);
                return content;
            });
        }
        server.route("health/home", call -> {
            JsonObject content = new JsonObject();
            content.add("healthReport", report(store.defaultWatch(call.userId())));
            return content;
        });
        server.route("blood/verify", call -> {
            JsonObject detail = store.defaultWatch(call.userId()).detail;
            detail.addProperty("bpCorrectionHigh", call.integer("sbp"));
            detail.addProperty("bpCorrectionLow", call.integer("dbp"));
            detail.addProperty("age", call.str("age"));
            detail.addProperty("gender", call.str("customerSex"));
            return null;
        });
        server.route("services/query", call -> {
            store.user(call.userId());
            JsonObject content = new JsonObject();
            content.add("convenient", new JsonArray());
            content.add("third", new JsonArray());
            for (JsonObject service : store.services) {
                content.getAsJsonArray(service.get("group").getAsString()).add(service);
            }
            return content;
        });
    }

    private static final String[] TYPES = {"blood", "heartRate", "ox", "bs"};
    private static final String[] LIST_KEYS = {"bloodPressureList", "heartRateList", "oxygenList", "bloodSugarList"};

    private static int indexOf(String type) {
        return java.util.Arrays.asList(TYPES).indexOf(type);
    }

    /** The watch's readings of one type, oldest first. */
    static List<JsonObject> readings(Store.Watch watch, String type) {
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject reading : watch.readings) {
            if (type.equals(reading.get("type").getAsString())) {
                readings.add(reading);
            }
        }
        readings.sort(Comparator.comparing(r -> r.get("createdDate").getAsString()));
        return readings;
    }

    private static JsonObject latest(Store.Watch watch, String type) {
        List<JsonObject> readings = readings(watch, type);
        return readings.isEmpty() ? null : readings.get(readings.size() - 1);
    }

    /** A reading as the app reads it: oxygen and blood sugar carry their percent too. */
    static JsonObject shown(JsonObject reading) {
        JsonObject shown = reading.deepCopy();
        if (reading.has("ox")) {
            shown.addProperty("percent", reading.get("ox").getAsInt());
        }
        if (reading.has("bloodSugar")) {
            shown.addProperty("percent", sugarPercent(reading.get("bloodSugar").getAsDouble()));
        }
        return shown;
    }

    /** Blood sugar as a share of 11.1 mmol/L, the top of the ring. */
    private static int sugarPercent(double bloodSugar) {
        return (int) Math.min(100, Math.round(bloodSugar * 100 / 11.1));
    }

    /** The home summary: the watch's settings and its latest reading of each kind. */
    private JsonObject report(Store.Watch watch) {
        JsonObject report = new JsonObject();
        copy(watch.detail, report, null, "name", "imei", "avatar", "age", "gender", "hrmThresholdHigh", "hrmThresholdLow",
                "bpCorrectionHigh", "bpCorrectionLow");
        report.add("bpThreasholdHigh", watch.detail.get("bpThresholdHigh"));
        report.add("bpThreasholdLow", watch.detail.get("bpThresholdLow"));
        copy(latest(watch, "battery"), report, null, "batteryValue");
        copy(latest(watch, "blood"), report, "bloodPressureCreatedDate", "sbp", "dbp");
        copy(latest(watch, "heartRate"), report, "heartRateCreatedDate", "bpm");
        JsonObject ox = latest(watch, "ox");
        if (ox != null) {
            report.addProperty("oxygen", ox.get("ox").getAsInt());
            report.addProperty("oxygenPercent", ox.get("ox").getAsInt());
            report.add("oxygenCreatedDate", ox.get("createdDate"));
        }
        JsonObject bs = latest(watch, "bs");
        if (bs != null) {
            copy(bs, report, "bloodSugarCreatedDate", "bloodSugar");
            report.addProperty("bloodSugarPercent", sugarPercent(bs.get("bloodSugar").getAsDouble()));
        }
        JsonObject sleep = latest(watch, "sleep");
        if (sleep != null) {
            copy(sleep, report, "sleepDateTime", "deepSleepHour", "deepSleepMinute", "lightSleepHour", "lightSleepMinute");
            int minutes = 60 * (sleep.get("deepSleepHour").getAsInt() + sleep.get("lightSleepHour").getAsInt())
                    + sleep.get("deepSleepMinute").getAsInt() + sleep.get("lightSleepMinute").getAsInt();
            report.addProperty("sleepPercent", Math.min(100, minutes * 100 / (8 * 60)));
        }
        copy(latest(watch, "pedometer"), report, "pedometerCreatedDate", "stepCount", "calorie", "kilometrage");
        copy(latest(watch, "location"), report, "locationCreatedDate", "longitude", "latitude");
        return report;
    }

    /** Copies the keys of a reading, and its createdDate under dateKey, into the report. */
    private static void copy(JsonObject reading, JsonObject report, String dateKey, String... keys) {
        if (reading == null) {
            return;
        }
        for (String key : keys) {
            JsonElement value = reading.get(key);
            report.add(key, value);
        }
        if (dateKey != null) {
            report.add(dateKey, reading.get("createdDate"));
        }
    }
}
