/*
 * Covers the device screens reached from Mine: choosing which watch is monitored, unbinding one or
 * two watches, binding by a typed or scanned IMEI, a watch another user holds, and saving with no
 * details loaded. Screens are followed with Support's next. Two local click overloads either tap a
 * button inside a list row or delegate to Support for a whole screen, and tap touches a view at a
 * chosen x. Results are checked on screen, in the toast, in the saved watch_imei and in the
 * server's watch list.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.MineTest.mine;
import static com.alrirel.zhikang.MineTest.positive;
import static com.alrirel.zhikang.MineTest.text;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.mine.BindDeviceActivity;
import com.alrirel.zhikang.activity.mine.BindDeviceInputActivity;
import com.alrirel.zhikang.activity.mine.MyDevicesActivity;
import com.alrirel.zhikang.thirds.zxing.activity.CaptureActivity;
import com.alrirel.zhikang.utils.SPUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
        // Granted up front for every test in the class.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Test
    public void myDevicesSetsTheDefaultAndUnbinds() throws Exception {
        int userId = Support.login("13500000611", "abc123");
        Support.bindWatch(userId, "865500000000611");
        Support.bindWatch(userId, "865500000000612");
        // Only the second watch is renamed; the first keeps the name the home screen shows below.
        Support.post("watches/update", "{\"imei\":\"865500000000612\",\"name\":\"奶奶的手表\"}");
        // Makes the first watch the monitored one before the home screen opens.
        SPUtil.saveString(RuntimeEnvironment.getApplication(), "watch_imei", "865500000000611");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.tv_defaultwatch).equals("爷爷的手表"));
        click(main, R.id.rb_mine);
        click(main, R.id.tv_mine_devices);
        MyDevicesActivity devices = next(main, MyDevicesActivity.class);
        ListView list = devices.findViewById(R.id.lv_device_list);
        // Waits until both rows are built from the server's reply.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("奶奶的手表", row(list, 1, R.id.list_device_sub_nm));
        assertEquals("当前监控", row(list, 0, R.id.bt_default));

        // Making the second watch the default closes the list and saves its IMEI.
        click(list.getChildAt(1), R.id.bt_default);
        waitFor(devices::isFinishing);
        assertEquals("865500000000612", SPUtil.getString(devices, "watch_imei", ""));
        // Switching to the home tab makes it show the newly chosen watch.
        click(main, R.id.rb_new);
        waitFor(() -> text(main, R.id.tv_defaultwatch).equals("奶奶的手表"));

        click(main, R.id.rb_mine);
        click(main, R.id.tv_mine_devices);
        MyDevicesActivity again = next(main, MyDevicesActivity.class);
        ListView list2 = again.findViewById(R.id.lv_device_list);
        waitFor(() -> list2.getChildCount() == 2);
        // The reopened list marks row 1 as monitored. Unbinding row 0 then leaves only the second
        // watch on the server.
        assertEquals("当前监控", row(list2, 1, R.id.bt_default));
        click(list2.getChildAt(0), R.id.bt_unbind);
        waitFor(() -> list2.getChildCount() == 1);
        String watches = Support.post("users/watches/query/" + userId, "{}");
        assertTrue(watches, watches.contains("865500000000612") && !watches.contains("865500000000611"));
    }

    @Test
    public void twoWatchesUnboundQuicklyAreBothGone() throws Exception {
        int userId = Support.login("13500000613", "abc123");
        Support.bindWatch(userId, "865500000000613");
        Support.bindWatch(userId, "865500000000614");
        SPUtil.saveString(RuntimeEnvironment.getApplication(), "watch_imei", "865500000000613");
        MainActivity main = mine();
        click(main, R.id.tv_mine_devices);
        MyDevicesActivity devices = next(main, MyDevicesActivity.class);
        ListView list = devices.findViewById(R.id.lv_device_list);
        waitFor(() -> list.getChildCount() == 2);

        // the monitored watch, then the other one, before the first reply
        list.getChildAt(0).findViewById(R.id.bt_unbind).performClick();
        click(list.getChildAt(1), R.id.bt_unbind);
        // The screen finishes with one row left in its adapter, and with the monitored watch gone
        // the saved IMEI reads as an empty string.
        waitFor(() -> devices.isFinishing() && list.getAdapter().getCount() == 1);
        assertEquals("", SPUtil.getString(devices, "watch_imei", ""));
        String watches = Support.post("users/watches/query/" + userId, "{}");
        assertTrue(watches, !watches.contains("865500000000613") && !watches.contains("865500000000614"));
    }

    @Test
    public void bindsATypedImeiWithTheOwnersData() throws Exception {
        int userId = Support.login("13500000621", "abc123");
        BindDeviceActivity bind = bindScreen();
        // 14 digits are refused with a toast and no screen opens; the 15-digit value below goes
        // on.
        type(bind, R.id.ed_bind_device, "86550000000062");
        click(bind, R.id.bt_bind_next);
        assertEquals("设备串号输入错误！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());

        type(bind, R.id.ed_bind_device, "865500000000621");
        click(bind, R.id.bt_bind_next);
        BindDeviceInputActivity input = next(bind, BindDeviceInputActivity.class);
        // The name field is enabled once the watch's details have loaded.
        waitFor(() -> input.findViewById(R.id.term_setting_name_value).isEnabled());
        type(input, R.id.term_setting_name_value, "外婆的手表");
        type(input, R.id.term_setting_height_value, "158");
        type(input, R.id.term_setting_weight_value, "52");
        // A tap near the left edge of a field opens its picker; positive confirms the gender
        // dialog.
        tap(input.findViewById(R.id.term_setting_sex_value), 1);
        positive();
        tap(input.findViewById(R.id.term_setting_birthday_value), 1);
        ((DatePickerDialog) input.getSupportFragmentManager().findFragmentByTag("datepicker")).getView()
                .findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        click(input, R.id.bt_bind_save);
        // Saving returns to MainActivity and makes the new watch the monitored one.
        next(input, MainActivity.class);
        assertEquals("绑定设备成功", ShadowToast.getTextOfLatestToast());
        assertEquals("865500000000621", SPUtil.getString(input, "watch_imei", ""));
        String watches = Support.post("users/watches/query/" + userId, "{}");
        assertTrue(watches, watches.contains("\"name\":\"外婆的手表\""));
        assertTrue(watches, watches.contains("\"ownerBirthday\":\"" + LocalDate.now() + "\""));
        // The gender picked in the dialog is stored as M, and the height as a number.
        assertTrue(watches, watches.contains("\"ownerGender\":\"M\"") && watches.contains("\"height\":158"));
    }

    @Test
    public void scanningTheWatchsQrCodeFillsInItsImei() throws Exception {
        Support.login("13500000622", "abc123");
        BindDeviceActivity bind = bindScreen();
        View field = bind.findViewById(R.id.ed_bind_device);
        // 4 px inside the right padding edge, where the field takes the tap that opens the
        // scanner.
        tap(field, field.getWidth() - field.getPaddingRight() - 4);
        CaptureActivity capture = next(bind, CaptureActivity.class);

        // a preview frame that shows the QR code printed with the watch: its luminance, as the camera gives it
        BitMatrix code = new QRCodeWriter().encode("865500000000622", BarcodeFormat.QR_CODE, 320, 240);
        // A 320 × 240 frame in YUV 4:2:0 layout: the first 76 800 of the 115 200 bytes are
        // luminance, and the chroma part stays zero.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // Dark modules become 0 and light ones 255, as brightness values.
                frame[y * 320 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // decode is called directly instead of from the camera; a successful read finishes the
        // scanner with a result.
        capture.decode(frame, 320, 240);
        assertTrue(capture.isFinishing());
        // The result goes back to the bind screen by hand, which puts the IMEI in the field.
        shadowOf(bind).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("865500000000622", text(bind, R.id.ed_bind_device));
        click(bind, R.id.bt_bind_next);
        // The IMEI reaches the next screen as the deviceId extra.
        assertEquals("865500000000622", next(bind, BindDeviceInputActivity.class).getIntent().getStringExtra("deviceId"));
    }

    @Test
    public void aWatchAnotherUserHoldsIsRefused() throws Exception {
        // The first user binds the watch; the second user then tries to bind it.
        Support.bindWatch(Support.login("13500000623", "abc123"), "865500000000623");
        Support.login("13500000624", "abc123");
        BindDeviceActivity bind = bindScreen();
        type(bind, R.id.ed_bind_device, "865500000000623");
        click(bind, R.id.bt_bind_next);
        BindDeviceInputActivity input = next(bind, BindDeviceInputActivity.class);
        // Details for the held watch still load into the form.
        waitFor(() -> text(input, R.id.term_setting_name_value).equals("爷爷的手表"));
        click(input, R.id.bt_bind_save);
        // The server refuses the save; its code and message make the toast, and no screen opens.
        waitFor(() -> "1006-该手表已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void savingBeforeTheWatchsDetailsCameIsChecked() throws Exception {
        Support.login("13500000625", "abc123");
        BindDeviceActivity bind = bindScreen();
        type(bind, R.id.ed_bind_device, "865500000000625");
        click(bind, R.id.bt_bind_next);
        // the phone is offline: the details never come
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BindDeviceInputActivity input = next(bind, BindDeviceInputActivity.class);
        type(input, R.id.term_setting_name_value, "外婆的手表");
        click(input, R.id.bt_bind_save);
        // With no details loaded, gender is unset, so saving is refused with the gender toast.
        assertEquals("性别数据有误，请重新输入性别！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** Mine, my devices, then the bind button. */
    private static BindDeviceActivity bindScreen() throws Exception {
        MainActivity main = mine();
        click(main, R.id.tv_mine_devices);
        MyDevicesActivity devices = next(main, MyDevicesActivity.class);
        click(devices, R.id.bt_bind_device);
        return next(devices, BindDeviceActivity.class);
    }

    /**
     * getChildAt counts visible rows, so position matches a list position only while the list is
     * scrolled to the top.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper after the click so the row's work is handled before the test goes on.
     */
    private static void click(View row, int id) {
        ((Button) row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shares the row variant's name, so screen and row taps read alike.
     */
    private static void click(Activity activity, int id) {
        Support.click(activity, id);
    }

    /** A finger put down on the view at x and lifted. */
    private static void tap(View view, float x) {
        // Sends DOWN and then UP 50 ms apart at half the view's height, then runs the main looper.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
