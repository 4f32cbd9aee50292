/*
 * Exercises the watch settings screens reached from the Mine tab under Robolectric: the watch's
 * profile and thresholds, SOS numbers, family numbers, alarms and factory reset. Each test logs in
 * with its own phone number and binds its own IMEI through Support, seeds records with direct
 * posts, then drives the screens with typing and clicks. Between steps it waits on the main looper
 * for server replies. It checks both what the screens show and what the server returns for the
 * same query. The list screens are read through rows, row and rowClick, which work on the
 * ListView's laid-out children; mine, positive and text come from MineTest.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.MineTest.mine;
import static com.alrirel.zhikang.MineTest.positive;
import static com.alrirel.zhikang.MineTest.text;
import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.mine.BpThreshholdChooserActivity;
import com.alrirel.zhikang.activity.mine.CommonInputActivity;
import com.alrirel.zhikang.activity.mine.FunctionSettingActivity;
import com.alrirel.zhikang.activity.mine.HeartRateThreashholdChooserActivity;
import com.alrirel.zhikang.activity.mine.WatchInfoActivity;
import com.alrirel.zhikang.activity.mine.WatchesAlarmInfoActivity;
import com.alrirel.zhikang.activity.mine.WatchesAlarmListActivity;
import com.alrirel.zhikang.activity.mine.WatchesFamilyInfoActivity;
import com.alrirel.zhikang.activity.mine.WatchesFamilyListActivity;
import com.alrirel.zhikang.activity.mine.WatchesSosActivity;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs the server running before it logs in; Support.server starts it on the
        // port of the app's server_url.
        Support.server();
    }

    @Test
    public void watchInfoIsEditedAndKept() throws Exception {
        // login returns the user id that bindWatch binds the watch to; bindWatch also stores the
        // IMEI as the app's default watch and sends the device name the nickname check below
        // expects.
        Support.bindWatch(Support.login("13500000631", "abc123"), "865500000000631");
        MainActivity main = mine();
        click(main, R.id.tv_mine_watch_info);
        WatchInfoActivity info = next(main, WatchInfoActivity.class);
        // The profile fields fill only after the watch's data comes back, so the test polls on the
        // nickname before reading anything else.
        waitFor(() -> text(info, R.id.et_watch_nick_name).equals("爷爷的手表"));
        // The blood-pressure threshold is shown as a low/high pair; 90 and 140 are what the screen
        // shows before any edit.
        assertEquals("90(低压)/140(高压)", text(info, R.id.et_watch_bp_threshold));

        // tv_right is tapped once before the edits and once after them; the later tap is the one
        // followed by the save toast.
        click(info, R.id.tv_right);
        type(info, R.id.et_watch_nick_name, "爷爷");
        type(info, R.id.et_watch_phone_no, "13500000639");
        type(info, R.id.et_watch_height, "172");
        click(info, R.id.sb_watch_fall_flg);
        click(info, R.id.et_watch_bp_threshold);
        // choose swipes the high-threshold picker and hands the chooser's result back to the info
        // screen; the test only requires the value to have moved off 140, not any particular
        // number.
        Intent bp = choose(info, next(info, BpThreshholdChooserActivity.class), R.id.high_threshold);
        assertNotEquals("140", bp.getStringExtra("high_value"));
        click(info, R.id.et_watch_heart_rate_threshold);
        // Same for the heart-rate chooser, moving its low value off 60.
        Intent hr = choose(info, next(info, HeartRateThreashholdChooserActivity.class), R.id.low_threshold);
        assertNotEquals("60", hr.getStringExtra("low_value"));
        click(info, R.id.et_watch_medical_his);
        CommonInputActivity input = next(info, CommonInputActivity.class);
        type(input, R.id.et_common_input, "高血压");
        click(input, R.id.bt_bind_next);
        // Robolectric does not route a finished activity's result to its caller, so the input
        // screen's result intent is delivered to the info screen by hand as RESULT_OK.
        shadowOf(info).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        click(info, R.id.tv_right);
        waitFor(() -> "更新设备用户资料成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the screen from main loads the profile from the server again, so the checks
        // that follow see what was saved rather than the edited fields.
        click(main, R.id.tv_mine_watch_info);
        WatchInfoActivity again = next(main, WatchInfoActivity.class);
        waitFor(() -> text(again, R.id.et_watch_nick_name).equals("爷爷"));
        assertEquals("13500000639", text(again, R.id.et_watch_phone_no));
        assertEquals("172", text(again, R.id.et_watch_height));
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_watch_fall_flg)).isChecked());
        // Only the moved end of each pair must equal the chooser's returned value; the other ends
        // must keep 90 and 100.
        assertEquals("90(低压)/" + bp.getStringExtra("high_value") + "(高压)", text(again, R.id.et_watch_bp_threshold));
        assertEquals(hr.getStringExtra("low_value") + "(低)/100(高)", text(again, R.id.et_watch_heart_rate_threshold));
        assertEquals("高血压", text(again, R.id.et_watch_medical_his));
    }

    @Test
    public void anEmptiedHeightIsAskedForAgain() throws Exception {
        Support.bindWatch(Support.login("13500000632", "abc123"), "865500000000632");
        MainActivity main = mine();
        click(main, R.id.tv_mine_watch_info);
        WatchInfoActivity info = next(main, WatchInfoActivity.class);
        waitFor(() -> text(info, R.id.et_watch_height).equals("170"));

        click(info, R.id.tv_right);
        // Clearing the height and saving must be refused with the whole-numbers toast.
        type(info, R.id.et_watch_height, "");
        click(info, R.id.tv_right);
        // The toast is asserted straight after the click, with no wait, so the refusal has to
        // happen during the click and the looper idle that follows it.
        assertEquals("身高和体重请输入整数", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_watch_height, "168");
        click(info, R.id.tv_right);
        waitFor(() -> "更新设备用户资料成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a valid 168 is saved, the server's record must hold the height as the JSON number
        // 168.
        assertTrue(content(Support.post("watches/query/865500000000632", "{}")).contains("\"height\":168"));
    }

    @Test
    public void sosNumbersAreReadAndReplaced() throws Exception {
        int userId = Support.login("13500000641", "abc123");
        Support.bindWatch(userId, "865500000000641");
        // Seeds one SOS contact directly, so the screen opens with a known first entry.
        Support.post("sos/update/" + userId, "{\"sosList\":[{\"name\":\"儿子\",\"mobileNo\":\"13500000648\"}]}");
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_sos);
        WatchesSosActivity sos = next(functions, WatchesSosActivity.class);
        waitFor(() -> text(sos, R.id.et_watches_sos_1_mobile).equals("13500000648"));
        assertEquals("儿子", text(sos, R.id.et_watches_sos_1_name));

        click(sos, R.id.tv_right);
        type(sos, R.id.et_watches_sos_1_mobile, "13500000649");
        type(sos, R.id.et_watches_sos_2_name, "女儿");
        type(sos, R.id.et_watches_sos_2_mobile, "13500000647");
        click(sos, R.id.tv_right);
        waitFor(() -> "更新SOS号码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The whole payload is compared: slot 1 keeps its name with the new number, and slot 2 is
        // the contact typed on screen, in that order.
        assertEquals("{\"contactItems\":[{\"name\":\"儿子\",\"mobileNo\":\"13500000649\"},{\"name\":\"女儿\",\"mobileNo\":\"13500000647\"}]}",
                content(Support.post("sos/query", "{\"userId\":" + userId + "}")));
    }

    @Test
    public void familyNumbersAreListedAddedEditedAndDeleted() throws Exception {
        int userId = Support.login("13500000651", "abc123");
        Support.bindWatch(userId, "865500000000651");
        // One family contact is seeded so the list opens with a single known row.
        Support.post("family/add", "{\"userId\":" + userId + ",\"name\":\"老伴\",\"mobileNo\":\"13500000658\"}");
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_phone);
        WatchesFamilyListActivity list = next(functions, WatchesFamilyListActivity.class);
        // rows counts laid-out children, so the wait also covers the list's reply arriving and
        // being drawn.
        waitFor(() -> rows(list) == 1);
        assertEquals("老伴", row(list, 0, R.id.tv_name));

        click(list, R.id.tv_right);
        WatchesFamilyInfoActivity add = next(list, WatchesFamilyInfoActivity.class);
        type(add, R.id.et_watches_family_name, "女儿");
        type(add, R.id.et_watches_family_mobile, "13500000657");
        click(add, R.id.tv_right);
        // The add screen finishes only after the save completes; the list is then opened anew from
        // function settings to show the server's records.
        waitFor(add::isFinishing);

        click(functions, R.id.rl_function_phone);
        WatchesFamilyListActivity list2 = next(functions, WatchesFamilyListActivity.class);
        waitFor(() -> rows(list2) == 2);
        assertEquals("13500000657", row(list2, 1, R.id.tv_mobile));
        // Row 0 is the seeded contact; its modify button opens the info screen already filled with
        // that contact.
        rowClick(list2, 0, R.id.bt_modify);
        WatchesFamilyInfoActivity edit = next(list2, WatchesFamilyInfoActivity.class);
        assertEquals("老伴", text(edit, R.id.et_watches_family_name));
        type(edit, R.id.et_watches_family_mobile, "13500000656");
        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);
        // The final wait needs list2 to show the edited number in row 0 as well as to drop row 1,
        // so list2 must have reloaded after the edit or the delete.
        rowClick(list2, 1, R.id.bt_delete);
        waitFor(() -> rows(list2) == 1 && row(list2, 0, R.id.tv_mobile).equals("13500000656"));
    }

    @Test
    public void twoFamilyNumbersDeletedQuicklyAreBothGone() throws Exception {
        int userId = Support.login("13500000652", "abc123");
        Support.bindWatch(userId, "865500000000652");
        // Three contacts share one number and differ only in name, so the checks tell them apart
        // by name.
        for (String name : new String[]{"老伴", "女儿", "儿子"}) {
            Support.post("family/add", "{\"userId\":" + userId + ",\"name\":\"" + name + "\",\"mobileNo\":\"13500000659\"}");
        }
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_phone);
        WatchesFamilyListActivity list = next(functions, WatchesFamilyListActivity.class);
        waitFor(() -> rows(list) == 3);

        // the first and the last, before the first reply
        ((ListView) list.findViewById(R.id.lv_alarm_list)).getChildAt(0).findViewById(R.id.bt_delete).performClick();
        // Unlike the bare performClick above, rowClick idles the looper, so both deletes are sent
        // while the list still shows three rows, at positions 0 and 2.
        rowClick(list, 2, R.id.bt_delete);
        // Only the middle contact may remain, both on screen and in the server's family list.
        waitFor(() -> rows(list) == 1 && row(list, 0, R.id.tv_name).equals("女儿"));
        String family = content(Support.post("family/query", "{\"userId\":" + userId + "}"));
        assertTrue(family, family.contains("女儿") && !family.contains("老伴") && !family.contains("儿子"));
    }

    @Test
    public void alarmsAreListedAddedEditedAndDeleted() throws Exception {
        int userId = Support.login("13500000671", "abc123");
        Support.bindWatch(userId, "865500000000671");
        // Seeds a switched-on 07:30 alarm for Monday to Friday; the server takes the time as HHmm.
        Support.post("alarm/add", "{\"userId\":" + userId + ",\"name\":\"吃药\",\"time\":\"0730\",\"status\":\"Y\","
                + "\"mon\":\"Y\",\"tues\":\"Y\",\"wed\":\"Y\",\"thur\":\"Y\",\"fri\":\"Y\",\"sat\":\"N\",\"sun\":\"N\"}");
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_setting_alarm);
        WatchesAlarmListActivity list = next(functions, WatchesAlarmListActivity.class);
        waitFor(() -> rows(list) == 1);
        // The list formats 0730 as 07:30 and shows a switched-on alarm as 已开启.
        assertEquals("07:30", row(list, 0, R.id.tv_time));
        assertEquals("已开启", row(list, 0, R.id.tv_status));

        click(list, R.id.tv_right);
        WatchesAlarmInfoActivity add = next(list, WatchesAlarmInfoActivity.class);
        type(add, R.id.et_alarm_info_name, "散步");
        // Tapping the time field opens the picker fragment tagged timepicker; its done button is
        // pressed without changing anything.
        click(add, R.id.et_alarm_info_time);
        ((TimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("timepicker")).getView()
                .findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        // The time is read back from the field instead of being fixed, because the test does not
        // set the picker's starting time.
        String time = text(add, R.id.et_alarm_info_time);
        // Three switches are toggled; the server check below expects status, Saturday and Sunday
        // as Y and every weekday as N.
        click(add, R.id.sb_alarm_info_status);
        click(add, R.id.sb_alarm_info_sat);
        click(add, R.id.sb_alarm_info_sun);
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        // The stored time drops the colon, so for example 12:05 on screen is 1205 on the server,
        // and these fields must appear in exactly this order.
        assertTrue(content(Support.post("alarm/query", "{\"userId\":" + userId + "}")).contains("\"time\":\"" + time.replace(":", "")
                + "\",\"name\":\"散步\",\"status\":\"Y\",\"mon\":\"N\",\"tues\":\"N\",\"wed\":\"N\",\"thur\":\"N\",\"fri\":\"N\",\"sat\":\"Y\",\"sun\":\"Y\""));

        click(functions, R.id.rl_function_setting_alarm);
        WatchesAlarmListActivity list2 = next(functions, WatchesAlarmListActivity.class);
        waitFor(() -> rows(list2) == 2);
        assertEquals(time, row(list2, 1, R.id.tv_time));
        // Row 0 is the seeded alarm; its edit screen must show 07:30 with Monday switched on.
        rowClick(list2, 0, R.id.bt_modify);
        WatchesAlarmInfoActivity edit = next(list2, WatchesAlarmInfoActivity.class);
        assertEquals("07:30", text(edit, R.id.et_alarm_info_time));
        assertTrue(((SwitchButton) edit.findViewById(R.id.sb_alarm_info_mon)).isChecked());
        // Switching the seeded alarm off is why the row left after deleting the new alarm (row 1)
        // must read 已关闭.
        click(edit, R.id.sb_alarm_info_status);
        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);
        rowClick(list2, 1, R.id.bt_delete);
        waitFor(() -> rows(list2) == 1 && row(list2, 0, R.id.tv_status).equals("已关闭"));
    }

    @Test
    public void twoAlarmsDeletedQuicklyAreBothGone() throws Exception {
        int userId = Support.login("13500000672", "abc123");
        Support.bindWatch(userId, "865500000000672");
        // Three alarms that differ only in time; 12:00 is the middle one and the only one that
        // should survive.
        for (String time : new String[]{"0730", "1200", "2100"}) {
            Support.post("alarm/add", "{\"userId\":" + userId + ",\"name\":\"吃药\",\"time\":\"" + time + "\",\"status\":\"Y\","
                    + "\"mon\":\"Y\",\"tues\":\"Y\",\"wed\":\"Y\",\"thur\":\"Y\",\"fri\":\"Y\",\"sat\":\"N\",\"sun\":\"N\"}");
        }
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_setting_alarm);
        WatchesAlarmListActivity list = next(functions, WatchesAlarmListActivity.class);
        waitFor(() -> rows(list) == 3);

        // the first and the last, before the first reply
        ((ListView) list.findViewById(R.id.lv_alarm_list)).getChildAt(0).findViewById(R.id.bt_delete).performClick();
        // As with the family list, the second delete is sent before the first reply is handled, at
        // positions 0 and 2 of the three-row list.
        rowClick(list, 2, R.id.bt_delete);
        waitFor(() -> rows(list) == 1 && row(list, 0, R.id.tv_time).equals("12:00"));
        String alarms = content(Support.post("alarm/query", "{\"userId\":" + userId + "}"));
        // The server must also hold only 1200, with neither 0730 nor 2100.
        assertTrue(alarms, alarms.contains("1200") && !alarms.contains("0730") && !alarms.contains("2100"));
    }

    @Test
    public void factoryResetClearsTheWatchsNumbers() throws Exception {
        int userId = Support.login("13500000681", "abc123");
        Support.bindWatch(userId, "865500000000681");
        // One SOS number and one family number are seeded so the reset has something to clear.
        Support.post("sos/update/" + userId, "{\"sosList\":[{\"name\":\"儿子\",\"mobileNo\":\"13500000688\"}]}");
        Support.post("family/add", "{\"userId\":" + userId + ",\"name\":\"老伴\",\"mobileNo\":\"13500000687\"}");
        FunctionSettingActivity functions = functions();
        click(functions, R.id.rl_function_reset_all);
        // The reset goes through a confirmation step, answered by MineTest.positive.
        positive();
        waitFor(() -> "恢复出厂设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both lists must come back empty, under the server's own wrapper names contactItems and
        // contacts.
        assertEquals("{\"contactItems\":[]}", content(Support.post("sos/query", "{\"userId\":" + userId + "}")));
        assertEquals("{\"contacts\":[]}", content(Support.post("family/query", "{\"userId\":" + userId + "}")));
    }

    /** Mine, then function settings. */
    private static FunctionSettingActivity functions() throws Exception {
        // Each call builds a fresh main screen on the Mine tab and follows the tap to function
        // settings.
        MainActivity main = mine();
        click(main, R.id.tv_mine_function);
        return next(main, FunctionSettingActivity.class);
    }

    /** Scrolls the chooser's picker and confirms; the caller gets the chosen pair back. */
    private static Intent choose(Activity caller, Activity chooser, int picker) {
        // A drag through the picker's middle: down, a move 100 px up after 100 ms, then up after
        // 200 ms, so the picker sees a scroll and its value changes.
        View view = chooser.findViewById(picker);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 100, 0));
        // Confirm sets the chooser's result; because Robolectric does not pass results between
        // activities, it is delivered to the caller here as RESULT_OK.
        click(chooser, R.id.threshold_button_confirm);
        Intent result = shadowOf(chooser).getResultIntent();
        shadowOf(caller).receiveResult(chooser.getIntent(), Activity.RESULT_OK, result);
        return result;
    }

    /**
     * Replies wrap their payload in a content member; returning it as compact JSON text lets tests
     * compare whole payloads or search them for fields.
     */
    private static String content(String reply) {
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("content").toString();
    }

    /**
     * Counts laid-out children, not adapter entries; both the family list and the alarm list in
     * this file use the id lv_alarm_list.
     */
    private static int rows(Activity list) {
        return ((ListView) list.findViewById(R.id.lv_alarm_list)).getChildCount();
    }

    /**
     * position is an index among laid-out children, which matches the entry index only while the
     * list has not scrolled.
     */
    private static String row(Activity list, int position, int id) {
        return ((TextView) ((ListView) list.findViewById(R.id.lv_alarm_list)).getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void rowClick(Activity list, int position, int id) {
        ((ListView) list.findViewById(R.id.lv_alarm_list)).getChildAt(position).findViewById(id).performClick();
        // Idles the main looper, as Support.click does, so the effects of the click run before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
