/*
 * Tests the registration screen, opened before each test from the login screen's fast-register
 * button. The tests cover a full registration with the SMS code the server gives out, asking for a
 * code again after a send failed with no network, a refused code, and the agreement link. The
 * object returned by Support.server() is kept so tests can read, through smsCode, the code held
 * for a phone number.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.activity.login.RegisterActivity;
import com.alrirel.zhikang.activity.login.RegisterSuccessActivity;
import com.alrirel.zhikang.activity.mine.ProtocolContentActivity;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity register;
    private StubServer server;

    @Before
    public void openRegisterFromLogin() throws Exception {
        // The permission is granted before LoginActivity is built, because that activity is the
        // way into registration.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = Support.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_fast_register);
        register = next(login, RegisterActivity.class);
    }

    @Test
    public void registersWithSmsCodeThenGoesToMain() throws Exception {
        type(register, R.id.ed_phone, "13900000011");
        click(register, R.id.bt_sms_code);
        Button smsButton = register.findViewById(R.id.bt_sms_code);
        // Once the button text ends in the seconds unit, the resend countdown has started, which
        // means the request was accepted.
        waitFor(() -> smsButton.getText().toString().endsWith("秒"));

        // The code is read from the server for this number, so it always matches.
        type(register, R.id.ed_sms_code, server.smsCode("13900000011"));
        type(register, R.id.ed_login_password, "abc123");
        click(register, R.id.bt_next);

        RegisterSuccessActivity success = next(register, RegisterSuccessActivity.class);
        // Registration stores a positive user id before the success screen continues to the main
        // screen.
        assertTrue(SPUtil.getInt(register, "user_id", 0) > 0);
        click(success, R.id.go_open_an_account);
        next(success, MainActivity.class);
    }

    @Test
    public void codeCanBeAskedAgainAfterAFailedSend() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after it is set to null, which
        // makes the device appear offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(register, R.id.ed_phone, "13900000013");
        click(register, R.id.bt_sms_code);
        // With no network, the send fails with a toast about the connection.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("网络不通畅"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(register, R.id.bt_sms_code);
        // A code now existing for the number shows that the failed send did not leave the button
        // locked.
        waitFor(() -> server.smsCode("13900000013") != null);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        type(register, R.id.ed_phone, "13900000012");
        click(register, R.id.bt_sms_code);
        // The test waits until a real code exists, so the refusal is for a wrong code and not for
        // a missing one.
        waitFor(() -> server.smsCode("13900000012") != null);
        type(register, R.id.ed_sms_code, "not-it");
        type(register, R.id.ed_login_password, "abc123");
        click(register, R.id.bt_next);

        // The server rejects the code with 1004, and the screen does not move on.
        waitFor(() -> "1004-验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheAgreement() throws Exception {
        click(register, R.id.register_deal);
        ProtocolContentActivity protocol = next(register, ProtocolContentActivity.class);
        // The agreement screen shows the protocol_content string resource exactly.
        assertEquals(protocol.getString(R.string.protocol_content),
                ((TextView) protocol.findViewById(R.id.protocol_content)).getText().toString());
    }
}
