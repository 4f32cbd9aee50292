/*
 * Runs blood pressure calibration from the home screen. After a reading is uploaded and shown, the
 * test opens the chooser, moves both thresholds, picks a gender in a dialog and types an age. It
 * then checks the limits the chooser returns, and checks that the home screen passes those limits,
 * the gender and the age back when the chooser is opened again.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.mine.BpCorrectionChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BpCorrectionTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
    }

    @Test
    public void calibrationFromHomeIsSentAndComesBack() throws Exception {
        String imei = "860000000000401";
        // login returns the user id that bindWatch needs.
        Support.bindWatch(Support.login("13900000401", "abc123"), imei);
        Support.upload(imei, "{\"type\":\"blood\",\"sbp\":128,\"dbp\":84,\"createdDate\":\"2026-12-12 08:00:00\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the uploaded high value, which shows that the home screen has loaded the
        // reading.
        waitFor(() -> "128".equals(text(main, R.id.tv_blood_pressure_high)));

        click(main, R.id.tv_blood_verify);
        BpCorrectionChooserActivity chooser = next(main, BpCorrectionChooserActivity.class);
        // dy is in pixels: -100 drags up and 100 drags down.
        drag(chooser.findViewById(R.id.low_threshold), -100);
        drag(chooser.findViewById(R.id.high_threshold), 100);
        // A drag of 0 is a plain tap; the latest dialog is then confirmed with its positive
        // button.
        drag(chooser.findViewById(R.id.et_correct_gender), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posted before the age is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(chooser, R.id.et_correct_age, "72");
        click(chooser, R.id.threshold_button_confirm);
        waitFor(chooser::isFinishing);

        Intent result = shadowOf(chooser).getResultIntent();
        // The chooser returns both limits as String extras.
        int low = Integer.parseInt(result.getStringExtra("low_value"));
        int high = Integer.parseInt(result.getStringExtra("high_value"));
        assertEquals(88, low);
        assertEquals(117, high);
        // Delivers the chooser's result to the home screen by hand.
        shadowOf(main).receiveResult(chooser.getIntent(), Activity.RESULT_OK, result);
        waitFor(() -> main.findViewById(R.id.sv_health).isShown());

        click(main, R.id.tv_blood_verify);
        BpCorrectionChooserActivity again = next(main, BpCorrectionChooserActivity.class);
        // The reopened chooser gets the limits as int extras named low and high.
        assertEquals(low, again.getIntent().getIntExtra("low", 0));
        assertEquals(high, again.getIntent().getIntExtra("high", 0));
        assertEquals("男", text(again, R.id.et_correct_gender));
        assertEquals("72", text(again, R.id.et_correct_age));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger put down on the view, moved by dy pixels and lifted. */
    private static void drag(View view, float dy) {
        // Events go straight to the view, 100 ms apart, and the looper is not run here, so callers
        // idle it themselves when they need to.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
