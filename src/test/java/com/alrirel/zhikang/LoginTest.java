package com.alrirel.zhikang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void malformedPhoneShowsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText("2581234");
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret1");

        login.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.error_account), ShadowToast.getTextOfLatestToast());
        assertNull(SPUtil.getBean(app, "http_request_tx_code", TxCodeEnum.class));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
