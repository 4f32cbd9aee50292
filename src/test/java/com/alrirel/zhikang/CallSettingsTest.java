/*
 * Each test logs in a fresh user, in most cases binds a watch and sets the watch's phone number on
 * the server, then opens the call settings screen through the Mine tab. Forwarding is checked
 * through the call intent that the switch starts and through the saved flag. Unbinding is checked
 * through the button text, the toast, the saved IMEI and the server's watch list. The password
 * change is checked by logging in again with the new password.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.home.ModifyPasswordActivity;
import com.alrirel.zhikang.activity.home.TelSettingActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.utils.SPUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The call settings screen, opened from the Mine tab: call forwarding to the watch, unbinding the
 * watch, and changing the password.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
        // Both are granted here; a test that needs calls refused denies CALL_PHONE itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Opens a fresh home screen on each call and follows the two taps to the settings screen.
     */
    private static TelSettingActivity callSettings() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_mine_tel);
        return next(main, TelSettingActivity.class);
    }

    /** Lets the requests a screen sent on opening come back. */
    private static void settle() throws InterruptedException {
        // About one second of real sleep in 50 steps, each followed by running whatever replies
        // were posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String dialled(TelSettingActivity settings) {
        // Fails unless the start is a direct call. The returned string is the dialled tel: URI,
        // with # written as %23.
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }

    @Test
    public void forwardingDialsTheCodesAndUnbindingForgetsTheWatch() throws Exception {
        int userId = Support.login("13600000011", "abc123");
        Support.bindWatch(userId, "866000000000011");
        // Gives the watch a phone number, which the forwarding code carries.
        Support.post("watches/update", "{\"imei\":\"866000000000011\",\"deviceMobileNo\":\"13600000111\"}");
        TelSettingActivity settings = callSettings();
        Button bind = settings.findViewById(R.id.bt_bind_watch);
        // This text means a watch is bound; the same button reads 绑定设备 once the watch is gone.
        assertEquals("解绑设备", bind.getText().toString());

        // the switch needs the watch's number, which comes with the watch's details
        settle();
        // Turning forwarding on dials a code that carries the watch's number and saves the flag;
        // turning it off dials a fixed code and clears the flag.
        click(settings, R.id.tel_move_flg);
        assertEquals("tel:**21*13600000111%23", dialled(settings));
        assertTrue(SPUtil.getBoolean(settings, "watch_move_flag", false));
        click(settings, R.id.tel_move_flg);
        assertEquals("tel:%23%2321%23", dialled(settings));
        assertFalse(SPUtil.getBoolean(settings, "watch_move_flag", true));

        click(settings, R.id.bt_bind_watch);
        waitFor(() -> "解绑设备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定设备", bind.getText().toString());
        // Unbinding stores an empty string for the saved IMEI rather than removing the key, since
        // the default here is null.
        assertEquals("", SPUtil.getString(settings, "watch_imei", null));
        // Asks the server directly, so the check shows the unbind reached the server and not only
        // the screen.
        assertTrue(Support.post("users/watches/query/" + userId, "{}").contains("\"watches\":[]"));
    }

    @Test
    public void forwardingWaitsForTheCallPermissionAndIsMadeOnceItIsGiven() throws Exception {
        int userId = Support.login("13600000013", "abc123");
        Support.bindWatch(userId, "866000000000013");
        Support.post("watches/update", "{\"imei\":\"866000000000013\",\"deviceMobileNo\":\"13600000113\"}");
        // Denied before the screen opens, so the first switch tap has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        TelSettingActivity settings = callSettings();
        SwitchButton forwarding = settings.findViewById(R.id.tel_move_flg);
        settle();

        // the app asks for calls; until they are allowed nothing is forwarded, and the switch says so
        click(settings, R.id.tel_move_flg);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the request as a started activity with this action. Meanwhile the
        // switch stays off and nothing is saved.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(settings).getNextStartedActivity().getAction());
        assertFalse(forwarding.isChecked());
        assertFalse(SPUtil.getBoolean(settings, "watch_move_flag", false));

        // the user allows them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivers the grant with the request code the screen used. The pending forward is then
        // dialled and the switch turns on.
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:**21*13600000113%23", dialled(settings));
        assertTrue(forwarding.isChecked());
        assertTrue(SPUtil.getBoolean(settings, "watch_move_flag", false));
    }

    @Test
    public void unbindingBeforeTheWatchsDetailsHaveComeAsksToWait() throws Exception {
        int userId = Support.login("13600000014", "abc123");
        Support.bindWatch(userId, "866000000000014");
        // a slow network: the app's requests are on their way until the tap
        List<Runnable> sent = new ArrayList<>();
        // Each AsyncTask the app starts is held in sent instead of running, so the watch's details
        // cannot arrive before the tap.
        ShadowPausedAsyncTask.overrideExecutor(sent::add);
        TelSettingActivity settings = callSettings();
        click(settings, R.id.bt_bind_watch);
        assertEquals("正在获取设备信息，请稍后再试", ShadowToast.getTextOfLatestToast());

        // The normal executor is restored before the held tasks run, so any tasks they start also
        // run.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        sent.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        settle();
        click(settings, R.id.bt_bind_watch);
        waitFor(() -> "解绑设备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Support.post("users/watches/query/" + userId, "{}").contains("\"watches\":[]"));
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
        Support.login("13600000012", "abc123");
        TelSettingActivity settings = callSettings();
        click(settings, R.id.bt_reset_password);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);

        // Wrong old password: the server's code and message come back as the toast, and the screen
        // stays open.
        type(modify, R.id.ed_old_password, "abc999");
        type(modify, R.id.ed_new_password1, "new456");
        type(modify, R.id.ed_new_password2, "new456");
        click(modify, R.id.bt_next);
        waitFor(() -> "1002原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        // Only the old password is retyped; the new-password fields keep their text.
        type(modify, R.id.ed_old_password, "abc123");
        click(modify, R.id.bt_next);
        waitFor(modify::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Started with autoLogin false. Reaching MainActivity shows the server accepted the new
        // password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("autoLogin", false)).setup().get();
        type(login, R.id.ed_account, "13600000012");
        type(login, R.id.ed_password, "new456");
        click(login, R.id.bt_login);
        next(login, MainActivity.class);
    }
}
