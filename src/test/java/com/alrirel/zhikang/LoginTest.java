/*
 * Drives the login screen under Robolectric, with Support.server() called before each test. The
 * tests cover a successful login and what it stores, a refused password, and a malformed phone
 * number that is turned away before any request. Each test builds a fresh LoginActivity, types
 * into the account and password fields, and taps the login button through the Support helpers.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Support.server();
    }

    @Test
    public void logsInThenNextStartLogsInByItself() throws Exception {
        // The account is registered first, so this login succeeds. The next test registers its own
        // number so the two do not share an account.
        Support.register("13900000001", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_account, "13900000001");
        type(login, R.id.ed_password, "abc123");
        click(login, R.id.bt_login);

        // next() is given MainActivity as the screen that should have been started, so the login
        // counts as successful only if the app moved on.
        next(login, MainActivity.class);
        // No log line, at any level, may contain the typed password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("abc123")));
        // A non-empty authorization value and a positive user id show that the login reply was
        // stored.
        assertFalse(SPUtil.getString(app, "authorization", "").isEmpty());
        assertTrue(SPUtil.getInt(app, "user_id", 0) > 0);
        // null is passed as the default, so getting an empty string shows that the key was written
        // as empty rather than left unset.
        assertEquals("", SPUtil.getString(app, "watch_imei", null));

        // A second LoginActivity built on the same stored state must fill in the saved password
        // and go on to MainActivity without any tap.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("abc123", ((EditText) again.findViewById(R.id.ed_password)).getText().toString());
        next(again, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Support.register("13900000002", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_account, "13900000002");
        type(login, R.id.ed_password, "abc124");
        click(login, R.id.bt_login);

        // The toast shows the server's reply as its code and message joined by a hyphen. waitFor
        // is needed because the reply comes asynchronously.
        waitFor(() -> "1002-密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the login screen in place.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void malformedPhoneShowsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number is seven digits and does not match the phone format, so the app's own check
        // rejects it.
        type(login, R.id.ed_account, "2581234");
        type(login, R.id.ed_password, "secret1");
        click(login, R.id.bt_login);

        assertEquals(app.getString(R.string.error_account), ShadowToast.getTextOfLatestToast());
        // No stored transaction code means the request was never built, so the check happened
        // before anything was sent.
        assertNull(SPUtil.getBean(app, "http_request_tx_code", TxCodeEnum.class));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
