/*
 * Health history of the stub server (stand-in for the app's backend): the readings of a day, or of
 * a month one record a day, with their high / average / low, and the weekly reports computed from
 * each week's readings, one record a day. The charts put the i-th record of a month or week on its
 * i-th day, so those lists run from the span's first day to the last one with readings, a day
 * without readings as zeros.
 */
package com.alrirel.zhikang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

class History {

    private final Store store;

    History(StubServer server) {
        store = server.store;
        server.route("blood/query", call -> {
            List<JsonObject> readings = span(call, "blood");
            JsonObject content = new JsonObject();
            addBlood(content, readings, shownSpan(call, "blood", readings));
            return content;
        });
        server.route("heartrate/query", call -> {
            List<JsonObject> readings = span(call, "heartRate");
            JsonObject content = new JsonObject();
            addHeartRate(content, readings, shownSpan(call, "heartRate", readings));
            return content;
        });
        server.route("ox/query", call -> {
            List<JsonObject> readings = span(call, "ox");
            JsonObject content = new JsonObject();
            stats(content, readings, "ox", "oxHigh", "oxAverage", "oxLow");
            content.add("oxygens", shownSpan(call, "ox", readings));
            return content;
        });
        server.route("bs/query", call -> {
            List<JsonObject> readings = span(call, "bs");
            JsonObject content = new JsonObject();
            double high = 0, sum = 0, low = 0;
            for (int i = 0; i < readings.size(); i++) {
                double value = readings.get(i).get("bloodSugar").getAsDouble();
                high = i == 0 ? value : Math.max(high, value);
                low = i == 0 ? value : Math.min(low, value);
                sum += value;
            }
            content.addProperty("bloodSugarHigh", String.format("%.1f", high));
            content.addProperty("bloodSugarAverage", String.format("%.1f", readings.isEmpty() ? 0 : sum / readings.size()));
            content.addProperty("bloodSugarLow", String.format("%.1f", low));
            content.add("bloodSugars", shownSpan(call, "bs", readings));
            return content;
        });
        // With a date: the span's list; with the user alone: the latest single record.
        server.route("pedometer/query", call -> {
            if (!call.body.has("year")) {
                return latest(call, "pedometer");
            }
            List<JsonObject> readings = span(call, "pedometer");
            JsonObject content = new JsonObject();
            content.add("pedometers", shownSpan(call, "pedometer", readings));
            return content;
        });
        server.route("sleep/query", call -> {
            if (!call.body.has("year")) {
                return latest(call, "sleep");
            }
            JsonObject content = new JsonObject();
            List<JsonObject> readings = span(call, "sleep");
            addSleep(content, readings);
            content.add("sleeps", shownSpan(call, "sleep", readings));
            return content;
        });
        server.route("health/reports/list", call -> {
            TreeSet<LocalDate> mondays = new TreeSet<>();
            for (JsonObject reading : store.defaultWatch(call.userId()).readings) {
                if (!"location".equals(reading.get("type").getAsString())) {
                    mondays.add(monday(reading));
                }
            }
            JsonArray summaryList = new JsonArray();
            for (LocalDate monday : mondays.descendingSet()) {
                JsonObject week = new JsonObject();
                week.addProperty("id", monday.toString());
                week.addProperty("periodFrom", monday.toString());
                week.addProperty("periodTo", monday.plusDays(6).toString());
                summaryList.add(week);
            }
            JsonObject content = new JsonObject();
            content.add("summaryList", summaryList);
            return content;
        });
        server.route("health/reports/detail", call -> {
            Store.Watch watch = store.defaultWatch(call.userId());
            LocalDate monday = LocalDate.parse(call.param(0));
            Predicate<JsonObject> inWeek = reading -> monday.equals(monday(reading));
            JsonObject content = new JsonObject();
            List<JsonObject> blood = select(watch, "blood", inWeek);
            addBlood(content, blood, daily(blood, "blood", monday));
            List<JsonObject> heartRates = select(watch, "heartRate", inWeek);
            addHeartRate(content, heartRates, daily(heartRates, "heartRate", monday));
            content.add("oxygens", daily(select(watch, "ox", inWeek), "ox", monday));
            content.add("bloodSugars", daily(select(watch, "bs", inWeek), "bs", monday));
            content.add("pedometers", daily(select(watch, "pedometer", inWeek), "pedometer", monday));
            content.add("sleeps", daily(select(watch, "sleep", inWeek), "sleep", monday));
            return content;
        });
    }

