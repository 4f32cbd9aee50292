/*
 * Runs the three measuring screens through one shared flow in measure() and checks the value each
 * one shows when its countdown ends. A further test checks a command the server refuses. For every
 * screen the watch is bound to a fresh account, and two readings are uploaded before the screen
 * opens. The test waits for the list and the button, taps once, and then waits long enough for the
 * countdown to finish.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.BloodActivity;
import com.alrirel.zhikang.activity.home.HeartRateActivity;
import com.alrirel.zhikang.activity.home.OxygenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Measuring now: the last ten show, the watch is told to measure, the countdown runs (about a
 * minute, as on the phone), and the reading the watch delivers shows at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /**
     * earlier carries a createdDate and is the single row the list must show at first. queued has
     * none and is the reading the screen is expected to show once the measurement ends. phone and
     * imei differ per test so the accounts and watches stay apart.
     */
    private Activity measure(Class<? extends Activity> screen, String phone, String imei, String earlier, String queued,
                             int button, int list) throws Exception {
        Support.server();
        Support.bindWatch(Support.login(phone, "abc123"), imei);
        Support.upload(imei, earlier);
        Support.upload(imei, queued);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView lastTen = activity.findViewById(list);
        // The adapter is set asynchronously, so it can still be null here. The null check keeps
        // the condition from throwing while it waits.
        waitFor(() -> lastTen.getAdapter() != null && lastTen.getAdapter().getCount() == 1);
        // The measure button starts disabled until the screen is ready, so tapping it earlier
        // would do nothing.
        waitFor(() -> activity.findViewById(button).isEnabled());
        activity.findViewById(button).performClick();
        assertFalse("a second tap would start a second measurement", activity.findViewById(button).isEnabled());
        // Runs the main-thread work that the tap posted before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String value(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void bloodPressure() throws Exception {
        Activity blood = measure(BloodActivity.class, "13900000031", "865000000000031",
                "{\"type\":\"blood\",\"sbp\":140,\"dbp\":95,\"createdDate\":\"2026-12-01 08:00:00\"}",
                "{\"type\":\"blood\",\"sbp\":126,\"dbp\":82}", R.id.bt_blood_test, R.id.lv_blood_list);
        // The numeric first argument gives this wait room to outlast the countdown. The screen
        // shows dbp before sbp, so the queued reading with sbp 126 and dbp 82 appears as "82/126".
        waitFor(80, () -> value(blood).equals("82/126"));
        // The time label must be its prefix followed by a year, which shows that a timestamp was
        // filled in.
        assertTrue(((TextView) blood.findViewById(R.id.test_time)).getText().toString().startsWith("数据时间:20"));
        ListView lastTen = blood.findViewById(R.id.lv_blood_list);
        // When the measurement finishes, the delivered reading joins the list, taking it from one
        // row to two.
        waitFor(() -> lastTen.getAdapter().getCount() == 2);
    }

    @Test
    public void heartRate() throws Exception {
        Activity heart = measure(HeartRateActivity.class, "13900000032", "865000000000032",
                "{\"type\":\"heartRate\",\"bpm\":90,\"createdDate\":\"2026-12-01 08:00:00\"}",
                "{\"type\":\"heartRate\",\"bpm\":71}", R.id.bt_heart_rate_test, R.id.lv_heart_rate_list);
        waitFor(80, () -> value(heart).equals("71"));
    }

    @Test
    public void bloodOxygen() throws Exception {
        Activity ox = measure(OxygenActivity.class, "13900000033", "865000000000033",
                "{\"type\":\"ox\",\"ox\":95,\"createdDate\":\"2026-12-01 08:00:00\"}",
                "{\"type\":\"ox\",\"ox\":98}", R.id.bt_ox_test, R.id.lv_ox_list);
        waitFor(80, () -> value(ox).equals("98"));
    }

    @Test
    public void refusedCommandShowsTheMessageAndStops() throws Exception {
        // No readings are uploaded here, and the server's refusal is what ends the measurement.
        Support.server();
        Support.bindWatch(Support.login("13900000034", "abc123"), "865000000000034");
        Activity blood = Robolectric.buildActivity(BloodActivity.class).setup().get();
        waitFor(() -> blood.findViewById(R.id.bt_blood_test).isEnabled());
        click(blood, R.id.bt_blood_test);

        // The refusal arrives as a toast with the server's code 1007 and its message.
        waitFor(() -> "1007-手表未响应，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The pause plus idle lets any delayed main-thread work scheduled after the refusal run
        // before the screen is checked.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // After a refusal the button is enabled again, the value stays at its empty "0/0", and no
        // time is shown.
        assertTrue(blood.findViewById(R.id.bt_blood_test).isEnabled());
        assertEquals("0/0", value(blood));
        assertEquals("", ((TextView) blood.findViewById(R.id.test_time)).getText().toString());
    }
}
