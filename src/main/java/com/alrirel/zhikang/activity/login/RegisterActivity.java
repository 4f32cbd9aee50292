/*
 * Registration screen where the user enters a phone number, password and SMS code, requests the
 * code through a send-SMS model and submits all three through a register model. Tapping the SMS
 * button sets a 120-second count, and a successful send starts a Timer whose ticks go to a
 * main-thread Handler. The Handler lowers the count and relabels the button until the count
 * reaches zero. Submitting checks the input, stops any countdown and calls the register model,
 * whose listener stores the returned IM token, user id and a success flag in preferences and opens
 * the success screen. The count, the timer and the phone value are shared between these paths.
 */
package com.alrirel.zhikang.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.mine.ProtocolContentActivity;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.RegisterResp;
import com.alrirel.zhikang.model.common.SendSmsModel;
import com.alrirel.zhikang.model.impl.common.SendSmsModelImpl;
import com.alrirel.zhikang.model.impl.login.RegisterModelImpl;
import com.alrirel.zhikang.model.login.RegisterModel;
import com.alrirel.zhikang.utils.AMUtils;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in init with this screen as context and used only by registerSubmit.
     */
    private RegisterModel registerModel;
    private SendSmsModel mGetSMSCode;

    /**
     * Last values read from the input fields; sendGetSMSCodeRequest also overwrites phone when a
     * code is requested.
     */
    private String phone;
    private String pwd;

    @BindView(R.id.ed_phone)
    ClearEditText mEdPhone;
    @BindView(R.id.ed_login_password)
    ClearEditText mEdLoginPassword;
    @BindView(R.id.login_checkbox)
    CheckBox mLoginCheckbox;
    @BindView(R.id.read)
    TextView mRead;
    @BindView(R.id.bt_next)
    Button mBtNext;
    @BindView(R.id.bt_sms_code)
    Button mBtSmsCode;//获取验证码
    @BindView(R.id.ed_sms_code)
    ClearEditText mEdSmsCode;//验证码
    @BindView(R.id.register_deal)
    TextView mTvDeal;


    @Override
    protected void initData() {

    }

    /**
     * Both models are created here, before any click can reach sendGetSMSCodeRequest or
     * registerSubmit, because both of those dereference them.
     */
    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        registerModel = new RegisterModelImpl(this);
        mGetSMSCode = new SendSmsModelImpl(this);
        getTitleBar().showBack(getResources().getString(R.string.close_back_key)).setTitle(getResources().getString(R.string.register));
        mBtSmsCode.setOnClickListener(this);

        mBtNext.setOnClickListener(this);
        mTvDeal.setOnClickListener(this);
        //初始化计时器
        smsCount = 0;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_regist;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sms_code:
                sendGetSMSCodeRequest();
                break;
            case R.id.bt_next:
                registerSubmit();
                break;
            case R.id.register_deal:
                ActivityUtils.launchActivity(mContext, ProtocolContentActivity.class);
                break;
        }
    }


    /**
     * @Description: 注册提交
     */
    private void registerSubmit() {

        phone = mEdPhone.getText().toString().trim();
        pwd = mEdLoginPassword.getText().toString().trim();
        String smsCode = mEdSmsCode.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure with a message; for
        // example, an empty phone is reported as empty before its mobile-number format is tested.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            MessageHelper.showInfo(mContext, "账号或密码为空");
            return;
        }

        // Accepts a trimmed length from 6 to 20 inclusive, so a 5- or 21-character password stops
        // here.
        if (TextUtils.getTrimmedLength(pwd) < 6 || TextUtils.getTrimmedLength(pwd) > 20) {
            MessageHelper.showInfo(mContext, "密码不可少于6位");
            return;
        }

        if (!AMUtils.isMobile(phone)) {
            MessageHelper.showInfo(mContext, "请输出正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            MessageHelper.showInfo(mContext, "验证码不能为空");
            return;
        }
        smsCount = 0;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
        mBtSmsCode.setText("重新获取验证码");

        // Any running countdown is stopped, the counter reset and the SMS button restored before
        // submitting, so the countdown ends whether or not registration succeeds.
        registerModel.register(phone, pwd, smsCode, listener);
    }

    /**
     * 发送获取验证码请求
     */
    public void sendGetSMSCodeRequest() {
        // A positive count means a request or countdown is still in progress, so the tap is
        // silently ignored.
        if (smsCount <= 0) {
            phone = mEdPhone.getText().toString().trim();
            if (!AMUtils.isMobile(phone)) {
                MessageHelper.showInfo(mContext, "请输出正确的手机号");
                return;
            }
            mBtSmsCode.setBackgroundResource(R.drawable.btn_disable);
            // Set as the request is sent, not when it succeeds, so repeated taps cannot send
            // twice; a failure, which may be reported at once, sets it back to 0.
            smsCount = 120;
            mGetSMSCode.sendSms(phone, mSendSmsListener);
        }
    }

    /**
     * On success, a null response is shown as a failure message and nothing is stored.
     */
    private RegisterModel.RegisterListener listener = new RegisterModel.RegisterListener() {

        @Override
        public void success(RegisterResp registerResp) {
            if (registerResp != null) {
                Toast.makeText(RegisterActivity.this, "注册成功!", Toast.LENGTH_LONG).show();
                // The flag, IM token and user id are written to preferences before the success
                // screen is launched.
                SPUtil.saveBoolean(RegisterActivity.this, "register_success", true);
                SPUtil.saveString(RegisterActivity.this, "im_token", registerResp.getImToken());
                SPUtil.saveInt(RegisterActivity.this, "user_id", registerResp.getUserId());

                ActivityUtils.launchActivity(mContext, RegisterSuccessActivity.class);
            } else {
                MessageHelper.showInfo(mContext, "注册失败!");
            }

        }

        @Override
        public void failed(String message) {
            MessageHelper.showInfo(mContext, message);
        }
    };
    //验证码倒计时秒数

    private int smsCount;
    /**
     * Non-null only while a countdown runs; it is set back to null when the count reaches zero or
     * a registration is submitted.
     */
    private Timer timer;
    /**
     * Handles one message per timer tick with what == 1 and ignores other codes. Starting from
     * 120, the first tick shows 119 seconds, and the 120th tick reaches 0, cancels the timer and
     * restores the button.
     */
    private Handler changeSmsHintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    smsCount--;
                    mBtSmsCode.setText(smsCount + "秒");
                    if (smsCount <= 0) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                        mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
                        mBtSmsCode.setText("重新获取验证码");
                    }
                    break;
            }
        }
    };
    // 获取验证码
    private SendSmsModel.SendSmsListener mSendSmsListener = new SendSmsModel.SendSmsListener() {
        @Override
        public void success() {
            // Started only after the send succeeds; the first tick comes after one second and
            // later ticks follow every second.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; the handler counts down on the main
                    // thread, where the count is also read and reset.
                    Message msg = new Message();
                    msg.what = 1;
                    changeSmsHintHandler.sendMessage(msg);
                }
            }, 1000, 1000);
        }

        @Override
        public void failed(String message) {
            // Resetting the count to zero lets the button send again; the button label is left
            // unchanged.
            smsCount = 0;
            mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
            Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so the Timer thread stops posting ticks to the handler once
        // the screen is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
