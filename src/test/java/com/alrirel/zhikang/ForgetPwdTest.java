/*
 * Resets a password through the forgot-password flow against the stub server and checks the result
 * from both sides. A first code request is made with no active network so it fails; the network is
 * then restored, and the code the server recorded is typed in with the new password. After the
 * success screen, login opens and logs in on its own with the new password, and a manual attempt
 * with the old one gets the server's wrong-password toast.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.login.ForgetPwdActivity;
import com.alrirel.zhikang.activity.login.ForgetPwdSuccessActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The server handle is kept so the SMS code it issued can be read.
        StubServer server = Support.server();
        Support.register("13900000021", "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);

        type(forget, R.id.ed_phone, "13900000021");
        // a send that fails lets the code be asked for again
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so it can be put back; while it stays null the second request would fail like the
        // first.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(forget, R.id.bt_sms_code);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("网络不通畅"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(forget, R.id.bt_sms_code);
        // smsCode stays null until a request reaches the server, so this waits for the resend to
        // arrive.
        waitFor(() -> server.smsCode("13900000021") != null);
        type(forget, R.id.ed_sms_code, server.smsCode("13900000021"));
        type(forget, R.id.ed_login_password, "new123");
        click(forget, R.id.bt_next);

        ForgetPwdSuccessActivity success = next(forget, ForgetPwdSuccessActivity.class);
        click(success, R.id.go_open_an_account);
        // Login opens with the new password filled in and logs in by itself.
        LoginActivity back = next(success, LoginActivity.class);
        // Reaching MainActivity from login shows the new password was accepted without being
        // typed.
        next(back, MainActivity.class);

        // back is still the login screen and is reused to try the old password.
        type(back, R.id.ed_password, "old123");
        click(back, R.id.bt_login);
        waitFor(() -> "1002-密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
