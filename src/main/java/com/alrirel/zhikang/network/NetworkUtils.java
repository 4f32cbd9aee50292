package com.alrirel.zhikang.network;

import com.alrirel.zhikang.bean.HeadResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NetworkUtils {

    /**
     * Reads the envelope and its content into contentClass.
     *
     * @return null when the text is not a JSON object
     */
    public static <T extends HeadResp> T parseResult(Gson gson, String json, Class<?> contentClass, Class<T> headClass) {
        // Malformed text throws here; only valid JSON that is not an object gives null.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        // Taking content out of the object stops gson from reading it into headClass.
        JsonElement content = object.remove("content");
        T head = gson.fromJson(object, headClass);
        // A missing content or a JSON null one leaves the head's content unset.
        if (content != null && !content.isJsonNull()) {
            head.setContent(gson.fromJson(content, contentClass));
        }
        return head;
    }
}
