/*
 * Checks that the home tab shows the newest reading of each kind a bound watch uploaded to the
 * stub server. Two blood pressure readings on different days are uploaded so only the later one,
 * with its time, should appear. The test waits for the systolic value, then reads the other fields
 * at once, and finally taps the first banner child to check it opens the web screen on the
 * server's home page.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.HomeWebActivity;
import com.alrirel.zhikang.activity.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
    }

    @Test
    public void homeShowsTheLatestReadingsOfTheWatch() throws Exception {
        String imei = "860000000000201";
        Support.bindWatch(Support.login("13900000201", "abc123"), imei);
        // The older blood reading is uploaded first; the later one must be the one shown.
        Support.upload(imei, "{\"type\":\"blood\",\"sbp\":118,\"dbp\":76,\"createdDate\":\"2026-12-11 08:00:00\"}");
        Support.upload(imei, "{\"type\":\"blood\",\"sbp\":128,\"dbp\":84,\"createdDate\":\"2026-12-12 08:00:00\"}");
        Support.upload(imei, "{\"type\":\"heartRate\",\"bpm\":110,\"createdDate\":\"2026-12-12 08:05:00\"}");
        Support.upload(imei, "{\"type\":\"ox\",\"ox\":97,\"createdDate\":\"2026-12-12 08:10:00\"}");
        Support.upload(imei, "{\"type\":\"bs\",\"bloodSugar\":5.6,\"createdDate\":\"2026-12-12 08:15:00\"}");
        Support.upload(imei, "{\"type\":\"pedometer\",\"stepCount\":4321,\"calorie\":120.5,\"kilometrage\":3.1,\"createdDate\":\"2026-12-12 18:00:00\"}");
        Support.upload(imei, "{\"type\":\"sleep\",\"deepSleepHour\":3,\"deepSleepMinute\":20,\"lightSleepHour\":4,\"lightSleepMinute\":10,\"createdDate\":\"2026-12-12 07:00:00\"}");
        Support.upload(imei, "{\"type\":\"battery\",\"batteryValue\":80,\"createdDate\":\"2026-12-12 18:30:00\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The other fields are read without waiting once this one shows 128.
        waitFor(() -> "128".equals(text(main, R.id.tv_blood_pressure_high)));
        assertEquals("84", text(main, R.id.tv_blood_pressure_low));
        assertEquals("2026-12-12 08:00:00", text(main, R.id.tv_blood_time));
        assertEquals("110", text(main, R.id.tv_head_rate));
        // A heart rate of 110 is expected to carry this label next to its value.
        assertEquals("偏高", text(main, R.id.tv_head_rate_normal));
        assertEquals("97", text(main, R.id.tv_ox));
        assertEquals("5.6", text(main, R.id.tv_bs));
        assertEquals("4321", text(main, R.id.tv_head_run_steps));
        // Taken from the sleep reading: the deep hours and the light minutes.
        assertEquals("3", text(main, R.id.tv_head_sleep_deep_hour));
        assertEquals("10", text(main, R.id.tv_head_sleep_light_minute));
        // The battery value of 80 is shown with a percent sign.
        assertEquals("80%", text(main, R.id.tv_percent_value));
        assertEquals("爷爷的手表", text(main, R.id.tv_defaultwatch));

        // the banner opens its page
        ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0).performClick();
        HomeWebActivity web = next(main, HomeWebActivity.class);
        assertEquals(Support.serverUrl() + "web/home.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Reads a TextView's text from the main activity; a view of another type throws
     * ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
