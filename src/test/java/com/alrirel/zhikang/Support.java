package com.alrirel.zhikang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.alrirel.zhikang.server.StubServer;
import com.alrirel.zhikang.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the job tests share: the stand-in server, and a user's typing, tapping and waiting. */
class Support {

    static String serverUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url);
    }

    /** The stand-in server on the port of the app's server_url setting, with the demo data file. */
    static StubServer server() throws IOException {
        return StubServer.start(Uri.parse(serverUrl()).getPort(), "stubs/server/data.json");
    }

    /** Sends one request the way the app does (a test's own call), returns the reply text. */
    static String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers an account with the code the SMS stand-in kept. */
    static void register(String phone, String password) throws IOException {
        post("sms/send", "{\"phoneNo\":\"" + phone + "\"}");
        post("users/register", "{\"mobileNo\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"smsCode\":\"" + server().smsCode(phone) + "\"}");
    }

    /**
     * Registers and logs in through the server, and keeps the session in the app's preferences as
     * the login screen does; returns the user id.
     */
    static int login(String phone, String password) throws IOException {
        register(phone, password);
        JsonObject content = JsonParser.parseString(post("tokens/login", "{\"mobileNo\":\"" + phone
                + "\",\"password\":\"" + password + "\"}")).getAsJsonObject().getAsJsonObject("content");
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.saveString(app, "authorization", content.get("token").getAsString());
        SPUtil.saveString(app, "user_account", phone);
        SPUtil.saveString(app, "user_password", password);
        SPUtil.saveInt(app, "user_id", content.get("userId").getAsInt());
        SPUtil.saveString(app, "watch_imei", content.get("imei").getAsString());
        return content.get("userId").getAsInt();
    }

    /** Binds a watch to the user as the bind screen would, and makes it the app's default watch. */
    static void bindWatch(int userId, String imei) throws IOException {
        post("users/watches/bind/" + userId, "{\"imei\":\"" + imei + "\",\"deviceName\":\"爷爷的手表\","
                + "\"ownerGender\":\"M\",\"height\":\"170\",\"weight\":\"65\",\"ownerBirthday\":\"1950-05-01\"}");
        SPUtil.saveString(RuntimeEnvironment.getApplication(), "watch_imei", imei);
    }

    /** A watch's upload: a reading or position, e.g. {"type":"blood","sbp":128,"dbp":84}. */
    static void upload(String imei, String json) throws IOException {
        post("device/upload/" + imei, json);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the requests run; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(10, condition);
    }

    static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < seconds * 50 && !holds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            holds = condition.getAsBoolean();
        }
        assertTrue("waited " + seconds + " s", holds);
    }

    /** Waits for the activity to start another one and starts it, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
