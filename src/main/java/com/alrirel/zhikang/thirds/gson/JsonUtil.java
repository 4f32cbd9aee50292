/*
 * Serializes objects to JSON with one shared Gson that drops every field carrying the Ignore
 * annotation; the lookup works because Ignore is kept at runtime.
 */
package com.alrirel.zhikang.thirds.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole type is excluded, so only the field-level check applies.
            return false;
        }
    }).create();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
