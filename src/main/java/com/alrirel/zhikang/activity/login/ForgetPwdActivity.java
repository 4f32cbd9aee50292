/*
 * Resets a forgotten password through two server calls: one sends an SMS code to the entered phone
 * number, and the other submits the phone, new password and code. The field smsCount drives the
 * code button. It is set to 120 before the SMS request. A Timer started on send success then posts
 * a message every second, and the Handler decrements the count and shows the seconds left until it
 * reaches zero. Submitting, a failed send and the end of the countdown each return the button to
 * its normal state. On a successful reset the phone and password are saved and the success screen
 * opens.
 */
package com.alrirel.zhikang.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.common.SendSmsModel;
import com.alrirel.zhikang.model.impl.common.SendSmsModelImpl;
import com.alrirel.zhikang.model.impl.login.ForgetPasswordModelImpl;
import com.alrirel.zhikang.model.login.ForgetPasswordModel;
import com.alrirel.zhikang.utils.AMUtils;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_phone)ClearEditText mEdPhone; //手机号
    @BindView(R.id.ed_login_password) ClearEditText mEdLoginPassword;  //密码
    @BindView(R.id.bt_next) Button mBtNext; //下一步
    @BindView(R.id.bt_sms_code)Button mBtSmsCode; //发送验证码
    @BindView(R.id.ed_sms_code)ClearEditText mEdSmsCode; //验证码

    private ForgetPasswordModel mForgetPasswordModel;
    private SendSmsModel mGetSMSCode;

    /**
     * Seconds left before another code may be requested. Any value above zero also blocks
     * sendGetSMSCodeRequest, which is why it is set before the request returns.
     */
    private int smsCount;
    /**
     * Created only when a send succeeds, and cancelled and cleared wherever the countdown stops.
     */
    private Timer timer;
    private String phone;
    private String pwd;


    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        // Both models report back through the listener fields below, not through return values.
        mForgetPasswordModel = new ForgetPasswordModelImpl(this);
        mGetSMSCode = new SendSmsModelImpl(this);

        getTitleBar()
                .showBack(getResources().getString(R.string.close_back_key))
                .setTitle(getResources().getString(R.string.forget_pwd));

        mBtSmsCode.setOnClickListener(this);
        mBtNext.setOnClickListener(this);
        smsCount = 0;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_pwd;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_sms_code:
                sendGetSMSCodeRequest();  //请求短信验证码
                break;
            case R.id.bt_next:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in this order: phone and password present, phone format valid, code present.
     * The first check that fails shows its message and nothing is sent.
     */
    private void submit() {
        phone = mEdPhone.getText().toString().trim();
        pwd = mEdLoginPassword.getText().toString().trim();
        String smsCode = mEdSmsCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            if (AMUtils.isMobile(phone)) {
                if (!TextUtils.isEmpty(smsCode)) {
                    // Stops any running countdown before submitting, so the code button is usable
                    // again whatever the result of the reset.
                    smsCount = 0;
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                    mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
                    mBtSmsCode.setText("重新获取验证码");
                    //发送申请
                    mForgetPasswordModel.forgetPassword(phone,pwd,smsCode,listener);
                } else {
                    MessageHelper.showInfo(mContext, "验证码不能为空");
                }
            } else {
                MessageHelper.showInfo(mContext, "请输出正确的手机号");
            }
        } else {
            MessageHelper.showInfo(mContext, "账号或密码为空");
        }
    }


    // 业务处理请求回调接口
    private ForgetPasswordModel.ForgetPasswordListener listener = new ForgetPasswordModel.ForgetPasswordListener() {
        @Override
        public void success() {
            MessageHelper.showInfo(mContext,"重置密码成功");
            // Stores the phone and password just entered under the keys the login screen reads to
            // prefill its fields. The register_success flag is the one the login screen removes
            // when it exits.
            SPUtil.saveBoolean(ForgetPwdActivity.this,"register_success",true);
            SPUtil.saveString(getActivity(), "user_account", mEdPhone.getText().toString().trim());
            SPUtil.saveString(getActivity(), "user_password", mEdLoginPassword.getText().toString().trim());
            ActivityUtils.launchActivity(mContext,ForgetPwdSuccessActivity.class);
        }
        @Override
        public void faild(String msg) {
            MessageHelper.showInfo(mContext,msg);
        }
    };


    // 重置验证码（短信）倒计时
    private Handler changeSmsHintHandler = new Handler(){
        // Runs on the thread that constructed the activity, so the Timer thread never touches the
        // button directly. Message code 1 is the only one handled.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: starting at 120, the first tick one second after send success shows
                    // 119秒. The 120th tick shows 0秒, which is then replaced by the retry text
                    // below.
                    smsCount--;
                    mBtSmsCode.setText(smsCount+"秒");
                    if(smsCount<=0){
                        if (timer!=null) {
                            timer.cancel();
                        }
                        timer = null;
                        mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
                        mBtSmsCode.setText("重新获取验证码");

                    }
                    break;

                default:
                    break;
            }
        };
    };

    // 获取短信验证码
    public void sendGetSMSCodeRequest(){

        // Ignores taps while a countdown is running or a send is still in flight.
        if (!(smsCount>0)) {
            phone = mEdPhone.getText().toString().trim();
            if (AMUtils.isMobile(phone)) {
                mBtSmsCode.setBackgroundResource(R.drawable.btn_disable);
                // Set before the network call so that repeated taps during the request are
                // ignored. The failure listener puts it back to zero.
                smsCount = 120;
                mGetSMSCode.sendSms(phone,mSendSmsListener);  //发送短信接口
            }else {
                MessageHelper.showInfo(mContext, "请输出正确的手机号");
            }
        }
    }

    //--------------发送短信--------------start
    private SendSmsModel.SendSmsListener mSendSmsListener = new SendSmsModel.SendSmsListener() {
        @Override
        public void success() {
            // Ticks start one second after the send succeeds and repeat every second on the
            // Timer's own thread.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    changeSmsHintHandler.sendMessage(msg);
                }
            }, 1000, 1000);
        }

        @Override
        public void failed(String msg) {
            // Clears the guard so the user can retry at once; no timer was started on this path.
            smsCount = 0;
            mBtSmsCode.setBackgroundResource(R.drawable.login_button_selector);
            MessageHelper.showInfo(mContext,msg);
        }
    };
    //--------------发送短信--------------end

    @Override
    protected void onDestroy() {
        // Cancelling stops the Timer from posting further ticks to the handler after the screen is
        // gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