    private static LocalDate monday(JsonObject reading) {
        return day(reading).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** The default watch's readings of the type in the day (year, month, day) or month (day ""). */
    private List<JsonObject> span(StubServer.Call call, String type) {
        String prefix = String.format("%s-%02d", call.str("year"), call.integer("month"));
        if (!call.str("day").isEmpty()) {
            prefix += String.format("-%02d", call.integer("day"));
        }
        String start = prefix;
        return select(store.defaultWatch(call.userId()), type, r -> r.get("createdDate").getAsString().startsWith(start));
    }

    /**
     * The list to show: a day's readings as they are (steps one record an hour, from midnight, as
     * the steps chart has a slot an hour), a month's one record a day.
     */
    private static JsonArray shownSpan(StubServer.Call call, String type, List<JsonObject> readings) {
        if (!call.str("day").isEmpty()) {
            return type.equals("pedometer") ? hourly(readings) : list(readings);
        }
        return daily(readings, type, LocalDate.of(call.integer("year"), call.integer("month"), 1));
    }

    /**
     * One record a day from the first day to the last day with readings: the day's average (its
     * sum for steps and sleep), dated that day; zeros on a day without readings.
     */
    static JsonArray daily(List<JsonObject> readings, String type, LocalDate first) {
        JsonArray days = new JsonArray();
        if (readings.isEmpty()) {
            return days;
        }
        LocalDate last = day(readings.get(readings.size() - 1));
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            List<JsonObject> ofDay = new ArrayList<>();
            for (JsonObject reading : readings) {
                if (date.equals(day(reading))) {
                    ofDay.add(reading);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("type", type);
            record.addProperty("createdDate", date + " 00:00:00");
            switch (type) {
                case "blood":
                    record.addProperty("sbp", Math.round(sum(ofDay, "sbp") / Math.max(1, ofDay.size())));
                    record.addProperty("dbp", Math.round(sum(ofDay, "dbp") / Math.max(1, ofDay.size())));
                    break;
                case "heartRate":
                case "ox":
                    String key = type.equals("ox") ? "ox" : "bpm";
                    record.addProperty(key, Math.round(sum(ofDay, key) / Math.max(1, ofDay.size())));
                    break;
                case "bs":
                    record.addProperty("bloodSugar", String.format("%.1f", sum(ofDay, "bloodSugar") / Math.max(1, ofDay.size())));
                    break;
                case "pedometer":
                    record.addProperty("stepCount", (int) sum(ofDay, "stepCount"));
                    record.addProperty("calorie", (float) sum(ofDay, "calorie"));
                    record.addProperty("kilometrage", (float) sum(ofDay, "kilometrage"));
                    break;
                default:
                    JsonObject total = new JsonObject();
                    addSleep(total, ofDay);
                    for (String k : new String[]{"deepSleepHour", "deepSleepMinute", "lightSleepHour", "lightSleepMinute"}) {
                        record.add(k, total.get(k));
                    }
            }
            days.add(Health.shown(record));
        }
        return days;
    }

    private static JsonArray hourly(List<JsonObject> readings) {
        JsonArray hours = new JsonArray();
        if (readings.isEmpty()) {
            return hours;
        }
        String date = readings.get(0).get("createdDate").getAsString().substring(0, 10);
        int last = hour(readings.get(readings.size() - 1));
        for (int hour = 0; hour <= last; hour++) {
            List<JsonObject> ofHour = new ArrayList<>();
            for (JsonObject reading : readings) {
                if (hour(reading) == hour) {
                    ofHour.add(reading);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("stepCount", (int) sum(ofHour, "stepCount"));
            record.addProperty("calorie", (float) sum(ofHour, "calorie"));
            record.addProperty("kilometrage", (float) sum(ofHour, "kilometrage"));
            record.addProperty("createdDate", String.format("%s %02d:00:00", date, hour));
            hours.add(record);
        }
        return hours;
    }

    private static int hour(JsonObject reading) {
        return Integer.parseInt(reading.get("createdDate").getAsString().substring(11, 13));
    }

    private static LocalDate day(JsonObject reading) {
        return LocalDate.parse(reading.get("createdDate").getAsString().substring(0, 10));
    }

    private static double sum(List<JsonObject> readings, String key) {
        double sum = 0;
        for (JsonObject reading : readings) {
            sum += reading.get(key).getAsDouble();
        }
        return sum;
    }

    private static List<JsonObject> select(Store.Watch watch, String type, Predicate<JsonObject> which) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject reading : Health.readings(watch, type)) {
            if (which.test(reading)) {
                selected.add(reading);
            }
        }
        return selected;
    }

    private JsonObject latest(StubServer.Call call, String type) {
        List<JsonObject> readings = Health.readings(store.defaultWatch(call.userId()), type);
        return readings.isEmpty() ? null : readings.get(readings.size() - 1);
    }

    private static JsonArray list(List<JsonObject> readings) {
        JsonArray list = new JsonArray();
        for (JsonObject reading : readings) {
            list.add(Health.shown(reading));
        }
        return list;
    }

    private static void addBlood(JsonObject content, List<JsonObject> readings, JsonArray shown) {
        stats(content, readings, "sbp", "sbpHigh", "sbpAverage", "sbpLow");
        stats(content, readings, "dbp", "dbpHigh", "dbpAverage", "dbpLow");
        content.add("bloodPressures", shown);
    }

    private static void addHeartRate(JsonObject content, List<JsonObject> readings, JsonArray shown) {
        stats(content, readings, "bpm", "bpmHigh", "bpmAverage", "bpmLow");
        content.add("heartRates", shown);
    }

    /** The totals of sleep records, minutes carried into hours. */
    private static void addSleep(JsonObject content, List<JsonObject> readings) {
        int deep = 0, light = 0;
        for (JsonObject reading : readings) {
            deep += 60 * reading.get("deepSleepHour").getAsInt() + reading.get("deepSleepMinute").getAsInt();
            light += 60 * reading.get("lightSleepHour").getAsInt() + reading.get("lightSleepMinute").getAsInt();
        }
        content.addProperty("deepSleepHour", String.valueOf(deep / 60));
        content.addProperty("deepSleepMinute", String.valueOf(deep % 60));
        content.addProperty("lightSleepHour", String.valueOf(light / 60));
        content.addProperty("lightSleepMinute", String.valueOf(light % 60));
    }

    /** High, average (rounded) and low of an integer value; all 0 when there are no readings. */
    private static void stats(JsonObject content, List<JsonObject> readings, String key, String high, String average, String low) {
        int max = 0, min = 0, sum = 0;
        for (int i = 0; i < readings.size(); i++) {
            int value = readings.get(i).get(key).getAsInt();
            max = i == 0 ? value : Math.max(max, value);
            min = i == 0 ? value : Math.min(min, value);
            sum += value;
        }
        content.addProperty(high, max);
        content.addProperty(average, readings.isEmpty() ? 0 : Math.round((float) sum / readings.size()));
        content.addProperty(low, min);
    }
}
